/*
 * Runs a verification-code resend countdown on a TextView. Construction disables the view, each
 * tick shows the remaining seconds with colored digits, and finishing re-enables it with retry
 * text. The caller still has to call start() to begin ticking.
 */
package com.belvelix.springlike.base

import android.graphics.Color
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView

class MyCountDownTimer(private val codeTv: TextView, private var millisInFuture: Long, countDownInterval: Long)
    : CountDownTimer(millisInFuture, countDownInterval) {

    // 倒计时数字的文字颜色
    private val textColorSpan = ForegroundColorSpan(Color.parseColor("#2EB6C5"))

    init {
        codeTv.isEnabled = false
    }

    override fun onTick(millisUntilFinished: Long) {
        val text: String = String.format("%2d", millisUntilFinished / 1000) + "S后重新获取"
        val span = SpannableString(text)
        codeTv.setTextColor(Color.parseColor("#999999"))
        // The span covers indexes 0 to 3, which are the two padded digits and the S. For example,
        // 59000 ms gives "59S" and 5000 ms gives " 5S".
        span.setSpan(textColorSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        codeTv.text = span
    }

    override fun onFinish() {
        codeTv.isEnabled = true
        codeTv.setTextColor(Color.parseColor("#2EB6C5"))
        codeTv.text = "重新获取验证码"
    }

}
