/*
 * Wraps a single mutable status string that starts out empty.
 */
package com.belvelix.springlike.model

class UserInfoModel {
    var status: String = ""
}
