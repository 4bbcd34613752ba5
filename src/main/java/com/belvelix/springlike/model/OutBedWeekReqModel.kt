package com.belvelix.springlike.model

/**
 * Description:获取周上磨时间需要的参数
 */
class OutBedWeekReqModel {
    //测量类型
    var monitorType: String = ""
    //开始时间
    var startDate: String = ""
    //结束时间
    var endDate: String = ""
    //设备id
    var deviceId:String = ""
}
