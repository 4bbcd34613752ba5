/*
 * Non-cancelable loading dialog whose text is read once when its view is created, so setMessage
 * must come before it is shown.
 */
package com.belvelix.springlike.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.belvelix.springlike.databinding.FragmentLoadingViewBinding

/**
 * 加载中对话框
 */
class LoadingDialogFragment : DialogFragment() {
    companion object {
        fun newInstance(): LoadingDialogFragment {
            return LoadingDialogFragment()
        }
    }

    var message: String? = null

    /**
     * Needs its own JVM name because the message property already generates a setMessage.
     */
    @JvmName("updateMessage")
    fun setMessage(message: String?) {
        this.message = message
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isCancelable = false
        val binding = FragmentLoadingViewBinding.inflate(inflater, container, false)
        binding.contentTv.text = message ?: "加载中..."
        return binding.root
    }
}
