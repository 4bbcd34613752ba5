/*
 * Splits a QR code string into fixed-position fields and returns them together with the raw code.
 */
package com.belvelix.springlike.base

import android.util.Log

import com.belvelix.springlike.model.QRCodeModelEx

object QRParser {

    fun parse(qrcode: String): QRCodeModelEx{
        var qrcodeModel = QRCodeModelEx()
        qrcodeModel.brand = qrcode.substring(0,2)
        // Index 2 is never read. A string shorter than 14 characters throws
        // StringIndexOutOfBoundsException, and everything from index 14 on becomes the serial.
        qrcodeModel.type = qrcode.substring(3,4)
        qrcodeModel.supplier = qrcode.substring(4,6)
        qrcodeModel.yearEnd = qrcode.substring(6,8)
        qrcodeModel.weak = qrcode.substring(8,10)
        qrcodeModel.batchNo = qrcode.substring(10,12)
        qrcodeModel.version = qrcode.substring(12,14)
        qrcodeModel.deviceSN = qrcode.substring(14)
        qrcodeModel.qrCode = qrcode
        Log.d("devname",qrcodeModel.toString())
        return qrcodeModel
    }
}
