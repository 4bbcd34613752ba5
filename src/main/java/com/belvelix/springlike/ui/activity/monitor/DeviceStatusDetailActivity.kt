/*
 * Shows the alarm details of one device, passed as the "deviceId" extra, in a card that stays
 * hidden until a response with data arrives. queryDeviceStatus hands callApi lambdas that show a
 * loading message, send the device id to queryAlarmMsg, fill the card from responseData, show the
 * error message as a toast and dismiss the loading message.
 */
package com.belvelix.springlike.ui.activity.monitor

import android.os.Bundle
import android.view.View
import com.belvelix.springlike.api.HttpManager
import com.belvelix.springlike.api.RequestModel
import com.belvelix.springlike.base.BaseActivity
import com.belvelix.springlike.base.callApi
import com.belvelix.springlike.databinding.ActivityDeviceStatusDetailBinding
import com.belvelix.springlike.model.DeviceStatusReqModel

class DeviceStatusDetailActivity : BaseActivity() {
    private lateinit var deviceStatusDetailBinding: ActivityDeviceStatusDetailBinding
    private lateinit var deviceId: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deviceStatusDetailBinding = ActivityDeviceStatusDetailBinding.inflate(layoutInflater)
        setContentView(deviceStatusDetailBinding.root)
        deviceStatusDetailBinding.cardViewLayout.visibility = View.GONE
        // A missing extra and an empty one both become "", and the query is still sent with that
        // value.
        deviceId = intent.getStringExtra("deviceId").takeIf {
            !it.isNullOrEmpty()
        } ?: ""
        initView()
        queryDeviceStatus()
    }

    private fun queryDeviceStatus() {
        repo.callApi({
            showLoading("正在加载中")
        }, {
            val devAlarm = DeviceStatusReqModel()
            devAlarm.deviceId = deviceId
            val param = RequestModel.toRequestBody(devAlarm)
            HttpManager.service.queryAlarmMsg(param)
        }, {
            // When responseData is null nothing is set, so the card stays GONE.
            it.responseData?.run {
                deviceStatusDetailBinding.cardViewLayout.visibility = View.VISIBLE
                deviceStatusDetailBinding.deviceStatusTitle.text = this.alarmMsg
                // A null alarmCode shows the label with nothing after it.
                deviceStatusDetailBinding.deviceStatusNumber.text = "报警号：${this.alarmCode?: ""}"
                deviceStatusDetailBinding.deviceAnswerTv.text = this.alarmHandling
            }
        }, { _, msg ->
            showToast(msg)
        }, {
            dismissLoading()
        })
    }

    private fun initView() {
        setCommonTopBar("设备详情")
    }
}
