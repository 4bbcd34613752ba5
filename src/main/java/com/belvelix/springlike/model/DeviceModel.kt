/*
 * Holds one device's fields as strings, all empty by default.
 */
package com.belvelix.springlike.model

import java.io.Serializable

/**
 * Implementing Serializable lets instances go through Java serialization.
 */
class DeviceModel : Serializable {
    var deviceId = ""
    var deviceNo = ""
    var deviceType =
        ""
    var useName = ""
    var isOnline = ""
    var deviceDetails = ""
    var isBinding = ""
    var firmwareVersion = ""//当前固件版本号
}
