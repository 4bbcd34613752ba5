/*
 * Provisions a device onto a Wi-Fi network with EspTouch. The screen tracks two network sources:
 * the phone's current Wi-Fi, re-read by onWifiChanged whenever the app-wide broadcast fires, and
 * an optional pick returned from WifiListActivity. Pressing OK with a non-blank password opens a
 * confirm dialog whose right button calls executeEsptouch. That method runs the blocking EspTouch
 * task off the main thread inside lifecycleScope and reports the outcome in another dialog. The
 * running job is kept in task so that a Wi-Fi disconnect can cancel it, and every dialog goes
 * through showConfirmDialog so each new message replaces the one shown.
 */
package com.belvelix.springlike.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.coorchice.library.SuperTextView
import com.espressif.iot.esptouch.EsptouchTask
import com.espressif.iot.esptouch.IEsptouchResult
import com.espressif.iot.esptouch.util.ByteUtil
import com.espressif.iot.esptouch.util.TouchNetUtil
import com.tencent.mmkv.MMKV
import com.belvelix.springlike.MyApp
import com.belvelix.springlike.base.EspTouchActivityAbs
import com.belvelix.springlike.databinding.ActivityNetworkConfigBinding
import com.belvelix.springlike.ui.activity.user.UserInfoActivity
import com.belvelix.springlike.ui.dialog.CustomDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible

//网络连接
class NetworkConfigActivity : EspTouchActivityAbs() {
    private lateinit var networkConfigBinding: ActivityNetworkConfigBinding
    private val mmkv = MMKV.defaultMMKV()

    /**
     * Current-network values, written only by onWifiChanged from check(); executeEsptouch falls
     * back to them when nothing was picked from the list.
     */
    private var mSsidBytes: ByteArray? = null
    private var mSsid: String? = null
    private var mBssid: String? = null

    /**
     * Set from the WifiListActivity result; they take priority over the current network in
     * executeEsptouch and stay until the next pick.
     */
    private var wifi_ssid: String? = null
    private var wifi_bssid: String? = null

    /**
     * Job of the latest provisioning run, kept so onWifiChanged can cancel it when Wi-Fi drops.
     */
    private var task:Job?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        networkConfigBinding = ActivityNetworkConfigBinding.inflate(layoutInflater)
        setContentView(networkConfigBinding.root)
        initView()
    }

    private fun initView() {
        setCommonTopBar("网络配置")
        networkConfigBinding.okBtn.setOnClickListener {
            // A null return from isBlank stops the click, so no dialog opens.
            val pwdStr = networkConfigBinding.pwdEdit.isBlank("请输入密码") ?: return@setOnClickListener
            showConfirmDialog {
                setMessage("确定配网?")
                leftClicks { }
                rightClicks { executeEsptouch(pwdStr) }
            }
        }

        networkConfigBinding.wifiLayout.setOnClickListener {
            activityResultLauncher.launch(Intent(this, WifiListActivity::class.java))
        }

        //监听广播的消息
        MyApp.getInstance().observeBroadcast(this) {
            Log.d("wanglu", "onCreate: Broadcast=$it")
            // Each broadcast re-reads the Wi-Fi state, and that is what enables or disables the OK
            // button.
            onWifiChanged()
        }
    }

    /**
     * Registered in a property initializer, so registration happens while the activity is
     * constructed, before it starts, as the Activity Result API requires. A result without a data
     * intent keeps the earlier pick; a missing extra sets the field to null, which brings back the
     * fallback to the current network.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result?.data ?: return@registerForActivityResult
            wifi_ssid = data.getStringExtra("ssid_key")
            wifi_bssid = data.getStringExtra("bssid_key")
            networkConfigBinding.wifiNameTv.text = wifi_ssid
        }

    /**
     * 显示对话框，替换已存在的同标签对话框
     */
    private inline fun showConfirmDialog(block: CustomDialogFragment.() -> Unit) {
        val dialog = CustomDialogFragment.newInstance()
        dialog.block()
        // dialog.show commits this transaction, so removing the old dialog and adding the new one
        // happen together.
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.findFragmentByTag("dialog")?.let { transaction.remove(it) }
        transaction.addToBackStack(null)
        dialog.show(transaction, "dialog")
    }

    /**
     * 配网
     */
    fun executeEsptouch(pwdStr: CharSequence?) {
        // The Wi-Fi picked in WifiListActivity, which the screen shows, comes first. Without a pick
        // it is the phone's current Wi-Fi from onWifiChanged, preferring its raw SSID bytes.
        val ssid = wifi_ssid?.let { ByteUtil.getBytesByString(it) } ?: mSsidBytes ?: ByteUtil.getBytesByString(mSsid)
        val bssid = TouchNetUtil.parseBssid2bytes(wifi_bssid ?: mBssid)
        val password = ByteUtil.getBytesByString(pwdStr.toString())

        task = lifecycleScope.launch {
            val task = EsptouchTask(ssid, bssid, password, applicationContext)
            // Sends the EspTouch packets by broadcast rather than multicast.
            task.setPackageBroadcast(true)
            // Logs each device's BSSID as it is found, before executeForResults returns.
            task.setEsptouchListener { result -> Log.d("wanglu", result.bssid) }
            showLoading("正在配网中")
            val result: IEsptouchResult? = runInterruptible(Dispatchers.IO) {
                // Asks for at most one device and takes the first result. Runs on IO because
                // executeForResults blocks until it finishes; a cancel interrupts it.
                task.executeForResults(1)[0]
            }
            // Back on the main thread here, since lifecycleScope uses the main dispatcher, so the
            // dialogs below can touch the UI.
            dismissLoading()

            if (result == null) {
                showConfirmDialog {
                    setMessage("建立 EspTouch 任务失败, 端口可能被其他程序占用")
                    leftClicks {  }
                    rightClicks {  }
                }
                return@launch
            }

            // The checks run in order (null, cancelled, then success or failure), and each case
            // shows exactly one dialog.
            if (result.isCancelled) {
                showConfirmDialog {
                    setMessage("用户取消")
                    leftClicks {  }
                    rightClicks { }
                }
                return@launch
            }

            if (result.isSuc) {
                showConfirmDialog {
                    setMessage("配网成功")
                    leftClicks {  }
                    rightClicks {
                        // Only the success dialog's right button leads on, to UserInfoActivity.
                        startActivity(Intent(this@NetworkConfigActivity,UserInfoActivity::class.java))
                    }
                }
            } else {
                showConfirmDialog {
                    setMessage("配网失败")
                    leftClicks {  }
                    rightClicks {  }
                }
            }
        }
    }

    private fun onWifiChanged() {
        // check returns the result of the first stage that fails, so the fields below take
        // whatever that stage's result holds.
        val stateResult = check()
        mSsid = stateResult.ssid
        mSsidBytes = stateResult.ssidBytes
        mBssid = stateResult.bssid
        val msg = stateResult.message

        Log.d("wanglu", "onWifiChanged$msg $mSsid $mBssid")
        // Starts true and is cleared by either failing case: connected to a 5 GHz network, or not
        // connected at all.
        var isCorrect = true
        if (stateResult.wifiConnected) {
            Log.d("wanglu", "wifi已经连接上...")
            if (stateResult.is5G) {
                showConfirmDialog {
                    setMessage("设备不支持5G WIFI,请选择连接2.4G WIFI.")
                    leftClicks {  }
                    rightClicks {  }
                }
                isCorrect = false
            }
        } else {
            Log.d("wanglu", "wifi连接断开或改变...")
            // Cancelling the job interrupts the blocking EspTouch call through runInterruptible.
            task?.cancel()
            // A cancelled provisioning stops before its own dismissLoading.
            dismissLoading()
            showConfirmDialog {
                setMessage("wifi连接断开或改变")
                leftClicks {  }
                rightClicks {  }
            }
            isCorrect = false
        }

        // Both branches set the enabled flag from isCorrect; only the shader colours differ, with
        // grey for disabled.
        if (isCorrect){
            networkConfigBinding.okBtn.isEnabled =isCorrect
             networkConfigBinding.okBtn.setShaderStartColor(Color.parseColor("#5FC7D3"))
             networkConfigBinding.okBtn.setShaderEndColor(Color.parseColor("#2EB6C5"))
             networkConfigBinding.okBtn.setShaderMode(SuperTextView.ShaderMode.RIGHT_TO_LEFT)
        }else{
            networkConfigBinding.okBtn.isEnabled =isCorrect
            networkConfigBinding.okBtn.setShaderStartColor(Color.GRAY)
            networkConfigBinding.okBtn.setShaderEndColor(Color.GRAY)
            networkConfigBinding.okBtn.setShaderMode(SuperTextView.ShaderMode.RIGHT_TO_LEFT)

        }

    }

    private fun check(): EspTouchActivityAbs.StateResult {
        // Stages run in order: permission, then location, then Wi-Fi. A later stage runs only if
        // the earlier ones passed, and its result is marked with the earlier outcomes it did not
        // check itself.
        val result = checkPermission()
        if (!result.permissionGranted) {
            return result
        }
        val resultForLocation = checkLocation()
        resultForLocation.permissionGranted = true
        if (resultForLocation.locationRequirement) {
            return resultForLocation
        }
        val resultForWifi = checkWifi()
        resultForWifi.permissionGranted = true
        // Reaching this line means location had no outstanding requirement, so the Wi-Fi result
        // records it as false.
        resultForWifi.locationRequirement = false
        return resultForWifi
    }

    /**
     * Returns a fixed label required by the base class.
     */
    override fun getEspTouchVersion(): String {
        return "EspTouchVersion v1.0.0"
    }
}
