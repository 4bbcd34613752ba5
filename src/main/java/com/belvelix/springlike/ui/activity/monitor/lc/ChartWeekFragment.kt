/*
 * Shows a weekly bar chart of seven per-day figures for one device, with a date-range label and
 * previous and next week buttons. onViewCreated sets up the chart, attaches the list adapter,
 * installs an empty data set and then calls initDate, which renders the current week and requests
 * its data. Each week change moves currentDate by one week, clears the bars and calls requestData.
 * The success handler of that request turns the response into exactly seven bar entries for
 * setData. Loading and end states are posted to the activity-scoped view model.
 */
package com.belvelix.springlike.ui.activity.monitor.lc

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
import com.belvelix.springlike.R
import com.belvelix.springlike.api.HttpManager
import com.belvelix.springlike.api.RequestModel
import com.belvelix.springlike.base.BaseFragment
import com.belvelix.springlike.base.Result
import com.belvelix.springlike.base.callApi
import com.belvelix.springlike.databinding.FragmentOutBedWeekBinding
import com.belvelix.springlike.model.OutBedModel
import com.belvelix.springlike.model.OutBedWeekReqModel
import com.belvelix.springlike.ui.activity.monitor.lc.adapter.TimesAdapter
import com.belvelix.springlike.ui.activity.monitor.lc.vm.OutBedViewModel
import org.apache.commons.lang3.time.DateUtils
import org.apache.commons.lang3.time.FastDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.random.Random

class ChartWeekFragment : BaseFragment(), OnChartValueSelectedListener {

    private lateinit var outBedWeekBinding: FragmentOutBedWeekBinding
    /**
     * Seven weekday labels indexed by x position; index 0 matches the first entry built in
     * requestData.
     */
    private val weekDataArray = arrayOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
    /**
     * Shared with the host activity; supplies the device id and receives the LOADING and END
     * states.
     */
    private val model: OutBedViewModel by activityViewModels()

    var calendar: Calendar = Calendar.getInstance()

    val data: MutableList<OutBedModel.OutBedItemModel> = ArrayList()

    //时间表
    private val timesAdapter = TimesAdapter(R.layout.layout_out_bed_rv_item, data)

    /**
     * Any date inside the displayed week; setWeekDate derives the first and last day of the week
     * from it.
     */
    private var currentDate = Date()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        outBedWeekBinding = FragmentOutBedWeekBinding.inflate(inflater)
        return outBedWeekBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initChart()
        initView()
        // Building the BarData here with an empty list means every later setData call takes the
        // update branch, so the gradient, value formatter and bar width set on first creation are
        // kept.
        setData(outBedWeekBinding.barChartView, arrayListOf())
        // Called last because it fires the first request, whose result expects chart data to
        // already exist.
        initDate()
    }

    private fun initView() {
        outBedWeekBinding.lcTimesRv.adapter = timesAdapter
    }

    private fun initData() {
        val values: ArrayList<BarEntry> = ArrayList()
        for (i in 0 until 7) {
            val value: Int = (Random.nextInt(1, 24))
            values.add(
                BarEntry(i.toFloat(), value.toFloat()))
        }
        setData(outBedWeekBinding.barChartView, values)
    }


    /**
     * 初始化 图表配置
     */
    private fun initChart() {

        with(outBedWeekBinding.barChartView) {

            // Scaling and pinch zoom are off, so the seven bars always fill the fixed width.
            setScaleXEnabled(false)
            setScaleYEnabled(false)
            setOnChartValueSelectedListener(this@ChartWeekFragment)
            setBackgroundColor(Color.parseColor("#F4F6F7"))
            setDrawValueAboveBar(true)
            description.isEnabled = false
            setMaxVisibleValueCount(64)
            setPinchZoom(false)
            setDrawGridBackground(true)
            setGridBackgroundColor(Color.parseColor("#F4F6F7"))
            //隐藏图例
            legend.isEnabled = false

            with(xAxis) {
                //去除网格线
                setDrawGridLines(false)
                // 去除轴线
                setDrawAxisLine(false)

                // 标注
                setDrawLabels(true)
                position = XAxis.XAxisPosition.BOTTOM
                // One label per bar position.
                labelCount = 7
                valueFormatter = object : ValueFormatter() {

                    override fun getFormattedValue(value: Float): String {
                        // Maps each x position, 0 to 6 for the seven bars, to its weekday label by
                        // truncating the float.
                        return weekDataArray[value.toInt()]
                    }

                }
            }

            axisLeft.apply {
                setDrawAxisLine(true)
                setDrawGridLines(false)
                setDrawLabels(true)
                //零值不绘制
                setDrawZeroLine(false)
                // A fixed 0 to 200 range keeps the scale identical from week to week instead of
                // following the data.
                setAxisMaximum(200f)
                setAxisMinimum(0f)
            }

            axisRight.apply {
                setDrawAxisLine(false)
                setDrawGridLines(false)
                setDrawLabels(false)
            }

            //显示动画
            animateXY(800, 800)
        }
    }

    private fun initDate() {
        setWeekDate()
        outBedWeekBinding.preDate.setOnClickListener {
            // This is Apache Commons DateUtils; addWeeks returns a new Date one week earlier and
            // does not change the old one.
            currentDate = DateUtils.addWeeks(currentDate, -1)
            setWeekDate()
        }

        outBedWeekBinding.nextDate.setOnClickListener {
            currentDate = DateUtils.addWeeks(currentDate, 1)
            setWeekDate()
        }
    }

    /**
     * 设置 选中日期
     */
    private fun setWeekDate() {
        // Fully qualified because it refers to the project's own DateUtils, not the imported
        // Commons class.
        val firstDay = com.belvelix.springlike.utils.DateUtils.getFirstDayOfWeek(currentDate)
        val lastDay = com.belvelix.springlike.utils.DateUtils.getLastDayOfWeek(currentDate)

        //设置日期
        val startText = FastDateFormat.getInstance("MM月dd日").format(firstDay)
        val endText = FastDateFormat.getInstance("MM月dd日").format(lastDay)
        // Shows the range as month and day, such as "03月02日 - 03月08日".
        outBedWeekBinding.monitorTimeTv.text = "$startText - $endText"
        // The new period shows no figures until its own data arrives.
        setData(outBedWeekBinding.barChartView, arrayListOf())
        //转换请求时间
        val startTime = FastDateFormat.getInstance("yyyy-MM-dd").format(firstDay)
        // Request dates use the yyyy-MM-dd form for both ends of the week.
        val endTime = FastDateFormat.getInstance("yyyy-MM-dd").format(lastDay)
        requestData(startTime, endTime)
    }

    private fun requestData(startDate: String, endDate: String) {
        // Without a device id, no request is sent and the chart stays empty.
        val deviceId = model.getDeviceData().value ?: kotlin.run {
            showToast("获取参数失败")
            return
        }
        // Five lambdas are passed in order. The first posts LOADING, the second builds and sends
        // the request and the third handles the response. The fourth shows the error message and
        // the fifth posts END.
        repo.callApi({
            model.getResultData().postValue(Result.LOADING)
        }, {
            val bean = OutBedWeekReqModel()
            bean.deviceId = deviceId
            bean.startDate = startDate
            bean.endDate = endDate
            bean.monitorType = "week"
            HttpManager.service.queryOutBedWeek(RequestModel.toRequestBody(bean))
        }, { bean ->
            bean.responseData?.let { data ->
                val resultList = ArrayList<String>()
                // A null or empty outNumber leaves resultList empty, so all seven bars become
                // zero.
                if (data.outNumber != null && data.outNumber!!.size > 0) {
                    resultList.addAll(data.outNumber!!)
                }
                val entries = ArrayList<BarEntry>()
                // Always produces exactly seven entries. With five values, Saturday and Sunday get
                // 0. Any values beyond seven are ignored.
                for (i in 0 until 7) {
                    if (i < resultList.size) {
                        // Each string is parsed with toFloat, so "3" becomes a bar of height 3.0.
                        entries.add(BarEntry(i.toFloat(), resultList[i].toFloat()))
                    } else {
                        entries.add(BarEntry(i.toFloat(), 0f))
                    }
                }
                //设置图表数据
                setData(outBedWeekBinding.barChartView, entries)
            }
        }, { _, message ->
            showToast(message)
        }, {
            model.getResultData().postValue(Result.END)
        })
    }

    /**
     * Either replaces the entries of the existing first data set or, on the first call, builds the
     * styled BarData.
     */
    private fun setData(chart: BarChart, barEntryList: List<BarEntry>) {
        if (chart.data != null && chart.data.dataSetCount > 0) {
            // The cast relies on the first data set being the BarDataSet created in the else
            // branch.
            val set1 = chart.data.getDataSetByIndex(0) as BarDataSet
            set1.values = barEntryList
            // notifyDataChanged recomputes the data's min and max. notifyDataSetChanged
            // recalculates the chart's axes. invalidate then redraws.
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
            chart.invalidate()
        } else {
            val set1: BarDataSet
            set1 = BarDataSet(barEntryList, "")
            //设置渐变色
            set1.setGradientColor(Color.parseColor("#8BA9FF"), Color.parseColor("#6B91FF"))
            val dataSets: ArrayList<IBarDataSet> = ArrayList()
            dataSets.add(set1)
            val data = BarData(dataSets)
            data.setValueTextSize(15f)
            data.setDrawValues(true)
            data.setValueTextColor(Color.parseColor("#8BA9FF"))
            // Zero decimal places, so 3.0 is shown as "3". Values of 0 or less get an empty label,
            // which hides the zeros used to pad missing days.
            data.setValueFormatter(object : DefaultValueFormatter(0) {
                override fun getFormattedValue(value: Float): String {
                    if (value <= 0) return ""
                    return super.getFormattedValue(value)
                }
            })
            //设置宽度
            data.barWidth = 0.3f
            chart.data = data
            chart.notifyDataSetChanged()
        }
    }

    /**
     * Required by OnChartValueSelectedListener; selecting or deselecting a bar currently does
     * nothing.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {
    }

    override fun onNothingSelected() {

    }
}
