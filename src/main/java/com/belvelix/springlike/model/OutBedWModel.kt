package com.belvelix.springlike.model

class OutBedWModel {
    /**
     * Same single-field shape as OutBedYModel; entries are kept as strings.
     */
    var outNumber: List<String> = mutableListOf()
}
