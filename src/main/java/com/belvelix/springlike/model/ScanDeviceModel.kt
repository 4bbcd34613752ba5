/*
 * Holds three scan result strings, so status codes and versions stay text rather than numbers.
 */
package com.belvelix.springlike.model

class ScanDeviceModel {
    var status: String = ""//扫码状态：0-未绑定，1-已绑定，2-其他用户已绑定
    var isOnline: String = ""//是否在线：0-不在线，1-在线，
    var firmwareVersion: String = ""//需要更新的硬件版本号，空字符串表示不需要更新
}
