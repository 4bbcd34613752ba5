/*
 * Carries a single device id string, which is empty by default.
 */
package com.belvelix.springlike.model

class UnbindingDeviceReqModel {
    var deviceId: String = ""
}
