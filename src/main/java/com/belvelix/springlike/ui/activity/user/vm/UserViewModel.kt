/*
 * Keeps the user data and a step number as LiveData, so they outlive configuration changes of the
 * hosting screen.
 */
package com.belvelix.springlike.ui.activity.user.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.belvelix.springlike.model.UserInfo

class UserViewModel : ViewModel() {
    /**
     * Starts from a default UserInfo, so observers receive a value at once.
     */
    private val userLiveData = MutableLiveData<UserInfo>(UserInfo())
    val stepStatus = MutableLiveData<Int>()
    val userInfo: MutableLiveData<UserInfo>
        get() = userLiveData
}
