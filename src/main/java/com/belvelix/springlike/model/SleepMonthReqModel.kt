/*
 * Holds monitor type, date and device id strings, each empty by default.
 */
package com.belvelix.springlike.model

class SleepMonthReqModel {
    var monitorType: String = ""
    var monitorDate: String = ""
    var deviceId: String = ""

}
