/*
 * Robolectric base class that runs the app against a local backend replacement and scripts the
 * user's steps. The companion starts one BedServer per JVM and exports its URLs as system
 * properties. start and follow bring up activities, and waitFor pumps the main looper until a
 * condition holds. startApp and login chain these into the path from the splash screen to the main
 * screen.
 */
package com.belvelix.springlike

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.belvelix.springlike.ui.activity.LoginActivity
import com.belvelix.springlike.ui.activity.SplashActivity
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubs.server.BedServer
import java.io.File
import java.time.Duration

/**
 * Base of the app's tests: one backend replacement per JVM on 127.0.0.1, the app's settings pointed at it,
 * and the steps a user takes (start, log in, tap, wait for the network, read toasts, take screenshots).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
abstract class AppTest {
    companion object {
        /**
         * Lazy, so the server starts on first access and is then shared by every test in the JVM.
         */
        val server: BedServer by lazy {
            BedServer().also {
                System.setProperty("springlike.baseUrl", it.start())
                System.setProperty("springlike.wechatUserInfoUrl", it.wechatUserInfoUrl)
            }
        }
        /**
         * Added to the time-derived part, so two numbers made in the same microsecond still
         * differ.
         */
        private var phoneSeq = 0

        /** A fresh valid phone number, so tests never share an account. */
        fun newPhone(): String = "137" + String.format("%08d", (System.nanoTime() / 1000 % 90_000_000) + ++phoneSeq)
    }

    init {
        // Forces the lazy server, so its system properties are set before any test step runs.
        server
    }

    val app get() = RuntimeEnvironment.getApplication()

    /** The permissions Main asks for at start, as a user who allowed them earlier (the camera's is left to the scan screen). */
    @Before
    fun allowMainPermissions() = shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)

    /** Runs the main looper, advancing the clock a little each turn, until [done] or 10 s of real time. */
    fun waitFor(what: String = "condition", done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // Each turn advances the virtual clock 50 ms and sleeps 10 ms of real time so
            // background threads such as network calls can finish; the deadline counts real time
            // only.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        // A last idle runs anything the final turn posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs [block] with the backend down (connections refused), then brings it back on its port. */
    fun serverDown(block: () -> Unit) {
        val port = java.net.URI(server.baseUrl).port
        server.stop()
        // Restarted on the same port so baseUrl stays valid; the finally brings it back even when
        // block throws.
        try { block() } finally { server.start(port) }
    }

    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Latest toast only; earlier ones cannot be seen through this.
     */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** Waits until a toast with [text] shows. */
    fun waitToast(text: String) = waitFor("toast $text") { toast() == text }

    /**
     * setup drives the activity through create, start and resume, so it is ready for input.
     */
    fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(cls, intent ?: Intent(app, cls)).setup()

    /** The next activity the app started, checked against [cls], and brought up as the system would. */
    fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
        // Falls back to starts made through the application context when the activity recorded
        // none.
        val intent = shadowOf(from).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        checkNotNull(intent) { "no activity started, expected ${cls.simpleName}" }
        check(intent.component?.className == cls.name) { "started ${intent.component?.className}, expected ${cls.name}" }
        return start(cls, intent).get()
    }

    fun FragmentActivity.dialog(tag: String): DialogFragment? {
        // Runs pending commits so a dialog just shown can be found by its tag.
        supportFragmentManager.executePendingTransactions()
        return supportFragmentManager.findFragmentByTag(tag) as DialogFragment?
    }

    /**
     * The idle afterwards runs the work the click posted to the main looper.
     */
    fun DialogFragment.click(id: Int) = requireView().findViewById<View>(id).performClick().also { idle() }

    fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    /** Launches the app as the launcher does: Splash, then Login after its 2 s. */
    fun startApp(): LoginActivity {
        val splash = start(SplashActivity::class.java).get()
        idle(2100)
        waitFor("splash to finish") { splash.isFinishing }
        return follow(splash, LoginActivity::class.java)
    }

    /** Logs in through the login screen with an SMS code from the server, returning Main. */
    fun login(phone: String = newPhone()): MainActivity {
        val login = startApp()
        // The ys_dialog is dismissed through its OK button only if it is showing.
        login.dialog("ys_dialog")?.click(R.id.ok_tv)
        login.loginBinding.userNameEdit.setText(phone)
        val asked = server.requests("getSmsCode").size // a phone logged in before still has its old code
        login.loginBinding.verifyCodeTv.performClick()
        // Both conditions are needed: a request newer than those counted in asked, and a code the
        // server holds for this phone.
        waitFor("sms code") { server.requests("getSmsCode").size > asked && server.lastSmsCode(phone) != null }
        login.loginBinding.userVerifyCodeEdit.setText(server.lastSmsCode(phone))
        login.loginBinding.agreeCb.isChecked = true
        login.loginBinding.loginBtn.performClick()
        // Login counts as done once the screen finishes or has queued its next activity.
        waitFor("login") { login.isFinishing || shadowOf(login).peekNextStartedActivity() != null }
        return follow(login, MainActivity::class.java)
    }

    /** Draws the activity's window into target/screens/[name].png and returns the file. */
    fun shot(activity: Activity, name: String): File {
        idle()
        val root = activity.window.decorView
        // 720 by 1280 pixels is the configured 360 by 640 dp at xhdpi's density of 2.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 1280)
        val bmp = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val out = File("target/screens/$name.png").apply { parentFile?.mkdirs() }
        // PNG is lossless, so the quality argument has no effect.
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${out.absolutePath}")
        return out
    }
}
