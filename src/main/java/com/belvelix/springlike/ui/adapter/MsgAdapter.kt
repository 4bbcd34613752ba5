/*
 * Binds MsgModel items to message rows. Each row gets an icon chosen from the message's model and
 * type, its title and content, an unread marker driven by status, and a relative creation time.
 * convertToTime sorts the millisecond createdTime into coarse age buckets. Once the age reaches
 * twelve 30-day months, it falls back to a full date.
 */
package com.belvelix.springlike.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.belvelix.springlike.R
import com.belvelix.springlike.model.MsgModel
import com.belvelix.springlike.model.MsgModelEnum

import java.util.Date

import org.apache.commons.lang3.time.FastDateFormat

/**
 * @name MsgAdapter
 */
class MsgAdapter(layoutResId: Int, data: MutableList<MsgModel>): BaseQuickAdapter<MsgModel, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: MsgModel) {
        // A null, empty or "alarm" model always shows R.drawable.bj_ic. Otherwise msgType "1" to
        // "4" picks an enum icon, and any other type, null included, gets QT.
        val resId = if (item.model.isNullOrEmpty() || item.model == "alarm") {
            R.drawable.bj_ic
        } else {
            when (item.msgType) {
                "1" -> MsgModelEnum.XL.resId
                "2" -> MsgModelEnum.HX.resId
                "3" -> MsgModelEnum.LC.resId
                "4" -> MsgModelEnum.TW.resId
                else -> MsgModelEnum.QT.resId
            }
        }

        holder.getView<ImageView>(R.id.iv).setImageResource(resId)
        // Content and title are written only when they are non-null.
        item.content?.let { holder.getView<TextView>(R.id.msg_tv).text = it }
        item.title?.let { holder.getView<TextView>(R.id.name_tv).text = it }

        // Status "1" shows is_read_tv and "2" hides it. Other values keep its current visibility.
        if (item.status == "1") {
            holder.getView<SuperTextView>(R.id.is_read_tv).visibility = View.VISIBLE
        } else if (item.status == "2") {
            holder.getView<SuperTextView>(R.id.is_read_tv).visibility = View.GONE
        }

        holder.setText(R.id.time_tv, convertToTime(item.createdTime))
    }

    /** Formats a millisecond timestamp as a relative time, or as a full date after a year. */
    private fun convertToTime(time: String): String {
        var timeDate = ""
        val dateNow = System.currentTimeMillis()
        // toLong throws NumberFormatException unless createdTime is an integer string. A future
        // timestamp gives a negative difference, which falls into the first bucket.
        val diffInSec = (dateNow - time.toLong()) / 1000
        val diffInMin = diffInSec / 60
        val diffInHours = diffInSec / 3600
        val diffInDays = diffInHours / 24
        val diffInMonth = diffInDays / 30;
        if (diffInSec < 60) {
            timeDate = "刚刚"
        } else if (diffInMin < 60) {
            timeDate = "${diffInMin}分钟前"
        }
        else if (1 <= diffInHours && diffInHours < 24) {
            timeDate = "${diffInHours}小时前"
        }
        else if (24 <= diffInHours && diffInHours < 48) {
            timeDate = "昨天"
        }
        else if (48 <= diffInHours && diffInHours < 72) {
            timeDate = "前天"
        }
        else if (diffInDays < 30) {
            timeDate = "${diffInDays}天前"
        }
        else if (diffInMonth < 12) {
            timeDate = "${diffInMonth}月前"
        } else {
            timeDate = FastDateFormat.getInstance("yyyy-MM-dd HH:mm:ss").format(Date(time.toLong()))
        }
        return timeDate
    }
}
