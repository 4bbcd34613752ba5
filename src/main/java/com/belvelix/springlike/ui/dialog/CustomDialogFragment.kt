/*
 * Confirmation dialog configured through its fields and click setters before it is shown.
 * onCreateView reads that configuration once, so changes made afterwards do not reach a dialog
 * already on screen. leftClicks and rightClicks each store a button's label, whether it dismisses,
 * and its callback.
 */
package com.belvelix.springlike.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.belvelix.springlike.databinding.FragmentMyDialogBinding

/**
 * 通用确认对话框
 */
class CustomDialogFragment : DialogFragment() {
    companion object {
        fun newInstance(): CustomDialogFragment {
            return CustomDialogFragment()
        }
    }

    var message: String? = null
    var leftKey: String? = null
    var rightKey: String? = null

    // Callback
    private var leftClicks: (() -> Unit)? = null
    private var rightClicks: (() -> Unit)? = null

    var leftButtonDismissAfterClick = true
    var rightButtonDismissAfterClick = true

    /**
     * A Kotlin var named message already generates setMessage on the JVM, so this method needs
     * another JVM name to avoid the clash.
     */
    @JvmName("updateMessage")
    fun setMessage(message: String?) {
        this.message = message
    }

    override fun onStart() {
        super.onStart()
        // A transparent window background leaves only the layout's own shape visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentMyDialogBinding.inflate(inflater, container, false)
        binding.contentTv.text = message
        // The defaults here apply only when a setter was never called, because both setters always
        // store a label.
        binding.cancelTv.text = leftKey ?: "取消"
        binding.okTv.text = rightKey ?: "确定"
        // Without a left callback only the right button is shown.
        binding.cancelTv.visibility = if (leftClicks == null) View.GONE else View.VISIBLE
        // Dismissed before the callback runs, so a dialog the callback shows is not popped with this one.
        binding.cancelTv.setOnClickListener {
            if (leftButtonDismissAfterClick) dismissAllowingStateLoss()
            leftClicks?.invoke()
        }
        binding.okTv.setOnClickListener {
            if (rightButtonDismissAfterClick) dismissAllowingStateLoss()
            rightClicks?.invoke()
        }
        return binding.root
    }

    /**
     * With dismissAfterClick false the dialog stays open after the button, leaving its closing to
     * the callback.
     */
    fun leftClicks(key: String = "取消", dismissAfterClick: Boolean = true, callback: () -> Unit) {
        this.leftKey = key
        this.leftButtonDismissAfterClick = dismissAfterClick
        this.leftClicks = callback
    }

    fun rightClicks(key: String = "确定", dismissAfterClick: Boolean = true, callback: () -> Unit) {
        this.rightKey = key
        this.rightButtonDismissAfterClick = dismissAfterClick
        this.rightClicks = callback
    }
}
