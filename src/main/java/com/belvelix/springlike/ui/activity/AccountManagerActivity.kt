/*
 * Shows one device's accounts in a list grouped by account status. onCreate inflates the layout,
 * sets up the list and pull-to-refresh, then stores the device id from the intent extra
 * "deviceId". Each refresh calls getAccountInfo, which queries that id's accounts and replaces the
 * adapter's items with the grouped list. The request callbacks end the refresh indicator as
 * succeeded or failed.
 */
package com.belvelix.springlike.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import com.belvelix.springlike.R
import com.belvelix.springlike.api.HttpManager
import com.belvelix.springlike.api.RequestModel
import com.belvelix.springlike.base.BaseActivity
import com.belvelix.springlike.base.callApi
import com.belvelix.springlike.databinding.ActivityAccountManagerBinding
import com.belvelix.springlike.model.AccountInfoModel
import com.belvelix.springlike.model.AccountInfoReqModel
import com.belvelix.springlike.ui.adapter.AccountGroupByAdapter

class AccountManagerActivity : BaseActivity() {
    lateinit var accountManagerBinding: ActivityAccountManagerBinding
    /**
     * Stays empty when the intent has no "deviceId" extra, and the query then sends that empty
     * value.
     */
    private var deviceId = ""
    private val data = mutableListOf<AccountInfoModel>()
    private val accountAdapter = AccountGroupByAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        accountManagerBinding = ActivityAccountManagerBinding.inflate(layoutInflater)
        setContentView(accountManagerBinding.root)
        initView()
        val device = intent.getStringExtra("deviceId")
        if (device != null) {
            deviceId = device
        }
    }

    private fun getAccountInfo() {
        repo.callApi(
            onRequest = {
                val reqModel = AccountInfoReqModel().apply {
                    this.deviceId = this@AccountManagerActivity.deviceId
                }
                HttpManager.service
                    .queryAccountInfo(RequestModel.toRequestBody(reqModel))
            },
            onSuccess = {
                accountManagerBinding.refreshLayout.finishRefresh(true)
                val accountInfoList = it.responseData?.accountInfoList
                if (accountInfoList != null) {
                    // A fresh list is handed to the adapter whole, so each refresh replaces the
                    // items instead of appending. A null account list leaves the adapter
                    // unchanged.
                    val newData = mutableListOf<AccountInfoModel>()
                    // Group accounts by status, each group preceded by a title item
                    accountInfoList.groupBy {
                        it.accountStatus
                    }.forEach { (status, data) ->
                        val section =
                            AccountInfoModel(1).apply { accountStatus = status }
                        newData.add(section)
                        newData.addAll(data)
                    }
                    accountAdapter.setNewInstance(newData)
                }
            },
            onError = { status, message ->
                showToast(message)
                accountManagerBinding.refreshLayout.finishRefresh(false)
            })
    }

    private fun initView() {
        setCommonTopBar("账号管理")
        LayoutInflater.from(this).inflate(
            R.layout.layout_account_rv_footer_item,
            accountManagerBinding.accountRv, false
        ).setOnClickListener { }
        accountAdapter.setOnItemClickListener { adapter, view, position ->

        }
        accountManagerBinding.accountRv.adapter = accountAdapter
        accountManagerBinding.refreshLayout.setOnRefreshListener { getAccountInfo() }
        // autoRefresh starts a refresh without a user pull, which runs the listener set just
        // above.
        accountManagerBinding.refreshLayout.autoRefresh()
    }
}
