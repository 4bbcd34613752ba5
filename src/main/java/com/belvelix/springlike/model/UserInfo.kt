/*
 * Groups nine profile strings, each defaulting to empty; implementing Serializable lets whole
 * instances pass through Java serialization.
 */
package com.belvelix.springlike.model

import java.io.Serializable

class UserInfo : Serializable {
    var headImage: String = ""
    var nickName: String = ""
    var age: String = ""
    var sex: String = ""
    var customerName: String = ""
    var height: String = ""
    var weight: String = ""
    var dailyMedication: String = ""
    var baseDiseases: String = ""
}
