/*
 * Request payload with one device id string, empty until a caller sets it.
 */
package com.belvelix.springlike.model

class DeviceBindReqModel {
    var deviceId = ""//設備id
}
