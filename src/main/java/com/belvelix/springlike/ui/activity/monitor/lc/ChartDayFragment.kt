/*
 * Shows one day's out-of-bed monitoring for the device held in the activity-shared
 * OutBedViewModel. Every date change goes through setDayDate, which sets the heading, clears the
 * old figures and list, and requests that day's record. The request posts LOADING and END to the
 * shared result LiveData around the network call. A successful response fills the duration text,
 * the count text and the TimesAdapter list.
 */
package com.belvelix.springlike.ui.activity.monitor.lc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.belvelix.springlike.R
import com.belvelix.springlike.api.HttpManager
import com.belvelix.springlike.api.RequestModel
import com.belvelix.springlike.base.BaseFragment
import com.belvelix.springlike.base.Result
import com.belvelix.springlike.base.callApi
import com.belvelix.springlike.databinding.FragmentOutBedDayBinding
import com.belvelix.springlike.model.OutBedModel
import com.belvelix.springlike.model.OutBedModel.OutBedItemModel
import com.belvelix.springlike.model.OutBedReqModel
import com.belvelix.springlike.ui.activity.monitor.lc.adapter.TimesAdapter
import com.belvelix.springlike.ui.activity.monitor.lc.vm.OutBedViewModel
import org.apache.commons.lang3.time.DateUtils
import org.apache.commons.lang3.time.FastDateFormat
import java.util.Calendar
import java.util.Date

class ChartDayFragment : BaseFragment(), OnChartValueSelectedListener {

    private lateinit var outBedDayBinding: FragmentOutBedDayBinding
    private val model: OutBedViewModel by activityViewModels()

    /**
     * Passed to TimesAdapter as its starting list. Later days reach the adapter through
     * setNewInstance instead.
     */
    val data = mutableListOf<OutBedItemModel>()
    private val timesAdapter = TimesAdapter(R.layout.layout_out_bed_rv_item, data)
    var calendar: Calendar = Calendar.getInstance()
    /**
     * Starts at the moment the fragment is created. The arrow buttons move it by whole days with
     * DateUtils.addDays, which keeps the time of day, so only the formatted yyyy-MM-dd part
     * matters; for example, two previous clicks from the 10th give the 8th.
     */
    private var currentDate: Date = Date()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        outBedDayBinding = FragmentOutBedDayBinding.inflate(inflater)
        return outBedDayBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDate()
        initView()
    }

    private fun initView() {
        outBedDayBinding.lcTimesRv.adapter = timesAdapter
    }

    private fun initDate() {
        setDayDate()
        outBedDayBinding.preDate.setOnClickListener {
            currentDate = DateUtils.addDays(currentDate, -1)
            setDayDate()
        }
        outBedDayBinding.nextDate.setOnClickListener {
            currentDate = DateUtils.addDays(currentDate, 1)
            setDayDate()
        }
    }

    private fun setDayDate() {
        // The heading uses a local display pattern, while the request below is sent the plain
        // yyyy-MM-dd form of the same date.
        val format = FastDateFormat.getInstance("yyyy年MM月dd日").format(currentDate)
        outBedDayBinding.monitorTimeTv.text = format
        // The new period shows no figures until its own data arrives.
        outBedDayBinding.timeTv.text = ""
        outBedDayBinding.timesTv.text = ""
        // Clearing before the request means a failed call, a missing device or a null response
        // leaves the list empty rather than showing the previous day.
        timesAdapter.setNewInstance(null)
        requestData(FastDateFormat.getInstance("yyyy-MM-dd").format(currentDate))
    }

    private fun requestData(monitorDate: String) {
        // The device id is read from the shared view model on every request. If it has no value
        // yet, a toast is shown and nothing is sent.
        val deviceId = model.getDeviceData().value
        if (deviceId == null) {
            showToast("请求参数错误")
            return
        }
        // In order, the lambdas post LOADING, build and send the query, apply the response, show
        // the error message, and post END.
        repo.callApi({
            model.getResultData().postValue(Result.LOADING)
        }, {
            val reqModel = OutBedReqModel().apply {
                this.deviceId = deviceId
                this.monitorDate = monitorDate
                monitorType = "day"
            }
            HttpManager.service.queryOutBed(RequestModel.toRequestBody(reqModel))
        }, {
            // A null responseData leaves the day empty.
            it.responseData?.run {
                // A null or empty duration blanks the text instead of showing the unit suffix
                // alone.
                if (monitorTime.isNullOrEmpty()) {
                    outBedDayBinding.timeTv.text = ""
                } else {
                    outBedDayBinding.timeTv.text = "${monitorTime}小时"
                }
                outBedDayBinding.timesTv.text = "晚上监测离床${number}次"
                val newData = mutableListOf<OutBedItemModel>()
                newData.addAll(outBedMonitorDTOList)
                timesAdapter.setNewInstance(outBedMonitorDTOList)
            }
        }, { errCode, errMsg ->
            showToast(errMsg)
        }, {
            // The final lambda posts END so the loading state that was started above is closed.
            model.getResultData().postValue(Result.END)
        })
    }


    /**
     * Both listener methods are empty, so chart selections have no effect in this fragment.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {
    }

    override fun onNothingSelected() {
    }

}
