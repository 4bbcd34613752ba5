/*
 * Shows the user's settings screen, with one of two layouts chosen by whether UserManager reports
 * a mechanism-type account. onCreate fills the mechanism name and phone from UserManager, then
 * wires the top bar and buttons in initView. Every onResume asks the server for the customer
 * profile through repo.callApi and writes nickname, age, sex and avatar into the views. The logout
 * button goes through a confirmation dialog, while the other buttons open the edit and account
 * screens.
 */
package com.belvelix.springlike.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.tencent.mmkv.MMKV
import com.belvelix.springlike.R
import com.belvelix.springlike.api.HttpManager
import com.belvelix.springlike.api.RequestModel
import com.belvelix.springlike.base.BaseActivity
import com.belvelix.springlike.base.UserManager
import com.belvelix.springlike.base.callApi
import com.belvelix.springlike.databinding.ActivityMySettingBinding
import com.belvelix.springlike.model.CustomerModel
import com.belvelix.springlike.model.CustomerReqModel
import com.belvelix.springlike.ui.dialog.CustomDialogFragment

class MySettingActivity : BaseActivity() {
    private val mmkv = MMKV.defaultMMKV()
    private lateinit var mySettingBinding: ActivityMySettingBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mySettingBinding = ActivityMySettingBinding.inflate(layoutInflater)
        setContentView(mySettingBinding.root)
        // Mechanism accounts get layout2 with locally stored name and phone; every other account
        // type gets layout1.
        if (UserManager.isMechanismType()) {
            mySettingBinding.layout1.visibility = View.GONE
            mySettingBinding.layout2.visibility = View.VISIBLE
            mySettingBinding.jgNameTv.text = UserManager.getMechanismName()
            mySettingBinding.phoneTv.text = UserManager.getMechanismPhone()
        } else {
            mySettingBinding.layout1.visibility = View.VISIBLE
            mySettingBinding.layout2.visibility = View.GONE
        }
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Querying here rather than in onCreate means the fields refresh on first display and
        // again after returning from the edit screen.
        queryCustomerInfo()
    }

    private fun queryCustomerInfo() {
        // The request body is built from a default CustomerReqModel, so no fields are set by this
        // screen; onComplete is where the loading indicator started in onStart is dismissed.
        repo.callApi(
            onStart = {
                showLoading("正在查询用户信息")
            },
            onRequest = {
                HttpManager.service
                    .queryCustomer(
                        RequestModel.toRequestBody(CustomerReqModel())
                    )
            },
            onSuccess = {
                it.responseData?.let { it1 ->
                    mySettingBinding.nickNameTv.text = it1.nickName
                    mySettingBinding.ageTv.text = it1.age
                    mySettingBinding.sexTv.text = it1.sex
                    Log.d("MySettingActivity","queryCustomerInfo: ${it1.headImage}")
                    // Glide.with(this) binds the image load to this activity's lifecycle.
                    Glide.with(this).load(it1.headImage).into(mySettingBinding.avatarIv)
                }

            },
            onError = { code, error ->
                Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
            },
            onComplete = {
                dismissLoading()
            },
        )
    }

    private fun initView() {
        setCommonTopBar("我的设置")
        val leftTitleTv = findViewById<TextView>(R.id.left_title_tv)
        leftTitleTv.text = "编辑"
        // The edit entry shows only for personal accounts, so mechanism accounts cannot reach
        // InputPersonInfoActivity from here.
        leftTitleTv.visibility = if (UserManager.isPersonalType()) View.VISIBLE else View.GONE
        leftTitleTv.setOnClickListener {
            val intent = Intent(this, InputPersonInfoActivity::class.java)
            startActivity(intent)
        }
        mySettingBinding.exitBtn.setOnClickListener() {
            val dialog = CustomDialogFragment.newInstance()
            dialog.setMessage("是否退出登录?")
            // The left button has an empty handler and only the right button logs out.
            dialog.leftClicks {
            }
            dialog.rightClicks {
                UserManager.logout(this)

            }
            // replace any dialog that is already showing
            val transaction = supportFragmentManager.beginTransaction()
            supportFragmentManager.findFragmentByTag("dialog")?.let {
                transaction.remove(it)
            }
            // Adding to the back stack lets the back key pop the dialog before leaving the screen.
            transaction.addToBackStack(null)
            dialog.show(transaction, "dialog")
        }
        mySettingBinding.updateBtn.setOnClickListener() {
            val intent = Intent(this, AccountManagerActivity::class.java)
            startActivity(intent)
        }
    }
}
