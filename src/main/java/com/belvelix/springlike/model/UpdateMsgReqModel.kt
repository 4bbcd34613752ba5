/*
 * Holds a mutable list of integer ids that starts with no entries.
 */
package com.belvelix.springlike.model

class UpdateMsgReqModel {
    var ids:MutableList<Int>  = mutableListOf()
}
