/*
 * Shows a device's current firmware version beside the server's latest one, and lets the user ask
 * the server to update that device. onCreate reads the DeviceModel from the intent. initView then
 * wires the screen and stores the device version in oldVersion, and queryFirmwareInfo fills in the
 * server version and notes and stores that version in newVersion. The confirm dialog's right
 * button compares the two versions and may call update, which sends the device ID and reports the
 * returned status in a toast.
 */
package com.belvelix.springlike.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.belvelix.springlike.R
import com.belvelix.springlike.api.HttpManager
import com.belvelix.springlike.api.RequestModel
import com.belvelix.springlike.base.BaseActivity
import com.belvelix.springlike.base.callApi
import com.belvelix.springlike.databinding.ActivityFirmwareUpgradeBinding
import com.belvelix.springlike.model.DeviceModel
import com.belvelix.springlike.model.FirmwareInfoReqModel
import com.belvelix.springlike.model.UpdateFirmwareReqModel
import com.belvelix.springlike.ui.dialog.CustomDialogFragment
import com.belvelix.springlike.utils.AppUtils

class FirmwareUpgradeActivity : BaseActivity() {
    private lateinit var firmwareUpgradeBinding: ActivityFirmwareUpgradeBinding
    /**
     * Assigned only in onCreate when the extra is present; initView and both requests read it, so
     * they must run after that assignment.
     */
    lateinit var deviceModel: DeviceModel
    /**
     * Both versions start at "0"; oldVersion is copied from deviceModel in initView, and
     * newVersion is set when queryFirmwareInfo gets data.
     */
    var oldVersion = "0"
    var newVersion = "0"

    // 返回结果中带有设备ID时更新该设备的固件
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result?.data?.getStringExtra("deviceId")?.let {
                update(it)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firmwareUpgradeBinding = ActivityFirmwareUpgradeBinding.inflate(layoutInflater)
        setContentView(firmwareUpgradeBinding.root)
        // With no extra, the activity toasts and finishes without assigning deviceModel, so
        // initView and the query do not run.
        val serializable = intent?.getSerializableExtra("deviceModel_key")
        if (serializable == null) {
            showToast("选择设备的信息不能为空")
            finish()
        } else {
            deviceModel = serializable as DeviceModel
            // initView runs before the query: it sets oldVersion and the button listener, while
            // newVersion is filled only when the query's response is handled.
            initView()
            queryFirmwareInfo()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun queryFirmwareInfo() {
        // The lambdas show a loading message, build and send the request, handle the response,
        // show a failure message and dismiss the loading message.
        repo.callApi(
            { showLoading("正在查询固件信息") },
            {
                val body = RequestModel.toRequestBody(FirmwareInfoReqModel())
                HttpManager.service.queryFirmware(body)
            },
            {
                if (it.isOK()) {
                    it.responseData?.run {
                        firmwareUpgradeBinding.newDeviceTv.text = "最新设备：V" + this.versionNo
                        // Line breaks arrive as the two characters backslash and n, so "a\\nb" is
                        // shown as a and b on two lines.
                        val format = this.explain.replace("\\n", "\n")
                        firmwareUpgradeBinding.updateContentTv.text = "新版特征：\n\n" + format
                        val localVersionName = AppUtils.getLocalVersionName(this@FirmwareUpgradeActivity)
                        // Both versions with the dots removed, e.g. "1.2.3" becomes 123. A part that
                        // is not a digit makes toLong throw.
                        val localVersion = localVersionName.replace(".", "").toLong()
                        val onLineVersion = this.versionNo.replace(".", "").toLong()
                        // newVersion stays "0" when the query fails or returns no data, so the
                        // update button then only reports "already latest".
                        newVersion = this.versionNo
                    }
                } else {
                    // On a reply that is not OK, the labels and newVersion keep their earlier
                    // values.
                    Toast.makeText(this@FirmwareUpgradeActivity, it.responseMessage, Toast.LENGTH_SHORT).show()
                }
            },
            { code, message ->
                showToast(message)
            },
            { dismissLoading() }
        )
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        findViewById<ImageView>(R.id.top_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.top_title_tv).text = "固件升级"
        firmwareUpgradeBinding.currentDeviceTv.text = "当前设备：V" + deviceModel.firmwareVersion

        // Each press builds a new confirm dialog whose left button has an empty handler.
        firmwareUpgradeBinding.updateBtn.setOnClickListener {
            val dialog = CustomDialogFragment.newInstance().apply {
                message = "设备升级请保持设备开机联网状态"
                leftClicks { }
                rightClicks {
                    // Updates only when the device's version is lower than the server's, compared
                    // part by part. With firmwareVersion null, oldVersion stays "0".
                    if (AppUtils.compareVersion(oldVersion, newVersion) < 0) {
                        update(deviceModel.deviceId)
                    } else {
                        this@FirmwareUpgradeActivity.showToast("已经是最新的版本")
                    }
                }
            }
            // A dialog already shown under the tag "dialog" is removed in the same transaction, so
            // repeated presses leave one dialog, and the back stack entry lets Back pop it.
            val transaction = supportFragmentManager.beginTransaction()
            supportFragmentManager.findFragmentByTag("dialog")?.let { transaction.remove(it) }
            transaction.addToBackStack(null)
            dialog.show(transaction, "dialog")
        }

        if (deviceModel.firmwareVersion != null) {
            // Compared with the server version part by part, so "0.9.10" is older than "1.0.3".
            oldVersion = deviceModel.firmwareVersion
        }
    }

    /**
     * Called both by the dialog's right button and by the launcher callback. It sends only the
     * device ID, and when responseData is null no toast is shown.
     */
    fun update(deviceId: String) {
        repo.callApi(
            { showLoading("正在更新固件") },
            {
                val model = UpdateFirmwareReqModel()
                model.deviceId = deviceId
                val mybody = RequestModel.toRequestBody(model)
                HttpManager.service.updateFirmware(mybody)
            }, {
                if (it.isOK()) {
                    it.responseData?.run {
                        // The status toasts are posted to the UI thread.
                        runOnUiThread {
                            when (this.status) {
                                "success" -> {
                                }
                                "fail" -> {
                                    showToast("设备ID:" + deviceId + "固件更新失败")
                                    return@runOnUiThread
                                }
                                "updating" -> {
                                }
                            }
                            // Every status but "fail" is reported as an update in progress.
                            showToast("设备ID:" + deviceId + "已在更新中，大概需要20-30分钟，请耐心等待")
                        }
                    }
                } else {
                    // A reply that is not OK shows the server's message instead of a status.
                    showToast(it.responseMessage)
                }
            }, { _, message ->
                showToast(message)
            }, { dismissLoading() })

    }
}
