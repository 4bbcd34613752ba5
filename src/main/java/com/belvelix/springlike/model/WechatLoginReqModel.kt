/*
 * Holds head image, nickname and openid strings, each starting empty.
 */
package com.belvelix.springlike.model

class WechatLoginReqModel {
    var headImage: String = ""
    var nickName: String = ""
    var openid: String = ""
}
