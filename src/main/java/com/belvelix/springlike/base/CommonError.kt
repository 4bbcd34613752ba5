/*
 * Declares an error contract that exposes a String code and a message.
 */
package com.belvelix.springlike.base

/**
 * 通用异常接口
 */
interface CommonError {
    val errorCode: String

    val errorMsg: String

    fun setErrorMsg(errorMsg: String): CommonError
}
