/*
 * Declares no members, so an instance carries no data.
 */
package com.belvelix.springlike.model

class CustomerReqModel {
}
