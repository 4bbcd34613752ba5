/*
 * Weekly heart-rate response: display text for range and resting rate, plus readings.
 */
package com.belvelix.springlike.model

/**
 * Description:周心率数据
 */
class HeartWeekModel {

    var heartRateRange: String = ""
    var restingHeartRate: String = ""
    /**
     * Same shape as HeartYearModel and HeartMonthModel; only the class differs.
     */
    var heartNumber: List<String> = mutableListOf()
}
