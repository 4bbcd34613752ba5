/*
 * Reads the device state a network-provisioning screen needs: location permission, whether
 * location is on, and the current WiFi connection. Each check builds a fresh StateResult with only
 * its own fields filled, and sets message when there is something for the user to act on.
 */
package com.belvelix.springlike.base

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * 配网页面基类：读取系统的权限、定位和WiFi状态
 */
abstract class EspTouchActivityAbs : BaseActivity() {

    /**
     * A non-null message marks a problem the check found; fields a check does not touch keep their
     * defaults.
     */
    class StateResult {
        var message: CharSequence? = null
        var permissionGranted = false
        var locationRequirement = false
        var wifiConnected = false
        var is5G = false
        var ssid: String? = null
        var ssidBytes: ByteArray? = null
        var bssid: String? = null
    }

    /**
     * Supplied by each subclass.
     */
    abstract fun getEspTouchVersion(): String

    fun checkPermission(): StateResult {
        val result = StateResult()
        result.permissionGranted = ContextCompat.checkSelfPermission(
            this, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        if (!result.permissionGranted) result.message = "请授予定位权限以读取WiFi信息"
        return result
    }

    fun checkLocation(): StateResult {
        val result = StateResult()
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Below API 28 only the GPS provider counts, so location that is on for the network
        // provider alone reads as off.
        val enabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) locationManager.isLocationEnabled
        else locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        result.locationRequirement = !enabled
        if (!enabled) result.message = "请打开手机定位"
        return result
    }

    fun checkWifi(): StateResult {
        val result = StateResult()
        val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val info = wifiManager.connectionInfo
        // A networkId of -1 means no network is joined, even with WiFi switched on.
        result.wifiConnected = wifiManager.isWifiEnabled && info != null && info.networkId != -1
        if (!result.wifiConnected) {
            result.message = "WiFi未连接"
            return result
        }
        // The SSID is reported in double quotes when it decodes as text; they are stripped, and
        // ssidBytes is the UTF-8 encoding of what remains.
        result.ssid = info.ssid?.removeSurrounding("\"")
        result.ssidBytes = result.ssid?.toByteArray()
        result.bssid = info.bssid
        // Frequency is in MHz: 2437 gives false and 5180 gives true; for a 5 GHz network the
        // message is set while wifiConnected stays true.
        result.is5G = info.frequency in 4900..5900
        if (result.is5G) result.message = "设备不支持5G WIFI"
        return result
    }
}
