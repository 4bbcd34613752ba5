/*
 * Takes a telephone string as its only required constructor argument.
 */
package com.belvelix.springlike.model

class VerifyCodeReqModel(var telephone: String)
