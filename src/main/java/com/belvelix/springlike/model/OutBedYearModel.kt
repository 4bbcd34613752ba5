/*
 * Yearly out-of-bed response: dated entries rather than bare counts.
 */
package com.belvelix.springlike.model

class OutBedYearModel {

    /**
     * Starts as an empty list exposed through read-only List.
     */
    var outBedList: List<OutBedYearItemModel> = mutableListOf()
}
