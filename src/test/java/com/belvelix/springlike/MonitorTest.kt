/*
 * Drives the app's monitor screens for bed 1001 under Robolectric, the way a user reaches them:
 * log in, tap the bed on the home list, open the real-time monitor, then its heart-rate, sleep and
 * out-of-bed screens. The tests check the texts, chart entries, colours and request bodies these
 * screens produce. Before each test, readings() hands the server one night of rows stamped with
 * today's date, and a few tests swap in other rows part way through. Each started intent is taken
 * from Robolectric's queue and launched by openCtl, which keeps the controller in ctls so tearDown
 * can shut it down. Most checks go through expect, which first waits for the value and then
 * asserts it.
 */
package com.belvelix.springlike

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belvelix.springlike.ui.activity.RelationInfoActivity
import com.belvelix.springlike.ui.activity.monitor.DeviceStatusDetailActivity
import com.belvelix.springlike.ui.activity.monitor.RealTimeMonitorActivity
import com.belvelix.springlike.ui.activity.monitor.lc.OutOfBedActivity
import com.belvelix.springlike.ui.activity.monitor.sm.SleepMonitorActivity
import com.belvelix.springlike.ui.activity.monitor.xl.HeartRateMonitorActivity
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.data.DataSet
import com.github.mikephil.charting.highlight.Highlight
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters

/**
 * Jobs 14-17: the real-time monitor and the heart-rate, sleep/breathing and out-of-bed monitors of bed 1001, reached from
 * the app's start as 13900000001, against readings written here: one night today, 01:00-04:30 every 30 min.
 */
class MonitorTest : AppTest() {
    /**
     * Read once per test instance; every expected label, request date and chart index below is
     * derived from this value, and readings() stamps the rows with it too.
     */
    private val today = LocalDate.now()
    /**
     * Every controller opened through openCtl or start is added here so tearDown can shut it down,
     * including ones a test has already paused.
     */
    private val ctls = ArrayList<ActivityController<out Activity>>()

    // time, heart, breath, in bed, stage (0 awake, 1 light, 2 deep), snoring, temperature. Asleep 01:00-02:00 and
    // 03:30-04:00 (light 90 min, deep 60 min), out of bed 02:30-03:00, awake in bed at 04:30. Breath 6 is an apnoea,
    // 10 weak, 26 a gasp. Heart: hour 1 = 55, hour 4 = 73, range 50-80, deep-sleep (resting) 50, day average 63.
    private val night = listOf(
        "01:00,60,14,1,1,0,36.5", "01:30,50,10,1,2,1,36.4", "02:00,50,6,1,2,1,36.2", "02:30,0,0,0,0,0,0",
        "03:00,0,0,0,0,0,0", "03:30,70,26,1,1,0,36.8", "04:00,66,16,1,1,0,36.6", "04:30,80,16,1,0,0,36.6")

    /**
     * Replaces the server's readings with a temp CSV. Each row gets the device number and today's
     * ISO date in front, so "01:00,60,..." becomes "SLB24A0001,<today> 01:00,60,..." in the
     * header's column order. The status test calls it again part way through to swap in other
     * rows.
     */
    private fun readings(rows: List<String>) = server.useReadings(File.createTempFile("readings", ".csv").apply {
        deleteOnExit()
        writeText("device,datetime,heart_rate,breath_rate,in_bed,sleep_stage,snoring,temperature\n" +
            rows.joinToString("\n") { "SLB24A0001,$today $it" })
    })

    @Before
    fun setUp() {
        // Runs before every test, so each one starts from the same eight-row night.
        readings(night)
    }

    @After
    fun tearDown() { // stops the real-time polling and gives the other tests the sample readings back
        // Controllers are torn down newest first. Each step is wrapped so that one already paused,
        // stopped or finished (as in the missing bed id test) doesn't stop the rest from being
        // destroyed.
        ctls.asReversed().forEach { runCatching { it.pause() }; runCatching { it.stop().destroy() } }
        server.useReadings(null)
    }

    // ---------------------------------------------------------------- the user's path and view helpers

    private fun <T : Activity> openCtl(from: Activity, cls: Class<T>): ActivityController<T> {
        // nextStartedActivity removes the intent from Robolectric's queue, so each start is
        // consumed once. The activity's own queue is tried first and the application's only when
        // that is empty; if both are empty, the test fails with the expected class name.
        val intent = checkNotNull(shadowOf(from).nextStartedActivity ?: shadowOf(app).nextStartedActivity) { "nothing started, expected ${cls.simpleName}" }
        // Fails at once if the tap opened a screen other than the one the caller expects.
        assertEquals(cls.name, intent.component?.className)
        return start(cls, intent).also { ctls += it }
    }

    private fun <T : Activity> open(from: Activity, cls: Class<T>): T = openCtl(from, cls).get()

    /** Login -> home list -> tap bed 1001 -> relation info. */
    private fun relationInfo(): RelationInfoActivity {
        val main = login("13900000001")
        val rv = main.findViewById<RecyclerView>(R.id.device_rv)
        waitFor("bed list") { (rv.adapter?.itemCount ?: 0) > 0 }
        // A RecyclerView only creates its rows during layout, and nothing lays it out here.
        // Measuring it 720 wide and at most 1280 high gives getChildAt(0) the first bed's row to
        // click.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 720, rv.measuredHeight)
        rv.getChildAt(0).performClick()
        return open(main, RelationInfoActivity::class.java)
    }

    private fun monitor(): RealTimeMonitorActivity {
        val rel = relationInfo()
        rel.findViewById<View>(R.id.real_time_btn).performClick()
        // Returns only once heart_tv has text, that is, after the first real-time answer is on
        // screen.
        return open(rel, RealTimeMonitorActivity::class.java).also { m -> waitFor("real-time data") { m.text(R.id.heart_tv).isNotEmpty() } }
    }

    private fun <T : Activity> card(m: Activity, id: Int, cls: Class<T>): T {
        m.findViewById<View>(id).performClick()
        return open(m, cls)
    }

    /** Selects tab [i] and returns its page once the pager has made it. */
    private fun FragmentActivity.page(i: Int): View {
        // Selecting the tab does not by itself create the page, so the loop below polls the
        // fragment manager until the fragment tagged "f" plus the index has a view.
        findViewById<TabLayout>(R.id.tabView).getTabAt(i)!!.select()
        var v: View? = null
        waitFor("page $i") { v = supportFragmentManager.findFragmentByTag("f$i")?.view; v != null }
        return v!!
    }

    private fun View.t(id: Int) = findViewById<TextView>(id).text.toString()
    private fun View.tap(id: Int) { findViewById<View>(id).performClick(); idle() }

    /** The chart's entries as (x, y). */
    private fun View.chart(id: Int = R.id.bar_chart_view): List<Pair<Int, Float>> =
        (findViewById<BarLineChartBase<*>>(id).data?.getDataSetByIndex(0) as DataSet<*>?)?.values.orEmpty().map { it.x.toInt() to it.y }

    /** Waits until [get] gives [want], then checks it (so a wrong value shows itself instead of a timeout). */
    private fun <T> expect(want: T, what: String, get: () -> T) {
        // A timeout is swallowed here so that the assert below reports want against the value
        // actually shown. Because the getter is called again, it must be safe to call repeatedly.
        runCatching { waitFor(what) { get() == want } }
        assertEquals(what, want, get())
    }

    /**
     * The newest recorded body for the path, or "" when none was sent, so a missing request fails
     * the substring check instead of throwing.
     */
    private fun lastRequest(path: String) = server.requests(path).lastOrNull().orEmpty()
    /**
     * Passes once every part is a substring of that body, for example both the startDate and the
     * endDate JSON pairs of a week query.
     */
    private fun expectRequest(path: String, vararg parts: String) = expect(true, "$path with ${parts.toList()}") {
        lastRequest(path).let { r -> parts.all { it in r } }
    }

    private fun pixel(v: View, x: Int, y: Int): Int {
        // Draws the view into an ARGB_8888 bitmap of its own size and reads one packed ARGB pixel.
        // The view must already have a non-zero width and height.
        val bmp = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        v.draw(Canvas(bmp))
        return bmp.getPixel(x, y)
    }

    /**
     * Characters outside A-Z and a-z, such as 年, 月 and 日, pass through the pattern as literals, so
     * "MM月dd日" gives a zero-padded month and day around them.
     */
    private fun f(d: LocalDate, p: String) = d.format(DateTimeFormatter.ofPattern(p))
    /**
     * This is today when today is a Monday, otherwise the latest Monday before it; on a Wednesday
     * it is two days back. The shown week then runs from monday to monday+6.
     */
    private val monday get() = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))

    // ---------------------------------------------------------------- job 14

    @Test
    fun realTimeMonitorShowsLatestReadingAndOpensEachMonitor() {
        val rel = relationInfo()
        expect("SLB24A0001", "relation info") { rel.text(R.id.device_no_tv) }
        // peek leaves the intent queued so that open() below can still take it; the relation
        // screen starts the monitor by itself, without a tap.
        waitFor("auto-open after 2 s") { shadowOf(rel).peekNextStartedActivity() != null }
        val m = open(rel, RealTimeMonitorActivity::class.java)
        expect("80", "heart rate") { m.text(R.id.heart_tv) }
        val date = "${today.monthValue}.${today.dayOfMonth}"
        // Month and day without padding, joined by a dot: the 7th of March gives "3.7". All four
        // cards show the same latest-reading date.
        listOf(R.id.xl_time_tv, R.id.hx_time_tv, R.id.sm_time_tv, R.id.lc_time_tv).forEach { assertEquals(date, m.text(it)) }
        assertEquals("16", m.text(R.id.breath_tv))
        assertEquals("1", m.text(R.id.outbed_tv)) // in bed
        // The rows with a non-zero stage are 01:00, 01:30, 02:00, 03:30 and 04:00, and 5 × 1800 s
        // = 9000.
        assertEquals("${5 * 30 * 60}", m.text(R.id.sleep_time)) // five asleep readings, in seconds
        assertEquals("${(210 + 30) * 60}", m.text(R.id.tv)) // 01:00 to 04:30 plus one step
        assertEquals("0", m.text(R.id.lc_time_text))
        assertEquals("运行正常", m.text(R.id.device_status_desc))
        assertEquals(View.GONE, m.findViewById<View>(R.id.detail_status_tv).visibility)
        // The query carries the bed id picked on the home list, not the device number shown.
        assertTrue(lastRequest("queryMonitored").contains("\"deviceId\":\"1001\""))
        shot(m, "monitor-realtime")

        // Each card is tapped and its intent is taken off the queue without being launched. The
        // sleep and breathing cards both open SleepMonitorActivity and differ only in breath_key,
        // which only the breathing card sets to true.
        for ((id, cls) in listOf(R.id.xl_monitor_container to HeartRateMonitorActivity::class.java, R.id.lc_monitor_container to OutOfBedActivity::class.java,
            R.id.sm_monitor_container to SleepMonitorActivity::class.java, R.id.hx_monitor_container to SleepMonitorActivity::class.java)) {
            m.findViewById<View>(id).performClick()
            val intent = shadowOf(m).nextStartedActivity
            assertEquals(cls.name, intent.component?.className)
            assertEquals("1001", intent.getStringExtra("deviceId"))
            assertEquals(id == R.id.hx_monitor_container, intent.getBooleanExtra("breath_key", false))
        }

        val detail = card(m, R.id.detail_status_layout, DeviceStatusDetailActivity::class.java)
        expect("报警号：1002", "alarm number") { detail.text(R.id.device_status_number) } // the latest alarm: breath 26 at 03:30
        // The alarm quotes 26 against the range's upper bound of 24, with the date given as a
        // zero-padded month-day.
        assertEquals("呼吸异常：床位SLB24A0001 ${f(today, "MM-dd")} 03:30 呼吸26次/分，正常范围8-24", detail.text(R.id.device_status_title))
        assertEquals("请检查使用者呼吸状况，必要时就医", detail.text(R.id.device_answer_tv))
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.card_view_layout).visibility)
        shot(detail, "monitor-status-detail")
    }

    // ---------------------------------------------------------------- job 15

    @Test
    fun heartRateMonitorDayWeekMonthYear() {
        val h = card(monitor(), R.id.xl_monitor_container, HeartRateMonitorActivity::class.java)
        // Checked before reading the day page, so the dialog is caught while the first request
        // runs; the test waits for it to close after the chart checks.
        waitFor("loading dialog") { h.dialog("loading_dialog") != null }
        val day = h.page(0)
        expect("50-80", "day range") { day.t(R.id.heart_range_tv) }
        assertEquals("50", day.t(R.id.jx_range_tv))
        val hours = day.chart(R.id.line_chart_view)
        // There is one entry per hour, 0 to 23, whether or not the hour has readings.
        assertEquals((0..23).toList(), hours.map { it.first })
        // Hour 1 averages 01:00 (60) and 01:30 (50) to 55, hour 4 averages 66 and 80 to 73, and
        // hour 5 has no rows, so its entry is 0.
        assertEquals(listOf(55f, 73f, 0f), listOf(hours[1].second, hours[4].second, hours[5].second))
        waitFor("loading dismissed") { h.dialog("loading_dialog") == null }
        shot(h, "monitor-heart-day")

        val week = h.page(1)
        // Week bars are indexed Monday=0 through Sunday=6 by dayOfWeek.value - 1. 63 is the mean
        // of the six non-zero heart values: 376 / 6 ≈ 62.7.
        expect(63f, "week bar of today") { week.chart().getOrNull(today.dayOfWeek.value - 1)?.second }
        assertEquals(7, week.chart().size)
        assertEquals("${f(monday, "MM月dd日")} - ${f(monday.plusDays(6), "MM月dd日")}", week.t(R.id.monitor_time_tv))
        // The week request must span exactly monday to monday+6, in ISO form.
        expectRequest("queryHeartWeek", "\"startDate\":\"$monday\"", "\"endDate\":\"${monday.plusDays(6)}\"")
        shot(h, "monitor-heart-week")

        val month = h.page(2)
        expect(63f, "month bar of today") { month.chart().getOrNull(today.dayOfMonth - 1)?.second }
        // There is one bar per day of this month, 28 to 31 in all, indexed by day - 1.
        assertEquals(today.lengthOfMonth(), month.chart().size)
        assertEquals(f(today, "yyyy年MM月"), month.t(R.id.monitor_time_tv))
        assertEquals("50-80", month.t(R.id.heart_range_tv))
        assertEquals("50", month.t(R.id.jx_range_tv))
        shot(h, "monitor-heart-month")

        val year = h.page(3)
        // Year bars are indexed by month - 1; since today holds the only readings, this month's
        // bar equals the day average.
        expect(63f, "year bar of this month") { year.chart().getOrNull(today.monthValue - 1)?.second }
        assertEquals(12, year.chart().size)
        assertEquals("${today.year}年", year.t(R.id.monitor_time_tv))
        shot(h, "monitor-heart-year")
    }

    // ---------------------------------------------------------------- job 16

    @Test
    fun sleepMonitorDayWeekMonthYear() {
        val s = card(monitor(), R.id.sm_monitor_container, SleepMonitorActivity::class.java)
        val day = s.page(0)
        expect("54", "sleep score") { day.t(R.id.sm_time_tv) } // 10 + 60*150/480 + 30 - 3 (one awakening) - 2 (one apnoea)
        val shown = listOf(R.id.qs_tv, R.id.rs_tv, R.id.smjs_tv, R.id.sd_tv, R.id.hx_pause_tv, R.id.rhx_tv, R.id.dqt_tv, R.id.yj_tv,
            R.id.td_tv, R.id.hs_max_tv, R.id.hs_min_tv, R.id.hs_tv, R.id.tw_max_tv, R.id.tw_min_tv, R.id.tw_average_tv).map { day.t(it) }
        // Light 1.5 h is three stage-1 rows × 30 min, and deep 1.0 h is two stage-2 rows. The mean
        // temperature of the six non-zero rows is 219.1 / 6 ≈ 36.52, shown as 36.5.
        assertEquals(listOf("1.5", "01:00", "05:00", "1.0", "1", "1", "1", "1", "3", "60", "60", "1", "36.8", "36.2", "36.5"), shown)
        assertEquals(f(today, "yyyy年MM月dd日"), day.t(R.id.monitor_time_tv))
        shot(s, "monitor-sleep-day")
        // No rows carry yesterday's date, so every figure has to reset instead of keeping today's
        // values.
        day.tap(R.id.pre_date) // the night before: no readings
        expect("0", "score of an empty night") { day.t(R.id.sm_time_tv) }
        assertEquals("", day.t(R.id.rs_tv))
        expectRequest("querySleep", "\"monitorDate\":\"${today.minusDays(1)}\"")
        day.tap(R.id.next_date)
        expect("54", "score again") { day.t(R.id.sm_time_tv) }

        val summary = listOf(R.id.sleep_time_tv, R.id.qs1_tv, R.id.ss_tv, R.id.smjs1_tv, R.id.sd1_tv, R.id.hx_pause1_tv, R.id.rhx1_tv)
        val week = s.page(1)
        // 2.5 h is light 1.5 plus deep 1.0, from the only night in the week, month and year.
        expect(2.5f, "week bar of today") { week.chart().getOrNull(today.dayOfWeek.value - 1)?.second }
        assertEquals(7, week.chart().size)
        assertEquals(listOf("2.5", "1.5", "1.0", "3", "1", "1", "60"), summary.map { week.t(it) })
        shot(s, "monitor-sleep-week")

        val month = s.page(2)
        expect(2.5f, "month bar of today") { month.chart().getOrNull(today.dayOfMonth - 1)?.second }
        assertEquals(today.lengthOfMonth(), month.chart().size)
        assertEquals(listOf("2.5", "1.5", "1.0", "3", "1", "1", "60"), summary.map { month.t(it) })
        assertEquals(f(today, "MM月"), month.t(R.id.monitor_time_tv))
        shot(s, "monitor-sleep-month")

        val year = s.page(3)
        expect(2.5f, "year bar of this month") { year.chart().getOrNull(today.monthValue - 1)?.second }
        assertEquals(12, year.chart().size)
        // sleep time, light, deep, body moves, awakenings, snores, snore minutes
        assertEquals(listOf("2.5", "1.5", "1.0", "3", "1", "1", "60"),
            listOf(R.id.sleep_time_tv, R.id.qs_tv, R.id.rs_tv, R.id.smjs_tv, R.id.sd_tv, R.id.hx_pause_tv, R.id.rhx_tv).map { year.t(it) })
        year.tap(R.id.pre_date)
        expectRequest("querySleepYear", "\"monitorDate\":\"${today.year - 1}\"")
        // Last year has no rows, which must give twelve bars of 0, not an empty chart.
        expect(List(12) { 0f }, "last year's bars") { year.chart().map { it.second } }
        shot(s, "monitor-sleep-year")
    }

    // ---------------------------------------------------------------- job 17

    @Test
    fun outOfBedMonitorDayWeekMonthYear() {
        val o = card(monitor(), R.id.lc_monitor_container, OutOfBedActivity::class.java)
        val day = o.page(0)
        expect("晚上监测离床1次", "out-of-bed count") { day.t(R.id.times_tv) }
        val timeTv = (day as ViewGroup).children.first { it.id == R.id.time_tv } as TextView // the list's rows use time_tv too
        assertEquals("4.0小时", timeTv.text.toString()) // in bed 01:00 to 04:30 plus one step
        val rv = day.findViewById<RecyclerView>(R.id.lc_times_rv)
        // Laid out on its own, like the home list, so that it creates its rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 720, 600)
        assertEquals(1, rv.childCount)
        // The spell runs from the 02:30 reading until the 03:30 row is back in bed; the two zero
        // rows form one spell, hence the count of 1.
        assertEquals("02:30- 03:30", rv.getChildAt(0).findViewById<TextView>(R.id.time_tv).text.toString())
        shot(o, "monitor-outbed-day")
        day.tap(R.id.pre_date)
        expect("晚上监测离床0次", "count of an empty night") { day.t(R.id.times_tv) }
        // This is the view found before the step, so its text must have been emptied by the step.
        assertEquals("", timeTv.text.toString())
        assertEquals(f(today.minusDays(1), "yyyy年MM月dd日"), day.t(R.id.monitor_time_tv))
        assertEquals(0, rv.adapter!!.itemCount)

        val week = o.page(1)
        expect(1f, "week bar of today") { week.chart().getOrNull(today.dayOfWeek.value - 1)?.second }
        // The whole week sums to 1, so no other day gains a spell.
        assertEquals(1f, week.chart().sumOf { it.second.toDouble() }.toFloat())
        assertEquals(7, week.chart().size)
        shot(o, "monitor-outbed-week")

        val month = o.page(2)
        expect(1f, "month bar of today") { month.chart().getOrNull(today.dayOfMonth - 1)?.second }
        assertEquals(today.lengthOfMonth(), month.chart().size)
        shot(o, "monitor-outbed-month")

        val year = o.page(3)
        expect(1f, "year bar of this month") { year.chart().getOrNull(today.monthValue - 1)?.second }
        assertEquals(12, year.chart().size)
        // The year request carries the year alone and monitorType "year".
        expectRequest("queryOutBedYear", "\"monitorDate\":\"${today.year}\"", "\"monitorType\":\"year\"")
        shot(o, "monitor-outbed-year")
    }

    // ---------------------------------------------------------------- rules

    /** "0" blue without the detail link; "1"/"2" yellow and "3" red with it, on the same screen as the bed's state changes. */
    @Test
    fun statusCardTakesColourTextAndIconOfTheStatus() {
        val rel = relationInfo()
        rel.findViewById<View>(R.id.real_time_btn).performClick()
        val ctl = openCtl(rel, RealTimeMonitorActivity::class.java)
        val m = ctl.get()
        val stv = m.findViewById<View>(R.id.device_status_stv)
        // Waits for the heart rate first, because the status fields come with the same answer. It
        // then reads the colour 10 px in at half height, the icon's source resource and whether
        // the detail link is visible.
        fun check(what: String, heart: String, text: String, colour: Long, icon: Int, link: Int) {
            expect(heart, "heart rate $what") { m.text(R.id.heart_tv) } // the new answer is in
            assertEquals("status text $what", text, m.text(R.id.device_status_desc))
            shot(m, "monitor-status-$what")
            // colour.toInt() turns a Long literal such as 0xFF2EB6C5 into the negative signed int
            // that getPixel returns for that ARGB value.
            assertEquals("colour $what", colour.toInt(), pixel(stv, 10, stv.height / 2))
            assertEquals("icon $what", icon, shadowOf(m.findViewById<ImageView>(R.id.status_iv).drawable).createdFromResId)
            assertEquals("detail link $what", link, m.findViewById<View>(R.id.detail_status_tv).visibility)
        }
        check("0", "80", "运行正常", 0xFF2EB6C5, R.drawable.jc_ok_blue_ic, View.GONE)
        for ((what, rows) in listOf(
            "1" to listOf("01:00,110,16,1,0,0,36.5"), // heart out of range
            "2" to listOf("01:00,60,16,1,1,0,36.5", "01:30,0,0,0,0,0,0", "02:00,0,0,0,0,0,0"), // out of bed for 60 min
            "3" to listOf("01:00,20,16,1,0,0,36.5"), // severe
        )) {
            // Each case swaps the server's rows. The expected heart rate is the second field of
            // the last row: "110", "0" and "20".
            readings(rows)
            ctl.pause().resume() // leaving and coming back asks at once
            // All three abnormal cases show the same text; case 3 is red with the red icon, while
            // cases 1 and 2 share yellow.
            check(what, rows.last().split(',')[1], "运行异常", if (what == "3") 0xFFFF521D else 0xFFFF9D1D,
                if (what == "3") R.drawable.jc_error_red_ic else R.drawable.jc_error_yellow_ic, View.VISIBLE)
        }
    }

    @Test
    fun realTimeMonitorAsksEvery10sOnlyWhileShown() {
        val rel = relationInfo()
        rel.findViewById<View>(R.id.real_time_btn).performClick()
        val ctl = openCtl(rel, RealTimeMonitorActivity::class.java)
        waitFor("first answer") { ctl.get().text(R.id.heart_tv).isNotEmpty() }
        // Lets the first answer settle before n is taken, so n already counts it.
        idle(500)
        val n = server.requests("queryMonitored").size
        val t0 = System.currentTimeMillis()
        // Alternates idle(50) with a real 50 ms sleep until until() holds or ms of wall-clock time
        // have passed.
        fun runFor(ms: Long, until: () -> Boolean = { false }) {
            val end = System.currentTimeMillis() + ms
            while (!until() && System.currentTimeMillis() < end) { idle(50); Thread.sleep(50) }
        }
        // Stops as soon as one more query appears, waiting at most 14 s; the time waited must then
        // fall in 5-13 s, a loose window around 10 s.
        runFor(14_000) { server.requests("queryMonitored").size > n }
        val waited = System.currentTimeMillis() - t0
        assertEquals(n + 1, server.requests("queryMonitored").size)
        assertTrue("asked again after $waited ms", waited in 5_000..13_000)
        ctl.pause()
        // 11 s is longer than one 10 s period, so polling left running while paused would have
        // added a query.
        runFor(11_000)
        assertEquals("no query while paused", n + 1, server.requests("queryMonitored").size)
        ctl.resume()
        // Resume must query within 3 s, well under the 10 s period.
        runFor(3_000) { server.requests("queryMonitored").size > n + 1 }
        assertEquals("asks at once on resume", n + 2, server.requests("queryMonitored").size)
    }

    /** Each tab steps its date and asks again, across a month and a year end; periods without readings give zero bars. */
    @Test
    fun dateSteppingCrossesMonthAndYearEndsAndEmptyPeriodsShowZeros() {
        val h = card(monitor(), R.id.xl_monitor_container, HeartRateMonitorActivity::class.java)
        val day = h.page(0)
        expect("50-80", "today's range") { day.t(R.id.heart_range_tv) }
        // The day before this month's 1st.
        val lastOfPrevMonth = today.withDayOfMonth(1).minusDays(1)
        // On the 5th, five taps step to the 4th, 3rd, 2nd and 1st and then onto the previous
        // month's last day.
        repeat(today.dayOfMonth) { day.tap(R.id.pre_date) } // the label is parsed back on each step
        assertEquals(f(lastOfPrevMonth, "yyyy年MM月dd日"), day.t(R.id.monitor_time_tv))
        expectRequest("queryHeart", "\"monitorDate\":\"$lastOfPrevMonth\"")
        expect("", "empty day range") { day.t(R.id.heart_range_tv) }
        // The empty day still gives 24 hour entries, all 0.
        expect(List(24) { 0f }, "24 empty hours") { day.chart(R.id.line_chart_view).map { it.second } }
        day.tap(R.id.next_date)
        assertEquals(f(today.withDayOfMonth(1), "yyyy年MM月dd日"), day.t(R.id.monitor_time_tv))
        expectRequest("queryHeart", "\"monitorDate\":\"${today.withDayOfMonth(1)}\"")

        val week = h.page(1)
        expect(63f, "this week") { week.chart().getOrNull(today.dayOfWeek.value - 1)?.second }
        val mon = lastOfPrevMonth.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)) // the week holding the month end
        // Steps back from this week to the week holding the month end. When that is this week,
        // between gives 0, so one step is forced and the week before is shown instead; any earlier
        // week has no readings.
        repeat(ChronoUnit.WEEKS.between(mon, monday).toInt().coerceAtLeast(1)) { week.tap(R.id.pre_date) }
        val shownMon = if (mon == monday) monday.minusWeeks(1) else mon
        assertEquals("${f(shownMon, "MM月dd日")} - ${f(shownMon.plusDays(6), "MM月dd日")}", week.t(R.id.monitor_time_tv))
        expectRequest("queryHeartWeek", "\"startDate\":\"$shownMon\"", "\"endDate\":\"${shownMon.plusDays(6)}\"")
        expect(List(7) { 0f }, "seven zero bars of an empty week") { week.chart().map { it.second } }

        val month = h.page(2)
        expect(63f, "this month") { month.chart().getOrNull(today.dayOfMonth - 1)?.second }
        repeat(today.monthValue) { month.tap(R.id.pre_date) } // December of last year
        assertEquals("${today.year - 1}年12月", month.t(R.id.monitor_time_tv))
        expectRequest("queryHeartMonth", "\"monitorDate\":\"${today.year - 1}-12\"")
        // December always has 31 days, hence 31 bars.
        expect(List(31) { 0f }, "31 zero bars of last December") { month.chart().map { it.second } }
        month.tap(R.id.next_date)
        // Month labels are zero-padded, so January shows as 01.
        assertEquals("${today.year}年01月", month.t(R.id.monitor_time_tv))
        expectRequest("queryHeartMonth", "\"monitorDate\":\"${today.year}-01\"")

        val year = h.page(3)
        expect(63f, "this year") { year.chart().getOrNull(today.monthValue - 1)?.second }
        // Steps into next year, which has no readings.
        year.tap(R.id.next_date)
        assertEquals("${today.year + 1}年", year.t(R.id.monitor_time_tv))
        expectRequest("queryHeartYear", "\"monitorDate\":\"${today.year + 1}\"")
        expect(List(12) { 0f }, "twelve zero bars of next year") { year.chart().map { it.second } }
        expect("", "empty year range") { year.t(R.id.heart_range_tv) }
    }

    /** A tapped bar's day details give way to the summary when the week or month changes. */
    @Test
    fun sleepDayDetailsCloseWhenThePeriodChanges() {
        val s = card(monitor(), R.id.sm_monitor_container, SleepMonitorActivity::class.java)
        // Runs the same steps on the week tab (bar index Monday=0) and the month tab (bar index
        // day - 1), each with its own summary container.
        for ((tab, bar, summary) in listOf(Triple(1, today.dayOfWeek.value - 1, R.id.container_week), Triple(2, today.dayOfMonth - 1, R.id.container_month))) {
            val page = s.page(tab)
            expect(2.5f, "today's bar on tab $tab") { page.chart().getOrNull(bar)?.second }
            // Passing true makes MPAndroidChart call the chart's value-selected listener, as a tap
            // on the bar would, which is what opens the day's details.
            page.findViewById<BarLineChartBase<*>>(R.id.bar_chart_view).highlightValue(Highlight(bar.toFloat(), 2.5f), true)
            expect(View.VISIBLE, "day details on tab $tab") { page.findViewById<View>(R.id.container_day).visibility }
            page.tap(R.id.pre_date)
            // After stepping to the previous period, the summary is back and the day details are
            // hidden.
            assertEquals(View.VISIBLE to View.GONE, page.findViewById<View>(summary).visibility to page.findViewById<View>(R.id.container_day).visibility)
        }
    }

    /** Stepping to a day whose request fails leaves nothing of the day shown before. */
    @Test
    fun stepWithTheServerDownShowsNoStaleData() {
        val day = card(monitor(), R.id.xl_monitor_container, HeartRateMonitorActivity::class.java).page(0)
        expect("50-80", "today's range") { day.t(R.id.heart_range_tv) }
        // Inside serverDown the step's request fails. A new toast marks the failure, after which
        // the range and the chart must both be empty rather than keep today's values.
        serverDown {
            val toasts = ShadowToast.shownToastCount()
            day.tap(R.id.pre_date)
            waitFor("the request to fail") { ShadowToast.shownToastCount() > toasts }
            assertEquals("" to emptyList<Pair<Int, Float>>(), day.t(R.id.heart_range_tv) to day.chart(R.id.line_chart_view))
        }
    }

    /** A monitor opened without a bed id toasts and closes before asking anything. */
    @Test
    fun monitorsWithoutBedIdToastAndClose() {
        // Totals the requests on the four monitor paths, to show that none was sent.
        fun asked() = listOf("queryMonitored", "queryHeart", "querySleep", "queryOutBed").sumOf { server.requests(it).size }
        for ((cls, msg) in listOf(RealTimeMonitorActivity::class.java to "获取参数错误", HeartRateMonitorActivity::class.java to "获取参数错误",
            SleepMonitorActivity::class.java to "获取参数错误", OutOfBedActivity::class.java to "获取参数为空")) {
            val before = asked()
            ShadowToast.reset()
            // Started with no intent extras, so no deviceId reaches the activity.
            val a = start(cls).also { ctls += it }.get()
            // Gives the activity time to toast and finish.
            idle(500)
            assertTrue(cls.simpleName, a.isFinishing)
            // OutOfBedActivity uses a different message from the other three.
            assertTrue(cls.simpleName, ShadowToast.showedToast(msg))
            assertEquals(cls.simpleName, before, asked())
        }
    }
}
