/*
 * Shows one week of sleep data as a seven-bar chart with summary figures, and shows one day's
 * details when a bar is tapped. The previous and next buttons shift currentDate by a week, clear
 * the selection and the shown figures, then request that week's summary, whose reply fills the
 * text views and the bars through setView and setData. Selecting a bar turns its index into a date
 * in the same week and requests that day, whose reply swaps the week container for the day
 * container; clearing the selection swaps them back. Both requests need the device id held in the
 * activity-scoped SleepViewModel and report loading and end through its resultData.
 */
package com.belvelix.springlike.ui.activity.monitor.sm

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.DefaultValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.belvelix.springlike.base.BaseFragment
import com.belvelix.springlike.base.Result
import com.belvelix.springlike.base.callApi
import com.belvelix.springlike.databinding.FragmentSleepWeekBinding
import com.belvelix.springlike.model.SleepModel
import com.belvelix.springlike.model.SleepWeekModel
import com.belvelix.springlike.ui.activity.monitor.sm.vm.SleepViewModel

import java.util.Calendar
import java.util.Date

import org.apache.commons.lang3.time.DateUtils
import org.apache.commons.lang3.time.FastDateFormat

import com.belvelix.springlike.api.HttpManager
import com.belvelix.springlike.api.RequestModel
import com.belvelix.springlike.model.HeartReqModel
import com.belvelix.springlike.model.SleepWeekReqModel

/**
 * Acts as its own chart selection listener, so onValueSelected and onNothingSelected drive the
 * switch between the week and day views.
 */
class ChartWeekFragment : BaseFragment(), OnChartValueSelectedListener {
    private lateinit var sleepWeekBinding: FragmentSleepWeekBinding

    /**
     * Axis labels for bar indexes 0 to 6, read by the x-axis formatter.
     */
    private val weekDataArray = arrayOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
    /**
     * Shared with the host activity, so whatever device id the activity holds is what both
     * requests send.
     */
    private val model: SleepViewModel by activityViewModels()
    var calendar: Calendar = Calendar.getInstance()
    /**
     * Any date inside the shown week; it starts at the current time and moves seven days per
     * button press, and both the week range and the tapped day are derived from it.
     */
    var currentDate: Date = Date()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        sleepWeekBinding = FragmentSleepWeekBinding.inflate(inflater)
        return sleepWeekBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initChart()
        // Builds the chart's only data set while it is still empty, so every later setData call
        // takes the update path instead of creating a new set.
        setData(sleepWeekBinding.barChartView, arrayListOf())
        // Runs after the chart is set up, because setWeekDate clears the highlight and pushes bar
        // data into the chart.
        initDate()

    }


    private fun initChart() {
        val barChartView = sleepWeekBinding.barChartView

        // 取消水平方向的缩放
        barChartView.isScaleXEnabled = false
        // 取消竖直方向的缩放
        barChartView.isScaleYEnabled = false
        barChartView.setOnChartValueSelectedListener(this)
        // 背景色
        barChartView.setBackgroundColor(Color.parseColor("#F4F6F7"))
        // 不绘制柱子阴影
        barChartView.setDrawBarShadow(false)
        // 是否在柱子上面显示文字
        barChartView.setDrawValueAboveBar(true)
        // 设置描述
        barChartView.description.isEnabled = false
        // 最大显示数值个数
        barChartView.setMaxVisibleValueCount(7)
        // 是否能通过在 X 或者是 Y 轴上拉伸来做缩放
        barChartView.setPinchZoom(false)
        // 设置是否显示网格背景
        barChartView.setDrawGridBackground(true)
        barChartView.setGridBackgroundColor(Color.parseColor("#F4F6F7"))
        // 图例部分，描述为颜色类别
        barChartView.legend.isEnabled = false

        //设置x轴底部坐标轴相关组件
        val xAxis = barChartView.xAxis
        //不绘制垂直网格线
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawLabels(true)
        //设置坐标轴位置为底部
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // 标签数量
        xAxis.labelCount = 7
        // Bars sit at x = 0 to 6, so each label's float position is truncated to an index into
        // weekDataArray; position 2 reads the third name.
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return weekDataArray[value.toInt()]
            }
        }

        //设置左边Y轴相关
        val axisLeft = barChartView.axisLeft
        axisLeft.setDrawAxisLine(false)
        axisLeft.setDrawGridLines(false)
        axisLeft.setDrawLabels(false)
        // Pins the baseline at zero so bars are drawn from the bottom rather than from the
        // smallest value in the week.
        axisLeft.axisMinimum = 0f

        //设置右边Y轴相关
        val axisRight = barChartView.axisRight
        axisRight.setDrawAxisLine(false)
        axisRight.setDrawGridLines(false)
        axisRight.setDrawLabels(false)
        sleepWeekBinding.barChartView.setOnChartValueSelectedListener(this)
        //设置图表动画
        barChartView.animateXY(800, 800)
    }

    private fun initDate() {
        setWeekDate()
        sleepWeekBinding.preDate.setOnClickListener {
            // The commons-lang addWeeks returns a new Date, so the field is reassigned before the
            // view is rebuilt from it.
            currentDate = DateUtils.addWeeks(currentDate, -1)
            setWeekDate()
        }
        sleepWeekBinding.nextDate.setOnClickListener {
            currentDate = DateUtils.addWeeks(currentDate, 1)
            setWeekDate()
        }
    }

    private fun setWeekDate() {
        // Both bounds come from the project's own helpers; onValueSelected adds the tapped bar
        // index to this same first day, so bar 0 and the range label start on the same date.
        var firstDayOfWeek: Date = com.belvelix.springlike.utils.DateUtils.getFirstDayOfWeek(currentDate)
        var lastDayOfWeek: Date = com.belvelix.springlike.utils.DateUtils.getLastDayOfWeek(currentDate)
        val first_date = FastDateFormat.getInstance("MM月dd日").format(firstDayOfWeek)
        val last_date = FastDateFormat.getInstance("MM月dd日").format(lastDayOfWeek)
        // A range from the 4th to the 10th of March, for example, shows as 03月04日 - 03月10日.
        sleepWeekBinding.monitorTimeTv.text = first_date + " - " + last_date
        // The new week shows its summary, with no bar selected and no figures until its own data
        // arrives.
        sleepWeekBinding.barChartView.highlightValue(null, true)
        // Passing true to highlightValue above calls onNothingSelected, so the week container is
        // shown again before this blank model empties the week figures and zeroes all seven bars.
        setView(SleepWeekModel())

        // The server receives the same bounds in yyyy-MM-dd form, not the month-day text shown on
        // screen.
        val startDate = FastDateFormat.getInstance("yyyy-MM-dd").format(firstDayOfWeek)
        val endDate = FastDateFormat.getInstance("yyyy-MM-dd").format(lastDayOfWeek)

        requestData(startDate, endDate)
    }

    //更新数据
    private fun requestData(startDate: String, endDate: String) {
        // Without a device id no request is made, and the blank week set by setWeekDate stays on
        // screen.
        val deviceData = model.deviceData.value
        if (deviceData == null) {
            showToast("获取参数失败")
            return
        }
        // Of the five lambdas, the first posts LOADING and the last posts END to resultData, using
        // postValue, which LiveData accepts from any thread; the middle three build the call,
        // handle the reply and show the server's message.
        repo.callApi(
            {
                model.resultData.postValue(Result.LOADING)
            },
            {
                val data = SleepWeekReqModel().apply {
                    this.startDate = startDate
                    this.endDate = endDate
                    // Marks this as the range query, as opposed to the single-day query built in
                    // the other requestData overload.
                    this.monitorType = "week"
                    this.deviceId = deviceData
                }
                HttpManager.service.querySleepWeek(RequestModel.toRequestBody(data))
            },
            {
                // A response without data leaves the week empty.
                it.responseData?.let {
                    setView(it)
                }
            },
            { code, msg -> showToast(msg) },
            {
                model.resultData.postValue(Result.END)
            })
    }

    private fun setView(model: SleepWeekModel) {
        sleepWeekBinding.qs1Tv.text = model.easySleep
        sleepWeekBinding.ssTv.text = model.deepSleep
        sleepWeekBinding.smjs1Tv.text = model.bodyMove
        sleepWeekBinding.sd1Tv.text = model.nightAwake
        sleepWeekBinding.hxPause1Tv.text = model.snoreNumber
        sleepWeekBinding.rhx1Tv.text = model.snoreTime
        sleepWeekBinding.sleepTimeTv.text = model.averageSleep
        //更新图表数据
        val barEntryList = arrayListOf<BarEntry>()
        // Always seven entries, one per weekday label; for a sleepTimeList of three values, x = 0
        // to 2 get those values and x = 3 to 6 get 0, and items past the seventh are never drawn.
        for (i in 0..6) {
            if (i < model.sleepTimeList.size) {
                barEntryList.add(BarEntry(i.toFloat(), model.sleepTimeList[i].toFloat()))
            } else {
                barEntryList.add(BarEntry(i.toFloat(), 0f))
            }
        }
        setData(sleepWeekBinding.barChartView, barEntryList)
    }

    private fun setData(chart: BarChart, barEntryList: ArrayList<BarEntry>) {


        // The entries are swapped inside the existing set, so the colours, formatter and bar width
        // set on first creation carry over.
        if (chart.data != null && chart.data.dataSetCount > 0) { //已经有数据了，则就是更新数据操作
            val set = chart.data.getDataSetByIndex(0) as BarDataSet
            set.values?.clear() //先移除以前的数据
            set.values.addAll(barEntryList)
            // The data object recomputes its minimum and maximum before the chart recalculates its
            // axes from them; invalidate then redraws.
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
            chart.invalidate()
        } else { //首次初始化图表
            val barDataSet = BarDataSet(barEntryList, "")
            barDataSet.setGradientColor(Color.parseColor("#8BA9FF"), Color.parseColor("#6B91FF"))
            val barDataSets = ArrayList<IBarDataSet>()
            barDataSets.add(barDataSet)
            val barData = BarData(barDataSets)
            barData.setValueTextSize(15f)
            barData.setValueTextColor(Color.parseColor("#8BA9FF"))
            // Zero decimal places, and a blank label for zero or negative values, so padded days
            // show an empty bar slot with no 0 above it.
            barData.valueFormatter = object : DefaultValueFormatter(0) {
                override fun getFormattedValue(value: Float): String {
                    if (value <= 0f) {
                        return ""
                    }
                    return super.getFormattedValue(value)
                }
            }
            //设置柱子宽度
            barData.barWidth = 0.3f
            chart.data = barData
            chart.notifyDataSetChanged()
        }
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        Log.d("jsmith", "index -> ${h?.x}")
        if (h != null) {
            // The highlight's x is the bar index, so tapping the third bar (x = 2) asks for the
            // first day of the week plus two days.
            var date = DateUtils.addDays(com.belvelix.springlike.utils.DateUtils.getFirstDayOfWeek(currentDate), h.x.toInt())
            var dateStr = FastDateFormat.getInstance("yyyy-MM-dd").format(date)
            requestData(dateStr)
        }
    }

    /**
     * Called when the user clears a selection, and also by the highlightValue(null, true) call in
     * setWeekDate.
     */
    override fun onNothingSelected() {
        sleepWeekBinding.containerWeek.visibility = View.VISIBLE
        sleepWeekBinding.containerDay.visibility = View.GONE
    }

    /**
     * Follows the same flow as the week request but for a single day, sending monitorType day; its
     * reply goes to setDayView.
     */
    private fun requestData(monitorDate: String) {
        val deviceData = model.deviceData.value
        if (deviceData == null) {
            showToast("获取参数失败")
            return
        }
        repo.callApi(
            {
                model.resultData.postValue(Result.LOADING)
            },
            {
                val data = HeartReqModel().apply {
                    this.monitorDate = monitorDate
                    this.monitorType = "day"
                    this.deviceId = deviceData
                }
                HttpManager.service.querySleep(RequestModel.toRequestBody(data))
            },
            {
                // A reply without data leaves the week container visible, because only setDayView
                // switches containers.
                it.responseData?.let {
                    setDayView(it)
                }
            },
            { code, msg -> showToast(msg) },
            {
                model.resultData.postValue(Result.END)

            })
    }

    /**
     * Shows the day container in place of the week one and fills its fields directly from the
     * model's values.
     */
    private fun setDayView(model: SleepModel) {
        sleepWeekBinding.containerWeek.visibility = View.GONE
        sleepWeekBinding.containerDay.visibility = View.VISIBLE
        sleepWeekBinding.qsTv.text = model.easySleep
        sleepWeekBinding.rsTv.text = model.goSleep
        sleepWeekBinding.smjsTv.text = model.sleepOver
        sleepWeekBinding.sdTv.text = model.deepSleep
        sleepWeekBinding.hxPauseTv.text = model.breathSuspend
        sleepWeekBinding.rhxTv.text = model.weakBreath
        sleepWeekBinding.dqtTv.text = model.bottomOpen
        sleepWeekBinding.yjTv.text = model.nightAwake
        sleepWeekBinding.tdTv.text = model.bodyMove
        sleepWeekBinding.hsMaxTv.text = model.snore_longest
        sleepWeekBinding.hsMinTv.text = model.snore_minimum
        sleepWeekBinding.hsTv.text = model.snore_number
    }
}
