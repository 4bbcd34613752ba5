/*
 * Holds the login result fields as strings; each stays empty until assigned.
 */
package com.belvelix.springlike.model

/**
 * Description:登录成功实体类
 */
class LoginModel {

    var token: String = ""
    var customerId: String = ""
    var customerType: String = ""
    var cancelType: String = ""
}
