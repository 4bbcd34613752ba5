/*
 * One dated entry of the yearly out-of-bed response.
 */
package com.belvelix.springlike.model

class OutBedYearItemModel {
    /**
     * Kept as a string, unlike OutBedModel.number, which is an Int.
     */
    var outNumber: String = ""
    var outBedDate: String = ""
}
