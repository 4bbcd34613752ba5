/*
 * Finds the Monday and Sunday bounding the week of a date, keeping its time of day.
 */
package com.belvelix.springlike.utils

import java.util.Calendar
import java.util.Date

object DateUtils {

    /**
     * 所在周的周一（周一为一周的第一天）
     */
    fun getFirstDayOfWeek(date: Date): Date {
        val calendar = Calendar.getInstance()
        // Set before the date, so a Sunday moves back six days to its Monday rather than forward
        // one.
        calendar.firstDayOfWeek = Calendar.MONDAY
        calendar.time = date
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        return calendar.time
    }

    /**
     * 所在周的周日
     */
    fun getLastDayOfWeek(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = getFirstDayOfWeek(date)
        calendar.add(Calendar.DAY_OF_MONTH, 6)
        return calendar.time
    }
}
