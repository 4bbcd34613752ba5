package com.belvelix.springlike.model

/**
 * Description:周心率数据
 */
class HeartWModel {

    var heartRateRange: String = ""
    var restingHeartRate: String = ""
    /**
     * Same shape as HeartNModel and HeartYModel; only the class differs.
     */
    var heartNumber: List<String> = mutableListOf()
}
