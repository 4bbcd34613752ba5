/*
 * Request payload with a single integer type that defaults to 1 unless the caller changes it.
 */
package com.belvelix.springlike.model

class CancelCustomerReqModel {
    var type = 1
}
