/*
 * Carries the device number, type and address as strings, all initially empty.
 */
package com.belvelix.springlike.model

class ScanDeviceReqModel {
    var deviceNo: String = ""
    var deviceType: String = ""
    var deviceAddress: String = ""
}
