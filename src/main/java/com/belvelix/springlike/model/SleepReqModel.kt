/*
 * Has the same three string fields as the month request, all starting empty.
 */
package com.belvelix.springlike.model

class SleepReqModel {
    var monitorType: String = ""
    var monitorDate: String = ""
    var deviceId: String = ""

}
