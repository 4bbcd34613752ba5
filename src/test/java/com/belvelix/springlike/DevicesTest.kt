/*
 * Robolectric tests drive the app's device screens end to end against a server that all tests of
 * the run share. Camera input is replaced by generated ImageProxy frames that hold ZXing-encoded
 * QR codes, and the app's own QRCodeAnalyzer reads them, so each scan result handed back to the
 * opening activity is exactly what that analyzer yields. Tests are written as user steps (scan,
 * step1, fillStep, mine, openBed). These build on helpers (layoutAll, rows, started, anyStarted)
 * that force a 720x1280 layout and drain Robolectric's queue of started activities. Server data
 * and the app's global state (MMKV, DeviceManager, LocationInstance) carry over between tests, so
 * a test that binds a bed releases it in a finally block, and relogin clears the stored session
 * before logging in.
 */
package com.belvelix.springlike

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Rect
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.view.View
import android.widget.TextView
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.belvelix.springlike.api.HttpManager
import com.belvelix.springlike.api.RequestModel
import com.belvelix.springlike.base.DeviceManager
import com.belvelix.springlike.base.QRParser
import com.belvelix.springlike.model.AccountInfoModel
import com.belvelix.springlike.model.DeviceBindModel
import com.belvelix.springlike.model.DeviceModel
import com.belvelix.springlike.model.UnbindingDeviceReqModel
import com.belvelix.springlike.receiver.WiFiReceiver
import com.belvelix.springlike.service.LocationInstance
import com.belvelix.springlike.ui.activity.AccountManagerActivity
import com.belvelix.springlike.ui.activity.FirmwareUpgradeActivity
import com.belvelix.springlike.ui.activity.FixFeedbackActivity
import com.belvelix.springlike.ui.activity.MyDeviceActivity
import com.belvelix.springlike.ui.activity.NetworkConfigActivity
import com.belvelix.springlike.ui.activity.QRScanActivity
import com.belvelix.springlike.ui.activity.RelationInfoActivity
import com.belvelix.springlike.ui.activity.WifiListActivity
import com.belvelix.springlike.ui.activity.monitor.RealTimeMonitorActivity
import com.belvelix.springlike.ui.activity.user.UserInfoActivity
import com.belvelix.springlike.ui.adapter.AccountGroupByAdapter
import com.belvelix.springlike.ui.dialog.CustomDialogFragment
import com.belvelix.springlike.ui.fragment.HomeFragment
import com.belvelix.springlike.ui.fragment.MyFragment
import com.belvelix.springlike.zxing.QRCodeAnalyzer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import java.nio.ByteBuffer

/** Jobs 8-13, 25 and 31: home bed list, QR scan, Wi-Fi set-up, sleeper wizard, relation info, guardians, My devices, location. */
class DevicesTest : AppTest() {
    /**
     * Codes and expected strings live in the companion so that frame and decode work without a
     * test instance.
     */
    companion object {
        const val QR_1001 = "SL-10124540110SLB24A0001" // owned by 13900000001
        const val QR_1002 = "SL-10124540110SLB24A0002" // unbound, online
        /**
         * The digit after "SL-" is the type QRParser cuts out, so this code is sent with
         * deviceType "2", while the other two are type "1".
         */
        const val QR_1003 = "SL-20124540220SLB24A0003" // unbound, offline
        const val OWNER = "13900000001"
        /**
         * Toast expected whenever a bed that already belongs to another main account is scanned.
         */
        const val ASK_MAIN = "已扫描成功，请联系主账号授权"
        /**
         * Expected result of the location fix; it reappears as deviceAddress in both the
         * scanDevice and completeUse requests.
         */
        const val ADDRESS = "浙江省杭州市西湖区文三路 1 号"

        /** A camera frame (Y plane only, [pad] bytes of row padding) holding [text] as a QR code, or a blank one. */
        fun frame(text: String?, pad: Int = 0, onClose: () -> Unit = {}): ImageProxy {
            // Frame and QR matrix are both n x n, so every matrix cell maps to exactly one pixel
            // with no scaling.
            val n = 240
            // A null text gives a null matrix, so every pixel comes out white: a frame that holds
            // no code.
            val m = text?.let { QRCodeWriter().encode(it, BarcodeFormat.QR_CODE, n, n) }
            // Index i maps to column i % (n+pad) and row i / (n+pad). With pad 16 the stride is
            // 256, so i = 300 lands at column 44, row 1. Columns from n up to the stride are
            // padding and stay 255. Dark cells become luminance 0; 255.toByte() is -1 signed,
            // which reads as 255 unsigned.
            val y = ByteArray((n + pad) * n) { i -> if (m != null && i % (n + pad) < n && m[i % (n + pad), i / (n + pad)]) 0 else 255.toByte() }
            return object : ImageProxy {
                /**
                 * Starts as the whole frame; setCropRect(null) keeps the current rectangle instead
                 * of clearing it.
                 */
                var crop = Rect(0, 0, n, n)
                override fun close() = onClose()
                override fun getCropRect() = crop
                override fun setCropRect(rect: Rect?) { crop = rect ?: crop }
                override fun getFormat() = ImageFormat.YUV_420_888
                override fun getHeight() = n
                override fun getWidth() = n
                /**
                 * Only a single luminance plane is supplied, so code that reads any plane other
                 * than index 0 would fail.
                 */
                override fun getPlanes(): Array<ImageProxy.PlaneProxy> = arrayOf(object : ImageProxy.PlaneProxy {
                    // A stride wider than getWidth by pad forces readers to skip the padding bytes
                    // at the end of each row; the analyzer test checks this with pad 16.
                    override fun getRowStride() = n + pad
                    override fun getPixelStride() = 1
                    // A fresh wrapper on each call starts at position 0, so repeated reads see the
                    // whole plane; wrap shares the array rather than copying it.
                    override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(y)
                })
                /**
                 * Any path that asks for rotation or timestamp info fails with this exception
                 * instead of reading invented values.
                 */
                override fun getImageInfo(): ImageInfo = throw UnsupportedOperationException()
                override fun getImage() = null
            }
        }

        /** What the app's analyzer reads from a generated frame of [text]. */
        fun decode(text: String): String? {
            // The callback writes the text here; if analyze reports nothing before it returns,
            // decode gives null.
            var out: String? = null
            QRCodeAnalyzer { out = it }.analyze(frame(text))
            return out
        }
    }

    // 8
    @Test
    fun homeListsBedsAndRoutesTaps() {
        // This account owns bed 1001, so its list holds a bound row with a sleeper's name.
        val owner = login(OWNER)
        val row = homeRows(owner).first()
        assertEquals(listOf("SLB24A0001", "智能床垫", "李秀英", "设备在线"), texts(row, R.id.device_no_tv, R.id.device_type_tv, R.id.user_name_tv, R.id.device_online_tv))
        // The status marker's colour is sampled from pixels; an online bed is drawn teal, while
        // the offline check further down expects grey.
        assertEquals(Color.parseColor("#2EB6C5"), colour(row.findViewById(R.id.status_tv)))
        shot(owner, "devices-home-owner")
        row.performClick()
        // Device number SLB24A0001 is passed on as deviceId "1001": rows route by the server's id,
        // not by the printed number.
        assertEquals("1001", started(RelationInfoActivity::class.java).getStringExtra("deviceId"))

        // A number that has never logged in, so its bed list starts empty; relogin clears the
        // stored session first, otherwise login would reuse the owner's.
        val main = relogin(newPhone())
        val home = fragment<HomeFragment>(main)
        // Scanning the offline bed leads to network set-up and the online one to the sleeper
        // wizard; the list check below expects both beds listed for this account.
        scan(main, home.requireView().findViewById(R.id.home_menu_iv), QR_1003)
        started(NetworkConfigActivity::class.java)
        scan(main, home.requireView().findViewById(R.id.home_menu_iv), QR_1002)
        started(UserInfoActivity::class.java)
        // Counting requests before the refresh makes the wait pass only on a new queryDevices
        // answer, not on the list already shown.
        val asked = server.requests("queryDevices").size
        home.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
        waitFor("reload") { server.requests("queryDevices").size > asked && list(main, R.id.device_rv).adapter!!.itemCount == 2 }
        val rows = rows(main, list(main, R.id.device_rv)).associateBy { it.findViewById<TextView>(R.id.device_no_tv).text.toString() }
        assertEquals("设备离线", rows.getValue("SLB24A0003").findViewById<TextView>(R.id.device_online_tv).text)
        assertEquals(Color.parseColor("#666666"), colour(rows.getValue("SLB24A0003").findViewById(R.id.status_tv)))
        shot(main, "devices-home-unbound")
        // An unbound row asks in a dialog before routing, and confirming it takes the same route a
        // scan would: offline to network set-up, online to the wizard.
        for ((no, next) in listOf("SLB24A0003" to NetworkConfigActivity::class.java, "SLB24A0002" to UserInfoActivity::class.java)) {
            rows.getValue(no).performClick()
            // The dialog is committed asynchronously to the fragment's child manager; without
            // executePendingTransactions the lookup by tag could return null.
            val ask = home.childFragmentManager.run { executePendingTransactions(); findFragmentByTag("dialog") } as CustomDialogFragment
            assertEquals("此设备没有绑定，是否立即绑定?", ask.message)
            ask.click(R.id.ok_tv)
            started(next)
        }
    }

    // 9
    @Test
    fun scanScreenOpensAndAnswerRoutes() {
        val main = login()
        mine(main, R.id.bxfk_item)
        // The repair-feedback screen's scan icon opens the scan screen for a result; it is started
        // by hand from that intent so it can be shot.
        val feedback = open(FixFeedbackActivity::class.java)
        feedback.findViewById<View>(R.id.scan_iv).performClick()
        val scanScreen = start(QRScanActivity::class.java, shadowOf(feedback).nextStartedActivityForResult.intent).get()
        shot(scanScreen, "devices-scan")
        mine(main, R.id.device_item)
        val devices = open(MyDeviceActivity::class.java)
        devices.findViewById<View>(R.id.add_btn).performClick()
        assertEquals(QRScanActivity::class.java.name, shadowOf(devices).nextStartedActivityForResult.intent.component?.className)

        // Round trip through the generated frame and the app's analyzer must return the code
        // unchanged.
        assertEquals(QR_1002, decode(QR_1002))
        val scanIcon = fragment<HomeFragment>(main).requireView().findViewById<View>(R.id.home_menu_iv)
        scan(main, scanIcon, QR_1002)
        started(UserInfoActivity::class.java)
        scan(main, scanIcon, QR_1003)
        started(NetworkConfigActivity::class.java)
        scan(main, scanIcon, QR_1001)
        waitToast(ASK_MAIN)
        // Ten characters, short of the fixed positions QRParser needs, so the app refuses it with
        // a format toast.
        scan(main, scanIcon, "SL-1012454")
        waitToast("设备二维码格式错误!")
        val sent = server.requests("scanDevice").map { JsonParser.parseString(it).asJsonObject["requestData"].asJsonObject }
        // The last three requests are the three valid codes in scan order, which shows the short
        // text never reached the server.
        assertEquals(listOf(QR_1002, QR_1003, QR_1001), sent.takeLast(3).map { it["deviceNo"].asString })
        // Index 1 is the offline bed, whose type digit after "SL-" is 2.
        assertEquals("2", sent.takeLast(3)[1]["deviceType"].asString)
    }

    // 10
    @Test
    fun wifiSetUpProvisionsAndOffersWizard() {
        // 2437 MHz lies in the 2.4 GHz band, so the confirm button starts enabled; the 5 GHz case
        // is in wifiStateRulesEnableTheButtonOnlyOn24GHzWithLocation.
        val wifi = wifi("HomeNet", 2437)
        val main = login()
        scan(main, fragment<HomeFragment>(main).requireView().findViewById(R.id.home_menu_iv), QR_1003)
        val net = open(NetworkConfigActivity::class.java)
        assertTrue(net.findViewById<View>(R.id.ok_btn).isEnabled)

        net.findViewById<View>(R.id.wifi_layout).performClick()
        val pick = shadowOf(net).nextStartedActivityForResult
        val wifiList = start(WifiListActivity::class.java, pick.intent).get()
        // The entry with an empty SSID is a hidden network and must not be listed; the phone is
        // connected to the first entry's BSSID.
        shadowOf(wifi).setScanResults(listOf(
            ShadowScanResult.newInstance("HomeNet", "aa:bb:cc:dd:ee:01", "[WPA2]", -40, 2437),
            ShadowScanResult.newInstance("", "aa:bb:cc:dd:ee:02", "[WPA2]", -50, 2412),
            ShadowScanResult.newInstance("Guest", "aa:bb:cc:dd:ee:03", "[WPA2]", -60, 2462)))
        // Results are read only when this broadcast reaches the picker's receiver; setting them
        // alone changes nothing on screen.
        app.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        idle()
        val found = rows(wifiList, list(wifiList, R.id.wifi_rv))
        assertEquals(listOf("HomeNet", "Guest"), found.map { it.findViewById<TextView>(R.id.wifi_name_tv).text.toString() })
        shot(wifiList, "devices-wifi-list")
        // Row 1 is Guest, because the hidden network was dropped; picking finishes the picker with
        // its BSSID in the result.
        found[1].performClick()
        assertTrue(wifiList.isFinishing)
        val picked = shadowOf(wifiList).resultIntent
        assertEquals("aa:bb:cc:dd:ee:03", picked.getStringExtra("bssid_key"))
        // Robolectric does not deliver results between activities by itself, so the picker's
        // result is fed back to the set-up screen.
        shadowOf(net).receiveResult(pick.intent, Activity.RESULT_OK, picked)
        assertEquals("Guest", net.text(R.id.wifi_name_tv))

        net.findViewById<View>(R.id.ok_btn).performClick()
        // With no password the button only toasts; the confirm dialog appears only once a password
        // is typed.
        assertEquals("请输入密码", toast())
        net.findViewById<TextView>(R.id.pwd_edit).text = "secret-24"
        net.findViewById<View>(R.id.ok_btn).performClick()
        assertEquals("确定配网?", (net.dialog("dialog") as CustomDialogFragment).message)
        net.dialog("dialog")!!.click(R.id.ok_tv)
        waitFor("provisioning") { (net.dialog("dialog") as CustomDialogFragment?)?.message == "配网成功" }
        // The connected BSSID ends in :01 and the picked one in :03, so this log line shows the
        // picked network was sent, not the current one.
        assertTrue(ShadowLog.getLogsForTag("wanglu").any { it.msg == "aa:bb:cc:dd:ee:03" }) // the bed got the picked network
        shot(net, "devices-wifi-done")
        net.dialog("dialog")!!.click(R.id.ok_tv)
        // Dismissing the success dialog moves on to the sleeper wizard.
        started(UserInfoActivity::class.java)

        // A second run is interrupted mid-way: turning Wi-Fi off while the loading dialog is up
        // must disable the button, show the disconnect message and close the loading dialog.
        net.findViewById<View>(R.id.ok_btn).performClick()
        net.dialog("dialog")!!.click(R.id.ok_tv)
        assertTrue(net.dialog("loading_dialog") != null)
        wifi.isWifiEnabled = false // while provisioning
        app.sendBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION))
        idle()
        assertFalse(net.findViewById<View>(R.id.ok_btn).isEnabled)
        assertEquals("wifi连接断开或改变", (net.dialog("dialog") as CustomDialogFragment).message)
        waitFor("loading closed") { net.dialog("loading_dialog") == null }
    }

    // 11
    @Test
    fun wizardBindsBedAndMainShowsIt() {
        val main = login()
        scan(main, fragment<HomeFragment>(main).requireView().findViewById(R.id.home_menu_iv), QR_1002)
        val wizard = open(UserInfoActivity::class.java)
        // The bed is bound on the shared server, so the finally block frees it even when an
        // assertion fails.
        try {
            shot(wizard, "devices-wizard-step1")
            // Sex 2 picks the second wheel entry, shown later as the female label.
            step1(wizard, "张伟", "68", sex = 2)
            fillStep(wizard, 1, R.id.height_edit to "172", R.id.weight_edit to "70")
            fillStep(wizard, 2, R.id.edit1 to "二甲双胍", R.id.edit2 to "糖尿病")
            // Finishing the last page shows a confirmation dialog in that page's child manager;
            // its ok opens relation info for review.
            val tips = page(wizard, 2).childFragmentManager.run { executePendingTransactions(); findFragmentByTag("tipsDialog") } as DialogFragment
            tips.click(R.id.ok_tv)
            val info = open(RelationInfoActivity::class.java)
            // Besides what was typed, the review shows the scanned code, its type "1" and the
            // firmware version that the scan answer gave.
            assertEquals(listOf("张伟", "68", "女", "172 CM", "70 KG", "二甲双胍", "糖尿病", QR_1002, "1", "1.0.2"),
                texts(info.window.decorView, R.id.nick_name_tv, R.id.age_tv, R.id.sex_tv, R.id.height_tv, R.id.weight_tv, R.id.day_tv,
                    R.id.base_tv, R.id.device_no_tv, R.id.device_type_tv, R.id.firmware_version_tv))
            // In review mode only the save button is shown; the guardian and monitor buttons
            // appear only for a bed that is already bound.
            assertEquals(listOf(true, false, false), listOf(R.id.ok_btn, R.id.account_manager_btn, R.id.real_time_btn).map { info.findViewById<View>(it).isShown })
            shot(info, "devices-wizard-confirm")
            info.findViewById<View>(R.id.ok_btn).performClick()
            waitToast("保存成功")
            // The bind request carries the typed name, the scanned code and the address from the
            // location fix.
            val bind = JsonParser.parseString(server.requests("completeUse").last()).asJsonObject["requestData"].asJsonObject
            assertEquals(listOf("张伟", QR_1002, ADDRESS), listOf("useName", "deviceNo", "deviceAddress").map { bind[it].asString })
            // Saving starts MainActivity again, and its home list now holds just the newly bound
            // bed.
            val after = open(MainActivity::class.java)
            val row = homeRows(after).single()
            assertEquals(listOf("SLB24A0002", "张伟"), texts(row, R.id.device_no_tv, R.id.user_name_tv))
            shot(after, "devices-home-bound")
            row.performClick()
            assertEquals("1002", started(RelationInfoActivity::class.java).getStringExtra("deviceId"))
        } finally {
            release("1002")
        }
    }

    // 12
    @Test
    fun relationInfoShowsBedAndOpensMonitor() {
        val main = login(OWNER)
        val info = openBed(main, "SLB24A0001")
        // This drains the queue of started activities; the monitor has not started yet when
        // relation info has just loaded.
        assertFalse(anyStarted(RealTimeMonitorActivity::class.java))
        assertEquals(listOf("李秀英", "72", "女", "158 CM", "52 KG", "氨氯地平", "高血压", "SLB24A0001", "智能床垫"),
            texts(info.window.decorView, R.id.nick_name_tv, R.id.age_tv, R.id.sex_tv, R.id.height_tv, R.id.weight_tv, R.id.day_tv,
                R.id.base_tv, R.id.device_no_tv, R.id.device_type_tv))
        shot(info, "devices-relation-info")
        // The monitor opens by itself, without a tap, carrying the bed's id.
        assertEquals("1001", started(RealTimeMonitorActivity::class.java).getStringExtra("deviceId"))

        val again = openBed(main, "SLB24A0001")
        // Here the user taps the monitor button first.
        again.findViewById<View>(R.id.real_time_btn).performClick()
        started(RealTimeMonitorActivity::class.java)
        // Sleeping advances wall-clock time and idle(2500) advances the looper clock, so a delayed
        // start on either clock would have been queued by now; none is, so the tap leaves no
        // second, automatic start behind.
        Thread.sleep(2500)
        idle(2500)
        assertFalse(anyStarted(RealTimeMonitorActivity::class.java))
        again.findViewById<View>(R.id.account_manager_btn).performClick()
        assertEquals("1001", open(AccountManagerActivity::class.java).intent.getStringExtra("deviceId"))
    }

    // 13
    @Test
    fun guardianWaitingIsGrantedThenRevoked() {
        // A second phone scanning the owner's bed is refused with the ask-main toast, and the
        // server records it as a guardian waiting for approval.
        val second = newPhone()
        val other = login(second)
        scan(other, fragment<HomeFragment>(other).requireView().findViewById(R.id.home_menu_iv), QR_1001)
        waitToast(ASK_MAIN)

        val main = relogin(OWNER)
        val info = openBed(main, "SLB24A0001")
        val queried = server.requests("queryAccountInfo").size
        info.findViewById<View>(R.id.account_manager_btn).performClick()
        val accounts = open(AccountManagerActivity::class.java)
        val rv = list(accounts, R.id.account_rv)
        waitFor("guardians") { rv.adapter!!.itemCount > 0 }
        idle(1000) // the pull-down header settles before the next tap, as it does while the user reads
        // Every guardian query since the tap named bed 1001 only.
        assertEquals(setOf("1001"), server.requests("queryAccountInfo").drop(queried).map { JsonParser.parseString(it).asJsonObject["requestData"].asJsonObject["deviceId"].asString }.toSet())
        // Header rows carry header_title and account rows do not, so mapNotNull keeps just the
        // group titles, main group first.
        val headers = rows(accounts, rv).mapNotNull { it.findViewById<TextView>(R.id.header_title)?.text?.toString() }
        assertEquals(listOf("主账号", "子账号"), headers)
        assertEquals(View.VISIBLE, accountRow(accounts, OWNER).findViewById<View>(R.id.main_account_tv).visibility)
        shot(accounts, "devices-guardians")
        // Kotlin's List has component1..4, so each row of four strings destructures into label,
        // question, toast and next label. The first pass grants the waiting guardian and the
        // second revokes it, each waiting for a fresh query that shows the flipped label.
        for ((label, ask, done, next) in listOf(
            listOf("授权", "是否授权此账号?", "授权成功", "取消授权"), listOf("取消授权", "请确认是否取消授权?", "取消授权成功!", "授权"))) {
            val auth = accountRow(accounts, second).findViewById<TextView>(R.id.auth_tv)
            assertEquals(label to View.VISIBLE, auth.text.toString() to auth.visibility)
            auth.performClick()
            assertEquals(ask, (accounts.dialog("dialog") as CustomDialogFragment).message)
            // Counted before confirming, so the wait needs a reload newer than the grant or
            // revoke.
            val asked = server.requests("queryAccountInfo").size
            accounts.dialog("dialog")!!.click(R.id.ok_tv)
            waitToast(done)
            waitFor("reload") { server.requests("queryAccountInfo").size > asked && accountRow(accounts, second).findViewById<TextView>(R.id.auth_tv).text == next }
            idle(1000)
        }
    }

    // 25
    @Test
    fun myDevicesListsAddsUnbindsAndSelects() {
        val main = login()
        // Counted before opening, so the wait ignores answers given to the home screen.
        val asked = server.requests("queryDevices").size
        mine(main, R.id.device_item)
        val devices = open(MyDeviceActivity::class.java)
        val rv = list(devices, R.id.device_rv)
        idle(1000)
        // Waiting for the refresh header to return to None ensures the empty view checked next
        // belongs to the finished load.
        waitFor("list") { server.requests("queryDevices").size > asked && devices.findViewById<SmartRefreshLayout>(R.id.refresh_layout).state == RefreshState.None }
        layoutAll(devices)
        // A fresh account has no beds, so the adapter shows its empty view rather than rows.
        assertTrue((rv.adapter as BaseQuickAdapter<*, *>).hasEmptyView())
        shot(devices, "devices-mine-empty")
        // Scanning from the add button binds the offline bed to this account and routes to network
        // set-up.
        scan(devices, devices.findViewById(R.id.add_btn), QR_1003)
        started(NetworkConfigActivity::class.java)
        devices.findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
        waitFor("bed listed") { rows(devices, rv).any { it.findViewById<TextView>(R.id.device_no_tv)?.text == "SLB24A0003" } }
        shot(devices, "devices-mine-one")

        // Opened from the firmware entry, the same activity acts as a selector: tapping a row's
        // content passes its DeviceModel on instead of opening relation info.
        mine(main, R.id.firmware_upgrade_item)
        val selector = open(MyDeviceActivity::class.java)
        waitFor("selector list") { rows(selector, list(selector, R.id.device_rv)).any { it.findViewById<View>(R.id.content_layout) != null } }
        rows(selector, list(selector, R.id.device_rv)).single().findViewById<View>(R.id.content_layout).performClick()
        val upgrade = started(FirmwareUpgradeActivity::class.java)
        assertEquals("1003", (upgrade.getSerializableExtra("deviceModel_key") as DeviceModel).deviceId)

        // The first device screen is still running, so its row is used for unbinding; the request
        // must name deviceId 1003.
        rows(devices, rv).single().findViewById<View>(R.id.delete_layout).performClick()
        assertEquals("请确认是否解绑设备?", (devices.dialog("dialog") as CustomDialogFragment).message)
        devices.dialog("dialog")!!.click(R.id.ok_tv)
        waitToast("解绑成功")
        assertTrue(server.requests("unbundlingDevice").last().contains("\"1003\""))
        devices.findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
        // Only a refresh after the unbind empties the list; the wait checks the adapter data, not
        // the rows drawn.
        waitFor("bed gone") { (rv.adapter as BaseQuickAdapter<*, *>).data.isEmpty() }
    }

    // 31
    @Test
    fun locationFixIsSentWithScan() {
        // Cleared so the wait below can pass only on a fix obtained during this test.
        LocationInstance.locationAddress = ""
        val main = login()
        waitFor("location fix") { LocationInstance.locationAddress.isNotEmpty() }
        assertEquals(ADDRESS, LocationInstance.locationAddress)
        scan(main, fragment<HomeFragment>(main).requireView().findViewById(R.id.home_menu_iv), QR_1003)
        started(NetworkConfigActivity::class.java)
        val sent = JsonParser.parseString(server.requests("scanDevice").last()).asJsonObject["requestData"].asJsonObject
        assertEquals(QR_1003 to ADDRESS, sent["deviceNo"].asString to sent["deviceAddress"].asString)
    }

    // ---------------------------------------------------------------- rules and error paths the jobs rest on

    @Test
    fun qrParserCutsFixedPositionsAndRefusesShortText() {
        // Fields sit at fixed positions: brand 0-1, type 3, supplier 4-5, yearEnd 6-7, weak 8-9,
        // batchNo 10-11, version 12-13, deviceSN from 14 on. For this code that gives "2", "01",
        // "24", "54", "02", "20" and "SLB24A0003".
        val m = QRParser.parse(QR_1003)
        assertEquals(listOf("SL", "2", "01", "24", "54", "02", "20", "SLB24A0003", QR_1003),
            listOf(m.brand, m.type, m.supplier, m.yearEnd, m.weak, m.batchNo, m.version, m.deviceSN, m.qrCode))
        // Fourteen characters end just before the serial, so deviceSN comes out empty and nothing
        // is thrown.
        assertEquals("", QRParser.parse("SL-1012454011A").deviceSN)
        // Thirteen characters stop inside the version field at 12-13, so parse throws instead of
        // returning a model.
        assertThrows(StringIndexOutOfBoundsException::class.java) { QRParser.parse("SL-1012454011") }
    }

    @Test
    fun analyzerReadsPaddedRowsSkipsFramesWithoutCodeAndClosesEach() {
        val read = mutableListOf<String>()
        var closed = 0
        val analyzer = QRCodeAnalyzer { read += it }
        // The padded frame checks that row padding is skipped.
        analyzer.analyze(frame(QR_1001, pad = 16) { closed++ })
        // The blank frame holds no code, so no text is reported for it.
        analyzer.analyze(frame(null) { closed++ })
        analyzer.analyze(frame(QR_1003) { closed++ })
        assertEquals(listOf(QR_1001, QR_1003), read)
        // Every frame must be closed, including the blank one; CameraX image analysis delivers no
        // further frame until the previous one is closed.
        assertEquals(3, closed)
    }

    @Test
    fun scanAnswerErrorsCancelAndSharedBed() {
        val main = login()
        mine(main, R.id.device_item)
        val devices = open(MyDeviceActivity::class.java)
        // A well-formed code the server does not know gives a toast and routes nowhere.
        scan(devices, devices.findViewById(R.id.add_btn), "SL-10124540110SLB24A9999")
        waitToast("设备不存在，请重新输入")
        assertFalse(anyStarted(UserInfoActivity::class.java, NetworkConfigActivity::class.java))

        val sent = server.requests("scanDevice").size
        devices.findViewById<View>(R.id.add_btn).performClick()
        // A cancelled scan returns no data, so no scanDevice request may follow.
        shadowOf(devices).receiveResult(shadowOf(devices).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        idle(500)
        assertEquals(sent, server.requests("scanDevice").size)

        // The global model is reset so the next check shows the scan answer filled it in: code,
        // type and firmware version.
        DeviceManager.deviceModel = DeviceBindModel()
        scan(devices, devices.findViewById(R.id.add_btn), QR_1002)
        started(UserInfoActivity::class.java)
        assertEquals(listOf(QR_1002, "1", "1.0.2"), DeviceManager.deviceModel.run { listOf(deviceNo, deviceType, firmwareVersion) })
        scan(devices, devices.findViewById(R.id.add_btn), QR_1001)
        waitToast(ASK_MAIN)
    }

    @Test
    fun wizardRefusesMissingOrOutOfRangeInput() {
        val wizard = start(UserInfoActivity::class.java).get()
        val pager = wizard.findViewById<ViewPager2>(R.id.step_vp)
        // Each row is a List<Any?>, so the casts below are needed. Age 0, 151 and an eleven-digit
        // value that overflows Int are refused alike, while 150 and 1 pass further down, which
        // bounds accepted ages to 1..150.
        for ((name, age, sex, refusal) in listOf(
            listOf("张伟", "68", null, "请选择性别"), listOf("", "68", 1, "请输入姓名"), listOf("张伟", "", 1, "请输入年龄"),
            listOf("张伟", "0", 1, "请输入正确的年龄!"), listOf("张伟", "99999999999", 1, "请输入正确的年龄!"), listOf("张伟", "151", 2, "请输入正确的年龄!"))) {
            // Cleared each round so toast() returns this round's refusal and not an earlier one.
            ShadowToast.reset()
            step1(wizard, name as String, age as String, sex as Int?)
            assertEquals(refusal, toast())
            assertEquals(0, pager.currentItem)
        }
        // The loop's last row picked sex 2; cancelling the sheet must keep that choice rather than
        // reset it.
        page(wizard, 0).requireView().findViewById<View>(R.id.sex_layout).performClick()
        (page(wizard, 0).childFragmentManager.run { executePendingTransactions(); findFragmentByTag("bottomSheetDialog") } as DialogFragment).click(R.id.cancel_tv)
        assertEquals("女", page(wizard, 0).requireView().findViewById<TextView>(R.id.sex_tv).text)
        // With sex null the sheet is skipped and the sex already picked is used.
        step1(wizard, "张伟", "150", sex = null)
        assertEquals(1, pager.currentItem)
        // Page 1 asks for height first, then weight, and stays on page 1 while either is missing.
        for ((fields, refusal) in listOf(emptyArray<Pair<Int, String>>() to "请输入身高", arrayOf(R.id.height_edit to "172") to "请输入体重")) {
            fillStep(wizard, 1, *fields)
            assertEquals(refusal to 1, toast() to pager.currentItem)
        }
        // The top back arrow steps the pager back one page rather than leaving the wizard.
        wizard.findViewById<View>(R.id.top_back).performClick()
        assertEquals(0, pager.currentItem)
        step1(wizard, "张伟", "1", sex = null)
        fillStep(wizard, 1, R.id.height_edit to "172", R.id.weight_edit to "70")
        // Page 2 asks for medication first, then disease, and no confirmation dialog appears until
        // both are filled.
        for ((fields, refusal) in listOf(emptyArray<Pair<Int, String>>() to "请输入日常用药", arrayOf(R.id.edit1 to "无") to "请输入基础疾病")) {
            fillStep(wizard, 2, *fields)
            assertEquals(refusal, toast())
            assertNull(page(wizard, 2).childFragmentManager.findFragmentByTag("tipsDialog"))
        }
        fillStep(wizard, 2, R.id.edit1 to "无", R.id.edit2 to "无")
        (page(wizard, 2).childFragmentManager.findFragmentByTag("tipsDialog") as DialogFragment).click(R.id.cancel_tv)
        assertFalse(anyStarted(RelationInfoActivity::class.java))
    }

    @Test
    fun wifiStateRulesEnableTheButtonOnlyOn24GHzWithLocation() {
        // 5180 MHz is a 5 GHz channel; the screen disables its button and explains in a dialog as
        // soon as it starts.
        wifi("Fast", 5180)
        val net = start(NetworkConfigActivity::class.java).get()
        val ok = net.findViewById<View>(R.id.ok_btn)
        assertEquals(false to "设备不支持5G WIFI,请选择连接2.4G WIFI.", ok.isEnabled to (net.dialog("dialog") as CustomDialogFragment).message)
        wifi("Home", 2412)
        // Moving to 2412 MHz takes effect only once the network-state broadcast reaches the
        // screen.
        app.sendBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION))
        idle()
        assertTrue(ok.isEnabled)
        // Location being turned off counts as losing the Wi-Fi, with the same disabled button and
        // disconnect message.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(false)
        app.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        idle()
        assertEquals(false to "wifi连接断开或改变", ok.isEnabled to (net.dialog("dialog") as CustomDialogFragment).message)
    }

    @Test
    fun wifiListShowsTheLatestReportWithoutHiddenNetworks() {
        val wifi = wifi("Home", 2412)
        val ctl = start(WifiListActivity::class.java)
        val wifiList = ctl.get()
        // The second report replaces the first, so Guest disappears and Office shows up; the empty
        // SSID is never listed.
        for ((report, shown) in listOf(listOf("Home", "", "Guest") to listOf("Home", "Guest"), listOf("Home", "Office") to listOf("Home", "Office"))) {
            shadowOf(wifi).setScanResults(report.mapIndexed { i, ssid -> ShadowScanResult.newInstance(ssid, "aa:bb:cc:dd:ee:0$i", "[WPA2]", -50, 2412) })
            app.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
            idle()
            assertEquals(shown, rows(wifiList, list(wifiList, R.id.wifi_rv)).map { it.findViewById<TextView>(R.id.wifi_name_tv).text.toString() })
        }
        // Destroying the picker must unregister its WiFiReceiver; otherwise the receiver would
        // outlive the activity.
        ctl.pause().stop().destroy()
        assertTrue(shadowOf(app).registeredReceivers.none { it.broadcastReceiver is WiFiReceiver })
    }

    @Test
    fun accountBadgesFollowStatusAndNeedAMainAccount() {
        // A bare activity hosts the adapter on its own, away from any screen or server call.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val rv = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host) }
        host.setContentView(rv)
        // Type 1 makes a group header and type 2 an account row. accountStatus 1 puts an item
        // under the main group and 2 under the sub group; status picks the button.
        fun item(type: Int, accountStatus: Int, status: Int = -1, phone: String = "") =
            AccountInfoModel(type).also { it.accountStatus = accountStatus; it.status = status; it.phone = phone }
        fun shown(vararg items: AccountInfoModel): List<String> {
            rv.adapter = AccountGroupByAdapter().apply { setNewInstance(items.toMutableList()) }
            // A header maps to its title; an account maps to phone, a main badge when visible and
            // the auth label when visible, joined by ":".
            return rows(host, rv).map { row ->
                row.findViewById<TextView>(R.id.header_title)?.text?.toString() ?: listOfNotNull(row.findViewById<TextView>(R.id.tv).text,
                    "主".takeIf { row.findViewById<View>(R.id.main_account_tv).visibility == View.VISIBLE },
                    row.findViewById<TextView>(R.id.auth_tv).takeIf { it.visibility == View.VISIBLE }?.text).joinToString(":")
            }
        }
        // Status 0 offers granting, status 1 offers revoking, and 7 shows no button. The main
        // account gets only its badge.
        assertEquals(listOf("主账号", "a:主", "子账号", "b:授权", "c:取消授权", "d"),
            shown(item(1, 1), item(2, 1, 1, "a"), item(1, 2), item(2, 2, 0, "b"), item(2, 2, 1, "c"), item(2, 2, 7, "d")))
        // Without a main group the same sub accounts show no auth button at all.
        assertEquals(listOf("子账号", "b", "c"), shown(item(1, 2), item(2, 2, 0, "b"), item(2, 2, 1, "c")))
    }

    // ---------------------------------------------------------------- steps a user takes

    /** Logs the stored account out of the app's store and logs in as [phone]. */
    private fun relogin(phone: String): MainActivity {
        // Removing ssoToken and userId makes login run afresh instead of reusing the previous
        // account's session.
        MMKV.defaultMMKV().run { removeValueForKey("ssoToken"); removeValueForKey("userId") }
        ShadowToast.reset()
        // Called with no classes it only drains the queue, so later started() calls cannot match
        // intents left by the previous account.
        anyStarted()
        return login(phone)
    }

    /** Taps [tap], which opens the scan screen for a result; the camera frame holds [qr]; the result goes back to [opener]. */
    fun scan(opener: Activity, tap: View, qr: String) {
        tap.performClick()
        idle()
        // Throws if the tap did not start an activity for a result, and the next line checks that
        // it was the scan screen.
        val request = shadowOf(opener).nextStartedActivityForResult
        assertEquals(QRScanActivity::class.java.name, request.intent.component?.className)
        start(QRScanActivity::class.java, request.intent)
        while (shadowOf(app).nextStartedActivity != null) Unit // its camera permission request
        // The extra carries what the analyzer read from a generated frame, not the raw string, so
        // the opener sees real decoder output.
        shadowOf(opener).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("QRCode", decode(qr)))
        idle()
    }

    /**
     * Waits until an activity of [cls] is started and returns its intent. Activities left running by earlier tests of the run
     * may start others meanwhile (e.g. the login screen after their token lapsed); those are passed over.
     */
    fun started(cls: Class<*>): Intent {
        // Each poll pops every queued intent; keeping them in seen stops a match popped by an
        // earlier poll from being lost. Intents of other classes are consumed and dropped.
        val seen = mutableListOf<Intent>()
        waitFor("${cls.simpleName} to start") { seen += generateSequence { shadowOf(app).nextStartedActivity }; seen.any { it.component?.className == cls.name } }
        return seen.first { it.component?.className == cls.name }
    }

    /** The started activity of [cls] brought up as the system would. */
    fun <T : Activity> open(cls: Class<T>): T = start(cls, started(cls)).get()

    /** Home's bed rows, once the list has come. */
    private fun homeRows(main: MainActivity): List<View> {
        // An empty adapter means the server answer has not arrived yet, so the wait guards against
        // reading an empty list.
        waitFor("bed list") { list(main, R.id.device_rv).adapter!!.itemCount > 0 }
        return rows(main, list(main, R.id.device_rv))
    }

    /** Whether an activity of one of [classes] was started since the last look (the queue of started activities is emptied). */
    private fun anyStarted(vararg classes: Class<*>) = generateSequence { shadowOf(app).nextStartedActivity }.toList().any { i -> classes.any { it.name == i.component?.className } }

    /** Home's bed row [deviceNo] tapped, relation info brought up and loaded. */
    private fun openBed(main: MainActivity, deviceNo: String): RelationInfoActivity {
        homeRows(main).first { it.findViewById<TextView>(R.id.device_no_tv).text == deviceNo }.performClick()
        val info = open(RelationInfoActivity::class.java)
        // The name field fills only after the bed's details load, so it marks relation info as
        // ready.
        waitFor("relation info") { info.text(R.id.nick_name_tv).isNotEmpty() }
        return info
    }

    /** The wizard's first page: name, age, sex picked in the bottom sheet (1 man, 2 woman), next. */
    fun step1(wizard: UserInfoActivity, name: String, age: String, sex: Int?) {
        val v = page(wizard, 0).requireView()
        v.findViewById<TextView>(R.id.name_edit).text = name
        v.findViewById<TextView>(R.id.age_edit).text = age
        if (sex != null) {
            v.findViewById<View>(R.id.sex_layout).performClick()
            val sheet = page(wizard, 0).childFragmentManager.run { executePendingTransactions(); findFragmentByTag("bottomSheetDialog") } as DialogFragment
            (sheet.requireView().findViewById<android.view.ViewGroup>(R.id.wheel_option)).getChildAt(sex - 1).performClick()
            sheet.click(R.id.ok_tv)
        }
        v.findViewById<View>(R.id.next_btn).performClick()
        idle()
    }

    /**
     * Fills each id with its text, taps next and lets the main looper run so the pager's move or
     * refusal toast is visible on return.
     */
    fun fillStep(wizard: UserInfoActivity, index: Int, vararg fields: Pair<Int, String>) {
        val v = page(wizard, index).requireView()
        fields.forEach { (id, text) -> v.findViewById<TextView>(id).text = text }
        v.findViewById<View>(R.id.next_btn).performClick()
        idle()
    }

    /** The wizard's pager page [index] (ViewPager2 tags its fragments "f" + position). */
    fun page(wizard: UserInfoActivity, index: Int): Fragment {
        // ViewPager2 creates its page fragments only during layout, so the window is laid out
        // before the lookup; the !! fails fast if the page was never created.
        layoutAll(wizard)
        wizard.supportFragmentManager.executePendingTransactions()
        return wizard.supportFragmentManager.findFragmentByTag("f$index")!!
    }

    /** Taps the entry [id] of the mine tab. */
    private fun mine(main: MainActivity, id: Int) {
        // Switching to the mine tab and laying out creates MyFragment's view before its entry is
        // tapped.
        main.findViewById<BottomNavigationView>(R.id.bottom_bar_view).selectedItemId = R.id.menu_mine
        layoutAll(main)
        idle()
        fragment<MyFragment>(main).requireView().findViewById<View>(id).performClick()
    }

    /** The Wi-Fi the phone is on (enabled, connected to [ssid] at [mhz]), with location on and its permission granted. */
    fun wifi(ssid: String, mhz: Int): WifiManager {
        // The app's Wi-Fi reads are allowed only with these permissions granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        wifi.isWifiEnabled = true
        // The connected BSSID is always :01, which is why the Wi-Fi set-up test can tell a picked
        // network by its :03.
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also {
            shadowOf(it).setSSID(ssid); shadowOf(it).setBSSID("aa:bb:cc:dd:ee:01"); shadowOf(it).setFrequency(mhz); shadowOf(it).setNetworkId(1)
        })
        app.sendStickyBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)) // the system's last network state, kept for new receivers
        return wifi
    }

    /** Releases a bed bound during a test (the server is shared by all tests of the run). */
    private fun release(deviceId: String) = runBlocking {
        // Called directly through the app's HTTP service, outside any screen; runBlocking waits
        // for the suspend call to finish.
        HttpManager.service.unbindDevice(RequestModel.toRequestBody(UnbindingDeviceReqModel().apply { this.deviceId = deviceId }))
    }

    /**
     * Header rows have no tv view, so the safe call skips them.
     */
    private fun accountRow(accounts: AccountManagerActivity, phone: String): View =
        rows(accounts, list(accounts, R.id.account_rv)).first { it.findViewById<TextView>(R.id.tv)?.text == phone }

    /**
     * Pending transactions are run first so a fragment added just before is found; first() throws
     * if none of that type exists.
     */
    inline fun <reified T : Fragment> fragment(a: FragmentActivity): T =
        a.supportFragmentManager.run { executePendingTransactions(); fragments.filterIsInstance<T>().first() }

    fun list(a: Activity, id: Int): RecyclerView = a.findViewById(id)

    /** Lays the window out as the screen would, so list rows exist. */
    fun layoutAll(a: Activity) {
        val root = a.window.decorView
        // A fixed 720x1280 EXACTLY spec gives every test the same screen size, which list row
        // counts and pixel sampling depend on.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 1280)
    }

    /** The row views of [rv], all of them laid out (scrolling as far as needed). */
    fun rows(a: Activity, rv: RecyclerView): List<View> {
        layoutAll(a)
        // RecyclerView binds holders only for visible positions, so each position is scrolled into
        // view and laid out before its holder is read; positions still without a holder are
        // dropped by mapNotNull.
        return (0 until (rv.adapter?.itemCount ?: 0)).mapNotNull { i ->
            rv.scrollToPosition(i)
            layoutAll(a)
            rv.findViewHolderForAdapterPosition(i)?.itemView
        }
    }

    /**
     * Strings come back in the order of the ids given.
     */
    fun texts(v: View, vararg ids: Int) = ids.map { v.findViewById<TextView>(it).text.toString() }

    /** The colour drawn at the left of [v]'s middle row. */
    fun colour(v: View): Int {
        // The view is drawn into its own bitmap, so it must already be laid out with a non-zero
        // size.
        val b = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        v.draw(Canvas(b))
        // Samples near the left edge at mid height; a 200x40 view is read at pixel (10, 20).
        return b.getPixel(v.width / 20, v.height / 2)
    }
}
