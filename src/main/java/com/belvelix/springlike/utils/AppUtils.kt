/*
 * Stateless helpers for the window's full-screen flag and for reading and comparing version names.
 */
package com.belvelix.springlike.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.WindowManager

object AppUtils {

    /**
     * 全屏显示；isFullScreen为false时只让内容延伸到状态栏下
     */
    fun fullScreen(activity: Activity, isFullScreen: Boolean) {
        val window = activity.window
        if (isFullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            // Assignment replaces any system UI flags set earlier with this one alone.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    /**
     * 本地版本名，取不到时为空串
     */
    fun getLocalVersionName(context: Context): String {
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    /**
     * 按点分的各段数字比较版本号，缺少的段按0算：a较新时为正，相同为0，较旧为负
     */
    fun compareVersion(a: String, b: String): Int {
        // Every segment must be an integer; a name such as 1.0-beta throws NumberFormatException.
        val x = a.split(".").map { it.toInt() }
        val y = b.split(".").map { it.toInt() }
        for (i in 0 until maxOf(x.size, y.size)) {
            // For example, 1.2 against 1.10 compares 2 with 10 and returns a negative number, and
            // 1.0 against 1 returns 0.
            val d = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
            if (d != 0) return d
        }
        return 0
    }
}
