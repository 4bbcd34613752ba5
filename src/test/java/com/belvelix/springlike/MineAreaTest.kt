/*
 * Covers the messages tab and all that is reached from Mine: settings, profile editing, repair
 * feedback with photos, software and firmware upgrades, account deletion, push, the two upload
 * workers and screens opened only by intent. MineAreaTest holds the tests; MineBase gives them
 * shared helpers to lay out screens, read list rows, answer the image picker, make JPEG files,
 * switch Main's tabs and read a recorded request's requestData. Started screens are read with
 * next, which skips permission requests, and a Main restarted with tag clear is handed back to the
 * running Main to reach Login.
 */
package com.belvelix.springlike

import android.app.Activity
import android.content.ClipData
import android.content.ComponentName
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.startup.InitializationProvider
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import cn.jpush.android.service.JPushMessageReceiver
import com.belvelix.springlike.base.AppDataManager
import com.belvelix.springlike.base.FeedbackModelStore
import com.belvelix.springlike.base.UserManager
import com.belvelix.springlike.model.DeviceModel
import com.belvelix.springlike.push.ZyznPushService
import com.belvelix.springlike.task.ImageUploadWorker
import com.belvelix.springlike.task.UploadFileWorker
import com.belvelix.springlike.ui.activity.AccountManagerActivity
import com.belvelix.springlike.ui.activity.BindDeviceListActivity
import com.belvelix.springlike.ui.activity.DeviceListActivity
import com.belvelix.springlike.ui.activity.FirmwareUpgradeActivity
import com.belvelix.springlike.ui.activity.FixFeedbackActivity
import com.belvelix.springlike.ui.activity.InputPersonInfoActivity
import com.belvelix.springlike.ui.activity.LoginActivity
import com.belvelix.springlike.ui.activity.ManagerActivity
import com.belvelix.springlike.ui.activity.MonitorDeviceActivity
import com.belvelix.springlike.ui.activity.MyDeviceActivity
import com.belvelix.springlike.ui.activity.MySettingActivity
import com.belvelix.springlike.ui.activity.QRScanActivity
import com.belvelix.springlike.ui.activity.SoftwareUpgradeActivity
import com.belvelix.springlike.ui.activity.UserAgreementActivity
import com.belvelix.springlike.ui.activity.WebViewActivity
import com.belvelix.springlike.ui.activity.monitor.RealTimeMonitorActivity
import com.belvelix.springlike.ui.fragment.MsgFragment
import com.belvelix.springlike.ui.fragment.MyFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.util.Random
import java.util.UUID

/** Issue 9: messages, mine, settings, profile, feedback, upgrades, account, push, background uploads, intent-only screens. */
class MineAreaTest : MineBase() {

    @Test
    fun messagesListAndMarkAllRead() {
        val phone = newPhone()
        val now = System.currentTimeMillis()
        // Two messages seeded for a new phone, 90 and 5 minutes old; their ids are kept to check
        // the mark-read request.
        val ids = listOf(server.addMessage(phone, "心率过高", "心率 128 次/分", "1", "monitor", now - 90 * 60_000L),
            server.addMessage(phone, "离床报警", "离床超过 30 分钟", "3", "alarm", now - 5 * 60_000L))
        val main = login(phone)
        val msg = main.tab(R.id.menu_msg, MsgFragment::class.java)
        waitFor("messages") { msg.msgAdapter.data.size == 2 }
        val rv = msg.requireView().findViewById<RecyclerView>(R.id.msg_rv)
        // Rows in list order, which puts the newer message first.
        val rows = (0..1).map { rv.row(it) }
        assertEquals(listOf("离床报警", "心率过高"), rows.map { it.t(R.id.name_tv) })
        assertEquals(listOf("离床超过 30 分钟", "心率 128 次/分"), rows.map { it.t(R.id.msg_tv) })
        // Ages are shown coarsely: 5 minutes as minutes, 90 minutes as 1 hour.
        assertEquals(listOf("5分钟前", "1小时前"), rows.map { it.t(R.id.time_tv) })
        // Type 3 shows bj_ic and type 1 shows xl_ic.
        assertEquals(listOf(R.drawable.bj_ic, R.drawable.xl_ic), rows.map { icon(it) })
        // Both unread, so each row shows its unread marker.
        assertTrue(rows.all { it.findViewById<View>(R.id.is_read_tv).visibility == View.VISIBLE })
        shot(main, "t4-msg-unread")

        // The header's mark-all button asks first; OK marks every message read, status 2.
        msg.requireView().findViewById<View>(R.id.is_read_tv).performClick()
        msg.childDialog("dialog").click(R.id.ok_tv)
        waitFor("all read") { msg.msgAdapter.data.all { it.status == "2" } }
        // The request names exactly the two seeded ids, in any order.
        assertEquals(ids.toSet(), body(server.requests("updateMsg").last())["ids"].asJsonArray.map { it.asInt }.toSet())
        assertTrue((0..1).all { rv.row(it).findViewById<View>(R.id.is_read_tv).visibility == View.GONE })
        shot(main, "t4-msg-read")

        // A second try when all are read gives a toast and sends no request.
        val sent = server.requests("updateMsg").size
        msg.requireView().findViewById<View>(R.id.is_read_tv).performClick()
        msg.childDialog("dialog").click(R.id.ok_tv)
        assertEquals("消息列表已经全部是已读", toast())
        idle(500)
        assertEquals(sent, server.requests("updateMsg").size)
    }

    @Test
    fun mineHeaderAndEntries() {
        // A seeded phone whose profile already has a nickname.
        val main = login("13900000001")
        val my = main.tab(R.id.menu_mine, MyFragment::class.java)
        val v = my.requireView()
        waitFor("nickname") { v.t(R.id.nick_name_tv) == "张明" }
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.bxfk_item).visibility)
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.account_item).visibility)
        shot(main, "t4-mine")
        // Each entry and the screen it opens, in click order; the indices used below refer to this
        // list.
        val opens = listOf(R.id.jc_item to RealTimeMonitorActivity::class.java, R.id.bxfk_item to FixFeedbackActivity::class.java,
            R.id.software_upgrade_item to SoftwareUpgradeActivity::class.java, R.id.firmware_upgrade_item to MyDeviceActivity::class.java,
            R.id.device_item to MyDeviceActivity::class.java, R.id.setting_item to MySettingActivity::class.java,
            R.id.setting_layout to InputPersonInfoActivity::class.java, R.id.account_item to ManagerActivity::class.java,
            R.id.help_item to WebViewActivity::class.java, R.id.user_xy_tv to WebViewActivity::class.java, R.id.user_ys_tv to WebViewActivity::class.java)
        val started = opens.map { (id, cls) ->
            v.findViewById<View>(id).performClick()
            // next skips any permission request the click starts first.
            next(main)!!.also { assertEquals(cls.name, it.component?.className) }
        }
        // Firmware upgrade and My devices both open MyDeviceActivity; only the firmware entry asks
        // it to pick a device.
        assertEquals(listOf(true, false), started.slice(3..4).map { it.getBooleanExtra("is_selector_device", false) })
        assertEquals(listOf("用户帮助" to "https://portal.example/help/person/index.html", "用户协议" to "https://portal.example/user.html",
            "隐私政策" to "https://portal.example/privacy.html"), started.takeLast(3).map { it.getStringExtra("open_url_title") to it.getStringExtra("open_url_key") })
        // Index 8 is the help entry's intent, started to check the page stays open.
        val help = start(WebViewActivity::class.java, started[8]).get()
        assertEquals("用户帮助", help.text(R.id.top_title_tv))
        assertFalse(help.isFinishing)
    }

    @Test
    fun settingsShowProfileAndLogOut() {
        val main = login("13900000001")
        main.tab(R.id.menu_mine, MyFragment::class.java).requireView().findViewById<View>(R.id.setting_item).performClick()
        val set = follow(main, MySettingActivity::class.java)
        // The profile loads asynchronously; the age shows it has arrived.
        waitFor("profile") { set.text(R.id.age_tv) == "45" }
        assertEquals(listOf("张明", "男"), listOf(set.text(R.id.nick_name_tv), set.text(R.id.sex_tv)))
        // With this profile, the first layout shows and the second is hidden.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(R.id.layout1, R.id.layout2).map { set.findViewById<View>(it).visibility })
        shot(set, "t4-settings")
        set.findViewById<View>(R.id.left_title_tv).performClick()
        assertEquals(InputPersonInfoActivity::class.java.name, next(set)!!.component?.className)
        set.findViewById<View>(R.id.update_btn).performClick()
        assertEquals(AccountManagerActivity::class.java.name, next(set)!!.component?.className)

        // Log-out asks first; confirming clears the token and restarts Main with tag clear.
        set.findViewById<View>(R.id.exit_btn).performClick()
        assertEquals("是否退出登录?", set.dialog("dialog")!!.requireView().let { (it.findViewById<TextView>(R.id.content_tv)).text.toString() })
        set.dialog("dialog")!!.click(R.id.ok_tv)
        assertEquals("", AppDataManager.getToken())
        val back = next(set)!!
        assertEquals(MainActivity::class.java.name to "clear", back.component?.className to back.getStringExtra("tag"))
        // Handed to the running Main, which finishes and opens Login.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, back)
        val login = follow(main, LoginActivity::class.java)
        assertTrue(main.isFinishing)
        assertFalse(login.isFinishing)
    }

    @Test
    fun personalInfoChecksUploadsAndSaves() {
        val phone = newPhone()
        val main = login(phone)
        val my = main.tab(R.id.menu_mine, MyFragment::class.java)
        my.requireView().findViewById<View>(R.id.setting_layout).performClick()
        val info = follow(main, InputPersonInfoActivity::class.java)
        val b = info.inputPersonInfoBinding
        // A new customer's default nickname is 用户 plus the phone's last four digits.
        waitFor("profile") { b.nickNameEdit.text.toString() == "用户" + phone.takeLast(4) }
        assertEquals("请选择性别", b.sexTv.text.toString())
        val before = server.requests("editCustomer").size
        // Resets toasts before each click so toast() reports this click's message; idle lets it
        // show.
        fun ok(expect: String) { ShadowToast.reset(); b.okBtn.performClick(); idle(); assertEquals(expect, toast()) }
        // Fields are checked in order: nickname, age, sex, avatar, and the age range only once all
        // are filled.
        b.nickNameEdit.setText(""); ok("请输入昵称")
        b.nickNameEdit.setText("小周"); ok("请输入年龄")
        b.ageEdit.setText("30"); ok("请选择性别")
        // Position 1 of the wheel is 女.
        pickSex(info, 1)
        assertEquals("女", b.sexTv.text.toString())
        ok("请选择头像上传")
        pickAvatar(info)
        // 0 and 151 both fall outside the accepted age range.
        b.ageEdit.setText("0"); ok("请输入正确的年龄!")
        b.ageEdit.setText("151"); ok("请输入正确的年龄!")
        // None of the refused saves reached the server.
        assertEquals(before, server.requests("editCustomer").size)
        shot(info, "t4-person-info")

        b.ageEdit.setText("30")
        b.okBtn.performClick()
        waitToast("上传用户信息成功")
        waitFor("close") { info.isFinishing }
        // The saved body has the form's values and the URL of the uploaded avatar.
        val sent = body(server.requests("editCustomer").last())
        assertEquals(listOf("小周", "30", "女", info.imageUrl), listOf("nickName", "age", "sex", "headImage").map { sent[it].asString })
        // Mine reloads only on refresh, so a refresh is pulled to see the edit.
        my.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
        waitFor("new nickname on mine") { my.requireView().t(R.id.nick_name_tv) == "小周" }
        // The avatar has loaded as a bitmap.
        waitFor("avatar on mine") { my.requireView().findViewById<ImageView>(R.id.avatar_iv).drawable is BitmapDrawable }
        shot(main, "t4-mine-edited")
    }

    @Test
    fun repairFeedbackSubmitsWithPhotos() {
        val phone = newPhone()
        val main = login(phone)
        main.tab(R.id.menu_mine, MyFragment::class.java).requireView().findViewById<View>(R.id.bxfk_item).performClick()
        val fb = follow(main, FixFeedbackActivity::class.java)
        val b = fb.fixFeedbackBinding
        b.downIv.performClick()
        // The wheel's first option is the repair type, shown as 设备保修 and sent as guarantee.
        fb.dialog("type_dialog")!!.let { it.requireView().findViewById<ViewGroup>(R.id.wheel_option).getChildAt(0).performClick(); it.click(R.id.ok_tv) }
        assertEquals("设备保修", b.typeTv.text.toString())
        b.scanIv.performClick()
        // Scanning is started for a result; the code comes back in the QRCode extra and fills the
        // device field.
        val scan = shadowOf(fb).nextStartedActivityForResult.intent
        assertEquals(QRScanActivity::class.java.name, scan.component?.className)
        shadowOf(fb).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra("QRCode", "SL-10124540110SLB24A0001"))
        assertEquals("SL-10124540110SLB24A0001", b.deviceEdit.text.toString())
        // A 700-pixel noisy image saved at quality 100 is large, so the app's compression must
        // shrink it; a 64-pixel flat one is small.
        val big = jpeg("big.jpg", 700, noise = true)
        val small = jpeg("small.jpg", 64)
        // Tapping the add tile opens the picker, answered with both photos.
        addTile(fb).performClick()
        pick(fb, big, small)
        // Resets toasts so each submit reads its own message.
        fun submit(expect: String) { ShadowToast.reset(); b.updateBtn.performClick(); assertEquals(expect, toast()) }
        // Checks come in order: device number, feedback text, contact.
        b.deviceEdit.setText(""); submit("请输入设备号")
        b.deviceEdit.setText("SL-10124540110SLB24A0001"); submit("请输入反馈信息内容")
        b.feedbackEdit.setText("床垫左侧有异响"); submit("请输入联系方式")
        // The counter shows the text's length, 7, against the 300 limit.
        assertEquals("已输入7/300", b.lenTv.text.toString())
        b.phoneEdit.setText(phone)
        shot(fb, "t4-feedback")
        b.updateBtn.performClick()
        waitFor("success dialog") { fb.dialog("feedback_dialog") != null }
        // The last feedback the server stored for this phone.
        val saved = server.feedbacks().last { it.telephone == phone }
        assertEquals(listOf("guarantee", "床垫左侧有异响", "SL-10124540110SLB24A0001"), listOf(saved.feedbackType, saved.content, saved.deviceNo))
        val urls = saved.imageUrls.split(",")
        assertEquals(2, urls.size)
        assertTrue(urls.all { it.startsWith(server.baseUrl + "/files/feedback-") })
        // Downloads each stored image to compare sizes: the big one must be smaller than its file,
        // the small one unchanged.
        val sizes = urls.map { URL(it).readBytes().size.toLong() }
        assertTrue("compressed ${sizes[0]} < ${big.length()}", sizes[0] < big.length())
        assertEquals(small.length(), sizes[1])
        // Confirming the success dialog closes the feedback screen.
        fb.dialog("feedback_dialog")!!.click(R.id.ok_tv)
        assertTrue(fb.isFinishing)
    }

    @Test
    fun softwareUpgradeOpensNewerVersion() {
        val main = login()
        main.tab(R.id.menu_mine, MyFragment::class.java).requireView().findViewById<View>(R.id.software_upgrade_item).performClick()
        val up = follow(main, SoftwareUpgradeActivity::class.java)
        // The server's version arrives after the screen opens; the installed one shows as V1.0.0.
        waitFor("server version") { up.text(R.id.new_device_tv) == "最新版本：V1.1.0" }
        assertEquals("V1.0.0", up.text(R.id.app_version_tv))
        assertEquals("新版特征：\n\n1. 新增睡眠评分\n2. 优化离床提醒\n3. 修复已知问题", up.text(R.id.update_content_tv))
        shot(up, "t4-software-upgrade")
        // Update opens the server's download link with ACTION_VIEW.
        up.findViewById<View>(R.id.update_btn).performClick()
        val view = next(up)!!
        assertEquals(Intent.ACTION_VIEW to Uri.parse(server.baseUrl + "/download/app.apk"), view.action to view.data)
    }

    @Test
    fun firmwareUpgradeForAnOlderBed() {
        val main = login("13900000001")
        main.tab(R.id.menu_mine, MyFragment::class.java).requireView().findViewById<View>(R.id.firmware_upgrade_item).performClick()
        // Picks this bed from My devices to open its firmware screen.
        val fw = openFirmware(follow(main, MyDeviceActivity::class.java), "SLB24A0001")
        assertEquals("当前设备：V1.0.2", fw.text(R.id.current_device_tv))
        waitFor("server firmware") { fw.text(R.id.new_device_tv) == "最新设备：V1.0.3" }
        shot(fw, "t4-firmware")
        fw.findViewById<View>(R.id.update_btn).performClick()
        // Confirming sends updateFirmware with the bed's device id and shows a toast naming it.
        fw.dialog("dialog")!!.click(R.id.ok_tv)
        waitToast("设备ID:1001已在更新中，大概需要20-30分钟，请耐心等待")
        assertEquals("1001", body(server.requests("updateFirmware").last())["deviceId"].asString)
    }

    @Test
    fun accountManagementDeletesInfoAndCancels() {
        val phone = newPhone()
        val main = login(phone)
        val my = main.tab(R.id.menu_mine, MyFragment::class.java)
        my.requireView().findViewById<View>(R.id.setting_layout).performClick()
        val info = follow(main, InputPersonInfoActivity::class.java)
        waitFor("profile") { info.inputPersonInfoBinding.nickNameEdit.text.isNotEmpty() }
        // Fills in a full profile first, so there is something to delete.
        info.inputPersonInfoBinding.nickNameEdit.setText("老周")
        info.inputPersonInfoBinding.ageEdit.setText("66")
        pickSex(info, 0)
        pickAvatar(info)
        info.inputPersonInfoBinding.okBtn.performClick()
        waitFor("saved") { info.isFinishing }
        // Refreshes Mine so the stored nickname holds the saved value.
        my.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
        waitFor("stored profile") { UserManager.getUserNickName() == "老周" }

        my.requireView().findViewById<View>(R.id.account_item).performClick()
        val mgr = follow(main, ManagerActivity::class.java)
        // Clear asks first; confirming sends cancelCustomer with type 1.
        mgr.findViewById<View>(R.id.clear_item).performClick()
        mgr.dialog("dialog")!!.click(R.id.ok_tv)
        waitToast("删除用户信息成功")
        assertEquals(1, body(server.requests("cancelCustomer").last())["type"].asInt)
        // Deleting the information empties the stored nickname and avatar.
        assertEquals("" to "", UserManager.getUserNickName() to UserManager.getAvatarImageURL())
        // Account cancellation sends type 2, clears the token and restarts Main with tag clear.
        mgr.findViewById<View>(R.id.cancel_item).performClick()
        assertEquals("是否注销账号", mgr.dialog("dialog")!!.requireView().findViewById<TextView>(R.id.content_tv).text.toString())
        mgr.dialog("dialog")!!.click(R.id.ok_tv)
        waitToast("注销账号成功")
        assertEquals(2, body(server.requests("cancelCustomer").last())["type"].asInt)
        assertEquals("", AppDataManager.getToken())
        val back = next(mgr)!!
        assertEquals("clear", back.getStringExtra("tag"))
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, back)
        follow(main, LoginActivity::class.java)
    }

    @Test
    fun pushRegistrationAndOpenedNotification() {
        val main = login()
        val mmkv = MMKV.defaultMMKV()
        val first = mmkv.getString("deviceId", "")!!
        assertTrue(first.isNotEmpty())
        // The stored id is uploaded as saveDeviceCode's code.
        waitFor("push id sent") { server.requests("saveDeviceCode").any { body(it)["code"].asString == first } }
        // A register event with a new id replaces the stored one.
        app.sendBroadcast(push("register").putExtra(JPushMessageReceiver.EXTRA_REGISTRATION_ID, "t4-reg-42"))
        idle()
        assertEquals("t4-reg-42", mmkv.getString("deviceId", ""))

        // Opening a notification starts Main with msg_tag msg.
        app.sendBroadcast(push("opened").putExtra("title", "心率异常").putExtra("content", "心率过高"))
        idle()
        val open = next(app)!!
        assertEquals(MainActivity::class.java.name to "msg", open.component?.className to open.getStringExtra("msg_tag"))
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, open)
        // Menu id 0: no tap, only a wait for the messages page the intent selected.
        main.tab(0, MsgFragment::class.java)
        // getServiceInfo throws if the push service is not declared in the manifest.
        assertNotNull(app.packageManager.getServiceInfo(ComponentName(app, ZyznPushService::class.java), 0))
    }

    @Test
    fun workersUploadImageSendFeedbackAndFail() {
        val phone = newPhone()
        val main = login(phone)
        // The system creates the manifest's providers at start; androidx.startup's one initialises WorkManager.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val wm = WorkManager.getInstance(app)
        // Enqueues a request and waits until it has finished.
        fun run(req: OneTimeWorkRequest): WorkInfo = req.also { wm.enqueue(it) }.let { finished(wm, it.id) }
        val img = jpeg("work.jpg", 80)
        // image_key names the local file to upload; the output's url points at the stored copy.
        val done = run(OneTimeWorkRequestBuilder<ImageUploadWorker>().setInputData(workDataOf("image_key" to img.path)).build())
        assertEquals(WorkInfo.State.SUCCEEDED, done.state)
        val url = done.outputData.getString("url")!!
        // The stored copy has exactly the file's byte count.
        assertEquals(img.length().toInt(), URL(url).readBytes().size)
        // Without input the work fails at once.
        assertEquals(WorkInfo.State.FAILED, run(OneTimeWorkRequestBuilder<ImageUploadWorker>().build()).state)
        // A missing file is retried: after one attempt the work is queued again, then cancelled so
        // it stops.
        val missing = OneTimeWorkRequestBuilder<ImageUploadWorker>().setInputData(workDataOf("image_key" to "/no/such.jpg")).build()
        wm.enqueue(missing)
        waitFor("retry") { wm.getWorkInfoById(missing.id).get()!!.let { it.runAttemptCount == 1 && it.state == WorkInfo.State.ENQUEUED } }
        wm.cancelWorkById(missing.id)

        // A form sent without photos; the worker below reuses its stored text.
        main.tab(R.id.menu_mine, MyFragment::class.java).requireView().findViewById<View>(R.id.bxfk_item).performClick()
        val fb = follow(main, FixFeedbackActivity::class.java)
        fb.fixFeedbackBinding.deviceEdit.setText("SLB24A0001")
        fb.fixFeedbackBinding.feedbackEdit.setText("夜间离床提醒不响")
        fb.fixFeedbackBinding.phoneEdit.setText(phone)
        fb.fixFeedbackBinding.updateBtn.performClick()
        waitFor("sent") { fb.dialog("feedback_dialog") != null }
        // url holds an array of image URLs; the worker sends one more feedback with them joined by
        // commas.
        val send = run(OneTimeWorkRequestBuilder<UploadFileWorker>().setInputData(workDataOf("url" to arrayOf(url, "$url?2"))).build())
        assertEquals(WorkInfo.State.SUCCEEDED, send.state)
        val sent = server.feedbacks().filter { it.telephone == phone }
        // The form's own submission had no images; the worker's carries both URLs.
        assertEquals(listOf("", "$url,$url?2"), sent.map { it.imageUrls })
        assertEquals("夜间离床提醒不响", sent.last().content)
        // Without urls the work fails.
        assertEquals(WorkInfo.State.FAILED, run(OneTimeWorkRequestBuilder<UploadFileWorker>().build()).state)
        // With the stored form's content emptied, the work fails as well.
        FeedbackModelStore.feedbackReqModel.content = ""
        assertEquals(WorkInfo.State.FAILED, run(OneTimeWorkRequestBuilder<UploadFileWorker>().setInputData(workDataOf("url" to arrayOf(url))).build()).state)
        // The failed runs sent no feedback.
        assertEquals(2, server.feedbacks().count { it.telephone == phone })
    }

    @Test
    fun screensOpenedByIntent() {
        login("13900000001")
        // A tag of 1 selects the privacy text; with no tag the agreement is shown.
        val privacy = start(UserAgreementActivity::class.java, Intent(app, UserAgreementActivity::class.java).putExtra("tag", "1")).get()
        assertEquals("用户隐私" to app.getString(R.string.user_privacy_info), privacy.text(R.id.top_title_tv) to privacy.text(R.id.tv))
        val agreement = start(UserAgreementActivity::class.java).get()
        assertEquals("用户协议" to app.getString(R.string.user_agreement_info), agreement.text(R.id.top_title_tv) to agreement.text(R.id.tv))

        // Six rows with headers at 0 and 3; other rows have no header view.
        val list = start(DeviceListActivity::class.java).get()
        val rv = list.findViewById<RecyclerView>(R.id.device_rv)
        assertEquals(6, rv.adapter!!.itemCount)
        assertEquals(listOf("我的设备", "已入网设备"), listOf(0, 3).map { rv.row(it).t(R.id.device_header_tv) })
        assertNull(rv.row(1).findViewById<View>(R.id.device_header_tv))
        shot(list, "t4-device-list")

        val bind = start(BindDeviceListActivity::class.java).get()
        val brv = bind.findViewById<RecyclerView>(R.id.bind_device_rv)
        waitFor("beds") { (brv.adapter?.itemCount ?: 0) > 0 }
        // Finds the bed by number rather than by position.
        val row = (0 until brv.adapter!!.itemCount).map { brv.row(it) }.first { it.t(R.id.device_no_tv) == "SLB24A0001" }
        assertEquals(listOf("李秀英", "设备在线"), listOf(row.t(R.id.user_name_tv), row.t(R.id.device_online_tv)))
        assertEquals("选择绑定设备", bind.text(R.id.top_title_tv))
        shot(bind, "t4-bind-device-list")

        assertEquals("设备监测", start(MonitorDeviceActivity::class.java).get().text(R.id.top_title_tv))
        val web = start(WebViewActivity::class.java, web("用户帮助", "https://portal.example/help/person/index.html")).get()
        assertEquals("用户帮助", web.text(R.id.top_title_tv))
        assertFalse(web.isFinishing)
        // Without a URL the screen finishes with one toast; without a title it finishes with
        // another.
        assertTrue(start(WebViewActivity::class.java, web("标题", null)).get().isFinishing)
        assertEquals("获取URL地址参数错误", toast())
        assertTrue(start(WebViewActivity::class.java, web(null, "https://portal.example/user.html")).get().isFinishing)
        assertEquals("获取参数出现错误", toast())
    }

    // ------------------------------------------------------------ helpers

    private fun web(title: String?, url: String?) = Intent(app, WebViewActivity::class.java).putExtra("open_url_title", title).putExtra("open_url_key", url)

    /**
     * Built as the push SDK delivers it: its action, aimed at the app's package and category, with
     * the event name in EXTRA_EVENT.
     */
    private fun push(event: String) = Intent(JPushMessageReceiver.ACTION).setPackage(app.packageName).addCategory(app.packageName)
        .putExtra(JPushMessageReceiver.EXTRA_EVENT, event)
}

/** Helpers of the area's two test classes. */
abstract class MineBase : AppTest() {

    /**
     * Recorded requests are JSON with the payload under requestData; this returns that object.
     */
    fun body(json: String): JsonObject = JsonParser.parseString(json).asJsonObject["requestData"].asJsonObject

    /**
     * Text of a TextView under this view; throws if no view has that id.
     */
    fun View.t(id: Int): String = findViewById<TextView>(id).text.toString()

    /**
     * Measures and lays out the whole window at 720 by 1280, so list rows and footers get created
     * and placed.
     */
    fun lay(a: Activity) {
        val root = a.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 1280)
    }

    /** The row view at adapter [pos], scrolled into view and laid out. */
    fun RecyclerView.row(pos: Int): View {
        // Scrolls first so a holder for pos is created, then lays out so it is bound; throws if
        // there is still none.
        scrollToPosition(pos)
        lay(context as Activity)
        return findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /** Which of the message icons the row's image view shows. */
    fun icon(row: View): Int {
        // Compares the shown bitmap pixel for pixel with each candidate icon; the first match wins
        // and no match throws.
        val shown = (row.findViewById<ImageView>(R.id.iv).drawable as BitmapDrawable).bitmap
        return listOf(R.drawable.bj_ic, R.drawable.xl_ic, R.drawable.hx_ic, R.drawable.lc_ic, R.drawable.tw_ic, R.drawable.qt_ic, R.drawable.sm_ic)
            .first { (row.context.getDrawable(it) as BitmapDrawable).bitmap.sameAs(shown) }
    }

    fun Fragment.childDialog(tag: String): DialogFragment {
        // Runs pending commits so a dialog just shown can be found; the cast throws if no fragment
        // has that tag.
        childFragmentManager.executePendingTransactions()
        return childFragmentManager.findFragmentByTag(tag) as DialogFragment
    }

    fun jpeg(name: String, size: Int, noise: Boolean = false): File {
        val bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        // Seeded by size, so the same size always gives the same pixels.
        val rnd = Random(size.toLong())
        // Random opaque pixels resist JPEG compression; a flat colour compresses well.
        if (noise) bmp.setPixels(IntArray(size * size) { rnd.nextInt() or (0xFF shl 24) }, 0, size, 0, 0, size, size)
        else bmp.eraseColor(0xFF3A7BD5.toInt())
        // A random prefix keeps files of the same name apart; noisy images are saved at quality
        // 100, so they come out large.
        return File(app.cacheDir, "${UUID.randomUUID()}-$name").apply { outputStream().use { bmp.compress(Bitmap.CompressFormat.JPEG, if (noise) 100 else 90, it) } }
    }

    /** Answers the system image picker the app just opened, as the picker would (one file: data, several: clip data). */
    fun pick(a: Activity, vararg files: File): Intent {
        // The picker must be the next activity started for a result, with ACTION_GET_CONTENT.
        val req = shadowOf(a).nextStartedActivityForResult.intent
        check(req.action == Intent.ACTION_GET_CONTENT) { "no picker: $req" }
        val data = Intent()
        // One file goes in data; several go in clip data, the first as the initial item and the
        // rest added after it.
        if (files.size == 1) data.data = Uri.fromFile(files[0])
        else data.clipData = ClipData.newRawUri("", Uri.fromFile(files[0])).apply { files.drop(1).forEach { addItem(ClipData.Item(Uri.fromFile(it))) } }
        shadowOf(a).receiveResult(req, Activity.RESULT_OK, data)
        return req
    }

    /** The feedback screen's add-photo tile (the footer view holding add_image_iv). */
    fun addTile(fb: FixFeedbackActivity): View {
        // Lays out first so the footer exists in the list; the parent of add_image_iv is the tile
        // that takes the tap.
        lay(fb)
        return fb.fixFeedbackBinding.photoRv.findViewById<View>(R.id.add_image_iv).parent as View
    }

    fun pickSex(info: InputPersonInfoActivity, position: Int) {
        // Opens the sex wheel, taps the row at position and confirms with OK.
        info.inputPersonInfoBinding.sexLayout.performClick()
        info.dialog("bottomSheetDialog")!!.let { it.requireView().findViewById<ViewGroup>(R.id.wheel_option).getChildAt(position).performClick(); it.click(R.id.ok_tv) }
    }

    fun pickAvatar(info: InputPersonInfoActivity) {
        info.inputPersonInfoBinding.iv.performClick()
        pick(info, jpeg("head.jpg", 96))
        // Waits until the avatar upload has set the screen's image URL.
        waitFor("avatar upload") { info.imageUrl?.startsWith(server.baseUrl + "/files/head-") == true }
    }

    /** Taps the bottom-bar item [menuId] (0: none) and waits until its page [cls] is up. */
    fun <T : Fragment> MainActivity.tab(menuId: Int, cls: Class<T>): T {
        if (menuId != 0) findViewById<View>(menuId).performClick()
        // Lays out on each poll so the pager creates the page; the page counts as up once it is
        // resumed and has a view.
        waitFor("tab ${cls.simpleName}") { lay(this); supportFragmentManager.fragments.any { cls.isInstance(it) && it.isResumed && it.view != null } }
        return supportFragmentManager.fragments.filterIsInstance(cls).first { it.isResumed }
    }

    /** The next activity the app started, past the system's permission requests. */
    fun next(a: ContextWrapper): Intent? = generateSequence { shadowOf(a).nextStartedActivity }.firstOrNull { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }

    fun finished(wm: WorkManager, id: UUID): WorkInfo {
        var info: WorkInfo? = null
        // Polls the work's info until its state is finished, keeping the last info read.
        waitFor("work $id") { info = wm.getWorkInfoById(id).get(); info!!.state.isFinished }
        return info!!
    }

    fun openFirmware(devices: MyDeviceActivity, deviceNo: String): FirmwareUpgradeActivity {
        val rv = devices.findViewById<RecyclerView>(R.id.device_rv)
        // Re-reads device numbers from the adapter data on each call, as they load asynchronously.
        val beds = { (rv.adapter as BaseQuickAdapter<*, *>).data.map { (it as DeviceModel).deviceNo } }
        waitFor("my devices") { deviceNo in beds() }
        // The index in the data is used as the row's adapter position.
        val row = beds().indexOf(deviceNo)
        rv.row(row).findViewById<View>(R.id.content_layout).performClick()
        return follow(devices, FirmwareUpgradeActivity::class.java)
    }
}
