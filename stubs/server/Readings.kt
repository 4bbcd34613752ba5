package stubs.server

import java.io.File
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.roundToInt

/** One sample of a bed's sensors. sleep stage: 0 awake, 1 light, 2 deep. temperature in °C. */
data class Reading(
    val device: String, val at: LocalDateTime, val heart: Int, val breath: Int,
    val inBed: Boolean, val stage: Int, val snoring: Boolean, val temp: Double,
) {
    val asleep: Boolean get() = inBed && stage > 0
}

/** An event worth a message, found in the readings. msgType as MsgAdapter reads it: 1 heart, 2 breath, 3 out of bed, 4 temperature. */
data class Alarm(
    val deviceNo: String, val at: LocalDateTime, val msgType: String, val code: String, val severe: Boolean,
    val title: String, val content: String, val handling: String,
)

/** Normal ranges; a reading outside them raises an alarm (one per run of abnormal readings). */
object Limits {
    const val HEART_LOW = 40; const val HEART_HIGH = 100
    const val BREATH_LOW = 8; const val BREATH_HIGH = 24
    const val TEMP_LOW = 35.5; const val TEMP_HIGH = 37.5
    const val OUT_OF_BED_MINUTES = 45
    fun heartBad(r: Reading) = r.inBed && r.heart > 0 && (r.heart < HEART_LOW || r.heart > HEART_HIGH)
    fun breathBad(r: Reading) = r.inBed && (r.breath < BREATH_LOW || r.breath > BREATH_HIGH)
    fun tempBad(r: Reading) = r.inBed && r.temp > 0 && (r.temp < TEMP_LOW || r.temp > TEMP_HIGH)
    fun severe(r: Reading) = r.inBed && (r.heart in 1..29 || r.heart > 130 || r.breath <= 5 || r.temp >= 38.5)
}

private val HHMM = DateTimeFormatter.ofPattern("HH:mm")
private val MDHM = DateTimeFormatter.ofPattern("MM-dd HH:mm")
internal fun hours(min: Int): String = if (min == 0) "0" else String.format(Locale.ROOT, "%.1f", min / 60.0)
internal fun avgOrZero(xs: List<Int>): String = if (xs.isEmpty()) "0" else xs.average().roundToInt().toString()
private fun t1(x: Double) = String.format(Locale.ROOT, "%.1f", x)

/**
 * Reads the CSV: header line, then one reading a line; blank lines and lines starting with '#' are skipped.
 * Columns: device (device number, id or QR text), day_offset (0 = [today], -1 = the day before) or date
 * (yyyy-MM-dd), time (HH:mm), heart_rate, breath_rate, in_bed (1/0), sleep_stage (0/1/2), snoring (1/0),
 * temperature. A single datetime column ("yyyy-MM-dd HH:mm") may replace date/day_offset + time.
 */
fun loadReadings(file: File, today: LocalDate = LocalDate.now()): List<Reading> {
    val lines = file.readLines(Charsets.UTF_8).map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }
    require(lines.isNotEmpty()) { "$file: no header line" }
    val head = lines[0].split(',').map { it.trim().lowercase() }
    fun col(vararg names: String, required: Boolean = true): Int =
        names.map { head.indexOf(it) }.firstOrNull { it >= 0 } ?: if (required) throw IllegalArgumentException("$file: no column ${names[0]}") else -1
    val cDev = col("device", "device_no", "deviceno", "device_id")
    val cDateTime = col("datetime", required = false)
    val cDate = col("date", required = false)
    val cOff = if (cDateTime < 0 && cDate < 0) col("day_offset") else -1
    val cTime = if (cDateTime < 0) col("time") else -1
    val cHr = col("heart_rate"); val cBr = col("breath_rate"); val cBed = col("in_bed"); val cStage = col("sleep_stage")
    val cSnore = col("snoring"); val cTemp = col("temperature")
    fun flag(s: String) = s == "1" || s.equals("true", true) || s.equals("yes", true)
    return lines.drop(1).map { line ->
        val f = line.split(',').map { it.trim() }
        fun g(c: Int) = f.getOrElse(c) { "" }
        try {
            val at = when {
                cDateTime >= 0 -> LocalDateTime.parse(g(cDateTime).replace(' ', 'T'))
                else -> (if (cDate >= 0) LocalDate.parse(g(cDate)) else today.plusDays(g(cOff).toLong())).atTime(LocalTime.parse(g(cTime)))
            }
            Reading(g(cDev), at, g(cHr).toDouble().roundToInt(), g(cBr).toDouble().roundToInt(), flag(g(cBed)),
                g(cStage).toInt(), flag(g(cSnore)), g(cTemp).ifEmpty { "0" }.toDouble())
        } catch (e: Exception) {
            throw IllegalArgumentException("$file: bad reading '$line' (${e.message})", e)
        }
    }.sortedBy { it.at }
}

/**
 * One night's (or any window's) figures. Each reading stands for [step] minutes. Out-of-bed episodes are
 * runs of out-of-bed readings that follow an in-bed reading and end with a return to bed; a gap of more
 * than 3 steps between readings starts a new session.
 */
class Night(val rs: List<Reading>, private val step: Int) {
    private val bed = rs.filter { it.inBed }
    val hasData = bed.isNotEmpty()
    val sleepMin = rs.count { it.asleep } * step
    val lightMin = rs.count { it.asleep && it.stage == 1 } * step
    val deepMin = rs.count { it.asleep && it.stage == 2 } * step
    val monitorMin = if (bed.isEmpty()) 0 else Duration.between(bed.first().at, bed.last().at).toMinutes().toInt() + step
    val apnea = bed.count { it.breath < Limits.BREATH_LOW }
    val weakBreath = bed.count { it.breath >= Limits.BREATH_LOW && it.breath < 12 }
    val gasps = bed.count { it.breath > Limits.BREATH_HIGH }
    val bodyMoves = bed.zipWithNext().count { (a, b) -> a.stage != b.stage }
    val awakenings: Int
    val snoreRuns = mutableListOf<Int>()
    val episodes = mutableListOf<Pair<Reading, Reading>>()

    init {
        val first = rs.indexOfFirst { it.asleep }; val last = rs.indexOfLast { it.asleep }
        awakenings = if (first < 0) 0 else (first + 1..last).count { rs[it - 1].asleep && !rs[it].asleep }
        var run = 0; var prev: Reading? = null; var seenBed = false; var outStart: Reading? = null
        for (r in rs) {
            if (prev != null && Duration.between(prev.at, r.at).toMinutes() > 3 * step) { seenBed = false; outStart = null }
            if (r.inBed && r.snoring) run++ else { if (run > 0) snoreRuns += run * step; run = 0 }
            if (r.inBed) { outStart?.let { episodes += it to r }; outStart = null; seenBed = true }
            else if (seenBed && outStart == null) outStart = r
            prev = r
        }
        if (run > 0) snoreRuns += run * step
    }

    val score: Int get() = if (!hasData) 0 else (10 + 60 * minOf(sleepMin / 480.0, 1.0) +
        30 * minOf(if (sleepMin == 0) 0.0 else deepMin.toDouble() / sleepMin / 0.25, 1.0) - 3 * awakenings - 2 * apnea)
        .roundToInt().coerceIn(0, 100)

    /** SleepModel. Durations in hours with one decimal, snore lengths in minutes, times HH:mm. */
    fun sleepModel(date: LocalDate): Map<String, String> {
        val temps = bed.filter { it.temp > 0 }
        val hi = temps.maxByOrNull { it.temp }; val lo = temps.minByOrNull { it.temp }
        return linkedMapOf(
            "sleepDate" to date.toString(),
            "sleepTime" to hours(sleepMin),
            "goSleep" to (rs.firstOrNull { it.asleep }?.at?.format(HHMM) ?: ""),
            "sleepOver" to (bed.lastOrNull()?.at?.plusMinutes(step.toLong())?.format(HHMM) ?: ""),
            "easySleep" to hours(lightMin), "deepSleep" to hours(deepMin),
            "breathSuspend" to "$apnea", "weakBreath" to "$weakBreath", "bottomOpen" to "$gasps",
            "snore_longest" to "${snoreRuns.maxOrNull() ?: 0}", "snore_minimum" to "${snoreRuns.minOrNull() ?: 0}",
            "snore_number" to "${snoreRuns.size}",
            "nightAwake" to "$awakenings", "bodyMove" to "$bodyMoves", "sleepScore" to "$score",
            "highTemperature" to (hi?.let { t1(it.temp) } ?: ""), "lowTemperature" to (lo?.let { t1(it.temp) } ?: ""),
            "averageTemperature" to (if (temps.isEmpty()) "" else t1(temps.map { it.temp }.average())),
            "temperatureTime" to (if (hi == null || lo == null) "" else "${hi.at.format(HHMM)},${lo.at.format(HHMM)}"),
        )
    }
}

/** All readings of one bed, and every figure the statistics endpoints answer. */
class BedData(val readings: List<Reading>) {
    /** Minutes one reading stands for: the most common gap between readings (30 by default, at most 60). */
    val step: Int = readings.zipWithNext { a, b -> Duration.between(a.at, b.at).toMinutes().toInt() }
        .filter { it > 0 }.groupingBy { it }.eachCount().maxByOrNull { it.value }?.key?.coerceAtMost(60) ?: 30

    val sessions: List<List<Reading>> = readings.fold(mutableListOf<MutableList<Reading>>()) { acc, r ->
        val last = acc.lastOrNull()?.lastOrNull()
        if (last == null || Duration.between(last.at, r.at).toMinutes() > 3 * step) acc += mutableListOf(r) else acc.last() += r
        acc
    }

    fun between(from: LocalDateTime, to: LocalDateTime) = readings.filter { !it.at.isBefore(from) && it.at.isBefore(to) }
    fun day(d: LocalDate) = between(d.atStartOfDay(), d.plusDays(1).atStartOfDay())
    /** The night that ends on the morning of [d]: 12:00 the day before to 12:00 on [d]. */
    fun night(d: LocalDate) = Night(between(d.minusDays(1).atTime(12, 0), d.atTime(12, 0)), step)

    private fun hearts(rs: List<Reading>) = rs.filter { it.inBed && it.heart > 0 }.map { it.heart }
    private fun range(rs: List<Reading>) = hearts(rs).let { if (it.isEmpty()) "" else "${it.min()}-${it.max()}" }
    /** Average heart rate in deep sleep (all in-bed readings when there is no deep sleep). */
    private fun resting(rs: List<Reading>): String {
        val src = hearts(rs.filter { it.stage == 2 }).ifEmpty { hearts(rs) }
        return if (src.isEmpty()) "" else avgOrZero(src)
    }

    /** HeartModel for calendar day [d]: 24 hourly averages (0 = no reading), range "min-max", resting rate. */
    fun heartDay(d: LocalDate): Map<String, Any> {
        val rs = day(d)
        return linkedMapOf(
            "heartDate" to d.toString(),
            "monitorTime" to if (rs.none { it.inBed }) "" else hours(rs.count { it.inBed } * step),
            "heartRateRange" to range(rs), "restingHeartRate" to resting(rs),
            "heartHourList" to (0..23).map { h -> mapOf("heartHour" to "$h", "heartRate" to avgOrZero(hearts(rs.filter { it.at.hour == h }))) },
        )
    }

    /** HeartW/Y/NModel: one average per group (per day, or per month for a year), "0" where there is no reading. */
    fun heartSeries(groups: List<List<Reading>>): Map<String, Any> {
        val all = groups.flatten()
        return linkedMapOf("heartRateRange" to range(all), "restingHeartRate" to resting(all), "heartNumber" to groups.map { avgOrZero(hearts(it)) })
    }
    fun heartDays(days: List<LocalDate>) = heartSeries(days.map { day(it) })
    fun heartYear(year: Int) = heartSeries((1..12).map { m -> YearMonth.of(year, m).let { between(it.atDay(1).atStartOfDay(), it.plusMonths(1).atDay(1).atStartOfDay()) } })

    fun sleepDay(d: LocalDate) = night(d).sleepModel(d)

    /** SleepWeek/Month/YearModel: [bars] is the chart list; the rest sums up the nights. */
    private fun sleepSummary(nights: List<Night>, bars: List<String>): Map<String, Any> {
        val got = nights.filter { it.hasData }
        fun avgH(f: (Night) -> Int) = if (got.isEmpty()) "0" else hours(got.map(f).average().roundToInt())
        return linkedMapOf(
            "sleepTimeList" to bars, "averageSleep" to avgH { it.sleepMin },
            "easySleep" to avgH { it.lightMin }, "deepSleep" to avgH { it.deepMin },
            "nightAwake" to "${got.sumOf { it.awakenings }}", "bodyMove" to "${got.sumOf { it.bodyMoves }}",
            "snoreTime" to "${got.sumOf { it.snoreRuns.sum() }}", "snoreNumber" to "${got.sumOf { it.snoreRuns.size }}",
        )
    }
    fun sleepDays(days: List<LocalDate>) = days.map { night(it) }.let { n -> sleepSummary(n, n.map { hours(it.sleepMin) }) }
    fun sleepYear(year: Int): Map<String, Any> {
        val byMonth = (1..12).map { m -> YearMonth.of(year, m).let { ym -> (1..ym.lengthOfMonth()).map { night(ym.atDay(it)) } } }
        val bars = byMonth.map { ns -> ns.filter { it.hasData }.let { g -> if (g.isEmpty()) "0" else hours(g.map { it.sleepMin }.average().roundToInt()) } }
        return sleepSummary(byMonth.flatten(), bars)
    }

    /** OutBedModel for the night ending on [d]. monitorTime in hours ("" without readings). */
    fun outBedDay(d: LocalDate): Map<String, Any> {
        val n = night(d)
        return linkedMapOf(
            "number" to n.episodes.size, "monitorTime" to if (n.hasData) hours(n.monitorMin) else "",
            "outBedMonitorDTOList" to n.episodes.map { (out, back) ->
                mapOf("outBed" to out.at.format(HHMM), "returnBed" to back.at.format(HHMM), "outBedDate" to out.at.toLocalDate().toString())
            },
        )
    }
    fun outBedDays(days: List<LocalDate>) = mapOf("outNumber" to days.map { "${night(it).episodes.size}" })
    fun outBedYear(year: Int) = mapOf("outBedList" to (1..12).map { m ->
        val ym = YearMonth.of(year, m)
        mapOf("outBedDate" to ym.toString(), "outNumber" to "${(1..ym.lengthOfMonth()).sumOf { night(ym.atDay(it)).episodes.size }}")
    })

    /** Alarms over all readings, oldest first: one per run of abnormal heart/breath/temperature readings, and out of bed too long. */
    fun alarms(deviceNo: String): List<Alarm> {
        val out = mutableListOf<Alarm>()
        fun add(r: Reading, type: String, title: String, what: String, handling: String, severe: Boolean = Limits.severe(r)) =
            out.add(Alarm(deviceNo, r.at, type, "100$type", severe, title, "床位$deviceNo ${r.at.format(MDHM)} $what", handling))
        for (s in sessions) {
            var hr = false; var br = false; var tp = false; var seenBed = false; var outStart: Reading? = null
            fun closeOut(end: LocalDateTime) {
                val start = outStart ?: return
                val min = Duration.between(start.at, end).toMinutes()
                if (min > Limits.OUT_OF_BED_MINUTES) add(start, "3", "离床时间过长", "起离床${min}分钟，超过${Limits.OUT_OF_BED_MINUTES}分钟", "请确认使用者是否安全", false)
                outStart = null
            }
            for (r in s) {
                if (Limits.heartBad(r) && !hr) add(r, "1", "心率异常", "心率${r.heart}次/分，正常范围${Limits.HEART_LOW}-${Limits.HEART_HIGH}", "请及时查看使用者状况，必要时就医")
                if (Limits.breathBad(r) && !br) add(r, "2", "呼吸异常", "呼吸${r.breath}次/分，正常范围${Limits.BREATH_LOW}-${Limits.BREATH_HIGH}", "请检查使用者呼吸状况，必要时就医")
                if (Limits.tempBad(r) && !tp) add(r, "4", "体温异常", "体温${t1(r.temp)}℃，正常范围${Limits.TEMP_LOW}-${Limits.TEMP_HIGH}", "请测量体温并注意观察")
                hr = Limits.heartBad(r); br = Limits.breathBad(r); tp = Limits.tempBad(r)
                if (r.inBed) { closeOut(r.at); seenBed = true } else if (seenBed && outStart == null) outStart = r
            }
            closeOut(s.last().at.plusMinutes(step.toLong()))
        }
        return out.sortedBy { it.at }
    }

    /** Minutes of the current out-of-bed run at the latest reading (0 when in bed or never in bed). */
    private fun currentOutMinutes(): Int {
        val s = sessions.lastOrNull() ?: return 0
        val lastBed = s.indexOfLast { it.inBed }
        if (lastBed < 0 || lastBed == s.lastIndex) return 0
        return Duration.between(s[lastBed + 1].at, s.last().at).toMinutes().toInt() + step
    }

    /** "0" normal, "1" vital signs out of range (or bed offline), "2" out of bed too long, "3" alarm. */
    fun status(online: Boolean): String {
        val l = readings.lastOrNull()
        return when {
            !online -> "1"
            l == null -> "0"
            Limits.severe(l) -> "3"
            Limits.heartBad(l) || Limits.breathBad(l) || Limits.tempBad(l) -> "1"
            currentOutMinutes() > Limits.OUT_OF_BED_MINUTES -> "2"
            else -> "0"
        }
    }

    /** RealTimeMonitorModel from the latest reading; times in seconds within the latest session. */
    fun realtime(online: Boolean): Map<String, String> {
        val l = readings.lastOrNull()
        val s = sessions.lastOrNull().orEmpty()
        return linkedMapOf(
            "heartRate" to "${l?.heart ?: 0}", "breathRate" to "${l?.breath ?: 0}",
            "outBed" to when { l == null || s.none { it.inBed } -> "0"; l.inBed -> "1"; else -> "2" },
            "outBedTime" to "${currentOutMinutes() * 60}",
            "monitorTime" to if (l == null) "0" else "${(Duration.between(s.first().at, l.at).toMinutes() + step) * 60}",
            "sleepTime" to "${s.count { it.asleep } * step * 60}",
            "deviceStatus" to status(online),
        )
    }
}
