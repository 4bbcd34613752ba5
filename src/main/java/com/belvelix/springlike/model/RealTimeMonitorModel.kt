/*
 * Groups seven monitoring readings as strings that default to empty, so numeric codes and second
 * counts need parsing.
 */
package com.belvelix.springlike.model

class RealTimeMonitorModel {
    var heartRate: String = ""
    var breathRate: String = ""
    var outBed: String = ""//0-无人，1-在床，2-离床
    var outBedTime: String = "" // 离床时间，s
    var monitorTime: String = "" // 累计监测s
    var sleepTime: String = ""
    var deviceStatus: String = "" //0-未配网，1-未联网，2-在线
}
