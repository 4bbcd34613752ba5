/*
 * Drives the same start sequence as AppTest.startApp, adding a screenshot at each screen; the
 * backend property it prints is set when AppTest starts the server.
 */
package com.belvelix.springlike

import com.belvelix.springlike.ui.activity.SplashActivity
import org.junit.Test

/**
 * The README's start command: the backend replacement comes up on 127.0.0.1, the application class is created,
 * SplashActivity is launched as the launcher does, and after its 2 s the login screen shows. Each screen is
 * written to target/screens/ as a PNG. Not a test (surefire's default patterns do not pick it).
 */
class AppStart : AppTest() {
    @Test
    fun start() {
        println("backend: ${System.getProperty("springlike.baseUrl")}")
        println("application: ${app.javaClass.name}")
        val splash = start(SplashActivity::class.java).get()
        shot(splash, "1-splash")
        // Moves the main looper's clock past the splash delay; waitFor then lets the finish take
        // effect.
        idle(2100)
        waitFor("splash to finish") { splash.isFinishing }
        val login = follow(splash, com.belvelix.springlike.ui.activity.LoginActivity::class.java)
        shot(login, "2-login")
    }
}
