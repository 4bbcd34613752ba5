/*
 * Binds DeviceModel items into display-only rows. It fills number, details, user name and type,
 * and sets a status label and badge fill from isOnline.
 */
package com.belvelix.springlike.ui.adapter

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.belvelix.springlike.R
import com.belvelix.springlike.model.DeviceModel

/**
 * @name HomeDeviceAdapter
 */
class HomeDeviceAdapter(layoutResId: Int, data: MutableList<DeviceModel>): BaseQuickAdapter<DeviceModel, BaseViewHolder>(layoutResId, data) {
    /**
     * Same row binding as DeviceAdapter, without its click handlers.
     */
    override fun convert(holder: BaseViewHolder, item: DeviceModel) {
        // If a field is null, assigning it to the TextView shows empty text.
        holder.getView<TextView>(R.id.device_no_tv).text = item.deviceNo
        holder.getView<TextView>(R.id.detail_tv).text = item.deviceDetails
        holder.getView<TextView>(R.id.user_name_tv).text = item.useName
        holder.getView<TextView>(R.id.device_type_tv).text = item.deviceType
        // Only "0" and "1" are handled, each pairing a label with a fixed badge fill. Any other
        // value, null included, leaves both the label and the badge untouched.
        if (item.isOnline == "0") {
            holder.getView<TextView>(R.id.device_online_tv).text = "设备离线"
            holder.getView<SuperTextView>(R.id.status_tv).setSolid(Color.parseColor("#666666"))
        } else if (item.isOnline == "1") {
            holder.getView<TextView>(R.id.device_online_tv).text = "设备在线"
            holder.getView<SuperTextView>(R.id.status_tv).setSolid(Color.parseColor("#2EB6C5"))
        }
    }
}
