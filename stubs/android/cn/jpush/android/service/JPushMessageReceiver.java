// Stand-in for JPush's JPushMessageReceiver (SDK not served here): a BroadcastReceiver that turns
// the in-app push broadcast (action ACTION, extra EXTRA_EVENT register / arrived / opened) into
// the callbacks the push service would make.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_EVENT = "event";
    public static final String EXTRA_REGISTRATION_ID = "registration_id";

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!ACTION.equals(intent.getAction())) return;
        String event = intent.getStringExtra(EXTRA_EVENT);
        if ("register".equals(event)) {
            onRegister(context, intent.getStringExtra(EXTRA_REGISTRATION_ID));
            return;
        }
        NotificationMessage msg = new NotificationMessage();
        msg.msgId = orEmpty(intent.getStringExtra("msg_id"));
        msg.notificationId = intent.getIntExtra("notification_id", 0);
        msg.notificationTitle = orEmpty(intent.getStringExtra("title"));
        msg.notificationContent = orEmpty(intent.getStringExtra("content"));
        String extras = intent.getStringExtra("extras");
        msg.notificationExtras = extras == null ? "{}" : extras;
        // Events other than register, arrived and opened are dropped. This stub has no callback
        // for custom messages, unlike JPush's receiver, which offers onMessage.
        if ("arrived".equals(event)) onNotifyMessageArrived(context, msg);
        else if ("opened".equals(event)) onNotifyMessageOpened(context, msg);
    }

    private static String orEmpty(String s) { return s == null ? "" : s; }

    public void onRegister(Context context, String registrationId) {}

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {}

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {}
}
