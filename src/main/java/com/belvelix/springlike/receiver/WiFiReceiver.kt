package com.belvelix.springlike.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.util.Log
import com.belvelix.springlike.ui.adapter.WiFiAdapter

class WiFiReceiver(
    private val wifiManager: WifiManager,
    private val wiFiAdapter: WiFiAdapter
) : BroadcastReceiver() {
    companion object {
        private const val TAG = "WiFiReceiver"
    }
    override fun onReceive(context: Context?, intent: Intent?) {
        // Any other action is ignored, even if the receiver is registered for more.
        if (intent?.action == WifiManager.SCAN_RESULTS_AVAILABLE_ACTION) {
            /**
             * 得到扫描结果
             */
            val results = wifiManager.scanResults
            results?.let {
                for (r in results) {
                    Log.d("wanglu", "" + r.SSID + "," + r.BSSID)
                }
                // Hidden networks report an empty SSID and are dropped here. The loop above still
                // logs them. Each report replaces the list, as the system repeats its scans.
                wiFiAdapter.setList(it.filter { r ->
                    r.SSID.isNotEmpty()
                }.toMutableList())
            }
            Log.d(TAG, "results size: ${results?.size}")
        }
    }
}
