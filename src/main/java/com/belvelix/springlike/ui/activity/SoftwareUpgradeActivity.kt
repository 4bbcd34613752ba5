/*
 * Shows the installed version name and, after asking the server for its latest software info, also
 * shows the server's version and release notes. onCreate inflates the binding first, then initView
 * reads the installed version and wires the button, and only then does the request start.
 * onSuccess stores the server's version and download link in fields that the button's click
 * handler reads later. On click, the two stored versions are compared, and the result leads either
 * to a toast or to an ACTION_VIEW intent for the stored link.
 */
package com.belvelix.springlike.ui.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.coorchice.library.SuperTextView
import com.belvelix.springlike.R
import com.belvelix.springlike.api.HttpManager
import com.belvelix.springlike.api.RequestModel
import com.belvelix.springlike.base.BaseActivity
import com.belvelix.springlike.base.callApi
import com.belvelix.springlike.databinding.ActivitySoftwareUpgradeBinding
import com.belvelix.springlike.model.SoftwareInfoReqModel
import com.belvelix.springlike.utils.AppUtils

/**
 * Compares installed and server versions part by part of their dotted names, and opens the
 * server's download link only when the server's version is higher.
 */
class SoftwareUpgradeActivity : BaseActivity() {

    private var newVersion: String="0"
    private var oldVersion: String="0"
    /**
     * Download link from the last successful response; it stays null until one arrives.
     */
    private var url: String?=null
    private lateinit var softwareUpgradeBinding: ActivitySoftwareUpgradeBinding
    private lateinit var versionName: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        softwareUpgradeBinding = ActivitySoftwareUpgradeBinding.inflate(layoutInflater)
        setContentView(softwareUpgradeBinding.root)
        // initView must run before the request, because it sets the lateinit versionName that the
        // success handler reads.
        initView()
        requestSoftwareUpgradeInfo()
    }

    private fun requestSoftwareUpgradeInfo() {
        // The loading indicator shown in onStart is hidden in onComplete, after either success or
        // error.
        repo.callApi(
            onStart = { showLoading("正在获取软件信息") },
            onRequest = {
                HttpManager.service.querySoftware(
                    RequestModel.toRequestBody(SoftwareInfoReqModel())
                )
            },
            onSuccess = { result ->
                if (result.isOK()) {
                    Log.d("devlog", result.responseMessage)
                    result.responseData?.apply {
                        softwareUpgradeBinding.newDeviceTv.text = "最新版本：V"+versionNo

                        // The pattern "\\n" is the two characters backslash and n, so escaped
                        // breaks in the server text, such as a\nb, display as two lines.
                        softwareUpgradeBinding.updateContentTv.text = "新版特征：\n\n"+explain.replace("\\n", "\n")

                        // Inside apply, a bare url would resolve to the response's own field, so
                        // the activity's field needs the qualified this.
                        this@SoftwareUpgradeActivity.url = this.url
                        // Dots are removed before parsing, so "1.0.10" becomes 1010.
                        val n1 = versionName.replace(".", "").toLong()
                        val n2 = versionNo.replace(".", "").toLong()
                        Log.d("devlog", "n1 = $n1,n2 = $n2")
                        // Until a successful response sets this, newVersion is "0", so a click
                        // shows the up-to-date toast.
                        newVersion = versionNo


                    }
                }else{
                    // A response that is not OK shows the server's message, and the stored version
                    // and link stay as they were.
                    Toast.makeText(this, result.responseMessage, Toast.LENGTH_SHORT).show()
                }
            },
            onError = {_,errorMsg->
                    Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show()
            },
            onComplete = {
                dismissLoading()
            }
        )
    }

    /**
     * Only called with true in this class; false disables the button and gives its gradient a
     * single flat color.
     */
    private fun setView(canEdit:Boolean)=if (!canEdit) {
        softwareUpgradeBinding.updateBtn.isEnabled = false                   //失效
        softwareUpgradeBinding.updateBtn.setShaderStartColor(Color.parseColor("#aaaaaa"))
        softwareUpgradeBinding.updateBtn.setShaderEndColor(Color.parseColor("#aaaaaa"))
        softwareUpgradeBinding.updateBtn.setShaderMode(SuperTextView.ShaderMode.RIGHT_TO_LEFT)
    } else {
        softwareUpgradeBinding.updateBtn.isEnabled = true                   //有效
        softwareUpgradeBinding.updateBtn.setShaderStartColor(Color.parseColor("#5FC7D3"))
        softwareUpgradeBinding.updateBtn.setShaderEndColor(Color.parseColor("#2EB6C5"))
        softwareUpgradeBinding.updateBtn.setShaderMode(SuperTextView.ShaderMode.RIGHT_TO_LEFT)
    }


    private fun initView() {
        // These header views are looked up by id rather than through the binding, so
        // setContentView must have run first.
        findViewById<ImageView>(R.id.top_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.top_title_tv).text="软件升级"

        //获取版本号
        versionName = AppUtils.getLocalVersionName(this@SoftwareUpgradeActivity)
        // Compared part by part on click; a part that is not a number throws
        // NumberFormatException there.
        oldVersion = versionName
        softwareUpgradeBinding.appVersionTv.text="V$versionName"

        softwareUpgradeBinding.updateBtn.setOnClickListener {
            // For example, installed "1.0.10" against server "1.1.0" opens the link. Equal
            // versions show the toast.
            if (AppUtils.compareVersion(oldVersion, newVersion) >= 0){
                showToast("当前已是最新版本")
            }else{
                // If no link has been received, the click does nothing.
                url?.apply {
                    val uri: Uri = Uri.parse(this)
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                }
            }

        }

        setView(true)

    }
}
