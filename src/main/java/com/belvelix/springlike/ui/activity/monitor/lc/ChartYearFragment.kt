/*
 * Shows a yearly bar chart of out-of-bed counts, with one bar for each month of the year held in
 * currentDate. onViewCreated styles the chart, seeds it with an empty data set, then calls
 * initDate, which shows the year and requests its data; the previous and next buttons move
 * currentDate by one year and repeat that step. setYearDate first clears the bars with an empty
 * model, then requestData reports loading and end states to the activity-scoped view model and, on
 * success, hands the response to setView. setView turns the month-tagged items into twelve
 * entries, and setData either builds the styled data set once or swaps new entries into it.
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
import com.belvelix.springlike.databinding.FragmentOutBedYearBinding
import com.belvelix.springlike.model.OutBedModel
import com.belvelix.springlike.model.OutBedYearModel
import com.belvelix.springlike.model.SleepYearReqModel
import com.belvelix.springlike.ui.activity.monitor.lc.vm.OutBedViewModel

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import kotlin.random.Random

import org.apache.commons.lang3.time.DateUtils
import org.apache.commons.lang3.time.FastDateFormat

/**
 * Registers itself as the chart's value-selection listener in onViewCreated.
 */
class ChartYearFragment : BaseFragment(), OnChartValueSelectedListener {

    /**
     * Assigned in onCreateView; being lateinit, any use before that throws.
     */
    private lateinit var outBedYearBinding: FragmentOutBedYearBinding

    /**
     * Month labels indexed by bar x value 0 to 11, read by the x-axis formatter.
     */
    private val yearDataArray =
        arrayOf("1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月")
    /**
     * Scoped to the host activity, so the device id and the loading state are shared with it and
     * its other fragments.
     */
    private val model by activityViewModels<OutBedViewModel>()

    /**
     * Backing list handed to TimesAdapter for lcTimesRv.
     */
    val data = java.util.ArrayList<OutBedModel.OutBedItemModel>()
    private val timesAdapter =
        com.belvelix.springlike.ui.activity.monitor.lc.adapter.TimesAdapter(R.layout.layout_out_bed_rv_item, data)

    var calendar: Calendar = Calendar.getInstance()
    /**
     * Only the year part is used: it is formatted for display and the request, and the buttons
     * shift it with DateUtils.addYears.
     */
    var currentDate = Date()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without the container, so the layout is not attached here.
        outBedYearBinding = FragmentOutBedYearBinding.inflate(inflater)
        return outBedYearBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

        val barChartView = outBedYearBinding.barChartView
        barChartView.apply {
            this.isScaleXEnabled = false
            this.isScaleYEnabled = false
            setOnChartValueSelectedListener(this@ChartYearFragment)

            //背景颜色
            setBackgroundColor(Color.parseColor("#F4F6F7"))
            //设置最大显示值的个数
            setMaxVisibleValueCount(64)
            // set 是否在柱图下面画灰色的背景
            setDrawGridBackground(true)
            //柱形的背景色
            setGridBackgroundColor(Color.parseColor("#F4F6F7"))

            //设置柱形图上面是否显示对应的数值
            setDrawValueAboveBar(true)
            description.isEnabled = false
            setPinchZoom(false)
            setDrawBarShadow(false)
            legend.isEnabled = false

            //X轴的一些设置 axis
            val xAxis = barChartView.xAxis
            xAxis.setDrawGridLines(false) //是否绘制格子线
            xAxis.setDrawAxisLine(false) //设置是否绘制轴线
            xAxis.setDrawLabels(true) //是否显示标签
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            // Twelve labels so each monthly bar gets its own.
            xAxis.labelCount = 12 //设置多少个标签
            xAxis.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    // The x value is truncated to an index, e.g. 3.0 gives "4月".
                    return yearDataArray[value.toInt()]
                }
            }

            val axisLeft = barChartView.axisLeft
            axisLeft.setDrawAxisLine(true)
            axisLeft.setDrawGridLines(false) //设置绘制网格线
            axisLeft.setDrawLabels(true) //设置是否绘制标签
            axisLeft.setDrawZeroLine(false) //设置是否绘制零线
            // The y range is fixed from 0 to 200 whatever the counts are.
            axisLeft.axisMaximum = 200f //设置最大值 不设置则最大值自适应
            axisLeft.axisMinimum = 0f //设置最小值  也可以设置为负数 不设置则自适应

            //右侧坐标轴
            val axisRight = barChartView.axisRight
            axisRight.setDrawAxisLine(false)
            axisRight.setDrawGridLines(false)
            axisRight.setDrawLabels(false)


            barChartView.animateXY(800, 800) //设置动画

            // The empty list makes setData build the styled BarData now, so later calls only
            // replace its entries.
            setData(outBedYearBinding.barChartView, ArrayList()) // 给数据
        }
        // Runs after the chart is set up, because setYearDate goes through setView and setData,
        // which use the chart's data.
        initDate()
    }

    private fun initView() {
        outBedYearBinding.lcTimesRv.adapter = timesAdapter
    }


    /**
     * 初始化数据bar
     */
    private fun initData() {
        val values: ArrayList<BarEntry> = ArrayList()
        for (i in 0..11) {
            values.add(BarEntry(i.toFloat(), Random.nextInt(1, 24).toFloat()))
        }

        //设置数据
        val barChartView = outBedYearBinding.barChartView
        setData(barChartView, values)

    }

    private fun initDate() {
        setYearDate()
        // Each click moves one year and reloads, with no limit in either direction.
        outBedYearBinding.preDate.setOnClickListener {
            currentDate = DateUtils.addYears(currentDate, -1)
            setYearDate()
        }

        outBedYearBinding.nextDate.setOnClickListener {
            currentDate = DateUtils.addYears(currentDate, 1)
            setYearDate()
        }
    }

    private fun setYearDate() {
        outBedYearBinding.monitorTimeTv.text = FastDateFormat.getInstance("yyyy年").format(currentDate)
        // The new period shows no figures until its own data arrives.
        setView(OutBedYearModel())
        // The bare four-digit year is what the request sends as monitorDate.
        val monitorDate = FastDateFormat.getInstance("yyyy").format(currentDate)
        requestData(monitorDate)
    }

    private fun requestData(monitorDate: String) {
        // The device id comes from the shared view model; if it is not set yet no request is made
        // and the chart keeps its zero bars.
        val deviceId = model.getDeviceData().value
        if (deviceId == null) {
            showToast("获取参数失败")
            return
        }
        // The net lambda declares a local model that shadows the fragment's view model. The before
        // and after lambdas still post to the shared view model. A null responseData leaves the
        // chart with the zero bars setYearDate put there.
        repo.callApi(
            onStart = {
                model.getResultData().postValue(Result.LOADING)
            },
            onRequest = {
                val model = SleepYearReqModel()
                model.monitorDate = monitorDate
                model.monitorType = "year"
                model.deviceId = deviceId

                val body = RequestModel.toRequestBody(model)
                HttpManager.service.queryOutBedYear(body)
            },
            onSuccess = {
                it.responseData?.let { model ->
                    setView(model)
                }
            },
            onError = { _, msg ->
                showToast(msg)
            },
            onComplete = {
                model.getResultData().postValue(Result.END)
            }
        )
    }

    private fun setView(model: OutBedYearModel) {
        // One slot per month; a slot left null becomes a zero bar below.
        val outBedArray = arrayOfNulls<String>(12)

        if (model.outBedList != null && model.outBedList.size > 0) {
            for (it in model.outBedList.listIterator()) {
                // The last two characters of outBedDate are read as the month number, so a date
                // ending in "07" fills index 6; a later item for the same month overwrites an
                // earlier one.
                val month = it.outBedDate.substring(it.outBedDate.length - 2)
                val idx = month.toInt() - 1
                // The count stays a string here and is parsed to a float when the entries are
                // built.
                outBedArray[idx] = it.outNumber
            }
        }

        val values: ArrayList<BarEntry> = ArrayList()
        for (i in 0 until 12) {
            // Null or empty counts become 0, so exactly twelve entries are always passed on.
            if (outBedArray[i] == null || outBedArray[i]!!.isEmpty()) {
                values.add(BarEntry(i.toFloat(), 0f))
            } else {
                outBedArray[i]?.let {
                    // outNumber must parse as a number, or toFloat throws NumberFormatException.
                    values.add(BarEntry(i.toFloat(), it.toFloat()))
                }
            }
        }
        Log.d("devlog", values.toString())
        //设置数据
        val barChartView = outBedYearBinding.barChartView
        setData(barChartView, values)
    }


    /**
     * 设置数据
     */
    private fun setData(chart: BarChart, barEntryList: ArrayList<BarEntry>) {

        // Once a data set exists, only its entries are replaced and the gradient, text and width
        // settings are kept.
        if (chart.data != null && chart.data.dataSetCount > 0) {
            //如果有数据了，将List<BarEntry>传入并通知数据变化 动态更新界面
            (chart.data.getDataSetByIndex(0) as BarDataSet).values = barEntryList
            // notifyDataChanged recomputes the data's bounds, notifyDataSetChanged updates the
            // chart from them, and invalidate redraws; skipping either notify call can leave the
            // old bars or scale showing.
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
            chart.invalidate()
        } else {
            //bar
            val set = BarDataSet(barEntryList, "")
            //设置柱状图颜色渐变
            set.setGradientColor(Color.parseColor("#8BA9FF"), Color.parseColor("#6B91FF"))
            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set)
            val data = BarData(dataSets)
            //设置字体大小
            data.setValueTextSize(15f)
            //设置是否显示数值
            data.setDrawValues(true)
            //柱状图顶端数字的颜色
            data.setValueTextColor(Color.parseColor("#8BA9FF"))
            //柱状图顶端数字显示为整数，不大于0时不显示
            data.setValueFormatter(object : DefaultValueFormatter(0) {
                override fun getFormattedValue(value: Float): String {
                    // Zero values print nothing, and DefaultValueFormatter(0) shows no decimals,
                    // so 5.0 appears as "5".
                    return if (value > 0f) super.getFormattedValue(value) else ""
                }
            })
            //设置柱宽
            data.barWidth = 0.3f
            // Assigning data here happens only on the first call; later calls take the branch
            // above.
            chart.data = data
        }
    }


    override fun onValueSelected(e: Entry?, h: Highlight?) {

    }

    override fun onNothingSelected() {
    }
}
