/*
 * Shows one day's sleep figures for a device and lets the user step back or forward a day at a
 * time. Each date change shows the new date, clears the figures and sends a request through
 * repo.callApi; on success the returned SleepModel fills the text views. The device id comes from
 * the SleepViewModel shared with the host activity, which also receives LOADING and END around
 * each request. initDate reads the binding, so it must run after onCreateView has inflated it.
 */
package com.belvelix.springlike.ui.activity.monitor.sm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.belvelix.springlike.api.HttpManager
import com.belvelix.springlike.api.RequestModel
import com.belvelix.springlike.base.BaseFragment
import com.belvelix.springlike.base.Result
import com.belvelix.springlike.base.callApi
import com.belvelix.springlike.databinding.FragmentSleepDayBinding
import com.belvelix.springlike.model.BusinessResponse
import com.belvelix.springlike.model.HeartReqModel
import com.belvelix.springlike.model.SleepModel
import com.belvelix.springlike.ui.activity.monitor.sm.vm.SleepViewModel
import org.apache.commons.lang3.time.DateUtils
import org.apache.commons.lang3.time.FastDateFormat
import java.util.Calendar
import java.util.Date

class ChartDayFragment : BaseFragment(), OnChartValueSelectedListener {
    private val model: SleepViewModel by activityViewModels()
    /**
     * Taken when the fragment is created and used only to build the date for the request in
     * onViewCreated.
     */
    var calendar: Calendar = Calendar.getInstance()
    /**
     * The day being shown; the two arrow buttons move it and each change triggers a new request.
     */
    var currentDate: Date = Date()
    private lateinit var sleepDayBinding: FragmentSleepDayBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        sleepDayBinding = FragmentSleepDayBinding.inflate(inflater)
        return sleepDayBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDate()
        // The bar is given a fixed value of 20 out of 100 and nothing else in this class changes
        // it.
        sleepDayBinding.progressBar.setMaxValue(100)
        sleepDayBinding.progressBar.setProgress(20, true)
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]
        // Calendar.MONTH counts from zero, so month + 1 is the calendar month; index 2 formats as
        // "03" through %02d.
        requestData(String.format("%d-%02d-%02d", year, month + 1, day))
    }

    private fun initDate() {
        setDayDate()
        sleepDayBinding.preDate.setOnClickListener { v: View? ->
            currentDate = DateUtils.addDays(currentDate, -1)
            setDayDate()
        }
        sleepDayBinding.nextDate.setOnClickListener { v: View? ->
            currentDate = DateUtils.addDays(currentDate, 1)
            setDayDate()
        }
    }

    private fun setDayDate() {
        val desc = FastDateFormat.getInstance("yyyy年MM月dd日").format(currentDate)
        sleepDayBinding.monitorTimeTv.text = desc
        // The new period shows no figures until its own data arrives.
        setView(SleepModel())
        // The label above uses a display pattern, while the request needs this yyyy-MM-dd form.
        val dateStr = FastDateFormat.getInstance("yyyy-MM-dd").format(currentDate)
        requestData(dateStr)
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {}
    override fun onNothingSelected() {}
    private fun requestData(date: String) {
        val deviceId = model.deviceData.value
        // Without a device id from the shared view model, no request is made and the views stay
        // empty.
        if (deviceId == null) {
            showToast("获取参数失败")
            return
        }
        // callApi takes five blocks in order: before the call, the call itself, success, error
        // with code and message, and a final block.
        repo.callApi({
            model.resultData.postValue(Result.LOADING)
        }, {
            HttpManager.service.querySleep(RequestModel.toRequestBody(HeartReqModel().apply {
                monitorDate = date
                monitorType = "day"
                this.deviceId = deviceId
            }))
        }, { data: BusinessResponse<SleepModel> ->
            data.responseData?.let {
                setView(it)
            }
        }, { code, msg -> showToast(msg)
        }, {
            // Posted from the final block, so observers of resultData see END after either success
            // or error.
            model.resultData.postValue(Result.END)
        })
    }

    /**
     * The parameter shadows the view-model property of the same name, so inside this method model
     * is the response.
     */
    private fun setView(model: SleepModel) {
        sleepDayBinding.qsTv.text = model.easySleep
        sleepDayBinding.rsTv.text = model.goSleep
        sleepDayBinding.smjsTv.text = model.sleepOver
        sleepDayBinding.sdTv.text = model.deepSleep
        sleepDayBinding.hxPauseTv.text = model.breathSuspend
        sleepDayBinding.rhxTv.text = model.weakBreath
        sleepDayBinding.dqtTv.text = model.bottomOpen
        sleepDayBinding.yjTv.text = model.nightAwake
        sleepDayBinding.tdTv.text = model.bodyMove
        sleepDayBinding.hsMaxTv.text = model.snore_longest
        sleepDayBinding.hsMinTv.text = model.snore_minimum
        sleepDayBinding.hsTv.text = model.snore_number
        sleepDayBinding.twMaxTv.text = model.highTemperature
        sleepDayBinding.twMinTv.text = model.lowTemperature
        sleepDayBinding.twAverageTv.text = model.averageTemperature
        sleepDayBinding.smTimeTv.text = model.sleepScore
    }
}
