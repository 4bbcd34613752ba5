/*
 * Holds a mutable list of DeviceModel entries, empty until filled.
 */
package com.belvelix.springlike.model

class QueryDeviceListModel {
    var devicesDTOList: MutableList<DeviceModel> = mutableListOf()
}
