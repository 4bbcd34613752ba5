package com.belvelix.springlike.model

class FirmwareInfoModel {
    /**
     * Version is kept as text, so it has no numeric ordering of its own.
     */
    var versionNo = ""//版本
    var explain = ""//固件升级说明
    var url = ""//文件访问路径
}
