/*
 * Request payload holding a single device id string, empty until a caller sets it.
 */
package com.belvelix.springlike.model

class AccountInfoReqModel {
    var deviceId = "" // 设备id
}
