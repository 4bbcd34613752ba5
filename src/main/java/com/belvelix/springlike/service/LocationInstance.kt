/*
 * Holds the latest address, written by the location listener.
 */
package com.belvelix.springlike.service

object LocationInstance {
    var locationAddress: String = ""
}
