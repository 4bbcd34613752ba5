/*
 * Holds a single status string that stays empty until a value is assigned.
 */
package com.belvelix.springlike.model

class SaveDeviceCodeModel {
    var status: String = ""
}
