/*
 * Has no fields, so any instance is an empty object.
 */
package com.belvelix.springlike.model

class SoftwareInfoReqModel {
}
