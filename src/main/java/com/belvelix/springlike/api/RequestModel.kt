/*
 * Wraps a payload in a session envelope and serializes it with Gson into the JSON RequestBody that
 * ApiService methods take.
 */
package com.belvelix.springlike.api

import com.google.gson.Gson
import com.belvelix.springlike.base.AppDataManager
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class RequestModel<T>(
    var ssoToken: String?,
    var sequenceNo: String?,
    var customerId: String,
    var channelId: String,
    var requestData: T
) {
    companion object {
        private val gson: Gson by lazy {
            Gson()
        }

        fun <T> create(
            ssoToken: String?,
            sequenceNo: String,
            requestData: T
        ): RequestModel<T> {
            return RequestModel(ssoToken, sequenceNo, "", "", requestData)
        }

        /**
         * Reads the token and user id from AppDataManager on every call and adds a fresh UUID as
         * the sequence number. A null payload is left out of the JSON, because Gson omits null
         * fields by default.
         */
        fun <T> toRequestBody(requestData: T? = null): RequestBody {
            val model = RequestModel(
                AppDataManager.getToken(),
                UUID.randomUUID().toString(),
                AppDataManager.getUserId(),
                "android",
                requestData
            )
            return gson.toJson(model).toRequestBody("application/json; charset=utf-8".toMediaType())
        }
    }
}
