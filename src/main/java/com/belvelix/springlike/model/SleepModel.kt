package com.belvelix.springlike.model

/**
 * Every value is a string, scores and temperatures included, so parse them before sorting,
 * comparing or averaging.
 */
class SleepModel {
    var sleepTime: String = ""//入睡时间
    var easySleep: String = ""
    var deepSleep: String = ""
    var goSleep: String = ""//离床
    var sleepOver: String = ""//退出监测
    var breathSuspend: String = ""//呼吸暂停
    var snore_longest: String = ""//响鼾
    var snore_minimum: String = ""
    var snore_number: String = ""
    var weakBreath: String = "" // 气息较弱
    var bottomOpen: String = "" // 大口吸气
    var nightAwake: String = "" // 无呼吸
    var bodyMove: String = "" // 体动
    var sleepScore: String = "" // 睡眠评分
    var sleepDate: String = "" // 睡眠日期
    var highTemperature: String = "" // 最高温度
    var lowTemperature: String = "" // 最低温度
    var averageTemperature: String = "" // 温度-平均温度
    var temperatureTime: String = "" // 最高温度和最低温度时间
}
