/*
 * Monthly heart-rate response: range and resting rate as display text, plus daily readings.
 */
package com.belvelix.springlike.model

/**
 * Description: 月心率数据
 */
class HeartMonthModel {
    var heartRateRange: String = ""
    var restingHeartRate: String = ""
    /**
     * Starts empty; entries are strings and must be parsed before arithmetic.
     */
    var heartNumber: List<String> = mutableListOf()
}
