/*
 * Checks, away from the screens, three rules the login flows rest on: how callApi reports a
 * request's outcome, which strings MobileUtils.isMobile accepts, and how MyCountDownTimer drives a
 * code button. callApi is run through outcome, which logs each callback as a string, so one list
 * shows both which callbacks ran and their order. TokenSpy listens on the default EventBus for the
 * UserToken event that takes the place of onError when the server reports an expired token.
 */
package com.belvelix.springlike

import android.graphics.Color
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.belvelix.springlike.api.HttpManager
import com.belvelix.springlike.api.RequestModel
import com.belvelix.springlike.base.MyCountDownTimer
import com.belvelix.springlike.base.NetworkErrorEnum
import com.belvelix.springlike.base.RequestViewModel
import com.belvelix.springlike.base.UserToken
import com.belvelix.springlike.base.callApi
import com.belvelix.springlike.model.CustomerReqModel
import com.belvelix.springlike.model.VerifyCodeReqModel
import com.belvelix.springlike.utils.MobileUtils
import com.google.gson.JsonSyntaxException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import java.io.EOFException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

/** The rules the login jobs rest on: callApi's outcomes, the phone rule and the SMS countdown. */
class LoginRulesTest : AppTest() {

    /**
     * Counts UserToken events posted while it is registered.
     */
    class TokenSpy {
        var events = 0
        @Subscribe fun on(e: UserToken) { events++ }
    }

    /** Runs [request] through callApi and returns the callbacks it made, in order. */
    private fun outcome(request: suspend () -> Any?): List<String> {
        val log = mutableListOf<String>()
        // A fresh view model for each call.
        RequestViewModel().callApi(
            onStart = { log += "start" },
            onRequest = request,
            onSuccess = { log += "success" },
            onError = { code, msg -> log += "error $code $msg" },
            onComplete = { log += "complete" })
        // callApi finishes asynchronously; onComplete is always the last entry, so once it is
        // logged the list is final.
        waitFor("callApi") { "complete" in log }
        return log
    }

    /**
     * Every outcome is bracketed by start and complete; only the middle entry differs.
     */
    @Test
    fun callApiOutcomes() {
        val service = HttpManager.service
        // A valid new phone: the call succeeds.
        assertEquals(listOf("start", "success", "complete"), outcome { service.getSmsCode(RequestModel.toRequestBody(VerifyCodeReqModel(newPhone()))) })
        // business error: the server's own code and message
        assertEquals(listOf("start", "error 999999 手机号格式不正确", "complete"), outcome { service.getSmsCode(RequestModel.toRequestBody(VerifyCodeReqModel("123"))) })

        // 100007: a UserToken event, no onError
        val spy = TokenSpy()
        // Registered only around the one call and unregistered in finally, so a failed check
        // cannot leave it listening into later tests.
        EventBus.getDefault().register(spy)
        try {
            assertEquals(listOf("start", "complete"), outcome { service.queryCustomer(RequestModel.toRequestBody(CustomerReqModel())) })
            // Exactly one event for the expired-token reply.
            assertEquals(1, spy.events)
        } finally {
            EventBus.getDefault().unregister(spy)
        }

        // failures before a reply: NetworkErrorEnum's code and message
        val refused = NetworkErrorEnum.CONNECT_EXCEPTION
        // Port 1 on localhost refuses the connection, so the call fails before any reply.
        assertEquals(listOf("start", "error ${refused.code} ${refused.msg}", "complete"),
            outcome { OkHttpClient().newCall(Request.Builder().url("http://127.0.0.1:1/").build()).execute() })
        // Each exception thrown from the request maps to its own NetworkErrorEnum entry; any other
        // exception falls to UNKNOWN_EXCEPTION.
        val thrown = listOf(
            SocketTimeoutException() to NetworkErrorEnum.SOCKET_TIMEOUT_EXCEPTION,
            UnknownHostException() to NetworkErrorEnum.UNKNOWN_HOST_EXCEPTION,
            EOFException() to NetworkErrorEnum.EMPTY_RESPONSE_EXCEPTION,
            JsonSyntaxException("x") to NetworkErrorEnum.JSON_SYNTAX_EXCEPTION,
            TimeoutException() to NetworkErrorEnum.TIMEOUT_EXCEPTION,
            HttpException(Response.error<Any>(500, "".toResponseBody())) to NetworkErrorEnum.HTTP_EXCEPTION,
            IllegalStateException() to NetworkErrorEnum.UNKNOWN_EXCEPTION,
        )
        // The exception's text is the failure message, so a wrong mapping names its case.
        for ((e, err) in thrown) assertEquals("$e", listOf("start", "error ${err.code} ${err.msg}", "complete"), outcome { throw e })
        // a result that is not the envelope counts as unknown
        val unknown = NetworkErrorEnum.UNKNOWN_EXCEPTION
        assertEquals(listOf("start", "error ${unknown.code} ${unknown.msg}", "complete"), outcome { "no envelope" })
    }

    @Test
    fun isMobileAcceptsOnlyElevenDigitMainlandNumbers() {
        // Eleven digits starting 13, 15 and 19 pass.
        for (ok in listOf("13900000001", "15912345678", "19999999999")) assertTrue(ok, MobileUtils.isMobile(ok))
        // Rejected: null, empty, a second digit of 2 or 0, ten or twelve digits, a letter, a
        // leading space, a trailing newline, a +86 prefix, a first digit other than 1.
        for (bad in listOf(null, "", "12900000001", "10900000001", "1390000000", "139000000012", "1390000000a",
            " 13900000001", "13900000001\n", "+8613900000001", "23900000001"))
            assertFalse("$bad", MobileUtils.isMobile(bad))
    }

    @Test
    fun countDownTimerDisablesCountsAndReenables() {
        val tv = TextView(app).apply { text = "获取验证码" }
        // Ten seconds with one-second ticks.
        val timer = MyCountDownTimer(tv, 10_000, 1000)
        assertFalse(tv.isEnabled) // disabled as soon as it is made
        timer.start(); idle()
        // The first tick comes at once and shows the full count.
        assertEquals("10S后重新获取", tv.text.toString())
        idle(1000)
        // Counts under ten are padded with a leading space to two characters, so the text keeps
        // its width.
        assertEquals(" 9S后重新获取", tv.text.toString())
        val text = tv.text as Spanned
        val span = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
        // The coloured span covers the two count characters and the S, offsets 0 to 3.
        assertEquals(listOf(0, 3), listOf(text.getSpanStart(span), text.getSpanEnd(span)))
        assertEquals(Color.parseColor("#2EB6C5"), span.foregroundColor)
        assertEquals(Color.parseColor("#999999"), tv.currentTextColor)
        timer.cancel(); idle(20_000) // cancelled (screen closed): no finish
        assertFalse(tv.isEnabled)
        assertEquals(" 9S后重新获取", tv.text.toString())

        // A second timer on the same view: two seconds with one-second ticks.
        MyCountDownTimer(tv, 2000, 1000).start()
        idle(1000)
        assertFalse(tv.isEnabled)
        // Just past two seconds the finish has run: the button is enabled, the retry text is back
        // and the whole text takes the accent colour.
        idle(1100)
        assertTrue(tv.isEnabled)
        assertEquals("重新获取验证码", tv.text.toString())
        assertEquals(Color.parseColor("#2EB6C5"), tv.currentTextColor)
    }
}
