/*
 * Shows one calendar year of heart-rate figures as a 12-bar chart, one bar per month, with
 * previous and next buttons to move between years. onViewCreated configures the chart, builds its
 * single data set from an empty list, and then calls initDate. Each year change goes through
 * setYearDate, which clears the figures and calls requestData. A successful response is padded or
 * trimmed to twelve BarEntry values and handed back to setData, which only swaps the values of the
 * existing data set. currentDate is the state shared by the click handlers and the request, and
 * the device id comes from the activity-scoped HeartViewModel.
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
import com.belvelix.springlike.base.BaseFragment
import com.belvelix.springlike.base.callApi
import com.belvelix.springlike.base.Result
import com.belvelix.springlike.api.HttpManager
import com.belvelix.springlike.api.RequestModel
import com.belvelix.springlike.databinding.FragmentYearChartBinding
import com.belvelix.springlike.model.HeartMonthReqModel
import com.belvelix.springlike.ui.activity.monitor.xl.vm.HeartViewModel

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import org.apache.commons.lang3.time.DateUtils
import org.apache.commons.lang3.time.FastDateFormat

//按年查看心率结果
class ChartYearFragment : BaseFragment(), OnChartValueSelectedListener {

    private lateinit var chartBinding: FragmentYearChartBinding
    /**
     * Indexed by the bar's x position, so x = 0 gives the first label and x = 11 gives the last.
     */
    private val yearDataArray = arrayOf(
        "1月",
        "2月",
        "3月",
        "4月",
        "5月",
        "6月",
        "7月",
        "8月",
        "9月",
        "10月",
        "11月",
        "12月"
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        chartBinding = FragmentYearChartBinding.inflate(layoutInflater)
        return chartBinding.root
    }

    /**
     * Scoped to the host activity, so deviceIdData must already be set there before a year is
     * requested; request state is also posted to it.
     */
    private val model by activityViewModels<HeartViewModel>()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val chart = chartBinding.barChartView
        chart.setScaleXEnabled(false)
        chart.setScaleYEnabled(false)
        chart.setOnChartValueSelectedListener(this)
        chart.setBackgroundColor(Color.parseColor("#F4F6F7"))
        chart.setDrawBarShadow(false)
        chart.setDrawValueAboveBar(true)

        chart.setPinchZoom(false);
        chart.description.isEnabled = false;
        chart.setMaxVisibleValueCount(60)
        chart.legend.isEnabled = false;

// set an alternative background color
        chart.setDrawGridBackground(true);
        chart.setGridBackgroundColor(Color.parseColor("#F4F6F7"));
        //bottom x axis
        val bottomAxis = chart.xAxis
        //x轴线不绘制
        bottomAxis.setDrawGridLines(false);
        //x轴不绘制
        bottomAxis.setDrawAxisLine(false)
        //绘制x轴文字
        bottomAxis.setDrawLabels(true)

        bottomAxis.position = XAxis.XAxisPosition.BOTTOM
        // Twelve labels, so each month position 0 to 11 gets its own label.
        bottomAxis.labelCount = 12
        //设置轴上的label
        bottomAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // Entries are placed at whole x values 0 to 11, so truncating here picks the
                // matching month; for example, 3.0 gives the fourth label.
                return yearDataArray[value.toInt()]
            }
        }

        //left y axis
        val leftAxis = chart.axisLeft
        leftAxis.setDrawAxisLine(true)
        leftAxis.setDrawGridLines(false)
        //绘制y轴文字
        leftAxis.setDrawLabels(true)
        leftAxis.setDrawZeroLine(false)
        // A fixed zero baseline keeps zero-padded months flat instead of letting the axis start at
        // the smallest value.
        leftAxis.axisMinimum = 0f

        val rightAxis = chart.axisRight
        rightAxis.setDrawAxisLine(false)
        rightAxis.setDrawGridLines(false)
        //不绘制y轴文字
        rightAxis.setDrawLabels(false)

        chart.animateXY(800, 800)
        // Builds the BarData once with the styled data set, so every later setData call takes the
        // value-swapping branch.
        setData(chartBinding.barChartView, ArrayList())
        initDate()
        calendar.get(Calendar.YEAR).toString()
    }

    var calendar: Calendar = Calendar.getInstance()
    /**
     * Starts at today, so the first year shown is the current one; only its year part is ever
     * formatted or sent.
     */
    var currentDate = Date()
    private fun initDate() {
        calendar.get(Calendar.YEAR)
        calendar.get(Calendar.MONTH)
        calendar.get(Calendar.DATE)
        setYearDate()

        chartBinding.preDate.setOnClickListener {
            // addYears returns a new Date, and month and day carry over but play no role in the
            // request.
            currentDate = DateUtils.addYears(currentDate, -1)
            setYearDate()
        }

        chartBinding.nextDate.setOnClickListener {
            currentDate = DateUtils.addYears(currentDate, 1)
            setYearDate()
        }

    }

    private fun setYearDate() {
        chartBinding.monitorTimeTv.text = FastDateFormat.getInstance("yyyy年").format(currentDate);
        // The new period shows no figures until its own data arrives.
        chartBinding.heartRangeTv.text = ""
        chartBinding.jxRangeTv.text = ""
        // Clears the previous year's bars immediately, so stale bars are not shown while the
        // request is pending.
        setData(chartBinding.barChartView, ArrayList())

        val yearData = FastDateFormat.getInstance("yyyy").format(currentDate);
        requestData(yearData)
    }

    private fun setData(chart: BarChart, barEntryList: ArrayList<BarEntry>) {
        // Reusing data set 0 keeps the gradient, formatter and bar width set in the else branch;
        // only the entries change, followed by both notify calls and a redraw.
        if (chart.data != null && chart.data.dataSetCount > 0) {
            val set = chart.data.getDataSetByIndex(0) as BarDataSet
            set.values = barEntryList
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
            chart.invalidate()

        } else {
            val set = BarDataSet(barEntryList, "")
            set.setGradientColor(Color.parseColor("#FFA9AB"), Color.parseColor("#FF7578"))
            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set)
            val data = BarData(dataSets)
            data.setValueTextSize(15f)
            data.setValueTextColor(Color.RED)
            data.setValueFormatter(object : DefaultValueFormatter(0) {
                override fun getFormattedValue(value: Float): String {
                    // Hides labels for months padded with zero. DefaultValueFormatter(0) uses no
                    // decimals, so 72.4 is shown as "72".
                    return if (value <= 0) "" else super.getFormattedValue(value)
                }
            })
            //柱状宽度
            data.setBarWidth(0.3f)
            chart.data = data
        }
    }

    private fun requestData(date: String) {
        // Without a device id, a toast is shown and no request is made, leaving the chart cleared
        // by setYearDate.
        val deviceId = model.deviceIdData.value ?: return showToast("获取参数失败")
        repo.callApi(
            {
                // Posted from the first callback, so observers of model.result can show loading
                // state before the request starts.
                model.result.postValue(Result.LOADING)
            },
            {
                val reqModel = HeartMonthReqModel()
                reqModel.monitorDate = date
                // The request is for a whole year, keyed by the four-digit year formatted in
                // setYearDate.
                reqModel.monitorType = "year"
                reqModel.deviceId = deviceId
                HttpManager.service.queryHeartYear(RequestModel.toRequestBody(reqModel))
            },
            {
                val responseData = it.responseData
                // A null responseData leaves the year's bars and ranges empty.
                if (responseData != null) {
                    chartBinding.heartRangeTv.text = responseData.heartRateRange
                    chartBinding.jxRangeTv.text = responseData.restingHeartRate

                    val list = ArrayList<BarEntry>()
                    // An empty heartNumber skips setData, so the chart stays as cleared by
                    // setYearDate.
                    if (responseData.heartNumber.size > 0)
                        // Always produces exactly twelve entries. With five values, months 0 to 4
                        // get data and months 5 to 11 get zero; values past index 11 are ignored.
                        for (i in 0..11) {
                            if (i < responseData.heartNumber.size) {
                                list.add(
                                    BarEntry(
                                        i.toFloat(),
                                        responseData.heartNumber[i].toFloat()
                                    )
                                )
                            } else {
                                list.add(BarEntry(i.toFloat(), 0.toFloat()))
                            }
                        }
                    setData(chartBinding.barChartView, list)
                }
            },
            { _, msg ->
                showToast(msg)

            },
            {
                // Posted in the final callback, which is also passed for the error path, so it
                // pairs with the LOADING posted at the start.
                model.result.postValue(Result.END)
            }
        )
    }

    /**
     * The chart registers this fragment as its listener, but selecting or deselecting a bar only
     * triggers the chart's own highlight.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {
    }

    override fun onNothingSelected() {
    }
}
