/*
 * Generic reply wrapper whose responseData may be null.
 */
package com.belvelix.springlike.model

class BusinessResponse<T> {
    var responseCode: String = ""
    var responseMessage: String = ""
    var responseData: T? = null

    /**
     * The check is an exact string match, so whitespace or any other form of the code counts as
     * failure.
     */
    fun isOK(): Boolean {
        return responseCode == "000000"
    }
}
