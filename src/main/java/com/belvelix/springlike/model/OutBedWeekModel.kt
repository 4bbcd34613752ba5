/*
 * Weekly out-of-bed response whose only field is counts.
 */
package com.belvelix.springlike.model

class OutBedWeekModel {
    /**
     * Same single-field shape as OutBedMonthModel; entries are kept as strings.
     */
    var outNumber: List<String> = mutableListOf()
}
