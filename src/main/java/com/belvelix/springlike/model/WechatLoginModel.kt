/*
 * Holds token, customer id, status and customer type, all empty by default.
 */
package com.belvelix.springlike.model

class WechatLoginModel {
    var token: String = ""
    var customerId: String = ""
    var status: String = ""
    var customerType: String = ""
}
