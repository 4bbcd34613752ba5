package com.belvelix.springlike.model

/**
 * Description:获取心率数据请求参数实体类
 */
class HeartMonthReqModel {
    //测量类型
    var monitorType: String = ""
    //测量时间
    var monitorDate: String = ""
    //设备id
    var deviceId: String = ""
}
