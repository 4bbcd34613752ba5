// Stand-in for Tencent's MMKV (its native library does not load under Robolectric): a key-value
// store kept in the app's SharedPreferences named "mmkv", so values persist for the app.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public final class MMKV {
    private static final MMKV DEFAULT = new MMKV();
    private static Context appContext;

    private MMKV() {}

    /** Called once by the application class; later calls switch to the newer context. */
    public static void initialize(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    /** The shared instance; it reads the store of the context given to {@link #initialize} at each call. */
    public static MMKV defaultMMKV() {
        // Returns the instance even before initialize; the library throws IllegalStateException
        // then, while here the first read or write fails on the null context.
        return DEFAULT;
    }

    private static SharedPreferences prefs() {
        return appContext.getSharedPreferences("mmkv", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public boolean putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
        return true;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public boolean putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
        return true;
    }

    public void removeValueForKey(String key) {
        prefs().edit().remove(key).apply();
    }
}
