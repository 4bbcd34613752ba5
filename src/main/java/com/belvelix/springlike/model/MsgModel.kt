/*
 * Describes one message: a MsgModelEnum type must be passed in, while every string field starts
 * empty.
 */
package com.belvelix.springlike.model

class MsgModel(var type: MsgModelEnum) {
    var id: String = ""

    var title: String = ""
    var content: String = ""
    var msgType: String = ""
    var createdTime: String = ""
    var status: String = ""
    var model: String = ""
}
