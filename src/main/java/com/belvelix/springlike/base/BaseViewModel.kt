/*
 * Runs a suspend request for a ViewModel on the IO dispatcher inside viewModelScope and sends the
 * outcome to callbacks on the Main dispatcher. The result must be a BusinessResponse. An OK
 * response goes to onSuccess, while other response codes and any thrown exception become an Int
 * code and a message for onError. onStart runs first and onComplete runs last, on every path that
 * reaches the finally block.
 */
package com.belvelix.springlike.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonSyntaxException
import com.belvelix.springlike.model.BusinessResponse
import java.io.EOFException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException

fun <T> ViewModel.callApi(
    onStart: (() -> Unit)? = null,
    onRequest: suspend () -> T,
    onSuccess: suspend (T) -> Unit,
    onError: suspend (code:Int, msg: String) -> Unit,
    onComplete:(() -> Unit)? = null
) {
    viewModelScope.launch {
        withContext(Dispatchers.Main) {
            onStart?.invoke()
        }
        try {
            try {
                val result = withContext(Dispatchers.IO) {
                    onRequest()
                }
                // A result that is not a BusinessResponse throws ClassCastException here, which
                // ends up as UNKNOWN_EXCEPTION below.
                val res = result as BusinessResponse<*>
                if (res.isOK()) {
                    withContext(Dispatchers.Main) {
                        onSuccess(result)
                    }
                } else {
                    //请求成功 业务错误
                    if(res.responseCode=="100007"){
                        EventBus.getDefault().post(UserToken())
                    } else {
                        // Thrown so that the catch below handles business failures and transport
                        // failures through one path.
                        throw BusinessException(code = res.responseCode, msg = res.responseMessage)
                    }
                }
            }  catch (e: Exception) {
                e.printStackTrace()
                var errorCode:Int =0
                var errorMsg=""
                when (e) {
                    is BusinessException -> {
                        // The business code is a String and is parsed to Int to match the
                        // signature of onError.
                        errorCode=e.code.toInt()
                        errorMsg=e.msg
                    }
                    else -> {
                        // Exceptions are matched by type in this order; anything unlisted,
                        // including ClassCastException, falls to UNKNOWN_EXCEPTION.
                        val networkError = when (e) {
                            is SocketTimeoutException -> NetworkErrorEnum.SOCKET_TIMEOUT_EXCEPTION
                            is ConnectException -> NetworkErrorEnum.CONNECT_EXCEPTION
                            is UnknownHostException -> NetworkErrorEnum.UNKNOWN_HOST_EXCEPTION
                            is EOFException -> NetworkErrorEnum.EMPTY_RESPONSE_EXCEPTION
                            is JsonSyntaxException -> NetworkErrorEnum.JSON_SYNTAX_EXCEPTION
                            is TimeoutException -> NetworkErrorEnum.TIMEOUT_EXCEPTION
                            is HttpException -> NetworkErrorEnum.HTTP_EXCEPTION
                            else -> {
                                NetworkErrorEnum.UNKNOWN_EXCEPTION
                            }


                        }
                        errorCode=networkError.code
                        errorMsg=networkError.msg
                    }
                }

                withContext(Dispatchers.Main) {
                    onError(errorCode,errorMsg)
                }
            }
        }finally {
            // onComplete fires 300 ms after success, error or the token event.
            delay(300)
            withContext(Dispatchers.Main) {
                onComplete?.invoke()
            }
        }
    }
}
