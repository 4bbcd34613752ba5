/*
 * Shares screen state through LiveData: the device id, the loading result and a selection value.
 */
package com.belvelix.springlike.ui.activity.monitor.sm.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belvelix.springlike.base.Result

class SleepViewModel : ViewModel() {
    private val deviceIdData = MutableLiveData<String>()
    /**
     * The getter returns the mutable backing object, so callers can post to it as well as observe
     * it.
     */
    val deviceData: MutableLiveData<String>
        get() = deviceIdData

    val resultData: MutableLiveData<Result> = MutableLiveData()

    val selectEvent: MutableLiveData<Int> = MutableLiveData()
}
