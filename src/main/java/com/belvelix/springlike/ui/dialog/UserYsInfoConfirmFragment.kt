/*
 * Shows a confirmation dialog about the user agreement and privacy policy, with an optional
 * message and two configurable buttons. The agreement text gets two clickable ranges that each
 * open an in-app web page. Callers use the `leftClicks` and `rightClicks` functions to set each
 * button's label, click action and dismiss flag. `init` applies those values once, inside
 * `onCreateView`, so everything must be set before the dialog's view is created. Anything changed
 * after that has no effect on the shown dialog.
 */
package com.belvelix.springlike.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.belvelix.springlike.R
import com.belvelix.springlike.ui.activity.WebViewActivity

/**
 * 用户与隐私的确认
 */
class UserYsInfoConfirmFragment : DialogFragment() {
    companion object {
        fun newInstance(): UserYsInfoConfirmFragment {
            return UserYsInfoConfirmFragment()
        }
    }

    /**
     * These values are read only once, by `init` during view creation. A null `message` leaves the
     * message view in whatever state the layout gives it.
     */
    var message: String? = null
    var leftKey: String? = null
    var rightKey: String? = null

    // Callback
    private var leftClicks: (() -> Unit)? = null
    private var rightClicks: (() -> Unit)? = null

    // Controller
    private var cancelOutside = true
    /**
     * Both dismiss flags are public and can also be changed through the click setters. They are
     * checked at click time, so a change made after `init` still takes effect.
     */
    var leftButtonDismissAfterClick = true
    var rightButtonDismissAfterClick = true

    // Views
    private var messageTv: TextView? = null
    private var leftButton: TextView? = null
    private var rightButton: TextView? = null

    /**
     * 设置dialog的背景透明
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes the title bar and applies the light Material dialog theme. The background is
        // made transparent later, in `onStart`.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflate = inflater.inflate(R.layout.fragment_user_ys_confirm_dialog, container)
        // 初始化View
        messageTv = inflate?.findViewById(R.id.content_tv)
        leftButton = inflate?.findViewById(R.id.cancel_tv)
        rightButton = inflate?.findViewById(R.id.ok_tv)



        //设置用户协议的文字
        val  spanInfo= SpannableString(getString(R.string.user_ys_text))
        //第10位开始16位结束为用户协议的点击区域
        val userXy=  MyClickSpan{
            WebViewActivity.startWebView(requireContext(),"用户协议","https://agreements.example/user.html")
            Log.d("devlog", "跳转到用户协议")
        }
        // The hard-coded offsets only make sense for the current text of `user_ys_text`. If that
        // string is reworded, these offsets and the ones below must be updated. If it becomes
        // shorter than 23 characters, `setSpan` throws an `IndexOutOfBoundsException`.
        spanInfo.setSpan(userXy, 10, 16, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        val  ysZc=  MyClickSpan{
            WebViewActivity.startWebView(requireContext(),"隐私政策","https://agreements.example/privacy.html")
        }
        spanInfo.setSpan(ysZc, 18, 23, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        val contentTv=inflate?.findViewById<TextView>(R.id.user_content_tv)
        contentTv?.text=spanInfo
        // Without `LinkMovementMethod` the `TextView` does not pass touches to the
        // `ClickableSpan`s, so neither link would respond.
        contentTv?.movementMethod=LinkMovementMethod.getInstance()

        // Must run after the `findViewById` calls above, because it writes into those views.
        init()
        return  inflate
    }

    private fun init() {
        dialog?.setCancelable(cancelOutside)
        // With `cancelOutside` true, back can close the dialog, but a tap outside it never does.
        dialog?.setCanceledOnTouchOutside(false)
        // 设定message
        message?.let {
            messageTv?.let {
                it.visibility = View.VISIBLE
                it.text = message
            }
        }
        // 设定leftKey
        leftClicks?.let { onClick ->
            leftButton?.let {
                it.text = leftKey
                it.visibility = View.VISIBLE
                // The callback runs first. The dialog then closes with `dismissAllowingStateLoss`,
                // so a click arriving after the state has been saved does not throw.
                it.setOnClickListener {
                    onClick.invoke()
                    if (leftButtonDismissAfterClick) {
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
        // 设定rightKey
        rightClicks?.let { onClick ->
            rightButton?.let {
                it.text = rightKey
                it.setOnClickListener {
                    onClick.invoke()
                    if (rightButtonDismissAfterClick) {
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    /**
     * The label defaults to 取消 and the dialog closes after the click unless `dismissAfterClick` is
     * false. This must be called before the view is created, or the button is never wired.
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


    /**
     * 设置文字的点击事件
     */

    class  MyClickSpan(val callback:() -> Unit) : ClickableSpan(){
        override fun onClick(view: View) {
            callback.invoke()
        }
        /**
         * The base call sets the default link styling, and then the color is forced to blue and
         * the underline removed.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color=Color.BLUE
            ds.isUnderlineText=false
        }
    }
}
