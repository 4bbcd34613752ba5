/*
 * Request payload with one device id string, empty by default.
 */
package com.belvelix.springlike.model

class DeviceStatusReqModel {
    var deviceId: String = ""//设备id
}
