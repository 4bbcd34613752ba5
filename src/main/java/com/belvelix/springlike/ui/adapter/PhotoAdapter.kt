/*
 * Shows PhotoModel images, loaded by Glide from each item's uri, with a remove control on every
 * tile.
 */
package com.belvelix.springlike.ui.adapter

import android.widget.FrameLayout
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belvelix.springlike.R
import com.belvelix.springlike.model.PhotoModel

/**
 * @name PhotoAdapter
 */
class PhotoAdapter(layoutResId: Int, data: MutableList<PhotoModel>): BaseQuickAdapter<PhotoModel, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: PhotoModel) {
        // remove drops this item from the adapter's data. notifyDataSetChanged then rebinds every
        // remaining row.
        holder.getView<FrameLayout>(R.id.remove_iv).setOnClickListener {
            remove(item)
            notifyDataSetChanged()
        }

        Glide.with(context).load(item.uri).into(holder.getView<ImageView>(R.id.iv))
    }
}
