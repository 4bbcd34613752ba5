/*
 * Describes a date range by start and end strings, plus a type and a device id.
 */
package com.belvelix.springlike.model

class SleepWeekReqModel {
    var monitorType: String = ""
    var startDate: String = ""
    var endDate: String = ""
    var deviceId: String = ""

}
