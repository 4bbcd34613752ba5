/*
 * Account-management screen where each of two items opens a confirmation dialog, and confirming
 * sends a server request through repo.callApi. cancelUser posts CancelCustomerReqModel with type 2
 * and logs out on success, while deleteUser posts the same endpoint with the model's default type
 * and then clears stored user info. Both requests show a loading dialog at start, toast the
 * message on error, and dismiss the loading dialog on completion.
 */
package com.belvelix.springlike.ui.activity

import android.os.Bundle
import com.belvelix.springlike.api.HttpManager
import com.belvelix.springlike.api.RequestModel
import com.belvelix.springlike.base.BaseActivity
import com.belvelix.springlike.base.UserManager
import com.belvelix.springlike.base.callApi
import com.belvelix.springlike.databinding.ActivityManagerBinding
import com.belvelix.springlike.model.CancelCustomerReqModel
import com.belvelix.springlike.ui.dialog.CustomDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ManagerActivity:BaseActivity() {

    private lateinit var managerBinding: ActivityManagerBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is lateinit, so it must be assigned here before setContentView or any click
        // listener reads it.
        managerBinding = ActivityManagerBinding.inflate(layoutInflater)
        setContentView(managerBinding.root)

        setCommonTopBar("账号管理")

        managerBinding.cancelItem.setOnClickListener {

            var customDialog = CustomDialogFragment.newInstance()
            customDialog.message = "是否注销账号"
            // The left-button handler is empty, so that choice sends no request.
            customDialog.leftClicks{

            }
            customDialog.rightClicks{
                cancelUser()
            }
            val transaction = supportFragmentManager.beginTransaction()
            // Removing any fragment already tagged "dialog" in the same transaction keeps this
            // screen from stacking two dialogs, and addToBackStack lets Back pop it.
            val fragmentByTag = supportFragmentManager.findFragmentByTag("dialog")
            if (fragmentByTag != null) {
                transaction.remove(fragmentByTag)
            }
            transaction.addToBackStack(null)
            customDialog.show(transaction,"dialog")

        }

        managerBinding.clearItem.setOnClickListener {
            // Both items reuse the "dialog" tag, so opening one dialog replaces the other if it is
            // still shown.
            var customDialog = CustomDialogFragment.newInstance()
            customDialog.message = "是否删除用户信息?"
            customDialog.leftClicks{

            }
            customDialog.rightClicks{

                deleteUser()
            }


            val transaction = supportFragmentManager.beginTransaction()
            val fragmentByTag = supportFragmentManager.findFragmentByTag("dialog")
            if (fragmentByTag != null) {
                transaction.remove(fragmentByTag)
            }
            transaction.addToBackStack(null)
            customDialog.show(transaction,"dialog")

        }
    }


    private fun cancelUser(){
        repo.callApi(onStart = {
            showLoading(message = "正在加载中")
        }, onRequest = {
            withContext(Dispatchers.IO){
                // The body is built inside the IO context, and type 2 is the only field set, which
                // separates this request from deleteUser's.
                HttpManager.service.cancelCustomer(RequestModel.toRequestBody(CancelCustomerReqModel().apply {
                    type=2
                }))
            }
        }, onSuccess = {
            if (it.responseData!=null){
                // A success whose responseData is null shows no toast and does not log out.
                showToast("注销账号成功")
                UserManager.logout(this)
            }
        }, onError = {
            code,msg->
            showToast(msg)
        }, onComplete = {
            dismissLoading()
        }
        )
    }



    private fun deleteUser(){
        repo.callApi(onStart = {
            showLoading(message = "正在加载中")
        }, onRequest = {
            // Same endpoint as cancelUser, sent with the request model's default type
            withContext(Dispatchers.IO){
                HttpManager.service.cancelCustomer(RequestModel.toRequestBody(CancelCustomerReqModel()))
            }
        }, onSuccess = {
            if (it.responseData!=null){
                showToast("删除用户信息成功")
                // This branch calls UserManager.deleteUserInfo instead of logout(this), which is
                // the cancelUser path.
                UserManager.deleteUserInfo()
            }
        }, onError = {
                code,msg->
                showToast(msg)
        }, onComplete = {
                dismissLoading()
        }
        )
    }

}
