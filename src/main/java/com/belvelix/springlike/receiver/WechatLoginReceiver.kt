/*
 * Passes each broadcast's "code" string extra to the optional callback; a missing extra or null
 * callback does nothing.
 */
package com.belvelix.springlike.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * 微信授权登录广播接收器
 */
class WechatLoginReceiver(val callback: ((data: String) -> Unit)?) :
    BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val code = intent.getStringExtra("code")
        code?.let { callback?.invoke(it) }
    }

}
