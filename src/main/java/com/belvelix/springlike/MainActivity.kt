/*
 * Hosts the main screen, a ViewPager2 of tab fragments that changes page only through the bottom
 * navigation bar, with the status bar mode set per tab. onCreate builds the tabs through initView,
 * asks for Bluetooth and location permissions through EasyPermissions, requests a location, starts
 * crash reporting and push, and once resumed uploads a stored device id for a logged-in user. The
 * tab set depends on UserManager.isPersonalType(): the message tab exists only for that type, so
 * the index of the last tab comes from the list size. Back presses open an exit confirmation, and
 * new intents can open login, finish this activity or jump to the message tab.
 */
package com.belvelix.springlike

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import cn.jpush.android.api.JPushInterface
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import com.belvelix.springlike.api.HttpManager
import com.belvelix.springlike.api.RequestModel
import com.belvelix.springlike.base.AppDataManager
import com.belvelix.springlike.base.BaseActivity
import com.belvelix.springlike.base.UserManager
import com.belvelix.springlike.databinding.ActivityMainBinding
import com.belvelix.springlike.model.SaveDeviceCodeReqModel
import com.belvelix.springlike.ui.activity.LoginActivity
import com.belvelix.springlike.ui.adapter.ViewPagerFragmentStateAdapter
import com.belvelix.springlike.ui.dialog.CustomDialogFragment
import com.belvelix.springlike.ui.fragment.HomeFragment
import com.belvelix.springlike.ui.fragment.MsgFragment
import com.belvelix.springlike.ui.fragment.MyFragment
import com.belvelix.springlike.utils.AppUtils
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import retrofit2.HttpException
import java.io.IOException

/**
 * Permission results arrive through onRequestPermissionsResult, which forwards them to
 * EasyPermissions and from there to the two callbacks at the end of the class.
 */
class MainActivity : BaseActivity(), EasyPermissions.PermissionCallbacks {

    private lateinit var mainBinding: ActivityMainBinding
    /**
     * Read only in onCreate, for the "deviceId" key.
     */
    private val mmkv = MMKV.defaultMMKV()

    private var permissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
    )
    /**
     * Cleared and refilled by initView before the adapter is set on the pager; its size decides
     * the index of the mine tab.
     */
    private val fragmentList = mutableListOf<Fragment>()
    private val viewPagerFragmentStateAdapter = ViewPagerFragmentStateAdapter(this, fragmentList)

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        mainBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(mainBinding.root)
        QMUIStatusBarHelper.setStatusBarDarkMode(this)

        initView()

        // The request is made only when at least one of the five permissions is missing, with
        // request code 100.
        if (!EasyPermissions.hasPermissions(
                this, Manifest.permission.BLUETOOTH,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.BLUETOOTH_ADMIN
            )
        )
            EasyPermissions.requestPermissions(
                this, "请求使用蓝牙权限", 100,
                Manifest.permission.BLUETOOTH,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_ADMIN
            )

        // Runs right after the request is issued, whatever the user answers.
        startRequestLocation()

        // bugly
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", true)
        // jpush
        JPushInterface.init(this)
        JPushInterface.setDebugMode(true)

        // launchWhenResumed suspends the block until the activity is resumed; a missing or empty
        // id skips the upload.
        lifecycleScope.launchWhenResumed {
            val deviceId = mmkv.getString("deviceId", "")
            if (!deviceId.isNullOrEmpty()) uploadDeviceId(
                this@MainActivity,
                deviceId
            )
        }
    }

    private fun startRequestLocation() {
        MyApp.locationService.requestLocation()
    }

    /**
     * Only the back key-down is handled, and returning true consumes it, so the activity does not
     * close by default. The left button's action is empty; the right one exits the app.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {

            val dialog = CustomDialogFragment.newInstance()
            dialog.setMessage("请确认是否退出APP?")
            dialog.leftClicks { }
            dialog.rightClicks {
                MyApp.app.exitApp()
            }
            // Any earlier dialog tagged "dialog" is removed in the same transaction, so repeated
            // back presses leave one dialog, and the back stack entry lets back pop it.
            val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            val prev: Fragment? = supportFragmentManager.findFragmentByTag("dialog")
            if (prev != null) transaction.remove(prev)
            transaction.addToBackStack(null)
            dialog.show(transaction, "dialog")
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * With no token or user id, LoginActivity is started but the tag checks below still run.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (AppDataManager.getToken().isEmpty() || AppDataManager.getUserId().isEmpty())
            startActivity(Intent(this, LoginActivity::class.java))
        intent?.getStringExtra("tag")?.let {
            if (it == "clear") finish()
        }
        intent?.getStringExtra("msg_tag")?.let {
            Log.d("MainActivity", "onNewIntent: push msg")
            if (it == "msg" && UserManager.isPersonalType()) {
                // Setting selectedItemId fires the bar's listener, so the page and status bar
                // change through switchTab.
                mainBinding.bottomBarView.selectedItemId = R.id.menu_msg
            }
        }
    }

    private fun initView() {
        AppUtils.fullScreen(this, false)

        fragmentList.clear()
        fragmentList.addAll(initMainPageTabs())
        // The listener is registered before the home item is selected, so that selection goes
        // through switchTab.
        mainBinding.bottomBarView.setOnNavigationItemSelectedListener {
            switchTab(it.itemId, fragmentList.size)
            true
        }
        // Selecting home here already goes through switchTab, giving the dark status bar and page
        // 0.
        mainBinding.bottomBarView.selectedItemId = R.id.menu_home
        // The menu item is hidden exactly when initMainPageTabs leaves out MsgFragment, keeping
        // bar items and pages in step.
        mainBinding.bottomBarView.menu.findItem(R.id.menu_msg).isVisible =
            UserManager.isPersonalType()


        mainBinding.viewPageContainer.adapter = viewPagerFragmentStateAdapter
        // Swiping is disabled, so pages change only through the bottom bar and switchTab keeps the
        // status bar mode in step.
        mainBinding.viewPageContainer.isUserInputEnabled = false
    }

    /**
     * Personal type gives [Home, Msg, My] of size 3; any other gives [Home, My] of size 2.
     */
    private fun initMainPageTabs(): MutableList<Fragment> {
        val tabs = mutableListOf<Fragment>()
        tabs.add(HomeFragment())
        if (UserManager.isPersonalType()) tabs.add(MsgFragment())
        tabs.add(MyFragment())
        return tabs
    }

    /**
     * The message page is fixed at index 1, which exists only with three tabs; mine takes tabSize
     * - 1, so 3 gives 2 and 2 gives 1. Home and mine use the dark status bar, messages the light
     * one.
     */
    private fun switchTab(clickId: Int, tabSize: Int) {
        when (clickId) {
            R.id.menu_home -> {
                Log.d("MainActivity", ">>>主页<<<")
                QMUIStatusBarHelper.setStatusBarDarkMode(this)
                mainBinding.viewPageContainer.setCurrentItem(0, false)
            }
            R.id.menu_msg -> {
                Log.d("MainActivity", ">>>消息<<<")
                QMUIStatusBarHelper.setStatusBarLightMode(this)
                mainBinding.viewPageContainer.setCurrentItem(1, false)
            }
            R.id.menu_mine -> {
                Log.d("MainActivity", ">>>我的<<<")
                QMUIStatusBarHelper.setStatusBarDarkMode(this)
                mainBinding.viewPageContainer.setCurrentItem(tabSize - 1, false)
            }
            else -> Log.d("MainActivity", "其他")
        }
    }

    private suspend fun uploadDeviceId(context: Context, deviceId: String) {
        // Logged-out users get no request and no Toast.
        if (!UserManager.isLogin()) return
        Log.d("MainActivity", "deviceId:$deviceId")
        val requestModel = SaveDeviceCodeReqModel()
        requestModel.code = deviceId
        // The request runs on IO. The result comes back on the lifecycleScope dispatcher, so the
        // Toast is shown from there; a network or HTTP failure shows it too.
        val saveDeviceCode = try {
            withContext(Dispatchers.IO) {
                HttpManager.service.saveDeviceCode(RequestModel.toRequestBody(requestModel))
            }
        } catch (e: IOException) {
            null
        } catch (e: HttpException) {
            null
        }
        // Exceptions other than IOException and HttpException are not caught here and leave the
        // coroutine; a null result and a response that is not OK both end in the Toast.
        saveDeviceCode.also {
            if (it?.isOK() == true) Log.d("MainActivity", "uploadDeviceId: success")
            else
                Toast.makeText(context, "upload deviceId error", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        // EasyPermissions matches the results to this activity and calls onPermissionsGranted or
        // onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * A grant needs no action here, since the location request was already made in onCreate.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Only a permanent denial, where the system will not ask again, opens the app settings
        // dialog; an ordinary denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // 权限拒绝后弹出对话框
            AppSettingsDialog.Builder(this).build().show()
        }
    }
}
