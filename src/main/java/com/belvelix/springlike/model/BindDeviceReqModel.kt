package com.belvelix.springlike.model

class BindDeviceReqModel {
    /**
     * Every field is a string, so height and weight go out as text.
     */
    var useAge = ""//使用者年龄
    var useSex = ""//使用者性别
    var useName = ""//使用者名称
    var useHeight = ""//使用者身高(cm)
    var useWeight = ""//使用者体重(kg)
    var dailyMedication = ""//日常持续性服用药
    var baseDiseases = ""//基础疾病
    var deviceNo = ""//设备编号
    var deviceType = ""//设备类别
    var deviceAddress = ""//设备所在地址
}
