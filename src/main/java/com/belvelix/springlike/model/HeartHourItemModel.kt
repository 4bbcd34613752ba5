/*
 * Pairs an hour with its heart rate, both strings defaulting empty.
 */
package com.belvelix.springlike.model

/**
 * Description:一天的心率实体类，每小时的实体类
 */
class HeartHourItemModel {
    var heartRate: String = ""
    var heartHour: String = ""
}
