/*
 * Handles JPush callbacks for the app. A registration id from the push SDK is cached in the
 * default MMKV store under "deviceId". Arriving notifications are only logged. Opening a
 * notification launches MainActivity with a "msg_tag" extra of "msg", so the activity can tell it
 * came from a push. The MMKV handle is taken once per receiver instance and shared by the
 * callbacks.
 */
package com.belvelix.springlike.push

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.tencent.mmkv.MMKV
import com.belvelix.springlike.MainActivity
import com.belvelix.springlike.api.HttpManager
import com.belvelix.springlike.api.RequestModel
import com.belvelix.springlike.base.UserManager
import com.belvelix.springlike.model.SaveDeviceCodeReqModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ZyznPushReceiver : JPushMessageReceiver() {
    companion object {
        private const val TAG = "ZyznPushReceiver"
    }

    /**
     * This is read when the receiver is built, so MMKV must already be initialized before the push
     * SDK creates this receiver.
     */
    private val mmkv = MMKV.defaultMMKV()
    override fun onRegister(context: Context, registrationId: String?) {
        super.onRegister(context, registrationId)
        // A null id skips the write and leaves any previously cached device id in place.
        registrationId?.let {
            Log.d(TAG, "onRegister() called registrationId:$registrationId")
            mmkv.putString("deviceId", registrationId)
        }
    }

    override fun onNotifyMessageArrived(context: Context, notificationMessage: NotificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage)
        Log.d(TAG, "通知消息收到$notificationMessage")
    }

    override fun onNotifyMessageOpened(context: Context, notificationMessage: NotificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage)
        Log.d(
            TAG,
            "onNotifyMessageOpened() called with: context = $context, notificationMessage = $notificationMessage"
        )

        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("msg_tag", "msg")
        // The context here is not an Activity, and starting an activity from such a context
        // without a new-task flag fails.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }


    private suspend fun uploadDeviceId(context: Context, deviceId: String) {
        if (!UserManager.isLogin()) return
        Log.d("wanglu", "deviceId:$deviceId")
        val model = SaveDeviceCodeReqModel()
        model.code = deviceId
        val dataResponse = withContext(Dispatchers.IO) {
            HttpManager.service.saveDeviceCode(RequestModel.toRequestBody(model))
        }
        if (dataResponse.isOK()) {
            Log.d(TAG, "uploadDeviceId: success")
        } else {
            Toast.makeText(context, "upload deviceId error", Toast.LENGTH_SHORT).show()
        }
    }
}
