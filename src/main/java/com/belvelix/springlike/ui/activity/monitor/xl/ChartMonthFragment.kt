/*
 * Shows one month of heart-rate data as a bar chart, one bar per day, and lets the user step
 * between months. onViewCreated styles the chart, installs an empty data set and calls initDate.
 * Every month change goes through setMonthDate, which recomputes the day count, clears the old
 * figures and requests the new month. The response fills both text fields and replaces the bars
 * through setData, while the activity-scoped HeartViewModel supplies the device id and receives
 * the loading state.
 */
package com.belvelix.springlike.ui.activity.monitor.xl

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
import com.belvelix.springlike.api.HttpManager
import com.belvelix.springlike.api.RequestModel
import com.belvelix.springlike.base.BaseFragment
import com.belvelix.springlike.base.Result
import com.belvelix.springlike.base.callApi
import com.belvelix.springlike.databinding.FragmentMonthChartBinding
import com.belvelix.springlike.model.HeartMonthReqModel
import com.belvelix.springlike.ui.activity.monitor.xl.vm.HeartViewModel
import org.apache.commons.lang3.time.DateUtils
import org.apache.commons.lang3.time.FastDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * 心率月统计：每天一根柱
 */
class ChartMonthFragment : BaseFragment(), OnChartValueSelectedListener {
    private lateinit var chartBinding: FragmentMonthChartBinding
    /**
     * Scoped to the host activity, so deviceIdData must be set there before any month is
     * requested.
     */
    private val model: HeartViewModel by activityViewModels()

    /**
     * Only its year and month are used; the day is never shown or sent.
     */
    var currentDate: Date = Date()
    /**
     * Number of days in the month of currentDate; set by setMonthDate and read when the bars are
     * built.
     */
    private var daySize = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        chartBinding = FragmentMonthChartBinding.inflate(layoutInflater)
        return chartBinding.root
    }

    override fun onNothingSelected() {
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //设置图表
        chartBinding.barChartView.run {
            setScaleXEnabled(false)
            setScaleYEnabled(false)
            setOnChartValueSelectedListener(this@ChartMonthFragment)
            setBackgroundColor(Color.parseColor("#F4F6F7"))
            setDrawBarShadow(false)
            setDrawValueAboveBar(true)
            description.isEnabled = false
            // Value labels are drawn only below this many entries, and a month has at most 31
            // bars, so every bar's label can show.
            setMaxVisibleValueCount(64)
            setPinchZoom(false)
            setDrawGridBackground(true)
            setGridBackgroundColor(Color.parseColor("#F4F6F7"))
            legend.isEnabled = false
            xAxis.apply {
                setDrawGridLines(false)
                setDrawAxisLine(false)
                setDrawLabels(true)
                position = XAxis.XAxisPosition.BOTTOM
                // Asks for about 15 labels, so on a 30-day month not every day gets one.
                labelCount = 15
                setValueFormatter(object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        // Bar index 0 is the first day of the month.
                        return (value.toInt() + 1).toString()
                    }
                })
            }
            axisLeft.apply {
                setDrawAxisLine(true)
                setDrawGridLines(false)
                setDrawLabels(true)
                setDrawZeroLine(false)
                // The scale is fixed at 0 to 100 whatever the data, so bars of different months
                // share one scale.
                axisMaximum = 100f
                axisMinimum = 0f
            }
            axisRight.apply {
                setDrawAxisLine(false)
                setDrawGridLines(false)
                setDrawLabels(false)
            }
            // Both axes animate over 800 ms.
            animateXY(800, 800)
        }
        // Creating the data set now, even empty, sends every later setData call down the update
        // branch.
        setData(chartBinding.barChartView, ArrayList())
        initDate()
    }

    private fun initDate() {
        setMonthDate()
        chartBinding.preDate.setOnClickListener { //前一月
            // Commons-lang moves by calendar month and clamps a day the target month lacks, which
            // cannot matter here because only year and month are used.
            currentDate = DateUtils.addMonths(currentDate, -1)
            setMonthDate()
        }
        chartBinding.nextDate.setOnClickListener { //后一月
            currentDate = DateUtils.addMonths(currentDate, 1)
            setMonthDate()
        }
    }

    private fun setMonthDate() {
        val calendar = Calendar.getInstance()
        calendar.time = currentDate
        // For example, a 30-day month gives daySize 30: bars at indices 0 to 29, labelled 1 to 30.
        daySize = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        chartBinding.monitorTimeTv.text = FastDateFormat.getInstance("yyyy年MM月").format(currentDate)
        // The new period shows no figures until its own data arrives.
        chartBinding.heartRangeTv.text = ""
        chartBinding.jxRangeTv.text = ""
        setData(chartBinding.barChartView, ArrayList())
        // The server receives the month as four-digit year, dash, two-digit month.
        requestData(FastDateFormat.getInstance("yyyy-MM").format(currentDate))
    }

    /**
     * When a data set exists its entries are replaced in place, keeping the colours and formatter
     * from the first call; otherwise that data set is built once here.
     */
    private fun setData(chart: BarChart, barEntryList: ArrayList<BarEntry>) {
        if (chart.data != null && chart.data.dataSetCount > 0) {
            val set = chart.data.getDataSetByIndex(0) as BarDataSet
            set.setValues(barEntryList)
            // Both the data and the chart must be told before invalidate, or the chart keeps its
            // old bounds and axis range.
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
            chart.invalidate()
        } else {
            val set = BarDataSet(barEntryList, "")
            set.setGradientColor(Color.parseColor("#FFA9AB"), Color.parseColor("#FF7578"))
            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set)
            val data = BarData(dataSets)
            data.setValueTextSize(10f)
            data.setValueTextColor(Color.RED)
            // Zero decimals, so a value of 72.6 is labelled 73.
            data.setValueFormatter(object : DefaultValueFormatter(0) {
                override fun getFormattedValue(value: Float): String {
                    // Days without data show no label.
                    return if (value <= 0) "" else super.getFormattedValue(value)
                }
            })
            // Each bar fills half of its one-unit slot on the x axis.
            data.barWidth = 0.5f
            chart.setData(data)
        }
    }

    private fun requestData(monitorDate: String) {
        // Without a device id no request is made and the cleared chart stays empty.
        val id = model.deviceIdData.value
        if (id == null) {
            showToast("获取参数失败")
            return
        }
        // onStart and onComplete post LOADING and END to the shared view model for the host
        // activity to observe.
        repo.callApi(
            onStart = {
                model.result.postValue(Result.LOADING)
            },
            onRequest = {
                val req = HeartMonthReqModel().apply {
                    this.monitorDate = monitorDate
                    monitorType = "month"
                    deviceId = id
                }
                HttpManager.service.queryHeartMonth(RequestModel.toRequestBody(req))
            },
            onSuccess = {
                it.responseData?.let { rpd ->
                    chartBinding.heartRangeTv.text = rpd.heartRateRange
                    chartBinding.jxRangeTv.text = rpd.restingHeartRate
                    // One bar per day of the month; days the response does not cover are 0.
                    val valueList = ArrayList<BarEntry>()
                    // Missing or non-numeric entries become 0, which the value formatter leaves
                    // unlabelled: with daySize 30 and heartNumber "72", "x", "80", the bars read
                    // 72, 0, 80 and then 27 zeros.
                    for (n in 0 until daySize) {
                        val value = rpd.heartNumber.getOrNull(n)?.toFloatOrNull() ?: 0f
                        valueList.add(BarEntry(n.toFloat(), value))
                    }
                    setData(chartBinding.barChartView, valueList)
                }
            },
            onError = { _, msg ->
                showToast(msg)
            },
            onComplete = {
                model.result.postValue(Result.END)
            }
        )
    }
}
