package com.belvelix.springlike.base

/**
 * 请求成功但业务失败：code为服务端的responseCode
 */
class BusinessException(val code: String, val msg: String) : Exception(msg)
