/*
 * A screen that lists the user's bound devices and adds new ones by QR scan. Every resume triggers
 * the pull-to-refresh layout, whose listener reloads the list through queryMyBindDeviceList. The
 * add button opens QRScanActivity. Its result is parsed into a QRCodeModelEx and sent to
 * scanDevice, and the response decides which screen opens next. Before navigating, the scanned
 * device is written into the shared DeviceManager.deviceModel. Requests go through repo.callApi,
 * and the loading dialog is shown in onStart and dismissed in onComplete.
 */
package com.belvelix.springlike.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts

import com.belvelix.springlike.R
import com.belvelix.springlike.base.BaseActivity
import com.belvelix.springlike.base.DeviceManager
import com.belvelix.springlike.base.QRParser
import com.belvelix.springlike.base.callApi
import com.belvelix.springlike.databinding.ActivityMyDeviceBinding
import com.belvelix.springlike.model.DeviceModel
import com.belvelix.springlike.model.QRCodeModelEx
import com.belvelix.springlike.ui.activity.user.UserInfoActivity
import com.belvelix.springlike.ui.adapter.DeviceAdapter

import com.belvelix.springlike.api.HttpManager
import com.belvelix.springlike.api.RequestModel
import com.belvelix.springlike.model.QueryDeviceReqModel
import com.belvelix.springlike.model.ScanDeviceReqModel
import com.belvelix.springlike.model.UnbindingDeviceReqModel
import com.belvelix.springlike.service.LocationInstance

class MyDeviceActivity :BaseActivity() {

    private lateinit var myDeviceBinding: ActivityMyDeviceBinding


    var isSelectorDevice = false


    // Receives the scanned QR code and looks up the device it names
    private val activityResultLauncher =  registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        val data: Intent? = it.data
        // A result arrives even when the scanner closes without a code, so only results that carry
        // an Intent are handled.
        if (data != null) {
            val stringExtra = data.getStringExtra("QRCode")!!
            Log.d("devlog", stringExtra)
            try {
                // A parse failure is caught here and reported with a toast instead of sending a
                // request.
                queryMyDevice(QRParser.parse(stringExtra))
            }catch (e:Exception){
                showToast("设备二维码格式错误!")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned here, before initView and onResume touch it.
        myDeviceBinding = ActivityMyDeviceBinding.inflate(layoutInflater)
        setContentView(myDeviceBinding.root)

        intent?.apply {
            // Set from the is_selector_device extra, and false when the extra is absent.
            isSelectorDevice = getBooleanExtra("is_selector_device",false)
        }

        initView()

    }

    override fun onResume() {
        super.onResume()
        // Firing the refresh runs the listener set in initView, so the list reloads when the user
        // returns from the scan or other screens.
        myDeviceBinding.refreshLayout.autoRefresh()
    }

    val data = mutableListOf<DeviceModel>()

    private lateinit var deviceAdapter:DeviceAdapter

    private fun initView(){

        findViewById<ImageView>(R.id.top_back).setOnClickListener(){
            finish()
        }

        findViewById<TextView>(R.id.top_title_tv).text=
            "我的设备"
        // The adapter is built over the data list, so the list is empty until the first query
        // returns.
        deviceAdapter = DeviceAdapter(R.layout.layout_device_rv_item,data)
        myDeviceBinding.deviceRv.apply {
            adapter = deviceAdapter
        }

        // The empty view is inflated into the attached RecyclerView, so the adapter is set first.
        deviceAdapter.apply {
            setEmptyView(R.layout.layout_msg_empty)
        }

        myDeviceBinding.addBtn.setOnClickListener {
            activityResultLauncher.launch(Intent(this,QRScanActivity::class.java))
        }

        myDeviceBinding.refreshLayout.setOnRefreshListener {
            queryMyBindDeviceList()
        }

        // On first start this refresh and the one in onResume both run, so the list query can be
        // sent twice.
        myDeviceBinding.refreshLayout.autoRefresh()
    }

    /**
     * Sends the deviceId to unbindDevice and toasts on success; the list is not reloaded here and
     * only changes on the next refresh.
     */
    fun unbindMyDevice(deviceId:String){
        repo.callApi(
            onStart = {
                showLoading("正在解绑设备")
            },
            onRequest = {
                val unbindingDeviceReqModel = UnbindingDeviceReqModel()
                unbindingDeviceReqModel.deviceId = deviceId
                HttpManager.service.unbindDevice(RequestModel.toRequestBody(unbindingDeviceReqModel))
            },
            onSuccess = {
                showToast("解绑成功")
            },
            onError = {code, msg->
                showToast(msg)
            },
            onComplete = {
                dismissLoading()
            }
        )
    }

    private fun queryMyDevice(parseQRCode:QRCodeModelEx){

        // The request combines the QR code, the device type and the current location address from
        // LocationInstance.
        repo.callApi(
            onStart = {
                showLoading("正在获取设备信息")
            },
            onRequest = {
                val scanDeviceReqModel = ScanDeviceReqModel()
                scanDeviceReqModel.deviceNo = parseQRCode.qrCode
                scanDeviceReqModel.deviceType = parseQRCode.type
                scanDeviceReqModel.deviceAddress = LocationInstance.locationAddress
                HttpManager.service.scanDevice(RequestModel.toRequestBody(scanDeviceReqModel))
            },
            onSuccess = { model ->
                model.responseData?.apply scan@{
                    // Status "1" needs both isOnline and firmwareVersion present. Status "2" only
                    // shows a toast. Any other status, or a null responseData, ends with just the
                    // loading dialog dismissed.
                    if(status == "1"){
                        if(isOnline!=null && firmwareVersion!=null){
                            DeviceManager.deviceModel.apply {
                                deviceNo = parseQRCode.qrCode
                                deviceType = parseQRCode.type
                                // this@scan is required because inside deviceModel.apply a bare
                                // firmwareVersion would refer to the device model's own property.
                                firmwareVersion = this@scan.firmwareVersion
                            }
                            // Online devices go to UserInfoActivity and offline ones to
                            // NetworkConfigActivity. Any other isOnline value only updates the model.
                            if(isOnline=="1"){
                                startActivity(Intent(this@MyDeviceActivity,UserInfoActivity::class.java))
                            }else if(isOnline=="0"){
                                startActivity(Intent(this@MyDeviceActivity,NetworkConfigActivity::class.java))
                            }
                        }else{
                            showToast("后台返回数据异常")
                        }
                    }else if(status=="2"){
                        showToast("已扫描成功，请联系主账号授权")
                    }
                }
            },
            onError = {code,msg->
                Toast.makeText(this@MyDeviceActivity, msg, Toast.LENGTH_SHORT).show()
            }, onComplete = {
                dismissLoading()
            }
        )
    }

    private fun queryMyBindDeviceList(){
        // There is no onStart or onComplete here; the refresh header is the only progress
        // indicator and is finished with true or false.
        repo.callApi(
            onRequest = {
                HttpManager.service.queryDevices(RequestModel.toRequestBody(QueryDeviceReqModel()))
            },
            onSuccess = {
                myDeviceBinding.refreshLayout.finishRefresh(true)
                val list = it.responseData?.devicesDTOList
                if(list!=null){
                    // A null list leaves the previous items shown, even though the refresh is
                    // marked successful.
                    deviceAdapter.setNewInstance(list)
                }
            },
            onError = {code, msg->
                myDeviceBinding.refreshLayout.finishRefresh(false)
                Toast.makeText(this@MyDeviceActivity, msg, Toast.LENGTH_SHORT).show()
            }
        )
    }

}
