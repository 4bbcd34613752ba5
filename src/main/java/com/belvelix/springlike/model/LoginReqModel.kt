package com.belvelix.springlike.model

/**
 * Description:登录传递参数实体类
 */
class LoginReqModel(var telephone: String, var code: String)
