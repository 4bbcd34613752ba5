/*
 * Holds device details plus a qrCode string, all empty until set; toString prints them together.
 */
package com.belvelix.springlike.model

class QRCodeModelEx {
    //品牌
    var brand: String = ""
    //设备类型
    var type: String = ""
    //供货商
    var supplier: String = ""
    //出厂年尾
    var yearEnd: String = ""
    //防护等级
    var weak: String = ""
    //批次号
    var batchNo: String = ""
    //版本
    var version: String = ""
    //设备唯一编码
    var deviceSN: String = ""
    var qrCode: String = ""

    /**
     * Lists all nine fields as name='value' in declaration order, so unset fields show as ''.
     */
    override fun toString(): String {
        return "QRCodeModelEx(brand='$brand', type='$type', supplier='$supplier', yearEnd='$yearEnd', weak='$weak', batchNo='$batchNo', version='$version', deviceSN='$deviceSN', qrCode='$qrCode')"
    }


}
