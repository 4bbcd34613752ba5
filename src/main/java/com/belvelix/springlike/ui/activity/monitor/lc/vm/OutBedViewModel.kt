/*
 * Holds the two LiveData streams that the out-of-bed screen shares: the device id posted by the
 * activity and a request result whose LOADING state drives the loading dialog.
 */
package com.belvelix.springlike.ui.activity.monitor.lc.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belvelix.springlike.base.Result

class OutBedViewModel: ViewModel() {
    private val deviceIdData = MutableLiveData<String>()

    //通用请求事件
    private val resultData = MutableLiveData<Result>()

    /**
     * Returns the mutable instance, so callers can both post and observe.
     */
    fun getDeviceData(): MutableLiveData<String> {
        return deviceIdData
    }

    fun getResultData(): MutableLiveData<Result> {
        return resultData
    }

}
