/*
 * Hosts a tabbed sleep chart screen whose four chart fragments sit in a pager with swiping turned
 * off, so the selected tab alone picks the page. The intent's device id is pushed into an
 * activity-scoped SleepViewModel, whose result state drives the loading dialog.
 */
package com.belvelix.springlike.ui.activity.monitor.sm

import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.belvelix.springlike.base.BaseActivity
import com.belvelix.springlike.base.Result
import com.belvelix.springlike.databinding.ActivitySleepMonitorBinding
import com.belvelix.springlike.ui.activity.monitor.sm.vm.SleepViewModel
import com.belvelix.springlike.ui.adapter.ViewPagerFragmentStateAdapter

class SleepMonitorActivity : BaseActivity(), TabLayout.OnTabSelectedListener {
    private lateinit var sleepMonitorBinding: ActivitySleepMonitorBinding
    /**
     * viewModels() scopes this model to the activity, so an activity-scoped SleepViewModel
     * requested by a child fragment is this same instance.
     */
    private val model: SleepViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sleepMonitorBinding = ActivitySleepMonitorBinding.inflate(layoutInflater)
        setContentView(sleepMonitorBinding.root)

        // Views and pager are built before the intent check, so they exist even when the screen
        // finishes at once.
        initView()
        initViewPage()

        val deviceId = intent.getStringExtra("deviceId")
        // A null or empty id shows a toast and finishes; the return keeps the id from being
        // posted.
        if (deviceId.isNullOrEmpty()) {
            showToast("获取参数错误")
            finish()
            return
        }

        if (intent.getBooleanExtra("breath_key", false))
            setCommonTopBar("睡眠呼吸")

        // postValue hands the value to the main thread later, so observers get the id after
        // onCreate returns.
        model.deviceData.postValue(deviceId)
    }

    private fun initView() {
        setCommonTopBar("睡眠呼吸")

        sleepMonitorBinding.tabView.addOnTabSelectedListener(this)
        sleepMonitorBinding.tabView.getTabAt(0)?.select()

        // Every state other than LOADING, errors included, dismisses the dialog.
        model.resultData.observe(this) {
            if (it == Result.LOADING) {
                showLoading("正在加载中")
            } else {
                dismissLoading()
            }
        }
    }

    private fun initViewPage() {
        // List order sets the page index (0 day, 1 week, 2 month, 3 year), which must match the
        // tab positions used in onTabSelected.
        val fragments = arrayListOf<Fragment>(ChartDayFragment(), ChartWeekFragment(), ChartMonthFragment(), ChartYearFragment())
        sleepMonitorBinding.chartVp.adapter =
            object : ViewPagerFragmentStateAdapter(this, fragments) {}
        sleepMonitorBinding.chartVp.isUserInputEnabled = false
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        Log.d("jdoe", "onTabSelected ==> ${tab.position}")
        sleepMonitorBinding.chartVp.currentItem = tab.position
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }
}
