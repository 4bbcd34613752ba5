/*
 * Holds one code string, which starts empty until it is set.
 */
package com.belvelix.springlike.model

class SaveDeviceCodeReqModel {
    var code: String = ""
}
