package com.belvelix.springlike.model

class OutBedNModel {

    /**
     * Starts as an empty list exposed through read-only List.
     */
    var outBedList: List<OutBedNModelItem> = mutableListOf()
}
