package com.belvelix.springlike.model

/**
 * Description:上磨更新数据请求携带的参数
 */
class OutBedReqModel {
    //测量类型
    var monitorType: String = ""
    //测量时间
    var monitorDate:String = ""
    //设备id
    var deviceId:String = ""
}
