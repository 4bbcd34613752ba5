// Stand-in for the JPush Android SDK entry point (push service not served here; no network): init
// hands the app's own push receiver a fixed registration id by an in-app broadcast.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import cn.jpush.android.service.JPushMessageReceiver;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class JPushInterface {
    private static boolean debug;

    private JPushInterface() {}

    public static void setDebugMode(boolean enable) { debug = enable; }

    /** Sends a register event (registration id derived from the package name) to the app's own receiver. */
    public static void init(Context context) {
        String pkg = context.getPackageName();
        // The id here is fixed per package and derived from its name, with no network call; the
        // JPush SDK gets a registration id from its servers.
        String id = UUID.nameUUIDFromBytes(pkg.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").substring(0, 19);
        if (debug) Log.d("JPush", "init, registration id " + id);
        context.sendBroadcast(new Intent(JPushMessageReceiver.ACTION).setPackage(pkg).addCategory(pkg)
                .putExtra(JPushMessageReceiver.EXTRA_EVENT, "register")
                .putExtra(JPushMessageReceiver.EXTRA_REGISTRATION_ID, id));
    }
}
