/*
 * Keeps access token, openid and session key strings, each initially empty.
 */
package com.belvelix.springlike.model

class WechatModel {
    var accessToken: String = ""
    var openid: String = ""
    var sessionKey: String = ""
}
