/*
 * Drives the start, consent, login, WeChat and Main screens end to end under Robolectric against
 * the test server, whose recorded requests (server.requests by name) and issued SMS codes the
 * assertions read. Each test starts from startApp, consented or login, acts through view bindings
 * and performClick, then checks toasts, the session kept by AppDataManager and UserManager, and
 * the next screen picked up with follow. A request count taken before an action and compared after
 * shows that a refused input never reached the server. WeChat replies are replayed through the SDK
 * channel by wechatReplies.
 */
package com.belvelix.springlike

import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import com.belvelix.springlike.base.AppDataManager
import com.belvelix.springlike.base.UserManager
import com.belvelix.springlike.ui.activity.LoginActivity
import com.belvelix.springlike.ui.activity.SplashActivity
import com.belvelix.springlike.ui.activity.WebViewActivity
import com.belvelix.springlike.ui.activity.WechatBindMobileActivity
import com.belvelix.springlike.wxapi.WXEntryActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import androidx.test.platform.app.InstrumentationRegistry

/** Jobs 1-7 and 27: start, consent, SMS code, phone and WeChat login, WeChat bind, Main, token expiry. */
class LoginMainTest : AppTest() {

    /**
     * The splash holds for at least two seconds before opening Login; once a session is stored, a
     * later start goes straight to Main.
     */
    @Test
    fun job1_splashThenLoginAndStoredLoginGoesToMain() {
        // Taken before the splash starts, so the later check measures the whole time it stayed up.
        val t0 = System.currentTimeMillis()
        val splash = start(SplashActivity::class.java).get()
        shot(splash, "t1-splash")
        idle(1000)
        // One second in, the splash has started nothing, so it does not move on early.
        assertNull(shadowOf(splash).peekNextStartedActivity())
        waitFor("splash") { splash.isFinishing }
        assertTrue(System.currentTimeMillis() - t0 >= 2000)
        shot(follow(splash, LoginActivity::class.java), "t1-login")

        // login() leaves a token and user id stored, which the next start reads.
        login()
        val again = startApp() // token and user id stored: straight on to Main
        assertTrue(again.isFinishing)
        follow(again, MainActivity::class.java)
    }

    @Test
    fun job2_consentDialogLinksRefuseAndAgree() {
        var login = startApp()
        // ys_dialog is the consent dialog's fragment tag; it shows on every start until the user
        // agrees.
        val dialog = login.dialog("ys_dialog")!!
        shot(dialog, "t1-consent")
        val content = dialog.requireView().findViewById<TextView>(R.id.user_content_tv)
        val text = content.text as Spanned
        // Spans are sorted by start offset so they pair with the expected link texts and titles in
        // reading order.
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("《用户协议》", "隐私权政策"), spans.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })
        // Each link opens the web screen, whose title names the document: the first span the user
        // agreement, the second the privacy policy.
        for ((span, title) in spans.zip(listOf("用户协议", "隐私政策"))) {
            span.onClick(content)
            assertEquals(title, follow(login, WebViewActivity::class.java).text(R.id.top_title_tv))
        }
        assertEquals("拒绝", dialog.requireView().findViewById<TextView>(R.id.cancel_tv).text.toString())
        dialog.click(R.id.cancel_tv)
        // Refusing leaves every login control disabled, so nothing can be sent before consent, and
        // the refusal is stored.
        login.loginBinding.run { assertTrue(listOf(agreeCb, userNameEdit, userVerifyCodeEdit, verifyCodeTv, loginBtn, wechatIv).none { it.isEnabled }) }
        assertFalse(AppDataManager.userPrivacyStatus)

        login = startApp() // refused: asked again
        login.dialog("ys_dialog")!!.click(R.id.ok_tv)
        login.loginBinding.run { assertTrue(listOf(agreeCb, userNameEdit, userVerifyCodeEdit, verifyCodeTv, loginBtn, wechatIv).all { it.isEnabled }) }
        assertTrue(AppDataManager.userPrivacyStatus)
        // Once agreed, the choice is stored and a later start shows no consent dialog.
        assertNull(startApp().dialog("ys_dialog"))
    }

    @Test
    fun job3_smsCodeChecksPhoneAndCountsDown() {
        // consented() starts the app and taps OK in the consent dialog, so the login controls are
        // enabled.
        val b = consented().loginBinding
        // Code requests so far; the two invalid inputs below must leave this count unchanged.
        val sent = server.requests("getSmsCode").size
        b.verifyCodeTv.performClick()
        assertEquals("请输入手机号", toast())
        // Eleven digits but a second digit of 2, which the phone rule rejects before any request.
        b.userNameEdit.setText("12900000001")
        b.verifyCodeTv.performClick()
        assertEquals("手机格式不正确", toast())
        assertEquals(sent, server.requests("getSmsCode").size)

        val phone = newPhone()
        b.userNameEdit.setText(phone)
        b.verifyCodeTv.performClick()
        waitToast("验证码发送成功")
        // Exactly one new code request went out, and it carried this phone.
        assertTrue(server.requests("getSmsCode").drop(sent).single().contains(phone))
        assertNotNull(server.lastSmsCode(phone))
        assertFalse(b.verifyCodeTv.isEnabled)
        val first = seconds(b.verifyCodeTv)
        // 29 or 30, since the first tick may already have passed when the text is read.
        assertTrue("$first", first in 29..30)
        idle(1000)
        // One idle second takes one off the count, e.g. 30 becomes 29.
        assertEquals(first - 1, seconds(b.verifyCodeTv))
        shot(b.root.context as LoginActivity, "t1-login-countdown")
        // Runs well past the 30-second countdown, so its finish re-enables the button with the
        // retry text.
        idle(30_000)
        assertTrue(b.verifyCodeTv.isEnabled)
        assertEquals("重新获取验证码", b.verifyCodeTv.text.toString())
    }

    @Test
    fun job4_phoneLoginNeedsAgreementAndRightCode() {
        val login = consented()
        val b = login.loginBinding
        val phone = newPhone()
        b.userNameEdit.setText(phone)
        b.verifyCodeTv.performClick()
        waitFor("sms code") { server.lastSmsCode(phone) != null }
        val code = server.lastSmsCode(phone)!!
        b.userVerifyCodeEdit.setText(code)
        // The code is right but the agreement box is unticked, so login stops locally with a toast
        // and sends nothing.
        b.loginBtn.performClick()
        assertEquals("请勾选同意协议", toast())
        assertTrue(server.requests("loginOrRegister").none { phone in it })

        b.agreeCb.performClick()
        // Picks a six-digit code that surely differs from the issued one: 111111 if the issued one
        // is 000000, otherwise 000000.
        b.userVerifyCodeEdit.setText(if (code == "000000") "111111" else "000000")
        b.loginBtn.performClick()
        waitToast("验证码错误")
        // A wrong code keeps the user on the login screen.
        assertFalse(login.isFinishing)

        b.userVerifyCodeEdit.setText(code)
        b.loginBtn.performClick()
        waitFor("login") { login.isFinishing }
        val main = follow(login, MainActivity::class.java)
        // A fresh phone is registered as a new customer; the token, ids and types below come from
        // the login reply.
        assertTrue(AppDataManager.getToken().length >= 16)
        assertTrue(AppDataManager.getUserId().toInt() >= 10001) // registered as a new customer
        assertEquals("1", AppDataManager.getUserType())
        assertEquals("1", AppDataManager.getCancelType())
        assertEquals(phone, UserManager.getUserMobile())
        shot(main, "t1-main-personal")
    }

    /**
     * A new WeChat account goes through the bind screen; the same account, once bound, goes
     * straight to Main.
     */
    @Test
    fun job5_wechatLoginNewOpenidBindsThenBoundGoesToMain() {
        val login = consented()
        login.loginBinding.wechatIv.performClick()
        assertEquals("请勾选同意协议", toast())
        login.loginBinding.agreeCb.isChecked = true
        login.loginBinding.wechatIv.performClick() // SDK request; no WeChat app here, so sendReq gives false
        // The failed SDK request starts no screen.
        assertNull(shadowOf(login).peekNextStartedActivity())

        // Unique per run; the server's openid for it is openid- plus the code, as the next checks
        // show.
        val code = "wxcode" + newPhone()
        val bind = toBindScreen(login, code)
        // The code was exchanged exactly once, and the WeChat login that followed sent the openid,
        // the nickname and an avatar file path.
        assertEquals(1, server.requests("getVoucheInfo").count { code in it })
        val wx = server.requests("wxchatLogin").single { "openid-$code" in it }
        assertTrue(wx, wx.contains("\"openid\":\"openid-$code\"") && wx.contains("微信用户") && wx.contains("/files/wx-"))
        shot(bind, "t1-wechat-bind")
        // Binding a phone makes this WeChat account known for the second round below.
        bindPhone(bind, newPhone())

        // Clears the session, so the second round has to log in again through WeChat.
        AppDataManager.saveToken(""); AppDataManager.saveUserId("")
        // Drains the started-activity queue, so the next check sees only what the second round
        // starts.
        startedIntents()
        wechatReplies(code) // same WeChat account again: already bound
        waitFor("wechat login") { shadowOf(login).peekNextStartedActivity() != null }
        follow(login, MainActivity::class.java)
        assertTrue(AppDataManager.getToken().isNotEmpty())
        assertEquals("1", AppDataManager.getUserType())
    }

    @Test
    fun job6_wechatBindPhone() {
        val login = consented()
        login.loginBinding.agreeCb.isChecked = true
        val bind = toBindScreen(login, "wxcode" + newPhone())
        val b = bind.wechatBindMobileBinding
        // Code requests so far; the rejected inputs below must add none.
        val sent = server.requests("getSmsCode").size
        b.bindBtn.performClick()
        assertEquals("请输入手机号", toast())
        b.verifyCodeTv.performClick()
        assertEquals("请输入手机号", toast())
        // Ten digits fail the format check, and no request is sent.
        b.userNameEdit.setText("1390000000")
        b.verifyCodeTv.performClick()
        assertEquals("手机格式不正确", toast())
        assertEquals(sent, server.requests("getSmsCode").size)
        b.userVerifyCodeEdit.setText("123")
        assertFalse(b.bindBtn.isEnabled) // 10-digit phone

        val phone = newPhone()
        b.userNameEdit.setText(phone)
        // A valid phone with an empty code: the code check answers next.
        b.userVerifyCodeEdit.setText("")
        b.bindBtn.performClick()
        assertEquals("请输入验证码", toast())
        // With a valid phone, a seven-character code still leaves the button disabled.
        b.userVerifyCodeEdit.setText("1234567")
        assertFalse(b.bindBtn.isEnabled)
        b.verifyCodeTv.performClick()
        // This screen's toast for a sent code differs from the login screen's.
        waitToast("验证码已发送")
        assertFalse(b.verifyCodeTv.isEnabled)
        assertTrue(seconds(b.verifyCodeTv) in 29..30)
        // A one-character code brings the error toast and no move.
        b.userVerifyCodeEdit.setText("x")
        b.bindBtn.performClick()
        waitToast("验证码错误")
        // With the issued code the button is enabled, and binding opens Main with a token and user
        // id stored.
        b.userVerifyCodeEdit.setText(server.lastSmsCode(phone))
        assertTrue(b.bindBtn.isEnabled)
        b.bindBtn.performClick()
        waitFor("bind") { shadowOf(bind).peekNextStartedActivity() != null }
        follow(bind, MainActivity::class.java)
        assertTrue(server.requests("wxchatBinding").any { phone in it })
        assertTrue(AppDataManager.getToken().isNotEmpty() && AppDataManager.getUserId().isNotEmpty())
    }

    @Test
    fun job7_mainTabsPushIdMessagesIntentAndBackExit() {
        // Uploads made before this login, so the checks below count only the ones it causes.
        val before = server.requests("saveDeviceCode").size
        val main = login() // consenting started push, whose registration id the app stored under "deviceId"
        val id = com.tencent.mmkv.MMKV.defaultMMKV().getString("deviceId", "")!!
        assertTrue(id.isNotEmpty())
        // A lambda, so each call re-reads the recorded requests.
        val uploads = { server.requests("saveDeviceCode").drop(before) }
        waitFor("push id upload") { uploads().isNotEmpty() }
        // Exactly one upload, whose body carries the stored registration id as code.
        assertTrue(uploads().single().contains("\"code\":\"$id\""))

        val bar = main.findViewById<BottomNavigationView>(R.id.bottom_bar_view)
        val pager = main.findViewById<ViewPager2>(R.id.view_page_container)
        assertTrue(bar.menu.findItem(R.id.menu_msg).isVisible)
        assertEquals(3, pager.adapter!!.itemCount)
        // Each tap moves the pager to its page: mine 2, messages 1, home 0; mine is tapped again
        // to check the move back from home.
        for ((item, page) in listOf(R.id.menu_mine to 2, R.id.menu_msg to 1, R.id.menu_home to 0, R.id.menu_mine to 2)) {
            main.findViewById<View>(item).performClick(); idle()
            assertEquals(page, pager.currentItem)
        }
        // A msg_tag of msg on a new intent switches Main to the messages tab.
        newIntent(main, Intent(app, MainActivity::class.java).putExtra("msg_tag", "msg"))
        idle()
        assertEquals(R.id.menu_msg, bar.selectedItemId)
        assertEquals(1, pager.currentItem)
        shot(main, "t1-main-msg")
        // The tab switches and the new intent did not upload the push id a second time.
        assertEquals(1, uploads().size)

        main.findViewById<View>(R.id.menu_mine).performClick(); idle()
        // Opens a web page above Main, so the exit below can be seen to close it too.
        main.findViewById<View>(R.id.user_xy_tv).performClick()
        val web = follow(main, WebViewActivity::class.java)
        // The first back shows the exit dialog; cancelling keeps Main open.
        back(main)
        main.dialog("dialog")!!.click(R.id.cancel_tv)
        assertFalse(main.isFinishing)
        back(main)
        val ask = main.dialog("dialog")!!
        assertEquals("请确认是否退出APP?", ask.requireView().findViewById<TextView>(R.id.content_tv).text.toString())
        shot(ask, "t1-main-exit-dialog")
        ask.click(R.id.ok_tv)
        // Confirming the exit closes Main and the web screen opened from it.
        assertTrue(main.isFinishing && web.isFinishing)
    }

    @Test
    fun storedLoginStartsMainWithTheServerDown() {
        login()
        // The stored push id is what the next start tries to upload.
        assertTrue(com.tencent.mmkv.MMKV.defaultMMKV().getString("deviceId", "")!!.isNotEmpty())
        // With the server unreachable, the stored session still opens Main, and the failed upload
        // only shows a toast.
        serverDown {
            follow(startApp(), MainActivity::class.java) // token and user id stored: straight on to Main
            waitFor("upload failure") { ShadowToast.showedToast("upload deviceId error") }
        }
    }

    @Test
    fun job27_tokenExpiryBackToLogin() {
        val main = login()
        AppDataManager.saveToken("expired0000000000000000000000000") // the server no longer knows it
        // Drains the queue, so the clear intent found below comes from the expiry.
        startedIntents()
        // Opening Mine makes a request with the expired token; the reply shows a toast and clears
        // the session.
        main.findViewById<View>(R.id.menu_mine).performClick()
        waitToast("用户Token失效,请重新登录!")
        assertEquals("", AppDataManager.getToken())
        assertEquals("", AppDataManager.getUserId())
        // The app restarts Main with tag clear instead of opening Login directly.
        val clear = startedIntents().first { it.component?.className == MainActivity::class.java.name }
        assertEquals("clear", clear.getStringExtra("tag"))
        newIntent(main, clear) // singleTask: the running Main gets it
        // Main handles clear by finishing itself and opening Login.
        assertTrue(main.isFinishing)
        val login = follow(main, LoginActivity::class.java)
        assertFalse(login.isFinishing)
        shot(login, "t1-relogin")
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    fun loginButtonChecksFieldsBeforeSending() {
        val b = consented().loginBinding
        // Login requests so far; none of the invalid clicks below may add one.
        val sent = server.requests("loginOrRegister").size
        b.agreeCb.isChecked = true
        b.loginBtn.performClick()
        assertEquals("请输入手机号", toast())
        // Ten digits plus a letter fail the format check.
        b.userNameEdit.setText("1390000000a")
        b.loginBtn.performClick()
        assertEquals("手机格式不正确", toast())
        b.userNameEdit.setText(newPhone())
        b.loginBtn.performClick()
        assertEquals("请输入验证码", toast())
        // Gives any stray request time to arrive before the count is compared.
        idle(500)
        assertEquals(sent, server.requests("loginOrRegister").size)
    }

    @Test
    fun organisationMainHasNoMessagesTab() {
        // This phone belongs to an organisation account, user type 2.
        val main = login("13900000002")
        assertEquals("2", AppDataManager.getUserType())
        val bar = main.findViewById<BottomNavigationView>(R.id.bottom_bar_view)
        val pager = main.findViewById<ViewPager2>(R.id.view_page_container)
        // Organisations get two pages and no messages item, so mine is at index 1.
        assertFalse(bar.menu.findItem(R.id.menu_msg).isVisible)
        assertEquals(2, pager.adapter!!.itemCount)
        main.findViewById<View>(R.id.menu_mine).performClick(); idle()
        assertEquals(1, pager.currentItem) // mine is the last page
        // A msg_tag intent has no tab to go to here and leaves mine selected.
        newIntent(main, Intent(app, MainActivity::class.java).putExtra("msg_tag", "msg"))
        assertEquals(R.id.menu_mine, bar.selectedItemId)
        assertEquals(1, pager.currentItem)
        shot(main, "t1-main-org")
    }

    /**
     * Each reply the entry activity must drop leaves no code exchange and no new screen.
     */
    @Test
    fun wechatEntryIgnoresCancelledForgedAndCodelessReplies() {
        val login = consented()
        login.loginBinding.agreeCb.isChecked = true
        // Code exchanges so far; none of the four replies below may add one.
        val vouchers = server.requests("getVoucheInfo").size
        val code = "wxcode" + newPhone()
        wechatReplies(code, BaseResp.ErrCode.ERR_USER_CANCEL) // the user said no in WeChat
        wechatReplies(code) { it.removeExtra("wx_token_key") } // not from WeChat
        wechatReplies(code) { it.putExtra("_mmessage_checksum", ByteArray(32)) } // checksum does not match
        app.sendBroadcast(Intent("wechatLogin").setPackage(app.packageName)) // no code
        // Gives any asynchronous handling time to send a request or start a screen.
        idle(1000)
        assertEquals(vouchers, server.requests("getVoucheInfo").size)
        assertNull(shadowOf(login).peekNextStartedActivity())
        assertFalse(login.isFinishing)
    }

    // ------------------------------------------------------------------ helpers

    private fun consented(): LoginActivity = startApp().also { it.dialog("ys_dialog")!!.click(R.id.ok_tv) }

    /** A dialog's own window (shot() draws only the activity's) into target/screens/[name].png. */
    private fun shot(dialog: DialogFragment, name: String) {
        // Lets pending dialog and layout work finish before drawing.
        idle()
        // Root view of the dialog's own window, which the activity's drawing does not include.
        val root = dialog.dialog!!.window!!.decorView
        // Width fixed at 720, height at most 1280, so a short dialog gives a short image.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, 720, root.measuredHeight)
        // The grey fill shows where the dialog leaves the window transparent.
        val bmp = Bitmap.createBitmap(720, root.measuredHeight, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
        root.draw(Canvas(bmp))
        // Full-quality PNG, with target/screens created first if it is missing.
        File("target/screens/$name.png").apply { parentFile?.mkdirs() }.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Reads the count from text such as 29S后重新获取: the part before the suffix, trimmed, so " 9"
     * gives 9; any other text throws NumberFormatException.
     */
    private fun seconds(tv: TextView) = tv.text.toString().substringBefore("S后重新获取").trim().toInt()

    /**
     * Pops every intent started from the app context until none is left, so it also empties the
     * queue for later checks.
     */
    private fun startedIntents(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList()

    /**
     * Delivers an intent to the running Main through onNewIntent, then idles so its effects show.
     */
    private fun newIntent(main: MainActivity, intent: Intent) = InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, intent).also { idle() }

    /**
     * Sends a whole key press, down then up, then idles so a dialog it opens is shown.
     */
    private fun back(activity: MainActivity) {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        idle()
    }

    /** WeChat's answer to the auth request, sent as the WeChat app sends it (SDK channel, WeChat's package), and the entry activity brought up. */
    private fun wechatReplies(code: String, errCode: Int = BaseResp.ErrCode.ERR_OK, alter: (Intent) -> Unit = {}): WXEntryActivity {
        // Holds the SDK auth response in the form the SDK channel carries it.
        val bundle = Bundle()
        // toBundle writes the response fields (code, error code, state) into the bundle the entry
        // activity reads.
        SendAuth.Resp().apply { this.code = code; this.errCode = errCode; state = "wechat_sdk_demo_test" }.toBundle(bundle)
        // The token key WeChat's replies carry; one test removes it to make a reply that did not
        // come from WeChat.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token")
        // A context reporting WeChat's package name, so the message is sent as if from WeChat.
        val wechat = object : ContextWrapper(app) { override fun getPackageName() = "com.tencent.mm" }
        val args = MMessageActV2.Args().apply { targetPkgName = app.packageName; this.bundle = bundle; content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID" }
        // send starts an activity rather than returning the intent, so the intent is taken from
        // the started queue.
        assertTrue(MMessageActV2.send(wechat, args))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WXEntryActivity::class.java.name, intent.component?.className)
        // Lets a test damage the intent before it is delivered.
        alter(intent)
        // The entry activity finishes after handling a reply, whether or not it accepted it.
        return start(WXEntryActivity::class.java, intent).get().also { idle(); assertTrue(it.isFinishing) }
    }

    private fun toBindScreen(login: LoginActivity, code: String): WechatBindMobileActivity {
        wechatReplies(code)
        // The login screen, still open under the entry activity, starts the next screen once the
        // WeChat login returns.
        waitFor("wechat login") { shadowOf(login).peekNextStartedActivity() != null }
        return follow(login, WechatBindMobileActivity::class.java)
    }

    private fun bindPhone(bind: WechatBindMobileActivity, phone: String): MainActivity {
        val b = bind.wechatBindMobileBinding
        b.userNameEdit.setText(phone)
        b.verifyCodeTv.performClick()
        // Waits until the server has issued a code for this phone before typing it.
        waitFor("sms code") { server.lastSmsCode(phone) != null }
        b.userVerifyCodeEdit.setText(server.lastSmsCode(phone))
        b.bindBtn.performClick()
        // The bind screen, not the login screen, starts Main once the binding succeeds.
        waitFor("bind") { shadowOf(bind).peekNextStartedActivity() != null }
        return follow(bind, MainActivity::class.java)
    }
}
