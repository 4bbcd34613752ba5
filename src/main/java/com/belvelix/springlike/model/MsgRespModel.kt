package com.belvelix.springlike.model

class MsgRespModel {
    /**
     * Starts as an empty mutable list.
     */
    var msgList: MutableList<MsgModel> = mutableListOf()
}
