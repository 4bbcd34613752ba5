/*
 * Carries one device id string, initialised to empty text.
 */
package com.belvelix.springlike.model

class UpdateFirmwareReqModel {
    var deviceId: String = ""
}
