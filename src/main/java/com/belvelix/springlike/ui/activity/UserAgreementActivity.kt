/*
 * Shows either the privacy text or the user agreement text on one page, choosing by the "tag"
 * extra of the launching intent and setting a matching top bar title.
 */
package com.belvelix.springlike.ui.activity

import android.os.Bundle
import com.belvelix.springlike.R
import com.belvelix.springlike.base.BaseActivity
import com.belvelix.springlike.databinding.ActivityUserAgreementBinding

/**
 * Description: 用户协议页面
 * */
class UserAgreementActivity : BaseActivity() {
    private lateinit var userAgreementBinding: ActivityUserAgreementBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userAgreementBinding = ActivityUserAgreementBinding.inflate(layoutInflater)
        setContentView(userAgreementBinding.root)
        initView()
    }

    private fun initView() {
        // Any value other than "1", including a missing extra (null), falls through to the user
        // agreement branch.
        val bundleStringTag = intent.getStringExtra("tag")
        //隐私 = 1 ；其他 = 用户协议
        if(bundleStringTag == "1"){
            setCommonTopBar("用户隐私")
            userAgreementBinding.tv.text = getString(R.string.user_privacy_info)
        }else{
            setCommonTopBar("用户协议")
            userAgreementBinding.tv.text = getString(R.string.user_agreement_info)
        }
    }
}
