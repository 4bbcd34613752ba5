/*
 * Holds one status flag as a string, empty until it is set.
 */
package com.belvelix.springlike.model

class UpdateFirmwareInfoModel {
    var status:String = "" // 是否更新 0-否，1-是
}
