/*
 * Shows one day of heart-rate readings for a device as a line chart, with previous and next
 * buttons that move the day. onViewCreated wires the date label and buttons through initDate,
 * configures the chart, then requests the day held in calendar. Each button parses the date shown
 * in monitorTimeTv, shifts it by one day and calls requestData. requestData clears the range texts
 * and chart, then queries "day" data for the device id in the activity-scoped HeartViewModel;
 * setData draws the returned hourly points.
 */
package com.belvelix.springlike.ui.activity.monitor.xl

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.DefaultValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.belvelix.springlike.api.HttpManager
import com.belvelix.springlike.api.RequestModel
import com.belvelix.springlike.base.BaseFragment
import com.belvelix.springlike.base.Result
import com.belvelix.springlike.base.callApi
import com.belvelix.springlike.databinding.FragmentDayChartBinding
import com.belvelix.springlike.model.HeartReqModel
import com.belvelix.springlike.ui.activity.monitor.xl.vm.HeartViewModel
import java.util.Calendar
import org.apache.commons.lang3.time.DateUtils
import org.apache.commons.lang3.time.FastDateFormat

/**
 * Registered as the chart's value-selection listener, but both callbacks have empty bodies.
 */
class ChartDayFragment : BaseFragment(), OnChartValueSelectedListener {
    private lateinit var chartBinding: FragmentDayChartBinding
    /**
     * Scoped to the activity, so deviceIdData and result are shared with whatever else uses the
     * same activity's HeartViewModel.
     */
    private val model by activityViewModels<HeartViewModel>()
    /**
     * Read only during setup to pick the first date shown and requested; the buttons never update
     * it and work from the label text instead.
     */
    var calendar: Calendar = Calendar.getInstance()
    /**
     * The buttons parse the label back with this pattern, so any text written to monitorTimeTv
     * must match it.
     */
    private val datePatterns = "yyyy年MM月dd日"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must be assigned here, because initDate, the chart setup, requestData and setData all go
        // through chartBinding.
        chartBinding = FragmentDayChartBinding.inflate(layoutInflater)
        return chartBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only sets the label and click listeners here; the listeners call requestData, which
        // needs the chart configured below.
        initDate()

        // initialize line chart
        chartBinding.lineChartView.apply {
            setScaleXEnabled(false)
            setScaleYEnabled(false)
            setOnChartValueSelectedListener(this@ChartDayFragment)
            setBackgroundColor(Color.parseColor("#F4F6F7"))
            description.isEnabled = false //描述
            // The chart draws value labels only while the visible entry count stays below this
            // limit.
            setMaxVisibleValueCount(64) //最大显示数量
            setPinchZoom(false) //是否支持手势
            setDrawGridBackground(true)
            setGridBackgroundColor(Color.parseColor("#F4F6F7"))
            legend.isEnabled = false //图例

            //初始化X轴
            xAxis.apply {
                setDrawGridLines(false) //不画格子
                setDrawAxisLine(false) //不画x轴线
                setDrawLabels(true) //画x轴文字
                position = XAxis.XAxisPosition.BOTTOM //x轴文字位置
                labelCount = 24 //最多显示的列数
                // X values are hours, so only the ends are labelled: 0 or less gives "0", 23 or
                // more gives "24", and any hour in between, such as 12, gives an empty label.
                this.valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        return when {
                            value <= 0f -> {
                                "0"
                            }
                            value >= 23f -> {
                                "24"
                            }
                            else -> {
                                ""
                            }
                        }
                    }
                }
            }

            // 初始化Y轴
            axisLeft.apply {
                setDrawAxisLine(true) //画y轴线
                setDrawGridLines(false) //不画格子
                setDrawLabels(true) //画y轴文字
                setDrawZeroLine(false) //零线
                // Pins the y axis at zero, so an empty chart or low readings never show negative
                // space.
                axisMinimum = 0f //最小值
            }
            axisRight.apply {
                setDrawAxisLine(false) //不画y轴线
                setDrawGridLines(false) //不画格子
                setDrawLabels(false) //不画y轴文字
            }


            animateXY(800, 800)
        }
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // Calendar.MONTH is zero-based, hence the +1; for example, month 0 and day 5 give "-01-05"
        // after the year.
        requestData(String.format("%d-%02d-%02d", year, month + 1, day))
    }

    private fun initDate() {

        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // Month and day are written unpadded, while the buttons later write zero-padded values.
        chartBinding.monitorTimeTv.text = String.format("%d年%d月%d日", year, month + 1, day)
        chartBinding.preDate.setOnClickListener {
            // DateUtils.addDays handles month and year rollover. parseDate throws ParseException
            // if the label text does not match datePatterns.
            val addDays = DateUtils.addDays(
                DateUtils.parseDate(
                    chartBinding.monitorTimeTv.text.toString(),
                    datePatterns
                ), -1
            )
            chartBinding.monitorTimeTv.text =
                FastDateFormat.getInstance(datePatterns).format(addDays)
            // The request date uses the same yyyy-MM-dd form that onViewCreated builds by hand.
            val date = FastDateFormat.getInstance("yyyy-MM-dd").format(addDays)
            requestData(date)
        }
        chartBinding.nextDate.setOnClickListener {
            // This mirrors preDate with +1 instead of -1.
            val addDays = DateUtils.addDays(
                DateUtils.parseDate(
                    chartBinding.monitorTimeTv.text.toString(),
                    datePatterns
                ), 1
            )
            chartBinding.monitorTimeTv.text =
                FastDateFormat.getInstance(datePatterns).format(addDays)
            val date = FastDateFormat.getInstance("yyyy-MM-dd").format(addDays)
            requestData(date)
        }
    }

    private fun requestData(monitorDate: String) {
        val deviceId = model.deviceIdData.value
        // Returning here happens before the clearing below, so the chart and range texts keep
        // their previous contents.
        if (deviceId == null) {
            showToast("获取参数失败")
            return
        }
        // The new period shows no figures until its own data arrives.
        chartBinding.heartRangeTv.text = ""
        chartBinding.jxRangeTv.text = ""
        // Passing an empty list replaces the old dataset, so the chart shows no line.
        setData(ArrayList())
        // The lambdas run as follows: the first posts LOADING, the second builds and sends the
        // request, and the third handles a response. The fourth receives the error code and
        // message and shows only the message. The fifth posts END.
        repo.callApi({
            model.result.postValue(Result.LOADING)
        }, {
            val reqModel = HeartReqModel().apply {
                this.monitorDate = monitorDate
                monitorType = "day"
                this.deviceId = deviceId
            }
            HttpManager.service.queryHeart(RequestModel.toRequestBody(reqModel))
        }, {
            // A null responseData leaves the chart and range texts empty.
            it.responseData?.let { data ->
                chartBinding.heartRangeTv.text = data.heartRateRange
                chartBinding.jxRangeTv.text = data.restingHeartRate
                val list: ArrayList<Entry> = ArrayList()
                for (hourItem in data.heartHourList) {
                    // Each hour item becomes one point in list order; for example, heartHour 8 and
                    // heartRate 72 give Entry(8f, 72f).
                    list.add(Entry(hourItem.heartHour.toFloat(), hourItem.heartRate.toFloat()))
                }
                setData(list)
            }
        }, { code, msg ->
            showToast(msg)
        }, {
            model.result.postValue(Result.END)
        })
    }

    /**
     * Each call builds a fresh single-dataset LineData and replaces whatever the chart held.
     */
    private fun setData(values: ArrayList<Entry>) {
        val lineChartView = chartBinding.lineChartView

        // create a dataset and give it a type
        val set1 = LineDataSet(values, "")
        set1.setDrawIcons(false)
        // HORIZONTAL_BEZIER draws a smoothed curve between the hourly points rather than straight
        // segments.
        set1.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        set1.setColors(Color.parseColor("#FF6165"))
        set1.lineWidth = 1.5f
        // With the radius at 0 and circles turned off, the circleColor set below has no visible
        // effect.
        set1.circleRadius = 0f
        set1.setDrawCircles(false)
        set1.circleColor = Color.parseColor("#FF6165")

        set1.fillColor = Color.parseColor("#F3D9DA")
        set1.valueTextSize = 10f
        // Values are printed with zero decimals, and non-positive values print nothing. For
        // example, 72.4 shows "72" and 0 shows an empty string.
        set1.valueFormatter = object : DefaultValueFormatter(0) {
            override fun getFormattedValue(value: Float): String {
                return if (value <= 0f) {
                    ""
                } else super.getFormattedValue(value)
            }
        }
        set1.valueTextColor = Color.RED
        set1.setDrawCircleHole(false)
        set1.setDrawFilled(true)
        val dataSets: ArrayList<ILineDataSet> = ArrayList()
        dataSets.add(set1) // add the data sets
        // create a data object with the data sets and set it
        lineChartView.setData(LineData(dataSets))
        // Both notify calls let the chart recompute ranges for the new data before invalidate
        // triggers the redraw.
        lineChartView.data.notifyDataChanged()
        lineChartView.notifyDataSetChanged()
        lineChartView.invalidate()
    }


    override fun onValueSelected(e: Entry?, h: Highlight?) {

    }

    override fun onNothingSelected() {

    }
}
