/*
 * Holds one account's profile and status as a row of a multi-type list.
 */
package com.belvelix.springlike.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * itemType defaults to 2 unless the caller passes another view type.
 */
class AccountInfoModel(override val itemType: Int = 2) :
    MultiItemEntity {
    /**
     * -1 marks id, accountStatus and status as not yet assigned.
     */
    var id = -1
    var headImage = "" // 主帐号的头像
    var name = "" // 主账号姓名
    var phone = "" // 主账号手机号
    var accountStatus = -1
    var status = -1 // 审核状态
}
