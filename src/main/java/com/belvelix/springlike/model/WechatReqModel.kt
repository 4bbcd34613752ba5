/*
 * Wraps one mutable code string that starts out empty.
 */
package com.belvelix.springlike.model

class WechatReqModel {
    var code: String = ""
}
