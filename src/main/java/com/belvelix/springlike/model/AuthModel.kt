/*
 * Holds a single review-status string, empty until assigned.
 */
package com.belvelix.springlike.model

class AuthModel {
    var status = ""//审核状态
}
