/*
 * Shows a fixed, in-memory device list split into two sections, with nothing loaded from the
 * server. initView builds the rows in display order and passes them to DeviceListAdapter together
 * with a header layout and an item layout.
 */
package com.belvelix.springlike.ui.activity

import android.os.Bundle
import com.belvelix.springlike.R
import com.belvelix.springlike.base.BaseActivity
import com.belvelix.springlike.databinding.ActivityDeviceListBinding
import com.belvelix.springlike.model.DeviceListModel
import com.belvelix.springlike.ui.adapter.DeviceListAdapter

class DeviceListActivity : BaseActivity() {
    private lateinit var deviceListBinding: ActivityDeviceListBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deviceListBinding = ActivityDeviceListBinding.inflate(layoutInflater)
        setContentView(deviceListBinding.root)
        initView()
    }

    private fun initView() {
        setCommonTopBar("设备列表")
        // Order matters because the adapter draws rows as listed: each entry built with true and a
        // title comes before two entries built with false.
        val data: ArrayList<DeviceListModel> = ArrayList()
        data.add(DeviceListModel(true,"我的设备"))
        data.add(DeviceListModel(false))
        data.add(DeviceListModel(false))
        data.add(DeviceListModel(true,"已入网设备"))
        data.add(DeviceListModel(false))
        data.add(DeviceListModel(false))

        val myDeviceAdapter =
            DeviceListAdapter(R.layout.layout_device_list_header, R.layout.layout_device_list_item,data )
        deviceListBinding.deviceRv.adapter = myDeviceAdapter


    }
}
