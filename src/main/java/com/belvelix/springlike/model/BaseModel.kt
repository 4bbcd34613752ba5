/*
 * Wraps any payload T with token, channel, customer id and sequence number.
 */
package com.belvelix.springlike.model

import com.belvelix.springlike.base.AppDataManager
import java.util.UUID

class BaseModel<T> {
    /**
     * The token is read once at construction, so a later token change does not reach an existing
     * instance.
     */
    var ssoToken = AppDataManager.getToken()//当前的 ssoToken
    var requestData: T? = null
    var channelId = "app"
    var customerId = ""//用户id
    /**
     * Each instance gets a fresh random UUID when it is built.
     */
    var sequenceNo = UUID.randomUUID().toString()//当前会话唯一标识
}
