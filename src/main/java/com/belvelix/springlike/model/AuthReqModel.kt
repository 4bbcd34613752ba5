/*
 * Request body carrying one record id, -1 until set.
 */
package com.belvelix.springlike.model

/**
 * 授权/取消授权请求：子账号记录id
 */
class AuthReqModel {
    var id = -1
}
