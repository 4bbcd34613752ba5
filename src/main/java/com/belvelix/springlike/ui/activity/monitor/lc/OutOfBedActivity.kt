/*
 * Shows the out-of-bed monitoring screen, where a tab bar picks day, week, month or year and each
 * tab moves a pager to the matching chart fragment. The device id from the launching intent goes
 * into the shared view model, and the model's result LiveData shows or hides a loading dialog.
 * Views and pager are built before the id is checked, so a missing id closes the screen right
 * after setup.
 */
package com.belvelix.springlike.ui.activity.monitor.lc

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.belvelix.springlike.base.BaseActivity
import com.belvelix.springlike.base.Result
import com.belvelix.springlike.databinding.ActivityOutBedBinding
import com.belvelix.springlike.ui.activity.monitor.lc.vm.OutBedViewModel
import com.belvelix.springlike.ui.adapter.ViewPagerFragmentStateAdapter
import java.util.Calendar

/**
 * 离床监测详情页
 */
class OutOfBedActivity : BaseActivity(), TabLayout.OnTabSelectedListener {
    private lateinit var outBedBinding: ActivityOutBedBinding
    private val model: OutBedViewModel by viewModels()
    lateinit var deviceId: String
    var calendar: Calendar = Calendar.getInstance()
    /**
     * Built once from calendar at construction, which works because calendar is declared above it;
     * the month gets +1 because Calendar months start at zero, and there is no zero padding, so
     * month 3 day 5 gives "-3-5".
     */
    private var monitorDate = String.format(
        "%s-%s-%s",
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH) + 1,
        calendar.get(Calendar.DAY_OF_MONTH)
    )
    /**
     * Updated by onTabSelected to match the chosen tab.
     */
    private var monitorType = "day"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        outBedBinding = ActivityOutBedBinding.inflate(layoutInflater)
        setContentView(outBedBinding.root)
        initView()
        initViewPage()
        val extraDeviceId = intent.getStringExtra("deviceId")
        if (extraDeviceId.isNullOrEmpty()) {
            showToast("获取参数为空")
            finish()
            return
        }
        deviceId = extraDeviceId
        // Posting the id sends it to every observer of getDeviceData.
        model.getDeviceData().postValue(deviceId)
    }

    private fun initView() {
        setCommonTopBar("离床监测")
        outBedBinding.tabView.addOnTabSelectedListener(this)
        // Runs before initViewPage, so the pager has no adapter yet when this selection happens.
        outBedBinding.tabView.getTabAt(0)?.select()
        // Any state other than LOADING dismisses the dialog.
        model.getResultData().observe(this) {
            when (it) {
                Result.LOADING -> showLoading("正在加载中")
                else -> dismissLoading()
            }
        }
    }

    /**
     * 初始化viewPage
     */
    private fun initViewPage() {
        // The order must match the tab positions 0 to 3 used in onTabSelected.
        val fragments = ArrayList<Fragment>()
        fragments.add(ChartDayFragment())
        fragments.add(ChartWeekFragment())
        fragments.add(ChartMonthFragment())
        fragments.add(ChartYearFragment())
        val adapter = object: ViewPagerFragmentStateAdapter(this, fragments) {}
        outBedBinding.chartVp.adapter = adapter
        // With swiping off, the page changes only through tabs, so tab and page stay in step.
        outBedBinding.chartVp.isUserInputEnabled = false
    }


    override fun onTabSelected(tab: TabLayout.Tab) {
        monitorType = when (tab.position) {
            0 -> "day"
            1 -> "week"
            2 -> "month"
            3 -> "year"
            else -> ""
        }
        outBedBinding.chartVp.setCurrentItem(tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
