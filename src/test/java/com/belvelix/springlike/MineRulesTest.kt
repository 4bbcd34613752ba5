/*
 * Drives the running app under Robolectric against a test server and checks the rules behind the
 * message and mine screens. It covers how a message's age and type pick its time label and icon,
 * which feedback type name and code go with each picker choice, and how installed software and
 * firmware versions compare with the server's. It also checks the six-photo cap on feedback and
 * how an organisation account trims the mine screen. Each test logs in first, then seeds or reads
 * server records and taps views. It waits for the adapter, dialog or toast that the server's reply
 * produces, so every assertion on a network answer comes after a wait.
 */
package com.belvelix.springlike

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belvelix.springlike.base.AppDataManager
import com.belvelix.springlike.model.DeviceModel
import com.belvelix.springlike.ui.activity.FirmwareUpgradeActivity
import com.belvelix.springlike.ui.activity.FixFeedbackActivity
import com.belvelix.springlike.ui.activity.MyDeviceActivity
import com.belvelix.springlike.ui.activity.MySettingActivity
import com.belvelix.springlike.ui.activity.SoftwareUpgradeActivity
import com.belvelix.springlike.ui.fragment.MsgFragment
import com.belvelix.springlike.ui.fragment.MyFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.apache.commons.lang3.time.FastDateFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Date

/** The rules under issue 9's jobs: message times and icons, feedback types, version order, the photo limit, account types. */
class MineRulesTest : MineBase() {

    @Test
    fun messageTimesIconsAndEmptyList() {
        val phone = newPhone()
        val main = login(phone)
        val msg = main.tab(R.id.menu_msg, MsgFragment::class.java)
        val rv = msg.requireView().findViewById<RecyclerView>(R.id.msg_rv)
        // Waiting for a queryMsg request as well as a single child makes sure the empty view comes
        // from a server reply and not from the first layout pass.
        waitFor("empty list") { server.requests("queryMsg").isNotEmpty() && rv.childCount == 1 }
        lay(main)
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, rv.adapter!!.getItemViewType(0))

        val now = System.currentTimeMillis()
        val min = 60_000L
        val hour = 60 * min
        val day = 24 * hour
        // Case b is an hour in the future and still expects the newest label, so negative ages
        // fall into that bucket. 58 minutes stays in minutes and 23 hours stays in hours. 30 and
        // 50 hours get the two day-based labels, 10 days plus an hour shows 10 days, 65 days shows
        // 2 months, and 400 days falls back to the full date-time pattern. Icons follow the type
        // only for monitor messages; notice always gets one icon, and alarm and blank models share
        // another.
        val cases = listOf( // title, ago, msgType, model, expected time, expected icon
            listOf("a", 10_000L, "1", "monitor", "刚刚", R.drawable.xl_ic), listOf("b", -hour, "2", "monitor", "刚刚", R.drawable.hx_ic),
            listOf("c", 58 * min, "3", "monitor", "58分钟前", R.drawable.lc_ic), listOf("d", 23 * hour, "4", "monitor", "23小时前", R.drawable.tw_ic),
            listOf("e", 30 * hour, "9", "notice", "昨天", R.drawable.qt_ic), listOf("f", 50 * hour, "1", "", "前天", R.drawable.bj_ic),
            listOf("g", 10 * day + hour, "2", "alarm", "10天前", R.drawable.bj_ic), listOf("h", 65 * day, "6", "notice", "2月前", R.drawable.qt_ic),
            listOf("i", 400 * day, "6", "notice", FastDateFormat.getInstance("yyyy-MM-dd HH:mm:ss").format(Date(now - 400 * day)), R.drawable.qt_ic))
        // The stored time is now minus the age, which places case b in the future.
        cases.forEach { server.addMessage(phone, it[0] as String, "内容" + it[0], it[2] as String, it[3] as String, now - it[1] as Long) }
        // Forces a reload so that the seeded messages are fetched.
        msg.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
        waitFor("messages") { msg.msgAdapter.data.size == cases.size }
        // Keyed by title, so the comparison does not depend on row order.
        val shown = (0 until cases.size).associate { rv.row(it).let { r -> r.t(R.id.name_tv) to (r.t(R.id.time_tv) to icon(r)) } }
        assertEquals(cases.associate { it[0] to (it[4] to it[5]) }, shown)
    }

    @Test
    fun feedbackTypeNamesBothWays() {
        val phone = newPhone()
        val main = login(phone)
        val my = main.tab(R.id.menu_mine, MyFragment::class.java)
        // wheel position tapped (-1: OK without a tap, null: picker never opened), name shown, type sent
        for ((position, name, type) in listOf(Triple(null, "", ""), Triple(-1, "异常反馈", "abnormal"), Triple(0, "设备保修", "guarantee"),
                Triple(2, "意见建议", "proposal"))) {
            my.requireView().findViewById<View>(R.id.bxfk_item).performClick()
            val fb = follow(main, FixFeedbackActivity::class.java)
            if (position != null) {
                fb.fixFeedbackBinding.downIv.performClick()
                fb.dialog("type_dialog")!!.let {
                    if (position >= 0) it.requireView().findViewById<ViewGroup>(R.id.wheel_option).getChildAt(position).performClick()
                    it.click(R.id.ok_tv)
                }
            }
            assertEquals(name, fb.fixFeedbackBinding.typeTv.text.toString())
            fb.fixFeedbackBinding.deviceEdit.setText("SLB24A0001")
            fb.fixFeedbackBinding.feedbackEdit.setText("类型$position")
            fb.fixFeedbackBinding.phoneEdit.setText(phone)
            fb.fixFeedbackBinding.updateBtn.performClick()
            waitFor("sent") { fb.dialog("feedback_dialog") != null }
            // The last feedback from this phone is the one just sent; its content carries the
            // position, so a stale record from an earlier round would fail here.
            assertEquals(type, server.feedbacks().last { it.telephone == phone }.let { assertEquals("类型$position", it.content); it.feedbackType })
            // Closes the result dialog so that the next round starts from the mine tab.
            fb.dialog("feedback_dialog")!!.click(R.id.ok_tv)
        }
    }

    @Test
    fun softwareVersionOrder() {
        val main = login()
        val my = main.tab(R.id.menu_mine, MyFragment::class.java)
        // installed version against the server's 1.1.0
        for ((installed, opens) in listOf("1.1.0" to false, "1.2.0" to false, "1.0.9" to true, "1.0.10" to true)) {
            // Changes the version name Robolectric reports for the app, so the upgrade screen
            // reads the value for this round.
            shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = installed
            my.requireView().findViewById<View>(R.id.software_upgrade_item).performClick()
            val up = follow(main, SoftwareUpgradeActivity::class.java)
            assertEquals("V$installed", up.text(R.id.app_version_tv))
            waitFor("server version") { up.text(R.id.new_device_tv) == "最新版本：V1.1.0" }
            // Clears earlier toasts so that toast() only sees this round's answer.
            ShadowToast.reset()
            up.findViewById<View>(R.id.update_btn).performClick()
            val view = next(up)
            // The installed version is the assertion message, which names the failing round.
            assertEquals(installed, if (opens) Intent.ACTION_VIEW else null, view?.action)
            assertEquals(installed, if (opens) null else "当前已是最新版本", toast())
        }
    }

    @Test
    fun firmwareVersionOrder() {
        // The device model is built by hand, so no bed record is needed for the firmware screen.
        login() // no bed of its own: the server offers the first type's 1.0.3
        for ((installed, updates) in listOf("0.9.10" to true, "1.0.3" to false)) {
            val fw = start(FirmwareUpgradeActivity::class.java, Intent(app, FirmwareUpgradeActivity::class.java)
                .putExtra("deviceModel_key", DeviceModel().apply { deviceId = "1002"; firmwareVersion = installed })).get()
            waitFor("server firmware") { fw.text(R.id.new_device_tv) == "最新设备：V1.0.3" }
            // Counting before the tap means only requests caused by this round are compared.
            val asked = server.requests("updateFirmware").size
            ShadowToast.reset()
            fw.findViewById<View>(R.id.update_btn).performClick()
            fw.dialog("dialog")!!.click(R.id.ok_tv)
            // Both outcomes show a toast, so this wait serves both rounds.
            waitFor("answer") { toast() != null }
            // An older installed firmware sends updateFirmware, and an equal one sends nothing.
            assertEquals(installed, updates, server.requests("updateFirmware").size > asked)
        }
    }

    @Test
    fun sixPhotoLimit() {
        val main = login()
        main.tab(R.id.menu_mine, MyFragment::class.java).requireView().findViewById<View>(R.id.bxfk_item).performClick()
        val fb = follow(main, FixFeedbackActivity::class.java)
        val rv = fb.fixFeedbackBinding.photoRv
        addTile(fb).performClick()
        // Four free slots still allow multiple selection.
        assertTrue(pick(fb, jpeg("1.jpg", 40), jpeg("2.jpg", 40), jpeg("3.jpg", 40), jpeg("4.jpg", 40)).getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false))
        addTile(fb).performClick()
        // The two remaining slots still allow multiple selection.
        assertTrue(pick(fb, jpeg("5.jpg", 40), jpeg("6.jpg", 40)).getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false))
        lay(fb)
        // Six photos plus the add tile make seven items, and the add tile is then hidden.
        assertEquals(7, rv.adapter!!.itemCount)
        assertFalse(rv.findViewById<View>(R.id.add_image_iv).isShown)
        shot(fb, "t4-feedback-six")
        // Removing one photo leaves five photos plus a visible add tile.
        rv.row(1).findViewById<View>(R.id.remove_iv).performClick()
        assertEquals(6, rv.adapter!!.itemCount)
        assertTrue(addTile(fb).isShown)
        addTile(fb).performClick()
        // With one slot left, the picker asks for a single image.
        assertFalse(pick(fb, jpeg("7.jpg", 40)).getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false))
        lay(fb)
        // Back at six photos, the add tile hides again.
        assertFalse(rv.findViewById<View>(R.id.add_image_iv).isShown)
    }

    @Test
    fun organisationAccountAndCancelType() {
        val main = login("13900000002")
        // An organisation login has no message tab.
        assertEquals(View.GONE, main.findViewById<View>(R.id.menu_msg).visibility)
        val my = main.tab(R.id.menu_mine, MyFragment::class.java)
        val v = my.requireView()
        waitFor("organisation name") { v.t(R.id.nick_name_tv) == "康宁养老院" }
        // Repair feedback and the third section are hidden for this account, and account
        // management stays visible.
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), listOf(R.id.bxfk_item, R.id.layout3, R.id.account_item).map { v.findViewById<View>(it).visibility })
        v.findViewById<View>(R.id.setting_layout).performClick()
        // For this account the profile header opens no screen.
        assertNull(next(main))
        v.findViewById<View>(R.id.help_item).performClick()
        // Help passes an organisation-specific page under open_url_key.
        assertEquals("https://portal.example/help/organ/index.html", next(main)!!.getStringExtra("open_url_key"))

        v.findViewById<View>(R.id.setting_item).performClick()
        val set = follow(main, MySettingActivity::class.java)
        assertEquals(listOf("康宁养老院", "0755-26881234"), listOf(set.text(R.id.jg_name_tv), set.text(R.id.phone_tv)))
        // The settings screen shows only the organisation section and hides the left title.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), listOf(R.id.layout1, R.id.layout2, R.id.left_title_tv).map { set.findViewById<View>(it).visibility })
        shot(set, "t4-settings-organisation")

        v.findViewById<View>(R.id.firmware_upgrade_item).performClick()
        val fw = openFirmware(follow(main, MyDeviceActivity::class.java), "SLB24A0004")
        waitFor("server firmware") { fw.text(R.id.new_device_tv) == "最新设备：V2.1.0" }
        // The installed firmware already matches the server's, so the update is refused.
        assertEquals("当前设备：V2.1.0", fw.text(R.id.current_device_tv))
        val sent = server.requests("updateFirmware").size
        fw.findViewById<View>(R.id.update_btn).performClick()
        fw.dialog("dialog")!!.click(R.id.ok_tv)
        assertEquals("已经是最新的版本", toast())
        // The idle gives a late request time to arrive, so the count check below would catch it.
        idle(500)
        assertEquals(sent, server.requests("updateFirmware").size)

        // A later start with a cancel type other than "1" has no account-management entry.
        AppDataManager.saveUserCancelType("0")
        // Restarts the app so that the mine screen reads the saved cancel type.
        val again = follow(startApp(), MainActivity::class.java)
        assertEquals(View.GONE, again.tab(R.id.menu_mine, MyFragment::class.java).requireView().findViewById<View>(R.id.account_item).visibility)
    }
}
