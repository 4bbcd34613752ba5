/*
 * Runs sign-in by phone number plus SMS code or by a WeChat authorization code, and sends the user
 * to MainActivity once a token and user id are saved. Every network step goes through repo.callApi
 * with five blocks: one opens the loading dialog, one builds and sends the request, one handles
 * the response, one shows an error message and one dismisses the dialog. The WeChat path starts
 * when the wechatIv button sends an SDK auth request and continues when a local broadcast hands
 * the code to wechatLogin. The privacy dialog gates the inputs and push setup until the user
 * accepts.
 */
package com.belvelix.springlike.ui.activity

import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.belvelix.springlike.MainActivity
import com.belvelix.springlike.api.HttpManager
import com.belvelix.springlike.api.RequestModel
import com.belvelix.springlike.base.AppDataManager
import com.belvelix.springlike.base.BaseActivity
import com.belvelix.springlike.base.MyCountDownTimer
import com.belvelix.springlike.base.UserManager
import com.belvelix.springlike.base.callApi
import com.belvelix.springlike.databinding.ActivityLoginBinding
import com.belvelix.springlike.model.LoginModel
import com.belvelix.springlike.model.LoginReqModel
import com.belvelix.springlike.model.VerifyCode
import com.belvelix.springlike.model.VerifyCodeReqModel
import com.belvelix.springlike.model.WechatLoginReqModel
import com.belvelix.springlike.model.WechatModel
import com.belvelix.springlike.model.WechatReqModel
import com.belvelix.springlike.receiver.WechatLoginReceiver
import com.belvelix.springlike.ui.dialog.UserYsInfoConfirmFragment
import com.belvelix.springlike.utils.MobileUtils
import cn.jpush.android.api.JPushInterface

class LoginActivity : BaseActivity() {

    lateinit var loginBinding: ActivityLoginBinding
    /**
     * Holds only the most recently started countdown, which onDestroy cancels; each tap on
     * verifyCodeTv replaces it.
     */
    var countDownTimer: MyCountDownTimer? = null
    private var refuse:Boolean = false
    /**
     * Written inside the WeChat request block and read by its success block, so the bind-mobile
     * screen receives the openid of the same login attempt.
     */
    var openId:String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginBinding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(loginBinding.root)
        initView()
        val intentFilter = IntentFilter()
        intentFilter.addAction("wechatLogin")
        // Registered before the early redirect below so that onDestroy, which always unregisters,
        // has a matching registration even when the activity finishes at once.
        ContextCompat.registerReceiver(this, wechatLoginReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)

        // Either stored value counts as signed in; for example, a saved user id with an empty
        // token still skips this screen.
        if (AppDataManager.getToken().isNotEmpty() || AppDataManager.getUserId().isNotEmpty()) {
            startActivity(Intent(this,MainActivity::class.java))
            finish()
        }
        // The dialog appears on every launch until it has been accepted once, because acceptance
        // is the only place the flag is set to true.
        if(!AppDataManager.userPrivacyStatus){
            showYsDialog()
        }
    }

    /**
     * Hands each code the broadcast delivers straight to wechatLogin, so each delivery starts a
     * new login request chain.
     */
    private val wechatLoginReceiver = WechatLoginReceiver {
        wechatLogin(it)
    }

    /**
     * Chains three calls in one request block: it swaps the code for an access token and openid,
     * fetches the WeChat profile, and then logs in to the backend with the avatar, nickname and
     * openid.
     */
    fun wechatLogin(code:String){
        loginBinding.apply {
            repo.callApi(
                {
                    showLoading("正在登录中")
                },
                {
                    val wechatService = HttpManager.service
                    val reqModel = WechatReqModel()
                    reqModel.code = code
                    //微信token第一个请求
                    val response = wechatService.getWeChatVouchInfo(RequestModel.toRequestBody(reqModel))
                    // Throwing here stops the chain before the profile and backend calls run with
                    // missing credentials.
                    if (response.responseData == null) {
                        throw Exception("获取微信凭证失败")
                    }
                    val data =response.responseData as WechatModel
                   val map = mutableMapOf<String, String>()
                    map["access_token"] = data.accessToken
                    map["openid"] = data.openid
                    // The endpoint comes from a system property so that it can be overridden, and
                    // the token and openid are sent as query parameters.
                    val wechatUserInfoModel =  HttpManager.service.getWechatUserInfo(System.getProperty("springlike.wechatUserInfoUrl", "https://api.weixin.qq.com/sns/userinfo"),map)
                    if (wechatUserInfoModel == null) {
                        throw Exception("获取微信用户信息失败")
                    }
                    val wechatLoginReqModel = WechatLoginReqModel()
                    wechatLoginReqModel.headImage =wechatUserInfoModel.headimgurl
                    wechatLoginReqModel.nickName =wechatUserInfoModel.nickname
                    wechatLoginReqModel.openid =wechatUserInfoModel.openid
                    // Saved before the backend call because the success block reads it later and
                    // the profile object is out of scope by then.
                    openId = wechatUserInfoModel.openid

                    HttpManager.service.loginByWeChat(RequestModel.toRequestBody(wechatLoginReqModel))
                },
                {
                    val wechatInfoModel = it.responseData
                    if(wechatInfoModel != null) {
                        // A status of "1" means the openid has no linked phone yet, so the user
                        // goes on to bind one and this screen stays on the back stack. Any status
                        // other than "1" or "2", or a null body, leaves the user here with no
                        // message.
                        if(wechatInfoModel.status == "1"){
                            val intent = Intent(this@LoginActivity, WechatBindMobileActivity::class.java)
                            intent.putExtra("openid", openId)
                            startActivity(intent)
                        }else if(wechatInfoModel.status == "2"){
                            // Unlike the phone login below, this path does not save the cancel
                            // type or the mobile number.
                            AppDataManager.saveToken(wechatInfoModel.token)
                            AppDataManager.saveUserId(wechatInfoModel.customerId)
                            AppDataManager.saveUserType(wechatInfoModel.customerType)
                            startActivity(Intent(this@LoginActivity,MainActivity::class.java))
                            finish()
                        }
                    }
                },
                { code, msg ->
                    showToast(msg)
                },
                {
                    dismissLoading()

                }
            )

        }

    }

    private fun initView() {
        setCommonTopBar("登录")
        loginBinding.loginBtn.setSolid(Color.parseColor("#DADADA"))
        loginBinding.apply {
            userNameEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Only checks that both fields are non-empty. The code field's watcher checks
                    // lengths too, so the button colour can differ depending on which field was
                    // edited last.
                    if (s.toString().length > 0 && userVerifyCodeEdit.text.length > 0) {
                        loginBtn.setSolid(Color.parseColor("#2EB6C5"))
                    } else {
                        loginBtn.setSolid(Color.parseColor("#DADADA"))
                    }
                }
            })


            userVerifyCodeEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Uses the active colour only when the phone number has exactly 11 characters
                    // and the code has 1 to 6. For example, a 10-digit number with a 4-digit code
                    // keeps the inactive colour.
                    if (s.toString().length>0
                        && userNameEdit.text.length>0
                        && s.toString().length <= 6
                        && userNameEdit.text.toString().length == 11
                    ) {
                        loginBtn.setSolid(Color.parseColor("#2EB6C5"))
                    } else {
                        loginBtn.setSolid(Color.parseColor("#DADADA"))
                    }
                }
            })

            // The colour is only a hint: the button stays clickable, and these checks run again
            // regardless of what the watchers showed.
            loginBtn.setOnClickListener {
                val mobile = userNameEdit.isBlank("请输入手机号")
                // A null from isBlank ends the click handler, so no request is built from an empty
                // field.
                mobile?:return@setOnClickListener
                if (!MobileUtils.isMobile(mobile)) {
                    Toast.makeText(this@LoginActivity, "手机格式不正确", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                val verifyCode = userVerifyCodeEdit.isBlank("请输入验证码")
                verifyCode?:return@setOnClickListener
                // Consent is checked after format validation, so format errors show up first.
                if (!loginBinding.agreeCb.isChecked) {
                    Toast.makeText(this@LoginActivity, "请勾选同意协议", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                //登录操作
                repo.callApi(
                    {
                        showLoading("正在登录中")
                    },
                    {
                        val loginReqModel = LoginReqModel(mobile, verifyCode)
                        HttpManager.service.login(RequestModel.toRequestBody(loginReqModel))
                    },
                    {
                        val loginModel = it.responseData
                        if(loginModel != null) {
                            AppDataManager.saveToken(loginModel.token)
                            AppDataManager.saveUserId(loginModel.customerId)
                            AppDataManager.saveUserType(loginModel.customerType)
                            // Unlike the WeChat path, this also stores the cancel type and the
                            // mobile number and clears cached user info before opening the main
                            // screen.
                            AppDataManager.saveUserCancelType(loginModel.cancelType)
                            UserManager.saveUserMobile(mobile)
                            UserManager.deleteUserInfo()
                            startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                            finish()
                        }

                    },
                    { code, msg ->
                        Toast.makeText(this@LoginActivity, msg, Toast.LENGTH_SHORT).show()
                    },
                    {
                        dismissLoading()
                    }
                )
            }

            verifyCodeTv.setOnClickListener {
                val mobile = userNameEdit.isBlank("请输入手机号")
                mobile?:return@setOnClickListener
                if (!MobileUtils.isMobile(mobile)) {
                    Toast.makeText(this@LoginActivity, "手机格式不正确", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                sendVerifyCode(mobile) {
                    // 30 * 1000 ms counted down in 1000 ms steps gives 30 ticks on verifyCodeTv.
                    // It starts only after the server confirms the code was sent, so a failed send
                    // does not lock the button.
                    countDownTimer = MyCountDownTimer(verifyCodeTv, 30 * 1000, 1000)
                    countDownTimer?.start()
                }
            }

            wechatIv.setOnClickListener {
                // Uses the same consent rule as the phone login. The code itself comes back later
                // through the wechatLogin broadcast, not from sendReq.
                if(!loginBinding.agreeCb.isChecked){
                    showToast("请勾选同意协议")
                    return@setOnClickListener
                }
                val req = SendAuth.Req()
                req.scope = "snsapi_userinfo"
                req.state = "wechat_sdk_demo_test"
                val api = WXAPIFactory.createWXAPI(applicationContext,"YOUR_WECHAT_APP_ID",true)
                api.sendReq(req)
            }
        }


        loginBinding.userXyTv.setOnClickListener {
            WebViewActivity.startWebView(this,"用户协议","https://app.example/user.html")
        }
        loginBinding.userYsTv.setOnClickListener {
            WebViewActivity.startWebView(this,"隐私政策","https://app.example/privacy.html")
        }
        // Forces the agreement box to start unchecked on every creation, so both login paths need
        // a fresh tick.
        loginBinding.agreeCb.isChecked = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer from ticking on verifyCodeTv after the view is gone.
        countDownTimer?.cancel()
        unregisterReceiver(wechatLoginReceiver)
    }

    /**
     * The optional callback runs only from the success block, which lets the caller start the
     * countdown only after a confirmed send.
     */
    private fun sendVerifyCode(userName: String, callback: (() -> Unit)? = null) {
        repo.callApi(
            {
                showLoading("正在获取验证码")
            },
            {
                val service = HttpManager.service
                val data = RequestModel.toRequestBody(VerifyCodeReqModel(userName))
                val res = service.getSmsCode(data)

                // The raw response is logged and then returned as the block's result, so the
                // success block receives it unchanged.
                Log.d("devlog", res.toString())
                res
            },
            {
                showToast("验证码发送成功")
                callback?.invoke()
            },
            { code, msg ->
                Log.d("devlog", "login error:[$code,$msg]")
                Toast.makeText(this@LoginActivity, msg, Toast.LENGTH_SHORT).show()
            },
            {
                dismissLoading()
            }
        )
    }

    private fun showYsDialog(){
        val dialog = UserYsInfoConfirmFragment.newInstance()
        dialog.rightClicks("同意"){
            // Push SDK setup happens only after consent, and the flag is persisted here so later
            // launches skip the dialog.
            AppDataManager.userPrivacyStatus = true
            changeUserInputStatus(true)
            JPushInterface.setDebugMode(true)
            JPushInterface.init(this)
        }
        dialog.leftClicks("拒绝"){
            // Refusal disables every input and is not stored, so the dialog comes back on the next
            // launch and is the only way to re-enable the inputs.
            changeUserInputStatus(false)
        }
        dialog.show(supportFragmentManager,"ys_dialog")
    }

    //true 可以输入 false 不能输入
    fun changeUserInputStatus(enabled:Boolean){
        // Both branches set the same six controls, so agreeing and refusing are exact opposites.
        // The else branch reads the false argument for five of them and a literal false for the
        // sixth.
        if(enabled){
            loginBinding.agreeCb.isEnabled = true
            loginBinding.userNameEdit.isEnabled =true
            loginBinding.userVerifyCodeEdit.isEnabled = true
            loginBinding.verifyCodeTv.isEnabled = true
            loginBinding.loginBtn.isEnabled =true
            loginBinding.wechatIv.isEnabled = true
        }else{
            loginBinding.agreeCb.isEnabled =false
            loginBinding.userNameEdit.isEnabled =enabled
            loginBinding.userVerifyCodeEdit.isEnabled = enabled
            loginBinding.verifyCodeTv.isEnabled = enabled
            loginBinding.loginBtn.isEnabled =enabled
            loginBinding.wechatIv.isEnabled = enabled
        }

    }
}
