/*
 * Device-monitoring screen that inflates its layout and wires its top bar by hand. The back button
 * finishes the activity and the title text is set directly, instead of calling setCommonTopBar as
 * the other screens do.
 */
package com.belvelix.springlike.ui.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.belvelix.springlike.R
import com.belvelix.springlike.base.BaseActivity
import com.belvelix.springlike.databinding.ActivityMonitorDeviceBinding

/**
 *描述: 设备监测页面
 */
open class MonitorDeviceActivity : BaseActivity() {
    private lateinit var monitorDeviceBinding: ActivityMonitorDeviceBinding // binding文件会根据布局文件名动态生成，规则为下划线命名转大写字母命名，eg：activity_monitor_device.xml -> ActivityMonitorDeviceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        monitorDeviceBinding =
            ActivityMonitorDeviceBinding.inflate(layoutInflater) // 通过binding类调用静态方法.inflate来生成布局实例
        setContentView(monitorDeviceBinding.root)
        initView()
    }

    private fun initView() {
        // These lookups need setContentView to have run first, because the ids are resolved
        // against the inflated layout.
        findViewById<ImageView>(R.id.top_back).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.top_title_tv).text = "设备监测"


    }

}
