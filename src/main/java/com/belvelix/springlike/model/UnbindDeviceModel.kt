/*
 * Holds one status string, which starts out empty.
 */
package com.belvelix.springlike.model

class UnbindDeviceModel {
    var status:String = ""
}
