package com.belvelix.springlike.model

/**
 * Description:二维码数据封装的类
 */
class QRCodeModel {
    //设备型号
    var productNo: String = ""
    //设备类型
    var type: String = ""
    //版本
    var version: String = ""
    //设备唯一编码
    var deviceSN: String = ""
}
