/*
 * Holds shared string keys, a channel tag and page addresses used across the app. Because they are
 * const vals, each use site copies the value in at compile time, so changing one means recompiling
 * the code that uses it.
 */
package com.belvelix.springlike.constant

/**
 * @describe 常量
 */
object Constants {
    const val TOKEN = "ssoToken"
    const val USER_ID = "userId"
    const val USER_INFO_KEY = "USER_INFO"
    const val USER_TYPE = "user_type"
    const val USER_PRIVACY_STATUS = "user_privacy_status"
    const val CANCEL_TYPE = "cancel_type"
    const val CHANNEL_ID = "android"
    const val USER_PRIVACY_URL = "https://portal.example/privacy.html"
    const val USER_XY_URL = "https://portal.example/user.html"
    const val USER_HELP_URL = "https://portal.example/help/person/index.html"
    const val MECHANISM_HELP_URL = "https://portal.example/help/organ/index.html"
}
