/*
 * Reads and writes login credentials, profile fields and organization details in the default MMKV
 * store, and derives login state and user type from them. isLogin and logout work on the same
 * userId and ssoToken keys. Profile keys are removed only through deleteUserInfo, while
 * organization keys are only ever overwritten.
 */
package com.belvelix.springlike.base

import android.content.Context
import android.content.Intent

import com.tencent.mmkv.MMKV
import com.belvelix.springlike.MainActivity

object UserManager {

    private val mmkv = MMKV.defaultMMKV()

    fun isLogin(): Boolean {
        val ssoToken = mmkv.getString("ssoToken", "")
        val userId = mmkv.getString("userId", "")
        // A missing key reads as the empty default, so being logged in needs both values stored
        // and non-empty.
        return ssoToken != null && userId != null && ssoToken.isNotEmpty() && userId.isNotEmpty()
    }

    fun logout(context: Context) {
        mmkv.removeValueForKey("userId")
        mmkv.removeValueForKey("ssoToken")
        // Logout removes only the two credentials and leaves profile fields in place, then starts
        // MainActivity with tag=clear.
        val intentLogout = Intent(context, MainActivity::class.java)
        intentLogout.putExtra("tag", "clear")
        context.startActivity(intentLogout)
    }

    /**
     * 保存用户手机号
     */
    fun saveUserMobile(mobile: String){
        mmkv.putString("user_mobile", mobile)
    }
    fun getUserMobile():String{
        return mmkv.getString("user_mobile", "") ?: ""
    }

    /**
     * Every argument defaults to empty, so any field left out overwrites its stored value with an
     * empty string.
     */
    fun saveUserInfo(
        headImage: String = "",
        nickName: String = "",
        age: String = "",
        sex: String = "",
    ) {
        mmkv.putString("head_image",headImage)
        mmkv.putString("nick_name",nickName)
        mmkv.putString("age",age)
        mmkv.putString("sex",sex)
    }
    fun deleteUserInfo() {
        mmkv.removeValueForKey("head_image")
        mmkv.removeValueForKey("nick_name")
        mmkv.removeValueForKey("age")
        mmkv.removeValueForKey("sex")
    }
    fun saveMechanismInfo(mechanismName:String, phone:String) {
        mmkv.putString("mechanism_name",mechanismName)
        mmkv.putString("mechanism_phone",phone)
    }
    fun getMechanismName():String{
        return mmkv.getString("mechanism_name", "") ?: ""
    }
    fun getMechanismPhone():String{
        return mmkv.getString("mechanism_phone", "") ?: ""
    }
    fun getUserNickName(): String {
        return mmkv.getString("nick_name", "") ?: ""
    }
    fun getAvatarImageURL(): String {
        return mmkv.getString("head_image", "") ?: ""
    }
    /**
     * User type "2" means organization and "1" means personal; any other value makes both checks
     * return false.
     */
    fun isMechanismType(): Boolean {
        return AppDataManager.getUserType() == "2"
    }
    fun isPersonalType(): Boolean {
        return AppDataManager.getUserType() == "1"
    }


}
