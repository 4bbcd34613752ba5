/*
 * Repeats SleepWeekModel's fields instead of inheriting them, so changes made there do not reach
 * this class.
 */
package com.belvelix.springlike.model

class SleepYearModel  {
    var sleepTimeList:MutableList<String> = mutableListOf()
    var averageSleep:String = ""
    var easySleep:String = ""
    var deepSleep:String = ""
    var nightAwake:String = ""
    var bodyMove:String = ""
    var snoreTime:String = ""
    var snoreNumber:String = ""
}
