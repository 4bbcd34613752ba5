/*
 * Declares a class with no fields, so each instance carries no data.
 */
package com.belvelix.springlike.model

class QueryDeviceReqModel {
}
