/*
 * Bundles telephone, code and openid strings, each initialized to empty.
 */
package com.belvelix.springlike.model

class WechatBindReqModel {
    var telephone: String = ""
    var code: String = ""
    var openid: String = ""
}
