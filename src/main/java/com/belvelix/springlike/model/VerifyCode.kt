/*
 * Pairs a mutable status string with a code string, both starting empty.
 */
package com.belvelix.springlike.model

class VerifyCode {
    var status: String = ""
    var code: String = ""
}
