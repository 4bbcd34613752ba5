/*
 * Open base for fragments with the same helpers as the activity base. The fragment shares the host
 * activity's request view model and can set status-bar color and icon appearance. Its dialog
 * helpers use childFragmentManager, so the "dialog" and "loading_dialog" tags are tracked
 * separately from those in the host activity. A loading dialog shown here has to be dismissed
 * through this fragment's dismissLoading, not the activity's.
 */
package com.belvelix.springlike.base

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.belvelix.springlike.ui.dialog.CustomDialogFragment
import com.belvelix.springlike.ui.dialog.LoadingDialogFragment

/**
 * 基类
 */
open class BaseFragment : Fragment() {


    /**
     * Resolved from the host activity's ViewModelStore, so every fragment in that activity shares
     * one instance with it; first use before the fragment is attached throws.
     */
    val repo: RequestViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    //展示简单文字提示
    fun showToast(message: String) {
        // requireContext throws if the fragment is not attached, so calls from late callbacks must
        // happen while it is attached.
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * 校验非空
     */
    inline fun EditText.isBlank(message: String): String? {
        // Empty input shows the toast and gives null, so callers can stop early. Whitespace-only
        // text counts as filled.
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            return null
        }
        return text.toString()

    }

    /**
     * Passing true selects the light status-bar appearance, which draws dark icons. Nothing
     * changes if the view has no insets controller.
     */
    open fun setAndroidNativeLightStatusBar(view: View, dark: Boolean) {
        val windowInsetsController = ViewCompat.getWindowInsetsController(view)
        windowInsetsController?.isAppearanceLightStatusBars = dark
    }


    /**
     * 设置状态栏颜色
     */
    open fun setStatusBarColor(@ColorInt colorId: Int) {
        requireActivity().window.statusBarColor = colorId
    }


    //扩展dialog
    fun Fragment.showDialog(settings: CustomDialogFragment.() -> Unit): CustomDialogFragment {
        val dialog = CustomDialogFragment.newInstance()
        dialog.settings()

        // Child-fragment scope: this only finds and replaces a dialog shown by this fragment.
        val transaction = childFragmentManager.beginTransaction()
        val prevDialog = childFragmentManager.findFragmentByTag("dialog")
        if (prevDialog != null) {
            transaction.remove(prevDialog)
        }
        transaction.addToBackStack(null)
        // Display the dialog
        dialog.show(transaction, "dialog")
        return dialog
    }

    //扩展dialog
    fun Fragment.showLoading(message: String) {
        val dialog = LoadingDialogFragment.newInstance()
        dialog.setMessage(message)

        val transaction = childFragmentManager.beginTransaction()
        val prevDialog = childFragmentManager.findFragmentByTag("loading_dialog")
        if (prevDialog != null) {
            transaction.remove(prevDialog)
        }
        transaction.addToBackStack(null)
        // Display the dialog
        dialog.show(transaction, "loading_dialog")
    }

    /**
     * Looks up the loading dialog only in this fragment's child manager, and the cast assumes the
     * tagged fragment came from showLoading.
     */
    fun Fragment.dismissLoading() {
        val transaction = childFragmentManager.beginTransaction()
        val prevDialog = childFragmentManager.findFragmentByTag("loading_dialog")
        if (prevDialog != null) {
            (prevDialog as LoadingDialogFragment).run {
                dismissAllowingStateLoss()
                transaction.remove(this)
            }
        }
        transaction.addToBackStack(null)
    }
}
