/*
 * Stores the login token, user id, user role, account cancellation state and a privacy-consent
 * flag in the default MMKV store, each under its own fixed key. String getters return an empty
 * string when the store is null or the key is missing, and string saves are skipped when the store
 * is null.
 */
package com.belvelix.springlike.base

import com.tencent.mmkv.MMKV

object AppDataManager {

    /**
     * Obtained once when the object is first accessed; every accessor below reads and writes this
     * one instance.
     */
    private val dataManager: MMKV? = MMKV.defaultMMKV()

    fun getToken(): String {
        return dataManager?.getString("ssoToken", "") ?: ""
    }

    fun saveToken(token: String) {
        dataManager?.putString("ssoToken", token)
    }

    fun getUserId(): String {
        return dataManager?.getString("userId", "") ?: ""
    }

    fun saveUserId(userId: String) {
        dataManager?.putString("userId", userId)
    }

    //用户角色
    fun getUserType(): String {
        return dataManager?.getString("user_type", "") ?: ""
    }

    //注销状态
    fun getCancelType(): String {
        return dataManager?.getString("cancel_type", "") ?: ""
    }

    fun saveUserType(userType: String) {
        dataManager?.putString("user_type", userType)
    }

    fun saveUserCancelType(cancelType: String) {
        dataManager?.putString("cancel_type", cancelType)
    }

    /**
     * Unlike the string accessors, this uses !!, so it throws instead of falling back when the
     * store is null; it reads false until a value has been saved.
     */
    var userPrivacyStatus: Boolean
        get() = dataManager!!.getBoolean("user_privacy_status", false)
        set(status) {
            dataManager!!.putBoolean("user_privacy_status", status)
        }
}
