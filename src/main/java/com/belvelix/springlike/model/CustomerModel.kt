/*
 * Plain profile holder; every field starts null and age and sex are strings.
 */
package com.belvelix.springlike.model

/**
 * 用户信息：查询结果与编辑请求共用
 */
class CustomerModel {
    var headImage: String? = null // 头像
    var nickName: String? = null // 昵称
    var organName: String? = null // 机构名称
    var organPhone: String? = null // 机构电话
    var age: String? = null
    var sex: String? = null
}
