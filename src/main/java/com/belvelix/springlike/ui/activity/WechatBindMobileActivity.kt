/*
 * Binds a phone number to a WeChat login identified by the "openid" intent extra. The user types a
 * phone number and asks for an SMS code; on success a 30-second countdown runs on the code button.
 * The bind button is enabled from the lengths of the phone and code fields. On a successful bind
 * the returned token, customer id and customer type are stored through AppDataManager, then
 * MainActivity is opened.
 */
package com.belvelix.springlike.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.Toast
import com.belvelix.springlike.MainActivity
import com.belvelix.springlike.api.HttpManager
import com.belvelix.springlike.api.RequestModel
import com.belvelix.springlike.base.AppDataManager
import com.belvelix.springlike.base.BaseActivity
import com.belvelix.springlike.base.MyCountDownTimer
import com.belvelix.springlike.base.callApi
import com.belvelix.springlike.databinding.ActivityWechatBindMobileBinding
import com.belvelix.springlike.model.VerifyCodeReqModel
import com.belvelix.springlike.model.WechatBindReqModel
import com.belvelix.springlike.utils.MobileUtils

class WechatBindMobileActivity: BaseActivity() {

    lateinit var wechatBindMobileBinding: ActivityWechatBindMobileBinding
    /**
     * Sent with the bind request. It stays empty unless a non-empty extra arrives.
     */
    private var openId = ""
    /**
     * Holds the most recently started countdown so that onDestroy can cancel it.
     */
    var countDownTimer: MyCountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wechatBindMobileBinding = ActivityWechatBindMobileBinding.inflate(layoutInflater)
        setContentView(wechatBindMobileBinding.root)
        // The local value shadows the field and is copied only when non-empty. finish() does not
        // return from onCreate, so initView still runs afterwards.
        val openId = intent.getStringExtra("openid")
        if(openId.isNullOrEmpty()) {
            showToast("获取openId为空")
            finish()
        } else {
            this.openId = openId
        }

        initView()
    }

    private fun initView() {
        setCommonTopBar("绑定手机号")
        wechatBindMobileBinding.bindBtn.setSolid(Color.parseColor("#DADADA"))
        wechatBindMobileBinding.userVerifyCodeEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Only the code field has this watcher, so the button state is recomputed on code
            // edits alone. Example: with an 11-character phone, code "1234" enables the button,
            // while "1234567" (7 characters) or an empty code greys it out and disables it.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmpty()
                    && wechatBindMobileBinding.userNameEdit.text.isNotEmpty() && s.toString().length <= 6
                    && wechatBindMobileBinding.userNameEdit.text.length == 11) {
                    wechatBindMobileBinding.bindBtn.setSolid(Color.parseColor("#2EB6C5"))
                    wechatBindMobileBinding.bindBtn.isEnabled = true
                } else {
                    wechatBindMobileBinding.bindBtn.setSolid( Color.parseColor("#DADADA"))
                    wechatBindMobileBinding.bindBtn.isEnabled = false
                }
            }
        })
        wechatBindMobileBinding.verifyCodeTv.setOnClickListener {
            // A null result from isBlank means the field had no usable input, and the click stops
            // there.
            var phone = wechatBindMobileBinding.userNameEdit.isBlank("请输入手机号")
            if (phone == null) return@setOnClickListener
            if (!MobileUtils.isMobile(phone)) {
                Toast.makeText(this, "手机格式不正确", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The countdown starts only from the success callback, so a failed request leaves the
            // button clickable.
            sendVerifyCode(phone) {
                // 30000 ms total with 1000 ms ticks gives 30 updates of the code button. Each
                // success replaces the stored timer reference with the new one.
                countDownTimer = MyCountDownTimer(wechatBindMobileBinding.verifyCodeTv, 30000, 1000)
                countDownTimer?.start()
            }
        }
        wechatBindMobileBinding.bindBtn.setOnClickListener {
            // Both fields are checked again here even though the watcher gates the button.
            val phone = wechatBindMobileBinding.userNameEdit.isBlank("请输入手机号")
            if (phone == null) return@setOnClickListener
            val verifyCode = wechatBindMobileBinding.userVerifyCodeEdit.isBlank("请输入验证码")
            if (verifyCode == null) return@setOnClickListener
            startWechatBindMobile(phone, verifyCode, openId)
        }
    }


    private fun sendVerifyCode(userName: String, callback: (() -> Unit)? = null) {

        // The loading dialog shown in onStart is dismissed in onComplete.
        repo.callApi(
            onStart = { showLoading("正在获取验证码") },
            onRequest = {
                val verifyCodeReqModel = VerifyCodeReqModel(userName)
                val body = RequestModel.toRequestBody(verifyCodeReqModel)
                HttpManager.service.getSmsCode(body)
                    .let {
                        // Logs the response and passes it on unchanged as the request result.
                        Log.d("devuser", it.toString())
                        it
                    }
            },
            onSuccess = {
                it.responseData?.code?.let { msg ->
                    showToast(msg)
                }
                callback?.invoke()
            },
            onError = { errCode, errMessage ->
                Log.d("devuser", "login error:[$errCode,$errMessage]")
                Toast.makeText(this, errMessage, Toast.LENGTH_SHORT).show()
            },
            onComplete = {
                dismissLoading()
            })
    }

    private fun startWechatBindMobile(phone: String, verifyCode: String, openId: String) {

        // The openid from the intent goes with the phone and code, tying the WeChat account to
        // this number.
        repo.callApi(
            onStart = { showLoading("正在绑定手机号") },
            onRequest = {
                val model = WechatBindReqModel()
                model.telephone = phone
                model.code = verifyCode
                model.openid = openId
                val body = RequestModel.toRequestBody(model)
                HttpManager.service.wechatBinding(body)
            },
            onSuccess = {
                it.responseData?.let {responseData ->
                    AppDataManager.run {
                        // Credentials are saved before MainActivity starts. If responseData is
                        // null, nothing is saved and no navigation happens.
                        saveToken(responseData.token)
                        saveUserId(responseData.customerId)
                        saveUserType(responseData.customerType)
                    }
                    // This activity is not finished here, so it stays on the back stack.
                    startActivity(Intent(this, MainActivity::class.java))
                }
            },
            onError = { errCode, errMessage ->
                Toast.makeText(this, errMessage, Toast.LENGTH_SHORT).show()
            },
            onComplete = {
                dismissLoading()
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so it no longer updates the button of a destroyed view.
        countDownTimer?.cancel()
    }

}
