/*
 * Shows a bar chart with one bar per day of a chosen month, filled with per-day counts that the
 * server returns for the device held in the activity-scoped view model. Once the view exists, the
 * chart is configured, the list adapter is attached, and one empty dataset is created. Then the
 * month navigation is wired and the current month is loaded. Each month change recomputes daySize,
 * zeroes every bar and sends a request; a successful response passes the counts to setView, which
 * rewrites the entries of that same dataset. currentDate and daySize are shared state: the
 * request, the bar count and the x-axis label formatter all read them.
 */
package com.belvelix.springlike.ui.activity.monitor.lc

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.DefaultValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.belvelix.springlike.R
import com.belvelix.springlike.api.HttpManager
import com.belvelix.springlike.api.RequestModel
import com.belvelix.springlike.base.BaseFragment
import com.belvelix.springlike.base.Result
import com.belvelix.springlike.base.callApi
import com.belvelix.springlike.databinding.FragmentOutBedMonthBinding
import com.belvelix.springlike.model.OutBedModel
import com.belvelix.springlike.model.OutBedReqModel
import com.belvelix.springlike.model.OutBedMonthModel
import com.belvelix.springlike.ui.activity.monitor.lc.adapter.TimesAdapter
import com.belvelix.springlike.ui.activity.monitor.lc.vm.OutBedViewModel
import java.util.Calendar
import java.util.Date
import kotlin.random.Random
import org.apache.commons.lang3.time.DateUtils
import org.apache.commons.lang3.time.FastDateFormat

class ChartMonthFragment:BaseFragment(),OnChartValueSelectedListener {
    /**
     * X-axis labels for a 28-day month; index i holds the label for day i + 1.
     */
    private val monthDayArray1 = arrayOf(
        "1",
        "2",
        "3",
        "4",
        "5",
        "6",
        "7",
        "8",
        "9",
        "10",
        "11",
        "12",
        "13",
        "14",
        "15",
        "16",
        "17",
        "18",
        "19",
        "20",
        "21",
        "22",
        "23",
        "24",
        "25",
        "26",
        "27",
        "28"
    )
    /**
     * Labels for a 29-day month.
     */
    private val monthDayArray2 = arrayOf(
        "1",
        "2",
        "3",
        "4",
        "5",
        "6",
        "7",
        "8",
        "9",
        "10",
        "11",
        "12",
        "13",
        "14",
        "15",
        "16",
        "17",
        "18",
        "19",
        "20",
        "21",
        "22",
        "23",
        "24",
        "25",
        "26",
        "27",
        "28",
        "29"
    )
    /**
     * Labels for a 30-day month.
     */
    private val monthDayArray3 = arrayOf(
        "1",
        "2",
        "3",
        "4",
        "5",
        "6",
        "7",
        "8",
        "9",
        "10",
        "11",
        "12",
        "13",
        "14",
        "15",
        "16",
        "17",
        "18",
        "19",
        "20",
        "21",
        "22",
        "23",
        "24",
        "25",
        "26",
        "27",
        "28",
        "29",
        "30"
    )
    /**
     * Labels for a 31-day month, also used when daySize matches none of the other lengths.
     */
    private val monthDayArray4 = arrayOf(
        "1",
        "2",
        "3",
        "4",
        "5",
        "6",
        "7",
        "8",
        "9",
        "10",
        "11",
        "12",
        "13",
        "14",
        "15",
        "16",
        "17",
        "18",
        "19",
        "20",
        "21",
        "22",
        "23",
        "24",
        "25",
        "26",
        "27",
        "28",
        "29",
        "30",
        "31"
    )
    private lateinit var outBedMonthBinding: FragmentOutBedMonthBinding
    private val model: OutBedViewModel by activityViewModels()
    /**
     * Backing list passed to timesAdapter.
     */
    val data: MutableList<OutBedModel.OutBedItemModel> = mutableListOf()
    private val timesAdapter = TimesAdapter(R.layout.layout_out_bed_rv_item,data)
    var calendar: Calendar = Calendar.getInstance()
    /**
     * Month being displayed; only its year and month are read.
     */
    private var currentDate = Date()
    /**
     * Days in the displayed month, 28 to 31; stays 0 until setMonthDate first runs.
     */
    private var daySize = 0
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        outBedMonthBinding = FragmentOutBedMonthBinding.inflate(inflater)
        return outBedMonthBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initChart must run before any setData call, because it installs the axis formatter and
        // selection listener on the chart.
        initChart()
        initView()
        // Creates the single dataset with no entries, so every later setData call takes the update
        // branch and keeps the styling set here.
        setData(outBedMonthBinding.barChartView, ArrayList())
        initDate()
    }

    private fun initView() {
        outBedMonthBinding.lcTimesRv.adapter = timesAdapter
    }

    /**
     * Fills the chart with random sample values.
     */
    private fun initData() {
        val values = ArrayList<BarEntry>()
        for (i in 0 until daySize) {
            // The upper bound of nextInt is exclusive, so sample values range from 1 to 23.
            values.add(BarEntry(i.toFloat(), Random.nextInt(1, 24).toFloat()))
        }
        setData(outBedMonthBinding.barChartView,values)
    }

    private fun initDate() {
        setMonthDate()
        outBedMonthBinding.preDate.setOnClickListener {
            // DateUtils.addMonths goes through Calendar.add, which clamps the day: moving back one
            // month from the 31st of March lands on the last day of February.
            currentDate = DateUtils.addMonths(currentDate, -1)
            setMonthDate()
        }
        outBedMonthBinding.nextDate.setOnClickListener {
            currentDate = DateUtils.addMonths(currentDate, 1)
            setMonthDate()
        }
    }

    private fun setMonthDate() {
        // daySize must be updated before setView runs, because setView creates exactly daySize
        // bars.
        daySize = judgeDay(currentDate)
        // The label is the two-digit month number followed by a suffix character.
        outBedMonthBinding.monitorTimeTv.text = FastDateFormat.getInstance("MM月").format(currentDate)
        // The new period shows no figures until its own data arrives.
        setView(OutBedMonthModel())
        // The request key has the form of a four-digit year, a hyphen and a two-digit month.
        requestData(FastDateFormat.getInstance("yyyy-MM").format(currentDate))
    }

    private fun initChart() {
        val barChartView = outBedMonthBinding.barChartView
        barChartView.apply {
            // Zooming is turned off on both axes, so every day of the month stays in view.
            isScaleXEnabled = false
            isScaleYEnabled = false
            setOnChartValueSelectedListener(this@ChartMonthFragment)
            setBackgroundColor(Color.parseColor("#F4F6F7"))

            setDrawBarShadow(false)
            setDrawValueAboveBar(true)

            description.isEnabled = false

            // if more than 64 entries are displayed in the chart, no values will be
            // drawn
            setMaxVisibleValueCount(64)

            // scaling can now only be done on x- and y-axis separately
            setPinchZoom(false)
            setDrawGridBackground(true)
            setGridBackgroundColor(Color.parseColor("#F4F6F7"))

            legend.isEnabled = false
            xAxis.apply {
                setDrawGridLines(false)
                setDrawAxisLine(false)
                setDrawLabels(true)
                position = XAxis.XAxisPosition.BOTTOM
                // With 14 labels requested, a 31-day month shows only some of its day numbers.
                labelCount = 14
                valueFormatter = object : ValueFormatter() {
                    // value is a bar's x index, so index 0 shows "1". An index outside the chosen
                    // array throws, and the catch returns an empty label: with daySize 30, index
                    // 30 gets no label.
                    override fun getFormattedValue(value: Float): String {
                        var x = ""
                        try {
                            x = when (daySize) {
                                28 ->
                                    monthDayArray1[value.toInt()]
                                29 ->
                                    monthDayArray2[value.toInt()]
                                30 ->
                                    monthDayArray3[value.toInt()]
                                else ->
                                    monthDayArray4[value.toInt()]
                            }
                        } catch (e: Exception) {

                        }
                        return x
                    }
                }
            }

            axisLeft.apply {
                setDrawAxisLine(false)
                setDrawGridLines(false)
                setDrawLabels(true)
                // The left axis is fixed at 0 to 200 and does not follow the data.
                axisMaximum = 200f
                axisMinimum = 0f
            }

            axisRight.apply {
                setDrawAxisLine(false)
                setDrawGridLines(false)
                setDrawLabels(false) // no axis labels
            }
            // The animation runs once, when the chart is set up.
            animateXY(800,800)
        }
    }
    private fun requestData(monitorDate: String) {
        // The device id comes from the activity-scoped view model. If it is absent, no request is
        // made and the chart keeps its zero bars.
        val deviceId = model.getDeviceData().value
        // Without a device id, only the toast is shown, and the bars zeroed by setMonthDate stay
        // in place.
        if (deviceId==null){
            showToast("获取参数失败")
            return
        }
        // The lambdas post LOADING, build the request, apply the response, show the error message
        // and post END, in that order of appearance.
        repo.callApi({
            model.getResultData().postValue(Result.LOADING)
        },{
            val reqModel = OutBedReqModel()
            reqModel.deviceId = deviceId
            reqModel.monitorDate = monitorDate
            // Selects the per-month query for the date sent in monitorDate.
            reqModel.monitorType = "month"
            HttpManager.service.queryOutBedMonth(RequestModel.toRequestBody(reqModel))
        },{
            // A null responseData leaves the zeroed bars from setMonthDate on screen.
            it.responseData?.let { it1 -> setView(it1) }
        },{code, msg ->
            showToast(msg)
        },{
            model.getResultData().postValue(Result.END)
        })
    }

    /**
     * Turns outNumber into one bar per day. Entry i is parsed as the value for day i + 1, and days
     * with no entry get 0. Example: daySize 30 with 25 numbers gives days 26 to 30 a value of 0,
     * and 35 numbers leaves the last 5 unused. The parameter shadows the view model field of the
     * same name.
     */
    private fun setView(model: OutBedMonthModel) {
        val numberArray = ArrayList<String>()
        model.outNumber?.let {
            if (it.size>0){
                numberArray.addAll(it)
            }
        }
        val values = ArrayList<BarEntry>()
        for (i in 0 until daySize) {
            if (i<numberArray.size){
                val value: Float = numberArray[i].toFloat()
                values.add(BarEntry(i.toFloat(),value))

            }else{
                values.add(BarEntry(i.toFloat(),0.0F))
            }
        }
        setData(outBedMonthBinding.barChartView,values)
    }

    /**
     * If a dataset already exists, its entries are replaced in place and the chart is notified and
     * redrawn, which keeps colours and formatter. Otherwise a styled dataset is built and
     * attached.
     */
    private fun setData(chart:BarChart,barEntryList: ArrayList<BarEntry>) {
        if (chart.data != null &&
            chart.data.getDataSetCount() > 0
        ) {
            var set1 = chart.data.getDataSetByIndex(0) as BarDataSet
            set1.values = barEntryList
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
            chart.invalidate()
        } else {
            val set1 = BarDataSet(barEntryList, "")
            set1.setGradientColor(Color.parseColor("#8BA9FF"), Color.parseColor("#6B91FF"))
            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set1)
            val data = BarData(dataSets)
            data.setValueTextSize(10.toFloat())
            data.setDrawValues(true)
            data.setValueTextColor(Color.parseColor("#8BA9FF"))
            // Zero decimals, so 3.0 prints as "3". Zero values print nothing, which keeps empty
            // days unlabelled.
            data.setValueFormatter(object: DefaultValueFormatter(0) {
                override fun getFormattedValue(value: Float): String {
                    if (value<=0){
                        return ""
                    }
                    return super.getFormattedValue(value)
                }
            })
            // Each bar takes half of one x unit, leaving gaps between days.
            data.setBarWidth(0.5f)
            chart.data = data
            chart.notifyDataSetChanged()
        }
    }

    /**
     * 判断正常月 或者闰年
     */
    private fun judgeDay(currentDate: Date): Int {
        // Year and month are read back from their formatted text, then applied to a fresh
        // Calendar.
        val year = FastDateFormat.getInstance("yyyy").format(currentDate).toInt()
        val month = FastDateFormat.getInstance("MM").format(currentDate).toInt()
        val calendar = Calendar.getInstance()
        // The day is set to 1 before the month is changed. If the current day were kept, setting
        // February on the 31st would roll the date into March and yield the wrong maximum.
        calendar[Calendar.DAY_OF_MONTH] = 1
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month -1
        val actualMaximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        Log.d("devuser","111111111 $year,$month,$actualMaximum")
        return actualMaximum
    }

    /**
     * Selecting a bar has no effect.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {

    }

    override fun onNothingSelected() {

    }
}
