/*
 * Creates one shared Retrofit ApiService whose OkHttp client logs each call to Logcat and whose
 * Gson converter decodes the responses. The base URL is read from a system property once, when the
 * object initializes. The file also defines an interceptor that rewrites form-encoded POST bodies
 * as JSON objects.
 */
package com.belvelix.springlike.api

import android.util.Log
import com.google.gson.Gson
import java.net.URLDecoder
import java.util.TreeMap
import kotlin.LazyThreadSafetyMode
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object HttpManager {

    /**
     * System property "springlike.baseUrl", by default "https://bedcloud.example". The default has no
     * path part, so every endpoint path is taken from ApiService alone.
     */
    private val BASE_URL = System.getProperty("springlike.baseUrl", "https://bedcloud.example")
    private val gson = Gson()

    /**
     * Built on first access under a lock, so concurrent first callers share one instance. If
     * building throws, for example on a malformed base URL, the next access tries again.
     */
    val service: ApiService by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(
                OkHttpClient.Builder()
                    .addInterceptor(
                        HttpLoggingInterceptor {
                            Log.d("netlog", it)
                        }.apply {
                            level = HttpLoggingInterceptor.Level.BASIC
                        }
                    )
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    /** Re-sends a form-encoded request as a JSON body with the fields sorted by name. */
    class MyHttpInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // Any request without a FormBody, including a GET with no body, makes this cast throw.
            val body = request.body as FormBody
            // Keys come out sorted, and a repeated name keeps its last value. For example,
            // a=1&a=2&b=3 becomes {"a":"2","b":"3"}, and numbers stay strings.
            val urlParamsMap = TreeMap<String, String>()
            for (i in 0 until body.size) {
                val key = URLDecoder.decode(body.encodedName(i), "utf-8")
                val value = URLDecoder.decode(body.encodedValue(i), "utf-8")
                urlParamsMap[key] = value
            }
            val json = gson.toJson(urlParamsMap)
            val requestBody =
                json.toRequestBody("application/json; charset=utf-8".toMediaType())
            return chain.proceed(request.newBuilder().post(requestBody).build())
        }
    }
}
