package com.belvelix.springlike.model

/**
 * Description:月心率数据
 */
class HeartNModel {
    var heartRateRange: String = ""
    var restingHeartRate: String = ""
    /**
     * Values are strings, so they must be parsed before numeric use.
     */
    var heartNumber: List<String> = mutableListOf()
}
