/*
 * Carries date, type and device id as strings, all empty until set.
 */
package com.belvelix.springlike.model

/**
 * Description:心率更新数据UI的实体粒
 */
class HeartReqModel {
    var monitorDate:String = ""
    var monitorType:String = ""
    var deviceId:String = ""
}
