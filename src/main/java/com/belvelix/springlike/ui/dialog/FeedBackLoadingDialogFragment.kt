/*
 * Progress dialog for a feedback submission, with no buttons and no cancelling, so it closes only
 * when the code that showed it dismisses it.
 */
package com.belvelix.springlike.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.belvelix.springlike.databinding.FragmentFeedbackLoadingDialogBinding

/**
 * 反馈提交中对话框
 */
class FeedBackLoadingDialogFragment : DialogFragment() {
    companion object {
        fun newInstance(): FeedBackLoadingDialogFragment {
            return FeedBackLoadingDialogFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isCancelable = false
        val binding = FragmentFeedbackLoadingDialogBinding.inflate(inflater, container, false)
        binding.contentTv.text = "正在提交反馈..."
        // Both buttons of the shared layout are hidden, leaving only the text.
        binding.cancelTv.visibility = View.GONE
        binding.okTv.visibility = View.GONE
        return binding.root
    }
}
