package com.belvelix.springlike.model

class DeviceBindModel {
    /**
     * Same device fields as DeviceBindRespModel, without the user details.
     */
    var deviceNo = ""//设备ID（设备编号)
    var deviceType = ""//设备类型
    var firmwareVersion = ""//固件版本

}
