/*
 * Shows one calendar year of sleep statistics as text fields plus a 12-bar monthly chart, with
 * buttons that step the shown year back or forward. onViewCreated styles the chart and installs an
 * empty data set, then initDate wires the buttons and loads the current year. Each year change
 * goes through setYearDate, which blanks the view and calls requestData; a successful response
 * reaches setView, which fills the text and hands monthly entries to setData. The device id comes
 * from a SleepViewModel shared with the host activity, which also receives the loading and end
 * states of each request.
 */
package com.belvelix.springlike.ui.activity.monitor.sm

import android.graphics.Color
import android.os.Bundle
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
import com.belvelix.springlike.databinding.FragmentSleepYearBinding
import com.belvelix.springlike.api.HttpManager
import com.belvelix.springlike.api.RequestModel
import com.belvelix.springlike.model.SleepYearModel
import com.belvelix.springlike.model.SleepYearReqModel
import com.belvelix.springlike.ui.activity.monitor.sm.vm.SleepViewModel

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import org.apache.commons.lang3.time.DateUtils
import org.apache.commons.lang3.time.FastDateFormat

/**
 * Registers itself as the chart's value-selected listener, but both callbacks are empty, so
 * selecting a bar runs no code here.
 */
class ChartYearFragment : BaseFragment(),OnChartValueSelectedListener {


    private lateinit var sleepYearBinding: FragmentSleepYearBinding

    /**
     * X-axis labels; the formatter indexes this array with the truncated x value, so bars placed
     * at x 0 to 11 get the labels 1月 to 12月.
     */
    private val yearDataArray = arrayOf("1月", "2月", "3月", "4月", "5月", "6月", "7月",
        "8月", "9月", "10月", "11月", "12月")

    /**
     * Scoped to the host activity, so this fragment reads the same device id and writes to the
     * same result state as the activity's other screens.
     */
    private val model : SleepViewModel by activityViewModels()
    var calendar : Calendar = Calendar.getInstance()
    /**
     * Only the year part of this date is used, for the label and the request, and the buttons move
     * it by whole years.
     */
    var currentDate : Date = Date()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        sleepYearBinding  =  FragmentSleepYearBinding.inflate(inflater)
        return sleepYearBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sleepYearBinding.barChartView.apply {
            setScaleXEnabled(false)
            setScaleYEnabled(false)
            setOnChartValueSelectedListener(this@ChartYearFragment)
            setBackgroundColor(Color.parseColor("#F4F6F7"))
            //去掉柱形图的阴影
            setDrawBarShadow(false)
            //设置每个柱形顶部的数值
            setDrawValueAboveBar(true)
            description.isEnabled = false

            // The chart draws per-bar values only while the entry count stays under this limit,
            // and setView never builds more than 12 entries.
            setMaxVisibleValueCount(64)
            setPinchZoom(false) // 是否可以缩放
            setDrawGridBackground(true)
            setGridBackgroundColor(Color.parseColor("#F4F6F7"))
            legend.isEnabled = false    //这个是最下面的表型

            xAxis.run {
                setDrawGridLines(false)
                setDrawAxisLine(false)
                setDrawLabels(true)
                position = XAxis.XAxisPosition.BOTTOM  //设置与底部
                mAxisMaximum = 35f    //要显示的最大x数据的个数
                mAxisMinimum = 1f    //要显示的最小x数据的个数（从那儿开始）
                setLabelCount(yearDataArray.size) //设置显示label个数按照数组长度
                valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        // Truncation maps the float position to an index; for example 3.0f becomes
                        // 3, which gives 4月.
                        return yearDataArray[value.toInt()]
                    }
                } //X轴格式化
            }

            axisLeft.run { //y轴左边
                setDrawAxisLine(false)
                setDrawGridLines(false)
                setDrawLabels(false)
                // Fixing the minimum at zero makes every bar grow from the same baseline instead
                // of a baseline taken from the smallest value.
                axisMinimum = 0f
            }

            axisRight.run { //y轴右边
                setDrawAxisLine(false)
                setDrawGridLines(false)
                setDrawLabels(false)
            }
            animateXY(800, 800)
        }
        // Installing an empty, styled data set before any response arrives means every later
        // setData call takes the refresh branch and keeps the gradient, formatter and bar width.
        val barEntryList : ArrayList<BarEntry> = ArrayList()
        setData(sleepYearBinding.barChartView, barEntryList)

        // Runs after chart setup because setYearDate immediately clears the view through setView
        // and setData.
        initDate()
    }






    /***
     * 初始化时间
     */
    private fun initDate() {
        setYearDate()
        sleepYearBinding.preDate.setOnClickListener {
            // addYears returns a new Date, so the field is reassigned before the label and request
            // are rebuilt.
            currentDate = DateUtils.addYears(currentDate, -1)
            setYearDate()
        }
        sleepYearBinding.nextDate.setOnClickListener {
            currentDate = DateUtils.addYears(currentDate, 1)
            setYearDate()
        }
    }

    private fun setYearDate() {
        sleepYearBinding.monitorTimeTv.text = FastDateFormat.getInstance("yyyy年").format(currentDate)
        // The new period shows no figures until its own data arrives.
        setView(SleepYearModel())

        // The request gets the bare year digits, while the label above adds the 年 suffix.
        val monitorDate = FastDateFormat.getInstance("yyyy").format(currentDate)
        requestData(monitorDate)

    }


    private fun requestData(monitorDate: String) {
        // With no device id, no request is sent and the labels and chart stay empty.
        val deviceId = model.deviceData.value
        if (deviceId == null) {
            showToast("获取参数失败")
            return
        }
        repo.callApi({
            // Loading is posted before the call and END in onComplete, so the shared view model sees
            // both states for each request.
            model.resultData.postValue(Result.LOADING)
        },{
            // The period type is fixed to year, and the server receives the year string together
            // with the device id read above.
            val request = SleepYearReqModel().apply {
                this.monitorDate = monitorDate
                this.monitorType = "year"
                this.deviceId = deviceId
            }
            HttpManager.service.querySleepYear(RequestModel.toRequestBody(request))
        }, onSuccess = {
            it.responseData?.let { data ->
                setView(data)
            }
        },onError = { _, msg ->
            showToast(msg)
        },onComplete = {
            model.resultData.postValue(Result.END)
        })
    }

    /***
     * 设置view
     */
    private fun setView(model: SleepYearModel) {
        sleepYearBinding.qsTv.text = model.easySleep //浅睡
        sleepYearBinding.rsTv.text = model.deepSleep //深睡
        sleepYearBinding.smjsTv.text = model.bodyMove //身体移动
        sleepYearBinding.sdTv.text = model.nightAwake //夜间觉醒
        sleepYearBinding.hxPauseTv.text = model.snoreNumber //打鼾次数
        sleepYearBinding.rhxTv.text = model.snoreTime //打鼾时长

        sleepYearBinding.sleepTimeTv.text = model.averageSleep  //平均时长
        val barEntryList : ArrayList<BarEntry> = ArrayList()
        // An empty month list leaves no entries, so the chart is cleared. Otherwise exactly 12
        // entries are built: with 5 values, months 6 to 12 get 0, and values beyond the twelfth
        // are ignored.
        if (model.sleepTimeList.size > 0) {
            for (i in 0 until 12) {
                if (i < model.sleepTimeList.size) {
                    val entry = BarEntry(i.toFloat(), model.sleepTimeList[i].toFloat())
                    barEntryList.add(entry)
                }  else {
                    barEntryList.add(BarEntry(i.toFloat(), 0f))
                }
            }

        }
        setData(sleepYearBinding.barChartView, barEntryList)

    }

    /***
     * 设置数据
     */
    private fun setData(barChart: BarChart, barEntryList : ArrayList<BarEntry>) {

        // Replacing the values of the existing first set keeps its styling. notifyDataChanged
        // recomputes the data bounds, notifyDataSetChanged recalculates the axes, and invalidate
        // redraws.
        if (barChart.data != null && barChart.data.dataSetCount > 0) {
            //重新刷新数据
            val set1 = barChart.data.getDataSetByIndex(0) as BarDataSet
            set1.values = barEntryList
            barChart.data.notifyDataChanged()
            barChart.notifyDataSetChanged()
            barChart.invalidate()
        } else {
            //第一次加载数据
            val set1 = BarDataSet(barEntryList, "")
            set1.setGradientColor(Color.parseColor("#8BA9FF"), Color.parseColor("#6B91FF"))
            val iBarDataSets = ArrayList<IBarDataSet>()
            iBarDataSets.add(set1)
            val barData = BarData(iBarDataSets)
            barData.setValueTextSize(15f)

            barData.setValueTextColor(Color.parseColor("#8BA9FF"))
            // Zero decimal places, with values at or below zero printed as empty text, so padded
            // months show a bare position instead of a 0; for example, 7.6 shows as 8.
            barData.setValueFormatter(object : DefaultValueFormatter(0){
                override fun getFormattedValue(value: Float): String {
                    return if (value <= 0) {
                        ""
                    } else {
                        super.getFormattedValue(value)
                    }
                }
            })
            // Bars sit one x unit apart, so a width of 0.3 leaves a wide gap between neighbouring
            // months.
            barData.barWidth = 0.3f //设置柱宽
            barChart.data = barData
            barChart.notifyDataSetChanged()
        }
    }


    override fun onNothingSelected() {

    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {

    }
}
