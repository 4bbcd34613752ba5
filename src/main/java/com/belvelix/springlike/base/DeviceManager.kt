/*
 * Holds the bound device model as one shared, mutable, process-wide singleton.
 */
package com.belvelix.springlike.base

import com.belvelix.springlike.model.DeviceBindModel

object DeviceManager {
    // 设备信息
    var deviceModel: DeviceBindModel = DeviceBindModel()
}
