/*
 * Shows a month of sleep data as a bar chart with one bar per day, plus a month summary, and
 * switches to a single day's details when a bar is tapped. The view binding is inflated first. The
 * chart is then configured and given an empty data set. Each month change resets the chart and
 * summary, requests that month from the backend and fills the existing data set with the reply.
 * Tapping a bar with a positive value requests that day's record and swaps the month container for
 * the day container, while clearing the selection or tapping an empty bar swaps back. The device
 * id comes from the activity-scoped view model, which also receives loading and end states around
 * each request.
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
import com.belvelix.springlike.api.HttpManager
import com.belvelix.springlike.api.RequestModel
import com.belvelix.springlike.base.BaseFragment
import com.belvelix.springlike.base.Result
import com.belvelix.springlike.base.callApi
import com.belvelix.springlike.databinding.FragmentSleepMonthBinding
import com.belvelix.springlike.model.BusinessResponse
import com.belvelix.springlike.model.HeartReqModel
import com.belvelix.springlike.model.SleepModel
import com.belvelix.springlike.model.SleepMonthModel
import com.belvelix.springlike.ui.activity.monitor.sm.vm.SleepViewModel
import org.apache.commons.lang3.time.DateUtils
import org.apache.commons.lang3.time.FastDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Acts as the chart's own selection listener, so bar taps land in onValueSelected and
 * onNothingSelected below.
 */
class ChartMonthFragment : BaseFragment(), OnChartValueSelectedListener {


    /**
     * Assigned in onCreateView; every other method reads the chart and text views through it, so
     * none of them may run before the view exists.
     */
    private lateinit var sleepMonthBinding: FragmentSleepMonthBinding

    /**
     * Label tables for months of 28 to 31 days; the x-axis formatter picks one by daySize and
     * looks up the bar index, so index 0 reads 1.
     */
    private val monthDayArray1 = arrayOf(
        "1", "2", "3", "4", "5", "6", "7", "8", "9", "10",
        "11", "12", "13", "14", "15", "16", "17", "18", "19", "20",
        "21", "22", "23", "24", "25", "26", "27", "28"
    )

    private val monthDayArray2 = arrayOf(
        "1", "2", "3", "4", "5", "6", "7", "8", "9", "10",
        "11", "12", "13", "14", "15", "16", "17", "18", "19", "20",
        "21", "22", "23", "24", "25", "26", "27", "28", "29"
    )
    private val monthDayArray3 = arrayOf(
        "1", "2", "3", "4", "5", "6", "7", "8", "9", "10",
        "11", "12", "13", "14", "15", "16", "17", "18", "19", "20",
        "21", "22", "23", "24", "25", "26", "27", "28", "29", "30"
    )
    private val monthDayArray4 = arrayOf(
        "1", "2", "3", "4", "5", "6", "7", "8", "9", "10",
        "11", "12", "13", "14", "15", "16", "17", "18", "19", "20",
        "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31"
    )
    /**
     * Shared with the host activity: deviceData supplies the id for both requests, and resultData
     * receives LOADING before and END after each call.
     */
    private val model: SleepViewModel by activityViewModels()
    var calendar: Calendar = Calendar.getInstance()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        sleepMonthBinding = FragmentSleepMonthBinding.inflate(inflater)
        return sleepMonthBinding.root
    }

    /**
     * Any day inside the shown month; only its year and month are used, and the arrow buttons step
     * it one month at a time.
     */
    private var currentDate = Date()
    /**
     * Days in the shown month, 0 until setMonthDate first runs; it sets how many bars are built
     * and which label table the axis uses.
     */
    private var daySize = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initChart wires the listener and formatter, refreshChart then creates the
        // data set that setData later updates, and only then does initDate load the first month.
        initChart()
        // daySize is still 0 here, so this set has no entries; setMonthDate rebuilds it with the
        // month's length.
        refreshChart(sleepMonthBinding.barChartView)

        initDate()
    }

    /**
     * Replaces the chart data with one zero-height bar per day of the shown month, so the axis
     * spans the whole month before any figures arrive.
     */
    private fun refreshChart(barChart: BarChart) {

        val valueListA: ArrayList<BarEntry> = ArrayList()
        for (i in 0 until daySize) {
            valueListA.add(BarEntry(i.toFloat(), 0f))
        }
        val setA: BarDataSet?

        setA = BarDataSet(valueListA, "")
        setA.setGradientColor(
            Color.parseColor("#8BA9FF"),
            Color.parseColor("#6B91FF")
        )
        val dataSets: ArrayList<IBarDataSet> = ArrayList()
        dataSets.add(setA)

        val data = BarData(dataSets)
        data.setValueTextSize(10f)
        data.setValueTextColor(Color.parseColor("#8BA9FF"))
        // Bar labels show whole numbers only and stay blank for zero or negative values, so days
        // without data carry no label.
        data.setValueFormatter(object : DefaultValueFormatter(0) {
            override fun getFormattedValue(value: Float): String {
                return if (value <= 0) {
                    ""
                } else super.getFormattedValue(value)
            }
        })
        data.barWidth = .5f
        barChart.data = data
        barChart.notifyDataSetChanged()
    }

    private fun initDate() {

        setMonthDate()
        sleepMonthBinding.preDate.setOnClickListener {
            // Moving the month resets and reloads everything through setMonthDate.
            currentDate=DateUtils.addMonths(currentDate, -1)
            setMonthDate()
        }
        sleepMonthBinding.nextDate.setOnClickListener {
            currentDate=DateUtils.addMonths(currentDate, 1)
            setMonthDate()
        }
    }

    private fun setMonthDate() {
        daySize = judgeDay(currentDate)
        // The new month shows its summary, with no bar selected and no figures until its own data
        // arrives.
        sleepMonthBinding.barChartView.highlightValue(null, true)
        setView(SleepMonthModel())
        // Rebuilt after daySize changes so the bar count matches the new month, for example 28
        // bars for a February outside a leap year.
        refreshChart(sleepMonthBinding.barChartView)
        sleepMonthBinding.monitorTimeTv.text = FastDateFormat.getInstance("MM月")
            .format(currentDate)

        //请求后台数据
        val format = FastDateFormat.getInstance("yyyy-MM")
            .format(currentDate)
        // The month is sent as year and month only, in yyyy-MM form.
        requestData(format);


    }

    private fun initChart() {
        val mChart: BarChart = sleepMonthBinding.barChartView
        mChart.isScaleXEnabled = false
        mChart.isScaleYEnabled = false
        mChart.setOnChartValueSelectedListener(this)
        mChart.setBackgroundColor(Color.parseColor("#F4F6F7"))
        mChart.setDrawBarShadow(false)
        mChart.setDrawValueAboveBar(true)
        mChart.description.isEnabled = false
        // if more than 64 entries are displayed in the chart, no values will be
        // drawn
        mChart.setMaxVisibleValueCount(64)
        // scaling can now only be done on x- and y-axis separately
        mChart.setPinchZoom(false)
        mChart.setDrawGridBackground(true)
        mChart.gridBackgroundColor = Color.parseColor("#F4F6F7")
        val l = mChart.legend
        l.isEnabled = false

        val xAxis: XAxis = mChart.xAxis
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawLabels(true)

        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // Asks for 15 labels, so on longer months fewer labels are drawn than there are bars.
        xAxis.labelCount = 15
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {

                // An out-of-range index throws inside the lookup and is caught, giving a blank
                // label; with daySize 30, a value of 30 falls past the table and shows nothing.
                // Any daySize other than 28, 29 or 30 uses the 31-day table.
                try {
                    return when (daySize) {
                        28 -> {
                            monthDayArray1[value.toInt()]
                        }
                        29 -> {
                            monthDayArray2[value.toInt()]
                        }
                        30 -> {
                            monthDayArray3[value.toInt()]
                        }
                        else -> {
                            monthDayArray4[value.toInt()]
                        }
                    }
                } catch (e: Exception) {
                    return ""
                }

            }
        }
        val leftAxis: YAxis = mChart.axisLeft
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawGridLines(false)
        leftAxis.setDrawLabels(false)
        // Fixing the minimum at zero keeps zero-height bars on the baseline.
        leftAxis.axisMinimum = 0f
        val rightAxis: YAxis = mChart.axisRight
        rightAxis.setDrawAxisLine(false)
        rightAxis.setDrawGridLines(false)
        rightAxis.setDrawLabels(false)
        // 设置所有元素动画
        mChart.animateXY(800, 800)
    }


    /**
     * Without a device id, no request is made and only a toast is shown. A reply with no
     * responseData leaves the reset summary and empty bars in place, and an error shows the server
     * message.
     */
    private fun requestData(monitorDate: String) {
        val deviceId = model.deviceData.value
        if (deviceId == null) {
            showToast("获取参数失败");
            return;
        }
        repo.callApi(
            onStart = {
                model.resultData.postValue(Result.LOADING);
            },
            onRequest = {
                val req = HeartReqModel();
                req.monitorDate = monitorDate;
                req.monitorType = "month"
                req.deviceId = deviceId
                HttpManager.service.querySleepMonth(RequestModel.toRequestBody(req));
            },
            onSuccess = { data: BusinessResponse<SleepMonthModel> ->
                data.responseData?.let {
                    setView(it);
                }
            },

            onError = { code: Int, msg: String ->
                showToast(msg);
            },

            onComplete = {
                model.resultData.postValue(Result.END);
            },
        )
    }

    /**
     * Fills the month summary, then builds one bar per day. Values are taken by index from
     * sleepTimeList, days past its end get 0, and entries past daySize are dropped. For a 30-day
     * month and a 25-value list, bars 25 to 29 are zero. An empty list yields no bars at all,
     * which clears the chart.
     */
    private fun setView(it: SleepMonthModel) {
        with(sleepMonthBinding) {
            qs1Tv.text = it.easySleep;
            ssTv.text = it.deepSleep;
            smjs1Tv.text = it.bodyMove;
            sd1Tv.text = it.nightAwake;
            hxPause1Tv.text = it.snoreNumber;
            rhx1Tv.text = it.snoreTime;
            sleepTimeTv.text = it.averageSleep
            //画图表
            val list = arrayListOf<BarEntry>();
            if (it.sleepTimeList.size > 0) {
                for (i in 0 until daySize) {
                    if (i < it.sleepTimeList.size) {
                        list.add(BarEntry(i.toFloat(), it.sleepTimeList[i].toFloat()));
                    } else {
                        list.add(BarEntry(i.toFloat(), 0 .toFloat()));
                    }
                }
            }
            setData(barChartView, list);
        }
    }


    /**
     * Swaps the entries of the first data set in place and refreshes the chart; if the chart has
     * no data set yet, the new entries are discarded.
     */
    private fun setData(chart: BarChart, barEntryList: ArrayList<BarEntry>) {
        // 使用数据
        if (chart.data != null && chart.data.dataSetCount > 0) {
            val mSet1 = chart.data.getDataSetByIndex(0) as BarDataSet
            mSet1.values = barEntryList
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
            chart.invalidate()
        }
    }

    /**
     * Only bars with a positive height open a day view. The bar index is added to the first day of
     * the shown month, so index 4 requests the fifth day, formatted yyyy-MM-dd.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {
        Log.d("alice", "index -> ${h?.x}");
        h?.let {
            if (it.y > 0) {
                val calendar = Calendar.getInstance();
                calendar.time = currentDate;
                calendar[Calendar.DAY_OF_MONTH] = 1;
                val time = DateUtils.addDays(calendar.time, it.x.toInt());
                var date = FastDateFormat.getInstance("yyyy-MM-dd")
                    .format(time)
                requestDayData( date)
            } else {
                // A tap on an empty bar falls back to the month summary.
                with(sleepMonthBinding) {
                    sleepMonthBinding.containerMonth.visibility = View.VISIBLE
                    sleepMonthBinding.containerDay.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Also reached when setMonthDate clears the highlight with the listener enabled, which brings
     * the month summary back on every month change.
     */
    override fun onNothingSelected() {
        with(sleepMonthBinding) {
            sleepMonthBinding.containerMonth.visibility = View.VISIBLE
            sleepMonthBinding.containerDay.visibility = View.GONE
        }
    }

    /**
     * Returns the number of days in the month of date, read from a fresh Calendar set to that year
     * and month; February of a leap year gives 29.
     */
    private fun judgeDay(date: Date): Int {
        val year = FastDateFormat.getInstance("yyyy").format(date).toInt()
        val month = FastDateFormat.getInstance("MM").format(date).toInt()
        //获取Calendar实例
        val cal: Calendar = Calendar.getInstance()
        // Start from the first day so that setting the month cannot roll over into the next month
        cal.set(Calendar.DAY_OF_MONTH, 1)
        //设置年份
        cal.set(Calendar.YEAR, year)
        //设置月份,因为Calendar的月份从0到11,故要减1,例如实际想要二月,则需要: c.set(Calendar.MONTH, 1)
        cal.set(Calendar.MONTH, month - 1)
        //获取某月最大天数
        val lastDay: Int = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
        Log.d("alice", "111111111 " + "$year,$month,$lastDay");

        return lastDay
    }


    /**
     * Same flow as requestData, but for one day; a successful reply switches the screen to the day
     * container.
     */
    private fun requestDayData(monitorDate: String) {
        val deviceId = model.deviceData.value
        if (deviceId == null) {
            showToast("获取参数失败");
            return;
        }
        repo.callApi(
            onStart = {
                model.resultData.postValue(Result.LOADING);
            },
            onRequest = {
                val req = HeartReqModel();
                req.monitorDate = monitorDate;
                req.monitorType = "day"
                req.deviceId = deviceId
                HttpManager.service.querySleep(RequestModel.toRequestBody(req));
            },
            onSuccess = { data: BusinessResponse<SleepModel> ->
                data.responseData?.let {
                    setDayView(it);
                }
            },

            onError = { code: Int, msg: String ->
                showToast(msg);
            },

            onComplete = {
                model.resultData.postValue(Result.END);
            }
        )
    }


    /**
     * Hides the month summary and shows the day container filled from the record;
     * onNothingSelected or a tap on an empty bar reverses this.
     */
    private fun setDayView(it: SleepModel) {
        with(sleepMonthBinding) {
            containerMonth.visibility = View.GONE
            containerDay.visibility = View.VISIBLE
            qsTv.text = it.easySleep;
            rsTv.text = it.goSleep;
            smjsTv.text = it.sleepOver;
            sdTv.text = it.deepSleep;
            hxPauseTv.text = it.breathSuspend;
            rhxTv.text = it.weakBreath;
            dqtTv.text = it.bottomOpen;
            yjTv.text = it.nightAwake;
            tdTv.text = it.bodyMove;
            hsMaxTv.text = it.snore_longest;
            hsMinTv.text = it.snore_minimum;
            hsTv.text = it.snore_number;
        }
    }

}
