/*
 * Two-button prompt with a fixed icon and labels; each button first calls the listener with its
 * type and then dismisses the dialog.
 */
package com.belvelix.springlike.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.belvelix.springlike.R
import com.belvelix.springlike.databinding.FragmentTipsDialogBinding

/**
 * 提示对话框：确定回调类型1，取消回调类型0
 */
class TipsDialogFragment : DialogFragment() {

    interface OnClickListener {
        fun onClick(type: Int)
    }

    /**
     * Optional; with none set, either button only dismisses.
     */
    private var onClickListener: OnClickListener? = null

    fun setOnClickListener(listener: OnClickListener) {
        this.onClickListener = listener
    }

    /**
     * The dialog stays cancelable, so back or an outside tap closes it without calling the
     * listener.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentTipsDialogBinding.inflate(inflater, container, false)
        binding.iv.setImageResource(R.drawable.jc_ok_blue_ic)
        binding.cancelTv.text = "返回修改"
        binding.okTv.text = "继续"
        binding.cancelTv.setOnClickListener {
            onClickListener?.onClick(0)
            dismissAllowingStateLoss()
        }
        binding.okTv.setOnClickListener {
            onClickListener?.onClick(1)
            dismissAllowingStateLoss()
        }
        return binding.root
    }
}
