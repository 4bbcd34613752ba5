/*
 * Lists scanned WiFi networks by SSID; tapping a row returns that network's SSID and BSSID to the
 * opening screen as an OK result and closes the list.
 */
package com.belvelix.springlike.ui.adapter

import android.app.Activity
import android.content.Intent
import android.net.wifi.ScanResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belvelix.springlike.R

/**
 * 附近WiFi列表，点击后把ssid和bssid交回打开列表的页面
 */
class WiFiAdapter(layoutResId: Int, data: MutableList<ScanResult>) :
    BaseQuickAdapter<ScanResult, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: ScanResult) {
        holder.setText(R.id.wifi_name_tv, item.SSID)
        holder.itemView.setOnClickListener {
            // The adapter's context must be the Activity hosting the list, since the cast fails
            // for any other context.
            val activity = context as Activity
            activity.setResult(
                Activity.RESULT_OK,
                Intent().putExtra("ssid_key", item.SSID).putExtra("bssid_key", item.BSSID)
            )
            activity.finish()
        }
    }
}
