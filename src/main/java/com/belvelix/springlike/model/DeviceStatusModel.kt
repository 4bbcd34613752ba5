/*
 * Holds an alarm code, its message and how to handle it, as strings that are empty until assigned.
 */
package com.belvelix.springlike.model

class DeviceStatusModel {
    var alarmCode: String = ""//告警码
    var alarmMsg: String = ""//告警信息
    var alarmHandling: String = ""//处理方式
}
