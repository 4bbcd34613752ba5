/*
 * Shows one week of heart figures as a seven-bar chart and lets the user step backward and forward
 * by whole weeks. onViewCreated styles the chart, installs an empty data set and then calls
 * initDate, which shows the current week and wires the two step buttons. Each week change goes
 * through setWeekDate, which updates the range label, blanks the old figures and chart, and calls
 * requestData with both ends of the week. The response fills the two range texts and passes seven
 * bar entries to setData, which swaps them into the chart's existing data set.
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
import com.belvelix.springlike.databinding.FragmentWeekChartBinding
import com.belvelix.springlike.model.HeartWeekReqModel
import com.belvelix.springlike.ui.activity.monitor.xl.vm.HeartViewModel
import org.apache.commons.lang3.time.DateUtils
import org.apache.commons.lang3.time.FastDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Registers itself as the chart's selection listener, but both callbacks are empty, so tapping a
 * bar does nothing further.
 */
class ChartWeekFragment: BaseFragment(), OnChartValueSelectedListener {
    private lateinit var chartBinding: FragmentWeekChartBinding
    /**
     * Axis labels indexed by bar x position: the bars use x values 0 to 6, so entry 0 gets the
     * first label and entry 6 the last.
     */
    private val weekDataArray = arrayOf(
        "周一",
        "周二",
        "周三",
        "周四",
        "周五",
        "周六",
        "周日"
    )
    /**
     * Shared with the host activity, which supplies deviceIdData; result receives the loading
     * state around each request.
     */
    private val model: HeartViewModel by activityViewModels()

    var calendar: Calendar = Calendar.getInstance()
    /**
     * Anchor of the displayed week; starts at the current moment and is moved only by the step
     * buttons, one week at a time.
     */
    var currentDate: Date = Date()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        chartBinding = FragmentWeekChartBinding.inflate(layoutInflater)
        return chartBinding.root
    }

    override fun onNothingSelected() {
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
    }

    /**
     * The empty setData call comes before initDate so the chart already holds a data set when the
     * first response arrives, and every later update takes the replace-values path in setData.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //设置图表
        chartBinding.barChartView.run {
            setScaleXEnabled(false);//是否允许x轴缩放
            setScaleYEnabled(false);//是否允许y轴缩放
            setOnChartValueSelectedListener(this@ChartWeekFragment)//设置选中监听
            setBackgroundColor(Color.parseColor("#F4F6F7"));//设置背景颜色
            setDrawBarShadow(false)//是否绘制柱体阴影
            setDrawValueAboveBar(true)//绘制值是否显示在方框上面
            description.isEnabled = false//是否禁用描述
            setMaxVisibleValueCount(60);//设置绘制数值标签的最大数量
            setPinchZoom(false);//是否启用捏合
            setDrawGridBackground(true);//是否绘制网格背景
            setGridBackgroundColor(Color.parseColor("#F4F6F7"));//设置网格背景颜色

            legend.isEnabled = false //是否显示最底部的说明文字
            xAxis.apply {
                setDrawGridLines(false)
                setDrawAxisLine(false)
                setDrawLabels(true)
                position = XAxis.XAxisPosition.BOTTOM
                labelCount = 7
                // Turns an x position into a weekday label by truncating it to an index into
                // weekDataArray.
                setValueFormatter(object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        return weekDataArray[value.toInt()]
                    }
                })
            }
            axisLeft.apply {
                setDrawAxisLine(true);//是否绘制轴
                setDrawGridLines(false);//是否绘制网格线
                setDrawLabels(true);//是否显示标签
                setDrawZeroLine(false);//是否绘制零线
                axisMaximum = 100f
                axisMinimum = 0f
            }
            axisRight.apply {
                setDrawAxisLine(false);//是否绘制轴
                setDrawGridLines(false);//是否绘制网格线
                setDrawLabels(false);//是否显示标签
            }
            animateXY(800, 800)
        }
        val valueList = ArrayList<BarEntry>()
        setData(chartBinding.barChartView, valueList)
        initDate()
    }

    private fun initDate() {
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        //显示日期
        setWeekDate()
        // addWeeks returns a shifted Date, which replaces currentDate before setWeekDate reloads
        // that week.
        chartBinding.preDate.setOnClickListener { //前一周
            currentDate = DateUtils.addWeeks(currentDate,-1)
            setWeekDate()
        }
        chartBinding.nextDate.setOnClickListener { //后一周
            currentDate = DateUtils.addWeeks(currentDate,1)
            setWeekDate()
        }
    }

    /**
     * Recomputes the week containing currentDate, shows it, clears stale values and fetches that
     * week; called once at start and after every step.
     */
    private fun setWeekDate() {
        val firstWeek = com.belvelix.springlike.utils.DateUtils.getFirstDayOfWeek(currentDate)
        val lastWeek =  com.belvelix.springlike.utils.DateUtils.getLastDayOfWeek(currentDate)
        val df = FastDateFormat.getInstance("MM月dd日")
        val first = df.format(firstWeek)
        val last = df.format(lastWeek)
        chartBinding.monitorTimeTv.text = "$first - $last"
        // The new period shows no figures until its own data arrives.
        chartBinding.heartRangeTv.text = ""
        chartBinding.jxRangeTv.text = ""
        setData(chartBinding.barChartView, ArrayList())
        // The request carries both ends as year-month-day strings, while the label above uses a
        // shorter month-day form.
        val df2 = FastDateFormat.getInstance("yyyy-MM-dd")
        val f2 = df2.format(firstWeek)
        val l2 = df2.format(lastWeek)
        requestData(f2,l2)
    }

    /**
     * On the first call, builds the single bar data set with its gradient, text style and label
     * formatter; on each later call, only that set's entries are replaced and the chart recomputes
     * and redraws, so the styling is set up once.
     */
    private fun setData(chart: BarChart?, barEntryList: ArrayList<BarEntry>) {
        if (chart!!.data != null && chart!!.data.dataSetCount > 0) {
            val set = chart!!.data.getDataSetByIndex(0) as BarDataSet
            set.setValues(barEntryList)
            chart!!.data.notifyDataChanged()
            chart!!.notifyDataSetChanged()
            chart!!.invalidate()
        } else {
            val set: BarDataSet
            set = BarDataSet(barEntryList, "")
            set.setGradientColor(Color.parseColor("#FFA9AB"),Color.parseColor("#FF7578"))

            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set)
            val data = BarData(dataSets)
            data.setValueTextSize(15f)
            data.setValueTextColor(Color.RED)
            // With zero decimals a value such as 72.6 is labelled "73", and the zero-height
            // padding bars get no label at all.
            data.setValueFormatter(object : DefaultValueFormatter(0) { //数值不大于0时不显示标签
                override fun getFormattedValue(value: Float): String {
                    if (value <= 0) {
                        return ""
                    }
                    return super.getFormattedValue(value)
                }
            })
            // Bars sit one x unit apart, so each bar fills 30% of its slot.
            data.barWidth = 0.3f
            chart!!.setData(data)
        }
    }

    private fun requestData(begin: String, end: String) {
        val id = model.deviceIdData.value
        // Without a device id no request is sent, so the chart and range texts stay empty.
        if(id == null){
            showToast("获取参数失败")
            return
        }
        // The blocks passed here post LOADING, build and send the week query, apply a reply, toast
        // an error message and post END, in that order of appearance.
        repo.callApi(
            {
                model.result.postValue(Result.LOADING)
            },
            {
                // Inside this block, model names the request object and shadows the view model;
                // the END block below still reaches the view model.
                val model = HeartWeekReqModel().apply {
                    startDate = begin
                    endDate = end
                    monitorType = "week"
                    deviceId = id
                }
                HttpManager.service.queryHeartWeek(RequestModel.toRequestBody(model))
            }, {
                val rpd = it.responseData
                // A null responseData leaves the chart and texts empty.
                if(rpd != null){
                    chartBinding.heartRangeTv.text = rpd.heartRateRange
                    chartBinding.jxRangeTv.text = rpd.restingHeartRate
                    val valueList = ArrayList<BarEntry>()
                    // Always builds exactly seven entries: with five readings, bars 0 to 4 carry
                    // them and bars 5 and 6 are zero; readings past the seventh are not shown.
                    for(n in 0 until 7){
                        if(n< rpd.heartNumber.size){
                            valueList.add(BarEntry(n.toFloat(), rpd.heartNumber[n].toFloat()))
                        } else {
                            valueList.add(BarEntry(n.toFloat(),0f))
                        }
                    }
                    setData(chartBinding.barChartView, valueList)

                }
            }, { code, msg ->
                showToast(msg)

            }, {
                model.result.postValue(Result.END)
            }
        )
    }
}
