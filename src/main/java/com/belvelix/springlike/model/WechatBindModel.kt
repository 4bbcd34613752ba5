/*
 * Holds a token and a customer id, both mutable and initially empty.
 */
package com.belvelix.springlike.model

class WechatBindModel {
    var token: String = ""
    var customerId: String = ""
}
