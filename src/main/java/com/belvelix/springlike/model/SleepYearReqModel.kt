/*
 * Holds a monitor type, a single date and a device id, all empty by default.
 */
package com.belvelix.springlike.model

class SleepYearReqModel {
    var monitorType: String = ""
    var monitorDate: String = ""
    var deviceId: String = ""

}
