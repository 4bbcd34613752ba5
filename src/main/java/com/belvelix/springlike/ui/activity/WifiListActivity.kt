/*
 * Lists nearby WiFi networks once the WiFi and location permissions are held. onCreate builds an
 * empty adapter first, then either starts scanning at once or asks for the permissions, with
 * onPermissionsGranted resuming the same path. Scanning registers a WiFiReceiver for scan-result
 * broadcasts, handing it the WifiManager and the adapter, and onDestroy unregisters it.
 */
package com.belvelix.springlike.ui.activity

import android.Manifest
import android.content.Context
import android.content.IntentFilter
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.belvelix.springlike.R
import com.belvelix.springlike.base.BaseActivity
import com.belvelix.springlike.databinding.ActivityWifiListBinding
import com.belvelix.springlike.receiver.WiFiReceiver
import com.belvelix.springlike.ui.adapter.WiFiAdapter
import pub.devrel.easypermissions.EasyPermissions

/**
 * Description: 获取手机附近WIFI列表
 * */
class WifiListActivity : BaseActivity(), EasyPermissions.PermissionCallbacks {
    private var mReceiver: WiFiReceiver? = null
    private lateinit var wiFiAdapter: WiFiAdapter
    private lateinit var wifiListBinding: ActivityWifiListBinding

    companion object {
        private val TAG = WifiListActivity::class.java.simpleName
        var permsLocationList: Array<String> = arrayOf(
            //下面两个是打开wifi需要的权限
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE,
            //下面两个是wifi获取ssid所需要的权限
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wifiListBinding = ActivityWifiListBinding.inflate(layoutInflater)
        setContentView(wifiListBinding.root)
        // initView must run before startScanWiFi, because the receiver is built with wiFiAdapter,
        // a lateinit property that would throw if it were still unset.
        initView()
        //动态申请权限
        if (EasyPermissions.hasPermissions(this, *permsLocationList)) {
            startScanWiFi()
        } else {
            EasyPermissions.requestPermissions(this, "申请WiFi权限", 1002, *permsLocationList)
        }
    }

    private fun initView() {
        setCommonTopBar("请选择WiFi")
        val wifiList = arrayListOf<ScanResult>()
        wiFiAdapter = WiFiAdapter(R.layout.layout_wifi_rv_tiem, wifiList)
        wifiListBinding.wifiRv.adapter = wiFiAdapter
    }

    private fun startScanWiFi() {
        val mWifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // A disabled radio only produces a toast, and the method goes on to register the receiver
        // anyway.
        if (WifiManager.WIFI_STATE_DISABLED == mWifiManager.wifiState) {
            Toast.makeText(this, "请打开WiFi", Toast.LENGTH_SHORT).show()
        }
        mReceiver = WiFiReceiver(mWifiManager, wiFiAdapter)
        registerReceiver(mReceiver, IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
    }

    override fun onDestroy() {
        super.onDestroy()
        // mReceiver stays null when scanning never started, for example after a denial, so ?.let
        // skips unregistering a receiver that was never registered.
        mReceiver?.let { unregisterReceiver(it) }
    }


    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        Log.d("tester", "onPermissionsGranted")
        // Runs for any requestCode and whatever subset of perms was granted, repeating the path
        // onCreate takes when all permissions are already held.
        startScanWiFi()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        Log.d("tester", "onPermissionsDenied")
    }
}
