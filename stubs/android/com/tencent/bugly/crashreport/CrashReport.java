// Stand-in for Bugly's CrashReport (a crash-reporting service: the real SDK uploads to its outside host, which
// nothing here may reach): initCrashReport only logs, and crashes stay with the platform's default handler.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public final class CrashReport {
    private CrashReport() {}

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        Log.d("CrashReport", "crash reporting stand-in, app id " + appId + (isDebug ? " (debug)" : ""));
    }
}
