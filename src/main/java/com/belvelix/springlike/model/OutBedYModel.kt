package com.belvelix.springlike.model

class OutBedYModel {
    /**
     * Starts empty; entries are strings and must be parsed before arithmetic.
     */
    var outNumber: List<String> = mutableListOf()
}
