/*
 * Shows a list of devices and turns a list tap or a scanned QR code into a binding, network-setup,
 * user-info or relation screen. onViewCreated wires the menu icon to QRScanActivity through
 * activityResultLauncher, builds HomeDeviceAdapter over data, and calls queryMyDeviceList at start
 * and on pull-to-refresh. A scan result is parsed by QRParser and sent to queryMyDevice, which
 * calls scanDevice. Both the scan path and the tap handler write the shared
 * DeviceManager.deviceModel before opening the next screen, so that screen works on the device
 * chosen last.
 */
package com.belvelix.springlike.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import com.belvelix.springlike.R
import com.belvelix.springlike.base.BaseFragment
import com.belvelix.springlike.base.DeviceManager
import com.belvelix.springlike.base.QRParser
import com.belvelix.springlike.base.UserManager
import com.belvelix.springlike.base.callApi
import com.belvelix.springlike.api.HttpManager
import com.belvelix.springlike.api.RequestModel
import com.belvelix.springlike.databinding.FragmentHomeBinding
import com.belvelix.springlike.model.DeviceModel
import com.belvelix.springlike.model.QRCodeModelEx
import com.belvelix.springlike.model.QueryDeviceReqModel
import com.belvelix.springlike.model.ScanDeviceReqModel
import com.belvelix.springlike.service.LocationInstance
import com.belvelix.springlike.ui.activity.NetworkConfigActivity
import com.belvelix.springlike.ui.activity.QRScanActivity
import com.belvelix.springlike.ui.activity.RelationInfoActivity
import com.belvelix.springlike.ui.activity.user.UserInfoActivity
import com.belvelix.springlike.ui.adapter.HomeDeviceAdapter
import com.belvelix.springlike.ui.dialog.CustomDialogFragment

class HomeFragment : BaseFragment() {
    private lateinit var homeBinding: FragmentHomeBinding
    private lateinit var homeDeviceAdapter: HomeDeviceAdapter

    /**
     * Registered in a property initializer so the launcher exists before the fragment starts, as
     * the Activity Result API requires. A result with no Intent is ignored.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        result.data?.let {
            // The scanner's raw text is read under the "QRCode" key. An exception thrown by
            // QRParser.parse, or thrown synchronously while starting queryMyDevice, shows the
            // format-error toast.
            val qrContent = it.getStringExtra("QRCode")!!
            Log.d("devtester", qrContent)
            try {
                val qrCodeModelEx = QRParser.parse(qrContent)
                queryMyDevice(qrCodeModelEx)
            } catch (e: Exception) {
                showToast("设备二维码格式错误!")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        homeBinding = FragmentHomeBinding.inflate(inflater)
        return homeBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        homeBinding.homeMenuIv.setOnClickListener {
            activityResultLauncher.launch(Intent(requireContext(), QRScanActivity::class.java))
        }
        // The adapter starts with the empty data list. queryMyDeviceList later replaces its
        // contents through setNewInstance.
        homeDeviceAdapter = HomeDeviceAdapter(R.layout.layout_home_device_rv_item, data)
        homeDeviceAdapter.setOnItemClickListener { adapter, view, position ->
            val device: DeviceModel = homeDeviceAdapter.data[position]
            // A null, empty or "0" binding flag counts as unbound. "1" counts as bound, and any
            // other value makes the tap do nothing.
            if (device.isBinding.isNullOrEmpty() || device.isBinding == "0") {
                //没有绑定
                if(UserManager.isMechanismType()) return@setOnItemClickListener
                val dialogFragment = CustomDialogFragment.newInstance()
                dialogFragment.setMessage("此设备没有绑定，是否立即绑定?")
                dialogFragment.leftClicks {

                }
                dialogFragment.rightClicks {
                    // The shared model is overwritten before any screen opens, and null fields are
                    // stored as empty strings.
                    DeviceManager.deviceModel.apply {
                        deviceNo = device.deviceNo ?: ""
                        deviceType = device.deviceType ?: ""
                        firmwareVersion = device.firmwareVersion ?: ""
                    }
                    // An online device opens UserInfoActivity only for personal accounts. An
                    // offline one opens network configuration for every account type. Any other
                    // isOnline value opens nothing, but the shared model has already been changed.
                    if (device.isOnline == "1") {
                        //在线
                        if(UserManager.isPersonalType()){
                            dialogFragment.startActivity(Intent(dialogFragment.requireContext(), UserInfoActivity::class.java))
                        }
                    } else if (device.isOnline == "0") {
                        //离线
                        dialogFragment.startActivity(Intent(dialogFragment.requireContext(), NetworkConfigActivity::class.java))
                    }
                }
                // A dialog already shown under the "dialog" tag is removed in the same
                // transaction, so repeated taps do not stack prompts. addToBackStack lets Back
                // dismiss the new dialog.
                val ft = childFragmentManager.beginTransaction()
                val prev = childFragmentManager.findFragmentByTag("dialog")
                if (prev != null) {
                    ft.remove(prev)
                }
                ft.addToBackStack(null)
                dialogFragment.show(ft, "dialog")
            } else if (device.isBinding == "1") {
                // A bound device opens the relation screen only for personal accounts, and its
                // deviceId is passed as an extra.
                if(UserManager.isPersonalType()){
                    val intent =
                        Intent(requireContext(), RelationInfoActivity::class.java)
                    intent.putExtra(
                        "deviceId",
                        homeDeviceAdapter.data[position].deviceId
                    )
                    startActivity(intent)
                }
            }
        }
        homeBinding.deviceRv.adapter = homeDeviceAdapter
        // queryMyDeviceList stops the spinner itself in both its success and error callbacks.
        homeBinding.refreshLayout.setOnRefreshListener {
            queryMyDeviceList()

        }
        queryMyDeviceList()
    }

    /**
     * Shows a loading message in onStart and hides it in onComplete. Status "1" continues only
     * when both isOnline and firmwareVersion are present, and then opens UserInfoActivity for any
     * account type, unlike the tap path. Status "2" only shows a toast. Other statuses, or null
     * responseData, change nothing visible.
     */
    private fun queryMyDevice(parseQRCode: QRCodeModelEx) {
        repo.callApi(
            onStart = {
                showLoading("正在获取设备信息")
            }, onRequest = {
                val scanDeviceReqModel = ScanDeviceReqModel().apply {
                    deviceNo = parseQRCode.qrCode
                    deviceType = parseQRCode.type
                    // Sends whatever address LocationInstance holds when the request is built.
                    deviceAddress = LocationInstance.locationAddress
                }
                HttpManager.service.scanDevice(RequestModel.toRequestBody(scanDeviceReqModel))

            }, onSuccess = {
                it.responseData?.let {
                    if (it.status == "1") {
                        if (it.isOnline != null &&  it.firmwareVersion != null) {
                            // The device number and type come from the QR code, and only
                            // firmwareVersion comes from the response.
                            DeviceManager.deviceModel.apply {
                                deviceNo = parseQRCode.qrCode
                                deviceType = parseQRCode.type
                                firmwareVersion = it.firmwareVersion
                            }
                            if (it.isOnline == "1") {
                                //在线
                                startActivity(Intent(requireContext(), UserInfoActivity::class.java))
                            } else if (it.isOnline == "0") {
                                //离线
                                startActivity(Intent(requireContext(), NetworkConfigActivity::class.java))
                            }
                        } else {
                            showToast("后台返回数据异常")
                        }
                    } else if (it.status == "2") {
                        showToast("已扫描成功，请联系主账号授权")
                    }
                }
            }, onError = { code, msg ->
                Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
            },
            onComplete = {
                dismissLoading()
            }
        )

    }

    /**
     * Sends an empty QueryDeviceReqModel. A null device list leaves the adapter unchanged, while a
     * present list, even an empty one, replaces its contents.
     */
    private fun queryMyDeviceList() {
        repo.callApi(
            onRequest = {
                HttpManager.service.queryDevices(RequestModel.toRequestBody(QueryDeviceReqModel()))
            }, onSuccess = {
                homeBinding.refreshLayout.finishRefresh(true)
                it.responseData?.devicesDTOList?.let { it1 -> homeDeviceAdapter.setNewInstance(it1) }
            }, onError = { code, msg ->
                homeBinding.refreshLayout.finishRefresh(false)
                Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
            }
        )
    }

    /**
     * This field is initialized at construction, so although it is declared last it is ready
     * before onViewCreated hands it to the adapter.
     */
    val data = mutableListOf<DeviceModel>()
}
