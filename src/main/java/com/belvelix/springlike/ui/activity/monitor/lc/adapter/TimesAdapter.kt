/*
 * Binds each out-of-bed record to a list row, joining its out-of-bed time and return time with "-
 * " in the time_tv text view.
 */
package com.belvelix.springlike.ui.activity.monitor.lc.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belvelix.springlike.R
import com.belvelix.springlike.model.OutBedModel

/**
 * The layout passed in must contain a TextView with id time_tv.
 */
class TimesAdapter(layoutResId: Int, data: MutableList<OutBedModel.OutBedItemModel>) :
    BaseQuickAdapter<OutBedModel.OutBedItemModel, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: OutBedModel.OutBedItemModel) {
        holder.getView<TextView>(R.id.time_tv).text = item.outBed + "- " + item.returnBed
    }
}
