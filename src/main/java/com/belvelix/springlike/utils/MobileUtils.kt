/*
 * Checks a string against an 11-digit mobile pattern; null never matches.
 */
package com.belvelix.springlike.utils

object MobileUtils {
    private val MOBILE = Regex("^1[3-9]\\d{9}$")

    /**
     * 中国大陆手机号：1开头，第二位3-9，共11位
     */
    fun isMobile(mobile: String?): Boolean {
        return mobile != null && MOBILE.matches(mobile)
    }
}
