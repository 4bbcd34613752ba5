package com.belvelix.springlike

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.belvelix.springlike.ui.activity.RelationInfoActivity
import com.belvelix.springlike.ui.activity.monitor.RealTimeMonitorActivity
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MonitorTest : AppTest() {
    private fun openMonitor(): RealTimeMonitorActivity {
        val main = login("13900000001")
        val rv = main.findViewById<RecyclerView>(R.id.device_rv)
        waitFor("devices") { (rv.adapter?.itemCount ?: 0) > 0 }
        rv.measure(0, 0); rv.layout(0, 0, 720, 1280)
        rv.getChildAt(0).performClick()
        val rel = follow(main, RelationInfoActivity::class.java)
        waitFor("auto-open") { shadowOf(rel).peekNextStartedActivity() != null }
        return follow(rel, RealTimeMonitorActivity::class.java)
    }

    @Test
    fun explore() {
        val m = openMonitor()
        waitFor("data") { m.text(R.id.heart_tv).isNotEmpty() }
        println("heart=${m.text(R.id.heart_tv)} breath=${m.text(R.id.breath_tv)} status=${m.text(R.id.device_status_desc)}")
        shot(m, "explore-monitor")
    }
}
