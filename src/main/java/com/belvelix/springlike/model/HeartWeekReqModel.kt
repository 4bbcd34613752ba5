package com.belvelix.springlike.model

/**
 * Description:获取周心率需要的数据
 */
class HeartWeekReqModel {
    //测量类型
    var monitorType: String = ""
    //设备id
    var deviceId: String = ""
    //开始日期
    var startDate: String = ""
    //结束日期
    var endDate: String = ""
}
