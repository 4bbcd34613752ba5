/*
 * Yearly heart-rate response: range and resting rate as text, plus readings.
 */
package com.belvelix.springlike.model

/**
 * Description:年心率数据
 */
class HeartYearModel {
    var heartRateRange: String = ""
    var restingHeartRate: String = ""
    /**
     * Values are strings, so they must be parsed before numeric use.
     */
    var heartNumber: List<String> = mutableListOf()
}
