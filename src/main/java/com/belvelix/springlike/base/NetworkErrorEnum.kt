/*
 * Maps client-side network failure kinds to numeric codes 1001 to 1008, each paired with a message
 * string.
 */
package com.belvelix.springlike.base

enum class NetworkErrorEnum(val code: Int, val msg: String) {
    UNKNOWN_EXCEPTION(1001, "请求未知异常"),
    TIMEOUT_EXCEPTION(1002, "网络连接超时"),
    JSON_SYNTAX_EXCEPTION(1003, "JSON数据格式错误"),
    EMPTY_RESPONSE_EXCEPTION(1004, "返回数据为空"),
    UNKNOWN_HOST_EXCEPTION(1005, "UNKNOWN HOST ERROR"),
    CONNECT_EXCEPTION(1006, "网络连接异常"),
    HTTP_EXCEPTION(1007, "HTTP ERROR"),
    SOCKET_TIMEOUT_EXCEPTION(1008, "网络通信超时");
}
