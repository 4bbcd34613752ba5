/*
 * Abstract base for activities that gives each one a shared request view model, a title bar,
 * toasts, input checks and tagged dialogs. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy, so a posted UserToken event triggers onReLogin only while the activity
 * is alive. The dialog helpers put at most one fragment under each tag by removing any earlier one
 * in the same transaction that shows the new dialog.
 */
package com.belvelix.springlike.base

import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import com.belvelix.springlike.R
import com.belvelix.springlike.ui.dialog.CustomDialogFragment
import com.belvelix.springlike.ui.dialog.LoadingDialogFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 基类
 */
abstract class BaseActivity : AppCompatActivity() {


    /**
     * Created lazily on first access and scoped to this activity, so it survives configuration
     * changes; a fragment using activityViewModels() for the same class gets this same instance.
     */
    val repo: RequestViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration must follow super.onCreate; EventBus calls onReLogin for this activity only
        // after this point.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here releases the activity so EventBus stops delivering UserToken events
        // to it.
        EventBus.getDefault().unregister(this)
    }

    //设置顶部标题
    fun setCommonTopBar(title: String) {

        // The current layout must contain top_back and top_title_tv, or these lookups return null
        // and the calls throw.
        findViewById<ImageView>(R.id.top_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.top_title_tv).text = title
    }

    /**
     * 设置状态栏颜色
     */
    open fun setStatusBarColor(@ColorInt colorId: Int) {
        window.statusBarColor = colorId
    }

    /**
     * 校验非空
     */
    inline fun EditText.isBlank(message: String): String? {
        // TextUtils.isEmpty only checks for null or zero length, so input made only of spaces
        // passes and is returned as it is.
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            return null
        }
        return text.toString()
    }


    //展示简单文字提示
    fun showToast(message: String?) {
        message?.let {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Runs on the main thread for each UserToken event, in every registered activity, so each open
     * activity shows the toast and calls logout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReLogin(userToken: UserToken) {
        showToast("用户Token失效,请重新登录!")
        UserManager.logout(this)
    }


    fun AppCompatActivity.showDialog(settings: CustomDialogFragment.() -> Unit): CustomDialogFragment {
        val dialog = CustomDialogFragment.newInstance()
        dialog.settings()

        val transaction = supportFragmentManager.beginTransaction()
        // Removing the earlier dialog in the same transaction that adds the new one leaves only
        // one fragment under the "dialog" tag.
        val prevDialog = supportFragmentManager.findFragmentByTag("dialog")
        if (prevDialog != null) {
            transaction.remove(prevDialog)
        }
        // Because of the back-stack entry, pressing back pops this transaction and closes the
        // dialog.
        transaction.addToBackStack(null)
        // Display the dialog
        dialog.show(transaction, "dialog")
        return dialog
    }


    /**
     * Builds the loading dialog from a single message; the overload below lets the caller
     * configure the dialog directly.
     */
    fun AppCompatActivity.showLoading(message: String) {
        val dialog = LoadingDialogFragment.newInstance()
        dialog.setMessage(message)
        val transaction = supportFragmentManager.beginTransaction()
        val prevDialog = supportFragmentManager.findFragmentByTag("loading_dialog")
        if (prevDialog != null) {
            transaction.remove(prevDialog)
        }
        transaction.addToBackStack(null)
        // Display the dialog
        dialog.show(transaction, "loading_dialog")
    }


    fun AppCompatActivity.showLoading(settings: LoadingDialogFragment.() -> Unit) {
        val dialog = LoadingDialogFragment.newInstance()
        dialog.settings()
        val transaction = supportFragmentManager.beginTransaction()
        val prevDialog = supportFragmentManager.findFragmentByTag("loading_dialog")
        if (prevDialog != null) {
            transaction.remove(prevDialog)
        }
        transaction.addToBackStack(null)
        // Display the dialog
        dialog.show(transaction, "loading_dialog")
    }

    /**
     * The cast assumes any fragment under "loading_dialog" was added by showLoading.
     * dismissAllowingStateLoss does not throw when the activity state has already been saved.
     */
    fun AppCompatActivity.dismissLoading() {
        val transaction = supportFragmentManager.beginTransaction()
        val prevDialog = supportFragmentManager.findFragmentByTag("loading_dialog")
        if (prevDialog != null) {
            (prevDialog as LoadingDialogFragment).run {
                dismissAllowingStateLoss()
                transaction.remove(this)
            }
        }
        transaction.addToBackStack(null)
    }

}
