/*
 * Declared open so SleepMonthModel inherits its fields: a string list and seven summary strings,
 * all empty by default.
 */
package com.belvelix.springlike.model

open class SleepWeekModel {
    var sleepTimeList:MutableList<String> = mutableListOf()
    var averageSleep:String = ""
    var easySleep:String = ""
    var deepSleep:String = ""
    var nightAwake:String = ""
    var bodyMove:String = ""
    var snoreTime:String = ""
    var snoreNumber:String = ""
}
