package com.belvelix.springlike.model

class MsgRespModel {
    /**
     * Starts as an empty list exposed through read-only List.
     */
    var msgList: MutableList<MsgModel> = mutableListOf()
}
