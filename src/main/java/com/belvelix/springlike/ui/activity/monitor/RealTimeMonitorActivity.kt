/*
 * Shows live readings and device status for the device whose id arrives in the launching Intent,
 * refreshing them from the server while the screen is resumed. onCreate checks the id, wires the
 * taps in initView and runs one query. A lifecycle observer then starts a polling loop on each
 * resume and cancels it on pause. Each query fills the reading fields and hands the status code to
 * updateDeviceStatus. The tiles open detail screens and pass the same id under the key "deviceId".
 */
package com.belvelix.springlike.ui.activity.monitor

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.belvelix.springlike.R
import com.belvelix.springlike.api.HttpManager
import com.belvelix.springlike.api.RequestModel
import com.belvelix.springlike.base.BaseActivity
import com.belvelix.springlike.base.callApi
import com.belvelix.springlike.databinding.ActivityRealTimeMonitorBinding
import com.belvelix.springlike.model.RealMonitorReqModel
import com.belvelix.springlike.ui.activity.monitor.lc.OutOfBedActivity
import com.belvelix.springlike.ui.activity.monitor.sm.SleepMonitorActivity
import com.belvelix.springlike.ui.activity.monitor.xl.HeartRateMonitorActivity
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 实时监测页面
 */
class RealTimeMonitorActivity : BaseActivity() {
    private lateinit var realTimeMonitorBinding: ActivityRealTimeMonitorBinding
    /**
     * Set only after onCreate's null/empty check passes. Every request and detail-screen Intent
     * reads it.
     */
    private lateinit var deviceId:String
    private var deviceStatus:String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        realTimeMonitorBinding= ActivityRealTimeMonitorBinding.inflate(layoutInflater)
        setContentView(realTimeMonitorBinding.root)
        // This local shadows the field. The early return below leaves the field unset and adds no
        // observer, so no polling starts.
        val deviceId = intent.getStringExtra("deviceId")
        if (deviceId.isNullOrEmpty()){
            showToast("获取参数错误")
            finish()
            return
        }
        this.deviceId = deviceId
        initView()
        queryMonitorData()
        // The observer is added from onCreate, so it gets onResume right after this first start,
        // and again after each later pause.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            private var job: Job? = null
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                // A new Job is kept on each resume, and onPause cancels it. Only one loop runs at
                // a time, and none runs while the screen is paused.
                job = lifecycleScope.launch {
                    withContext(Dispatchers.IO){
                        // The loop ends only by cancellation. Cancelling during delay stops it at
                        // once, so no query is issued after onPause.
                        while (true){
                            queryMonitorData()
                            //10s刷新
                            delay(10000)
                        }
                    }
                }
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                job?.cancel()
            }
        })
    }

    /**
     * 获取实时监测数据
     */

    fun queryMonitorData(){
        // The second lambda builds the request body from deviceId. The third handles the response,
        // and the fourth shows the error message it receives.
        repo.callApi(
            {
            },
            {
                val monitorReq = RealMonitorReqModel()
                monitorReq.deviceId = deviceId
                val toRequestBody = RequestModel.toRequestBody(
                    monitorReq)
                HttpManager.service.queryMonitored(toRequestBody)
            },
            {
                // A null responseData changes nothing, so the previous poll's values stay on
                // screen.
                if (it.responseData!=null){
                    realTimeMonitorBinding.tv.text=it.responseData?.monitorTime
                    // An empty or null heartRate shows "0" instead of a blank. Breath rate and
                    // out-of-bed count below follow the same rule.
                    if (it.responseData?.heartRate.isNullOrEmpty()){
                        realTimeMonitorBinding.heartTv.text="0"
                    }else{
                        realTimeMonitorBinding.heartTv.text=it.responseData?.heartRate
                    }

                    if (it.responseData?.breathRate.isNullOrEmpty()){
                        realTimeMonitorBinding.breathTv.text="0"
                    }else{
                        realTimeMonitorBinding.breathTv.text=it.responseData?.breathRate
                    }

                    if (it.responseData?.outBed.isNullOrEmpty()){
                        realTimeMonitorBinding.outbedTv.text="0"
                    }else{
                        realTimeMonitorBinding.outbedTv.text=it.responseData?.outBed
                    }
                    // These two texts are set as received, with no "0" fallback, so a null value
                    // clears the field.
                    realTimeMonitorBinding.sleepTime.text=it.responseData?.sleepTime
                    realTimeMonitorBinding.lcTimeText.text=it.responseData?.outBedTime
                    // A missing status is kept as an empty string. The raw, possibly null value
                    // still goes to updateDeviceStatus, which treats null as abnormal.
                    deviceStatus = it.responseData?.deviceStatus?:""
                    updateDeviceStatus(it.responseData?.deviceStatus)
                }
            },
            {code, msg ->
                showToast(msg)
            },
            {
            })
    }

    /**
     * Each call sets the color, label and icon in full, so a status change between polls leaves
     * nothing from the earlier state. For example, "1", "2", null and any unknown code all get the
     * same color and icon, while "3" gets its own color and icon.
     */
    private fun updateDeviceStatus(deviceStatus: String?) {
        // Shown for every status but "0", which hides it below; each poll sets it again.
        realTimeMonitorBinding.detailStatusTv.visibility=View.VISIBLE
        // Null is handled before the when block. It gets the same look as the else branch.
        if (deviceStatus == null){
            realTimeMonitorBinding.deviceStatusStv.setSolid(Color.parseColor("#FF9D1D"))
            realTimeMonitorBinding.deviceStatusDesc.text="运行异常"
            realTimeMonitorBinding.statusIv.setImageResource(R.drawable.jc_error_yellow_ic)
            return
        }
        when(deviceStatus){
            "0"->{
                //正常
                realTimeMonitorBinding.deviceStatusStv.setSolid(Color.parseColor("#2EB6C5"))
                realTimeMonitorBinding.deviceStatusDesc.text="运行正常"
                realTimeMonitorBinding.statusIv.setImageResource(R.drawable.jc_ok_blue_ic)
                //隐藏详情信息
                realTimeMonitorBinding.detailStatusTv.visibility=View.GONE
            }
            "1"->{
                //异常1
                realTimeMonitorBinding.deviceStatusStv.setSolid(Color.parseColor("#FF9D1D"))
                realTimeMonitorBinding.deviceStatusDesc.text="运行异常"
                realTimeMonitorBinding.statusIv.setImageResource(R.drawable.jc_error_yellow_ic)
            }
            "2"->{
                //异常2
                realTimeMonitorBinding.deviceStatusStv.setSolid(Color.parseColor("#FF9D1D"))
                realTimeMonitorBinding.deviceStatusDesc.text="运行异常"
                realTimeMonitorBinding.statusIv.setImageResource(R.drawable.jc_error_yellow_ic)
            }
            "3"->{
                //异常3
                realTimeMonitorBinding.deviceStatusStv.setSolid(Color.parseColor("#FF521D"))
                realTimeMonitorBinding.deviceStatusDesc.text="运行异常"
                realTimeMonitorBinding.statusIv.setImageResource(R.drawable.jc_error_red_ic)
            }
            else->{
                realTimeMonitorBinding.deviceStatusStv.setSolid(Color.parseColor("#FF9D1D"))
                realTimeMonitorBinding.deviceStatusDesc.text="运行异常"
                realTimeMonitorBinding.statusIv.setImageResource(R.drawable.jc_error_yellow_ic)
            }
        }
    }

    /**
     * Runs once from onCreate, after deviceId is set. The listeners below capture that id.
     */
    private fun initView() {
        setCommonTopBar("实时监测")
        //心率--->
        realTimeMonitorBinding.xlMonitorContainer.setOnClickListener {
            startActivity(Intent(this, HeartRateMonitorActivity::class.java).apply {
                putExtra("deviceId", deviceId)
            })
        }
        //离床--->
        realTimeMonitorBinding.lcMonitorContainer.setOnClickListener {
            startActivity(Intent(this, OutOfBedActivity::class.java).apply {
                putExtra("deviceId", deviceId)
            })
        }
        //睡眠--->
        realTimeMonitorBinding.smMonitorContainer.setOnClickListener {
            startActivity(Intent(this, SleepMonitorActivity::class.java).apply {
                putExtra("deviceId", deviceId)
            })
        }
        //呼吸
        realTimeMonitorBinding.hxMonitorContainer.setOnClickListener {
            // The breathing tile opens the same screen as the sleep tile, adding breath_key = true
            // to set it apart.
            startActivity(Intent(this, SleepMonitorActivity::class.java).apply {
                putExtra("deviceId", deviceId)
                putExtra("breath_key",true)
            })
        }

        //更多监护，暂未开放
        realTimeMonitorBinding.monitorAddContainer.setOnClickListener {
            showToast("后续更新")
        }
        //详细设备状态
        realTimeMonitorBinding.detailStatusLayout.setOnClickListener {
            // DeviceStatusDetailActivity is opened from the detail row, which stays clickable
            // whatever the current status is.
            startActivity(Intent(this, DeviceStatusDetailActivity::class.java).apply {
                putExtra("deviceId", deviceId)
            })
        }

        //获取日期时间显示
        val instance = Calendar.getInstance()
        // Calendar.MONTH counts from 0, hence the +1. For example, 5 March gives "3.5", with no
        // zero padding. The date is set once here and polling does not update it.
        val showDate: String = "${(instance.get(Calendar.MONTH)) + 1}.${instance.get(Calendar.DATE)}"
        realTimeMonitorBinding.xlTimeTv.text=showDate
        realTimeMonitorBinding.hxTimeTv.text=showDate
        realTimeMonitorBinding.smTimeTv.text=showDate
        realTimeMonitorBinding.lcTimeTv.text=showDate
    }
}
