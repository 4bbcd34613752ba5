/*
 * Runs the heart-rate screen, where a tab bar switches a pager of four chart fragments and a
 * loading dialog follows the view model's result state. onCreate builds the views, then reads the
 * "deviceId" extra and posts it to the activity-scoped HeartViewModel. If that extra is missing or
 * empty, the screen closes instead.
 */
package com.belvelix.springlike.ui.activity.monitor.xl

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.tabs.TabLayout
import com.belvelix.springlike.base.BaseActivity
import com.belvelix.springlike.base.Result
import com.belvelix.springlike.databinding.ActivityHeartRateMonitorBinding
import com.belvelix.springlike.ui.activity.monitor.xl.vm.HeartViewModel
import com.belvelix.springlike.ui.adapter.ViewPagerFragmentStateAdapter
import java.util.Calendar

class HeartRateMonitorActivity : BaseActivity(),OnChartValueSelectedListener, TabLayout.OnTabSelectedListener{

    private lateinit var heartRateMonitorBinding: ActivityHeartRateMonitorBinding
    var calendar : Calendar = Calendar.getInstance()

    /**
     * Scoped to this activity, so the same instance survives configuration changes.
     */
    private val model: HeartViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        heartRateMonitorBinding = ActivityHeartRateMonitorBinding.inflate(layoutInflater)
        setContentView(heartRateMonitorBinding.root)
        initView()
        initTabView()
        initViewPage()
        // Views are already built when this check runs, but on failure the activity finishes and
        // returns before the id is published.
        val deviceId = intent.getStringExtra("deviceId")
        if (deviceId.isNullOrEmpty()){
            showToast("获取参数错误")
            finish()
            return
        }
        // postValue delivers on the main thread later, so observers see the id after onCreate
        // returns.
        model.deviceIdData.postValue(deviceId)
    }

    private fun initViewPage() {
        val fragments = arrayListOf<Fragment>(ChartDayFragment(),ChartWeekFragment(),ChartMonthFragment(),ChartYearFragment())
        heartRateMonitorBinding.chartVp.adapter = object : ViewPagerFragmentStateAdapter(this,fragments){}

        // Swiping is disabled, so pages change only through onTabSelected.
        heartRateMonitorBinding.chartVp.isUserInputEnabled = false
    }

    private fun initTabView() {
        // The listener is registered before selecting tab 0 so any selection event reaches
        // onTabSelected.
        heartRateMonitorBinding.tabView.addOnTabSelectedListener(this)
        heartRateMonitorBinding.tabView.getTabAt(0)?.select()
    }

    private fun initView() {
        setCommonTopBar("心率监测")
        model.result.observe(this){
            // Any result other than LOADING, including null, dismisses the dialog.
            if (it == Result.LOADING){
                showLoading("正在加载中")
            }else{
                dismissLoading()
            }
        }
    }

    private fun setData(
        chart: BarChart,
        barEntryList: ArrayList<BarEntry>
    ){
        // An existing first data set is reused by swapping its values, which keeps its gradient
        // and bar width. Both notify calls make the chart recompute its bounds.
        if (chart.data != null &&
            chart.data.dataSetCount > 0
        ) {
            val set1 = chart.data.getDataSetByIndex(0) as BarDataSet
            set1.values = barEntryList
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            val set1 = BarDataSet(barEntryList, "")

            set1.setGradientColor(
                Color.parseColor("#FFA9AB"),
                Color.parseColor("#FF7578")
            )

            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set1)
            val data = BarData(dataSets)
            // A text size of 0 keeps value labels from showing above the bars.
            data.setValueTextSize(0f)
            // Each bar takes 0.3 of one x-axis unit, leaving gaps between neighbours.
            data.barWidth = 0.3f
            chart.data = data
            chart.notifyDataSetChanged()
        }

    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {

    }

    override fun onNothingSelected() {

    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        Log.d("jdoe","onTabSelected ==> ${tab.position}")
        // The tab position is used directly as the page index, so the fragment list order must
        // match the tab order.
        heartRateMonitorBinding.chartVp.currentItem = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

}
