/*
 * Starts app-wide services once per process and tracks open activities. onCreate publishes the
 * instance in the companion, initializes MMKV, then creates and starts the location client with
 * its listener, so code that reads app or locationService later finds them set. A lifecycle
 * callback keeps activities in step with created and destroyed activities, and exitApp finishes
 * whatever it holds. observeBroadcast ties one receiver for WiFi, connectivity and
 * location-provider changes to a caller's lifecycle.
 */
package com.belvelix.springlike

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.baidu.location.LocationClient
import com.belvelix.springlike.service.BdLocationOnResponseListener
import com.tencent.mmkv.MMKV

class MyApp : Application() {
    companion object {
        /**
         * Set in onCreate; reading it, or locationService, before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var app: MyApp
        lateinit var locationService: LocationClient

        fun getInstance(): MyApp = app
    }

    /**
     * Holds every activity created and not yet destroyed, in creation order.
     */
    private val activities = mutableListOf<Activity>()

    override fun onCreate() {
        super.onCreate()
        app = this
        MMKV.initialize(this)
        locationService = LocationClient(this)
        // The listener is registered before start, so it is in place when the client begins
        // reporting.
        locationService.registerLocationListener(BdLocationOnResponseListener())
        locationService.start()
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { activities.add(activity) }
            override fun onActivityDestroyed(activity: Activity) { activities.remove(activity) }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    /**
     * 关闭所有页面
     */
    fun exitApp() {
        // Walks a copy, so removals made by onActivityDestroyed never alter the list being
        // iterated.
        activities.toList().forEach { it.finish() }
    }

    /**
     * WiFi、网络和定位的变化广播交给owner，owner销毁时注销
     */
    fun observeBroadcast(owner: LifecycleOwner, observer: (String?) -> Unit) {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                observer(intent.action)
            }
        }
        val filter = IntentFilter().apply {
            addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        }
        // Registered on the application context, so the receiver outlives any single activity
        // until the owner is destroyed.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_EXPORTED)
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // Only ON_DESTROY unregisters, and each call registers its own receiver, so two
                // calls for one owner deliver every change twice.
                if (event == Lifecycle.Event.ON_DESTROY) unregisterReceiver(receiver)
            }
        })
    }
}
