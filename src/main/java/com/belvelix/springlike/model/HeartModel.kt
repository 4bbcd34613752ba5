/*
 * Groups one day's heart-rate fields with a list of HeartHourItemModel entries, initially empty.
 */
package com.belvelix.springlike.model

class HeartModel {
    var monitorTime: String = ""
    var heartRateRange: String = ""
    var restingHeartRate: String = ""
    var heartDate: String = ""
    var heartHourList: List<HeartHourItemModel> = mutableListOf()
}
