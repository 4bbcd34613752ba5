/*
 * Wraps a list of accounts that stays null until set, so readers must handle null.
 */
package com.belvelix.springlike.model

class AccountListModel {
    var accountInfoList: List<AccountInfoModel>? = null // 子账号信息
}
