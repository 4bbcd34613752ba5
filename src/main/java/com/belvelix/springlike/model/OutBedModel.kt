/*
 * Holds an integer number, a monitoring time and a list of nested items with leave, return and
 * date strings.
 */
package com.belvelix.springlike.model

class OutBedModel {

    var number: Int = 0
    var monitorTime: String = ""
    /**
     * Starts as an empty mutable list, so items can be appended in place.
     */
    var outBedMonitorDTOList: MutableList<OutBedItemModel> = mutableListOf()

    class OutBedItemModel {
        var outBed: String = ""
        var returnBed: String = ""
        var outBedDate: String = ""
    }
}
