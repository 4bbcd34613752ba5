/*
 * Holds an account's name, phone and status strings; isMainAccount is false unless true is passed.
 */
package com.belvelix.springlike.model

class AccountModel(var isMainAccount: Boolean = false) {
    var name = ""//姓名
    var phone = ""//电话
    var accountStatus = ""
    var status = ""
}
