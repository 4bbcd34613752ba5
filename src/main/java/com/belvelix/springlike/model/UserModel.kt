/*
 * Exposes read-only name and age that are fixed at empty strings, and toString formats both.
 */
package com.belvelix.springlike.model

class UserModel {
    val name: String = ""
    val age: String = ""

    override fun toString(): String {
        return "UserModel(name='$name', age='$age')"
    }
}
