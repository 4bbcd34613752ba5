/*
 * Holds one status string that stays empty until a value is assigned.
 */
package com.belvelix.springlike.model

class UpdateUseModel {
    var status:String = ""
}
