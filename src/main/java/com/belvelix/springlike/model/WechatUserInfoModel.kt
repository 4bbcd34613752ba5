/*
 * Holds profile strings that default to empty, while sex and privilege start null, so code reading
 * those two must handle absence.
 */
package com.belvelix.springlike.model

class WechatUserInfoModel {
    var openid: String = ""
    var nickname: String = ""
    var sex: Int? = null
    var province: String = ""
    var city: String = ""
    var country: String = ""
    var headimgurl: String = ""
    var privilege: List<String>? = null
    var unionid: String = ""
}
