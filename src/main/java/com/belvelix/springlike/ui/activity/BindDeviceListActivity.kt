/*
 * Shows the user's bound devices and fetches them again from the server each time the screen
 * resumes or the user pulls to refresh. onCreate inflates the view binding, then initView attaches
 * the adapter and the refresh listener. queryMyBindDeviceList sends an empty QueryDeviceReqModel
 * through repo.callApi. It then ends the refresh animation as succeeded or failed, and on success
 * hands the returned list to the adapter.
 */
package com.belvelix.springlike.ui.activity

import android.os.Bundle
import android.widget.Toast
import com.belvelix.springlike.R
import com.belvelix.springlike.api.HttpManager
import com.belvelix.springlike.api.RequestModel
import com.belvelix.springlike.base.BaseActivity
import com.belvelix.springlike.base.callApi
import com.belvelix.springlike.databinding.ActivityBindDeviceListBinding
import com.belvelix.springlike.model.DeviceModel
import com.belvelix.springlike.model.QueryDeviceReqModel
import com.belvelix.springlike.ui.adapter.BindDeviceAdapter

class BindDeviceListActivity : BaseActivity() {

    /**
     * Backing list given to the adapter when it is built; it starts empty, so nothing shows until
     * the first query succeeds.
     */
    val data: MutableList<DeviceModel> = mutableListOf()
    private lateinit var bindDeviceListBinding: ActivityBindDeviceListBinding
    private val bindDeviceAdapter =
        BindDeviceAdapter(R.layout.layout_bind_device_rv_item, data)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindDeviceListBinding = ActivityBindDeviceListBinding.inflate(layoutInflater)
        setContentView(bindDeviceListBinding.root)
        initView()
    }

    override fun onResume() {
        super.onResume()

        // Querying here rather than in onCreate reloads the list on first display and again
        // whenever the user comes back from another screen.
        queryMyBindDeviceList()
    }

    private fun initView() {
        setCommonTopBar("选择绑定设备")

        bindDeviceListBinding.bindDeviceRv.adapter = bindDeviceAdapter

        bindDeviceListBinding.refreshLayout.setOnRefreshListener {
            queryMyBindDeviceList()
        }
    }


    private fun queryMyBindDeviceList() {
        repo.callApi(onRequest = {
            HttpManager.service.queryDevices(
                RequestModel.toRequestBody(
                    QueryDeviceReqModel()
                )
            )
        }, onSuccess = {
            bindDeviceListBinding.refreshLayout.finishRefresh(true)
            it.responseData?.let {
                // If responseData or devicesDTOList is null, the adapter keeps the rows it already
                // showed; otherwise setNewInstance replaces them with the new list.
                it.devicesDTOList?.let { it1 -> bindDeviceAdapter.setNewInstance(it1) }
            }
        }, onError = { code, msg ->
            bindDeviceListBinding.refreshLayout.finishRefresh(false)
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        })
    }

}
