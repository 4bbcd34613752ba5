/*
 * Carries one device identifier string, which defaults to empty text.
 */
package com.belvelix.springlike.model

class RealMonitorReqModel {
    var deviceId: String = ""
}
