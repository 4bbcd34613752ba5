/*
 * Holds the heart screen's observable state: device id, selected date, loading result and heart
 * data, all as LiveData that the activity and observers share.
 */
package com.belvelix.springlike.ui.activity.monitor.xl.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belvelix.springlike.base.Result
import com.belvelix.springlike.model.HeartModel

class HeartViewModel:ViewModel() {

    private val dateData = MutableLiveData<String>()
    val deviceIdData = MutableLiveData<String>()

    private val resultData = MutableLiveData<Result>()

    val heartData= MutableLiveData<HeartModel>()

    /**
     * Returns the same mutable instance, so callers can still post values through it.
     */
    val dateLiveData: MutableLiveData<String>
        get() =dateData

    val result: MutableLiveData<Result>
        get() = resultData


}
