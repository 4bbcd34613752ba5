/*
 * A sectioned list of DeviceListModel items. Header items show their header text in
 * device_header_tv, while ordinary rows get no item data bound.
 */
package com.belvelix.springlike.ui.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belvelix.springlike.R
import com.belvelix.springlike.model.DeviceListModel

/**
 * @name DeviceListAdapter
 */
class DeviceListAdapter(
    sectionHeadResId: Int,
    layoutResId: Int,
    data: MutableList<DeviceListModel>
) : BaseSectionQuickAdapter<DeviceListModel, BaseViewHolder>(
    sectionHeadResId, layoutResId, data
) {
    /**
     * BaseSectionQuickAdapter routes header items here and inflates them from sectionHeadResId.
     */
    override fun convertHeader(helper: BaseViewHolder, item: DeviceListModel) {
        helper.getView<TextView>(R.id.device_header_tv).text = item.header
    }

    override fun convert(holder: BaseViewHolder, item: DeviceListModel) {

    }
}
