/*
 * Non-cancelable dialog confirming that feedback was submitted, with a single button. The callback
 * set through rightClicks runs first, and the dialog then dismisses itself.
 */
package com.belvelix.springlike.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.belvelix.springlike.databinding.FragmentFeedbackDialogBinding

/**
 * 反馈提交成功对话框
 */
class FeedBackDialogFragment : DialogFragment() {
    companion object {
        fun newInstance(): FeedBackDialogFragment {
            return FeedBackDialogFragment()
        }
    }

    private var rightClicks: (() -> Unit)? = null

    fun rightClicks(callback: () -> Unit) {
        this.rightClicks = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Back and outside taps are ignored, so the confirm button is the only way to close it.
        isCancelable = false
        val binding = FragmentFeedbackDialogBinding.inflate(inflater, container, false)
        binding.contentTv.text = "提交成功，我们会尽快处理您的反馈"
        // The shared layout's cancel button is hidden, leaving one button.
        binding.cancelTv.visibility = View.GONE
        binding.okTv.text = "确定"
        binding.okTv.setOnClickListener {
            rightClicks?.invoke()
            dismissAllowingStateLoss()
        }
        return binding.root
    }
}
