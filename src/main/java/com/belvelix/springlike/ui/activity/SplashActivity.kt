/*
 * Shows a full-screen splash, waits two seconds once the activity is resumed, then opens the login
 * screen and closes itself.
 */
package com.belvelix.springlike.ui.activity

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import com.belvelix.springlike.base.BaseActivity
import com.belvelix.springlike.databinding.ActivitySplashBinding
import com.belvelix.springlike.utils.AppUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class SplashActivity : BaseActivity() {
    private lateinit var splashBinding: ActivitySplashBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        splashBinding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(splashBinding.root)

        //全屏显示
        AppUtils.fullScreen(this, false)
        // The block starts only once the activity is resumed and is held while it is not, so the
        // login screen opens only while this screen is in front.
        lifecycleScope.launchWhenResumed {
            withContext(Dispatchers.IO) {
                delay(2000)
            }

            startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
            // Finishing here keeps Back from returning to the splash.
            finish()
        }
    }
}
