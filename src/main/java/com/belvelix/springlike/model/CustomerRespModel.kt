/*
 * Holds one customer status string, empty until assigned.
 */
package com.belvelix.springlike.model

class CustomerRespModel {
    var status: String = ""//客户的状态
}
