/*
 * Monthly out-of-bed response holding only a count list.
 */
package com.belvelix.springlike.model

class OutBedMonthModel {
    /**
     * Starts empty; entries are strings and must be parsed before arithmetic.
     */
    var outNumber: List<String> = mutableListOf()
}
