/*
 * Shows a person's profile next to device details in one of two modes, picked in onCreate by
 * whether a serialized UserInfo extra is present. With that extra, the views are filled from the
 * object and the shared DeviceManager device model, and the confirm button posts a bind request
 * built from the same data before opening MainActivity. Without it, a deviceId extra is required:
 * the screen queries the binding for that device, fills the same views from the response, and
 * opens RealTimeMonitorActivity after two seconds. The stored Job lets the real-time button cancel
 * that timed launch so the monitor screen is not opened twice.
 */
package com.belvelix.springlike.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.belvelix.springlike.MainActivity
import com.belvelix.springlike.api.HttpManager
import com.belvelix.springlike.api.RequestModel
import com.belvelix.springlike.base.BaseActivity
import com.belvelix.springlike.base.DeviceManager
import com.belvelix.springlike.base.callApi
import com.belvelix.springlike.databinding.ActivityRelationInfoBinding
import com.belvelix.springlike.model.BindDeviceReqModel
import com.belvelix.springlike.model.DeviceBindReqModel
import com.belvelix.springlike.model.DeviceBindRespModel
import com.belvelix.springlike.model.UserInfo
import com.belvelix.springlike.service.LocationInstance
import com.belvelix.springlike.ui.activity.monitor.RealTimeMonitorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class RelationInfoActivity : BaseActivity() {
    private lateinit var relationInfoBinding: ActivityRelationInfoBinding

    //设备ID
    lateinit var deviceId: String

    //用户信息
    private var userInfo: UserInfo? = null

    //计时任务
    private var job: Job? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        relationInfoBinding = ActivityRelationInfoBinding.inflate(layoutInflater)
        setContentView(relationInfoBinding.root)

        // Listeners are registered before the mode is chosen, but they read deviceId and userInfo
        // only when clicked, so the assignments below still reach them.
        initView()
        val mUserInfo = intent.getSerializableExtra("user_info")
        if (mUserInfo != null) {
            userInfo = mUserInfo as UserInfo
            setUserInfoView(userInfo!!)
            //隐藏关联布局
            relationInfoBinding.layoutView.visibility = View.GONE
            //显示确定键
            relationInfoBinding.okBtn.visibility = View.VISIBLE
        } else {
            //显示关联布局
            relationInfoBinding.okBtn.visibility = View.GONE
            relationInfoBinding.layoutView.visibility = View.VISIBLE
            // A missing extra becomes an empty string, so the check below catches both an absent
            // and an empty id.
            deviceId = intent.getStringExtra("deviceId") ?: ""

            if (deviceId.isNullOrEmpty()) {
                showToast("请求参数异常")
                finish()
                // Returning here skips both the binding query and the timed jump.
                return
            }
            queryUserInfo(deviceId)
            //界面显示2s后跳转到实时监测界面
            job = lifecycleScope.launchWhenResumed {
                withContext(Dispatchers.IO) {
                    delay(2000)
                }
                val intent = Intent(
                    this@RelationInfoActivity,
                    RealTimeMonitorActivity::class.java
                )
                intent.putExtra("deviceId", deviceId)
                // This screen is not finished, so it stays on the back stack under the monitor
                // screen.
                startActivity(intent)
            }
        }


    }

    private fun setUserInfoView(mUserInfo: UserInfo) {
        Glide.with(this).load(mUserInfo.headImage).into(relationInfoBinding.avatarIv)
        relationInfoBinding.nickNameTv.text = mUserInfo.customerName
        relationInfoBinding.ageTv.text = mUserInfo.age
        relationInfoBinding.sexTv.text = mUserInfo.sex
        // The template turns a null height into the text "null", which is then removed, so null
        // shows " CM" and 170 shows "170 CM".
        relationInfoBinding.heightTv.text = "${mUserInfo.height}".replace("null", "") + " CM"
        relationInfoBinding.weightTv.text = "${mUserInfo.weight}".replace("null", "") + " KG"
        relationInfoBinding.dayTv.text = mUserInfo.dailyMedication
        relationInfoBinding.baseTv.text = mUserInfo.baseDiseases
        // Device fields come from the shared DeviceManager model, not from the user object.
        relationInfoBinding.deviceTypeTv.text = DeviceManager.deviceModel.deviceType
        relationInfoBinding.deviceNoTv.text = DeviceManager.deviceModel.deviceNo
        relationInfoBinding.firmwareVersionTv.text = DeviceManager.deviceModel.firmwareVersion

    }

    //查询关联信息
    private fun queryUserInfo(deviceId: String) {
        // The query's error callback shows the message and closes the screen, because nothing can
        // be shown without the binding data.
        repo.callApi(
            onStart = { showLoading("正在请求关联信息") },
            onRequest = {
                val model = DeviceBindReqModel()
                model.deviceId = deviceId
                HttpManager.service.queryBinding(RequestModel.toRequestBody(model))
            },
            onSuccess = {
                it.responseData?.let { res -> setView(res) }
            },
            onError = { code, msg ->
                showToast(msg)
                finish()
            },
            onComplete = { dismissLoading() }
        )
    }

    /**
     * Unlike setUserInfoView, no avatar is loaded here, so the default avatar made visible in
     * initView stays. A null responseData never reaches this method and leaves the views as they
     * are.
     */
    fun setView(responseData: DeviceBindRespModel) {

        relationInfoBinding.nickNameTv.text = responseData.useName
        relationInfoBinding.ageTv.text = responseData.useAge
        relationInfoBinding.sexTv.text = responseData.useSex
        // The same null stripping as for the user object: a null weight gives " KG".
        relationInfoBinding.heightTv.text = "${responseData.useHeight}".replace("null", "") + " CM"
        relationInfoBinding.weightTv.text = "${responseData.useWeight}".replace("null", "") + " KG"
        relationInfoBinding.dayTv.text = responseData.dailyMedication
        relationInfoBinding.baseTv.text = responseData.baseDiseases
        relationInfoBinding.deviceTypeTv.text = responseData.deviceType
        relationInfoBinding.deviceNoTv.text = responseData.deviceNo
        relationInfoBinding.firmwareVersionTv.text = responseData.firmwareVersion
    }

    private fun initView() {
        setCommonTopBar("关联信息")
        relationInfoBinding.accountManagerBtn.setOnClickListener {
            val intent = Intent(this, AccountManagerActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            startActivity(intent)
        }
        relationInfoBinding.realTimeBtn.setOnClickListener {
            val intent = Intent(this@RelationInfoActivity, RealTimeMonitorActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            startActivity(intent)
            // Cancelling the pending job stops the two-second timer from opening a second monitor
            // screen.
            job?.cancel()
        }
        //显示默认头像
        relationInfoBinding.avatarIv.visibility = View.VISIBLE
        relationInfoBinding.okBtn.setOnClickListener {
            // userInfo is null in device mode, where this button is hidden anyway, and let then
            // does nothing.
            userInfo?.let {
                val model = BindDeviceReqModel().apply {
                    useName = it.customerName
                    useAge = it.age
                    useSex = it.sex
                    useHeight = it.height
                    useWeight = it.weight
                    dailyMedication = it.dailyMedication
                    baseDiseases = it.baseDiseases
                    deviceNo = DeviceManager.deviceModel.deviceNo
                    deviceType = DeviceManager.deviceModel.deviceType
                    // The address is read from LocationInstance at click time, so it reflects the
                    // last known location.
                    deviceAddress = LocationInstance.locationAddress
                }
                // Unlike the binding query, an error here keeps the screen open so the user can
                // tap confirm again.
                repo.callApi(
                    onStart = { showLoading("正在上传关联信息") },
                    onRequest = {
                        HttpManager.service.bindDevice(RequestModel.toRequestBody(model))
                    },
                    onSuccess = {
                        showToast("保存成功")
                        startActivity(Intent(this, MainActivity::class.java))

                    },
                    onError = { code, msg ->
                        showToast(msg)

                    },
                    onComplete = { dismissLoading() }
                )

            }
        }
    }
}
