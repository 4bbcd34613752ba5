package stubs.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.imageio.ImageIO

/**
 * Stand-in for the bed's backend (and WeChat's user-info service): an HTTP server on 127.0.0.1 that keeps
 * accounts, beds, guardians, messages, uploads and feedback in memory and computes every answer from that
 * state and from the readings file. Replies use the app's envelope {responseCode, responseMessage, responseData}.
 * Sample data (devices.json, accounts.json, versions.json, readings.csv) lives in stubs/server/data.
 */
class BedServer(val readingsFile: java.io.File? = null /* null: the sample in stubs/server/data */) {

    class Customer(val id: String, val phone: String, var type: String) {
        var cancelType = "1"; var nickName = ""; var headImage = ""; var age = ""; var sex = ""
        var organName = ""; var organPhone = ""; var openid = ""; var pushCode = ""
        var info: Map<String, String> = emptyMap() // completeInfo (UserInfo)
    }
    class Device(val id: String, val no: String, val qr: String, val typeCode: String, val typeName: String, var online: Boolean, var firmware: String) {
        var owner: String? = null; var sleeper: Map<String, String> = emptyMap(); var address = ""; var updating = false; var inUse = false
    }
    class Guardian(val id: Int, val deviceId: String, val customerId: String, var status: Int) // 0 waiting, 1 granted
    data class Feedback(val customerId: String, val feedbackType: String, val content: String, val imageUrls: String,
                        val telephone: String, val deviceNo: String, val createdTime: Long)
    private class Msg(val id: Int, val phone: String?, val deviceId: String?, val title: String, val content: String,
                      val msgType: String, val model: String, val createdTime: Long)
    private class Reply(val data: Any, val message: String) // success with a message of its own
    private class Biz(val code: String, override val message: String) : RuntimeException(message)
    private class Call(val me: Customer?, val data: JsonObject) { val my: Customer get() = me!! }
    private class Route(val open: Boolean, val asString: Boolean, val fn: (Call) -> Any)

    private val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
    private val lock = Any()
    private var http: HttpServer? = null
    private var pool: ExecutorService? = null
    private val random = SecureRandom()
    @Volatile var baseUrl = ""; private set
    val wechatUserInfoUrl: String get() = "$baseUrl/sns/userinfo"

    private val dataDir = findDataDir()
    private val customers = LinkedHashMap<String, Customer>()
    private val tokens = HashMap<String, String>() // token -> customer id
    private val smsCodes = HashMap<String, String>() // phone -> code not used yet
    private val lastCodes = HashMap<String, String>()
    private val guardians = ArrayList<Guardian>()
    private val scanned = HashMap<String, MutableSet<String>>() // customer id -> device ids scanned, not bound
    private val wxTokens = HashMap<String, String>() // access token -> openid
    private val wxProfiles = HashMap<String, Pair<String, String>>() // openid -> nickname, head image
    private val files = HashMap<String, ByteArray>()
    private val feedbackList = ArrayList<Feedback>()
    private val extraMsgs = ArrayList<Msg>()
    private val readMsgs = HashMap<String, MutableSet<Int>>() // phone -> read message ids
    private val log = ArrayList<Pair<String, String>>()
    private val versions: JsonObject = JsonParser.parseString(File(dataDir, "versions.json").readText()).asJsonObject
    private val devices: List<Device>
    private var beds: Map<String, BedData> = emptyMap()
    private var alarms: List<Pair<Int, Alarm>> = emptyList()
    private var nextCustomer = 10001; private var nextGuardian = 1; private var nextMsg = 100001; private var nextFile = 1
    private val routes = HashMap<String, Route>()

    init {
        for (a in JsonParser.parseString(File(dataDir, "accounts.json").readText()).asJsonArray.map { it.asJsonObject })
            newCustomer(a.str("phone"), a.str("customerType").ifEmpty { "1" }).apply {
                nickName = a.str("nickName"); age = a.str("age"); sex = a.str("sex"); organName = a.str("organName"); organPhone = a.str("organPhone")
            }
        devices = JsonParser.parseString(File(dataDir, "devices.json").readText()).asJsonArray.map { it.asJsonObject }.map { j ->
            val d = Device(j.str("deviceId"), j.str("deviceNo"), j.str("qrCode"), j.str("deviceType"), j.str("typeName"),
                j.get("online")?.asBoolean ?: false, j.str("firmwareVersion"))
            require(d.qr.length > 14 && d.qr.substring(14) == d.no && d.qr.substring(3, 4) == d.typeCode) { "devices.json: QR ${d.qr} does not match ${d.no}/${d.typeCode}" }
            d.address = j.str("address")
            j.str("owner").takeIf { it.isNotEmpty() }?.let { phone -> d.owner = byPhone(phone)?.id ?: newCustomer(phone, "1").id }
            d.sleeper = j.getAsJsonObject("sleeper")?.entrySet()?.associate { it.key to it.value.asString } ?: emptyMap()
            d
        }
        useReadings(null)
        routes()
    }

    // ---------------------------------------------------------------- lifecycle and test helpers

    /** Binds 127.0.0.1:[port] (0 = any free port) and returns the base URL, e.g. "http://127.0.0.1:41234". */
    fun start(port: Int = 0): String {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        pool = Executors.newFixedThreadPool(4) { r -> Thread(r, "bed-server").apply { isDaemon = true } }
        s.executor = pool
        s.createContext("/") { ex -> handle(ex) }
        s.start()
        http = s
        baseUrl = "http://127.0.0.1:${s.address.port}"
        return baseUrl
    }

    fun stop() {
        http?.stop(0); http = null
        pool?.shutdownNow(); pool = null
    }

    /** The last SMS code issued for [phone]. */
    fun lastSmsCode(phone: String): String? = synchronized(lock) { lastCodes[phone] }

    /** Raw JSON bodies received on paths ending with [path], oldest first. */
    fun requests(path: String): List<String> = synchronized(lock) { log.filter { it.first.endsWith(path) }.map { it.second } }

    /** Feedback records stored by addWarrantyRecords, oldest first. */
    fun feedbacks(): List<Feedback> = synchronized(lock) { feedbackList.toList() }

    /** Adds a message for the account of [phone] (msgType 1 heart, 2 breath, 3 out of bed, 4 temperature, other); returns its id. */
    fun addMessage(phone: String, title: String, content: String, msgType: String = "6", model: String = "notice",
                   createdTime: Long = System.currentTimeMillis()): Int = synchronized(lock) {
        Msg(nextMsg++, phone, null, title, content, msgType, model, createdTime).also { extraMsgs += it }.id
    }

    /** Called with (phone, code) whenever an SMS code is issued; main() prints them. */
    @Volatile var onSmsCode: ((String, String) -> Unit)? = null

    /** Puts a bed on or off line (e.g. after its Wi-Fi set-up). */
    fun setOnline(deviceNo: String, online: Boolean) = synchronized(lock) { findDevice(deviceNo)?.online = online }

    /** Replaces all readings by [file] (null: the readings file given at construction, or the sample); statistics, status and alarms follow. */
    fun useReadings(file: File?) = synchronized(lock) {
        val f = file ?: readingsFile ?: File(dataDir, "readings.csv")
        beds = loadReadings(f).groupBy { r -> findDevice(r.device)?.id ?: throw IllegalArgumentException("$f: unknown device ${r.device}") }
            .mapValues { BedData(it.value) }
        alarms = beds.flatMap { (id, b) -> b.alarms(devices.first { it.id == id }.no) }.sortedBy { it.at }.mapIndexed { i, a -> i + 1 to a }
    }

    // ---------------------------------------------------------------- HTTP

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path
            if (ex.requestMethod == "GET") return serveGet(ex, path)
            val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            val reply = synchronized(lock) {
                log += path to body
                routes[path]?.let { route -> answer(route, body).let { if (route.asString) gson.toJson(gson.toJson(it)) else gson.toJson(it) } }
            } ?: return send(ex, 404, "text/plain; charset=utf-8", "no endpoint $path".toByteArray())
            send(ex, 200, "application/json; charset=utf-8", reply.toByteArray())
        } catch (e: Exception) {
            runCatching { send(ex, 500, "text/plain; charset=utf-8", "$e".toByteArray()) }
        } finally {
            ex.close()
        }
    }

    private fun send(ex: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
    }

    private fun envelope(code: String, msg: String, data: Any?) = linkedMapOf("responseCode" to code, "responseMessage" to msg, "responseData" to data)

    private fun answer(route: Route, body: String): Map<String, Any?> = try {
        val root = JsonParser.parseString(body.ifBlank { "{}" }).asJsonObject
        val data = root.get("requestData")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        val me = tokens[root.str("ssoToken")]?.let { customers[it] }
        if (!route.open && me == null) throw Biz("100007", "token不存在")
        val r = route.fn(Call(me, data))
        if (r is Reply) envelope("000000", r.message, r.data) else envelope("000000", "接口调用成功", r)
    } catch (b: Biz) {
        envelope(b.code, b.message, null)
    } catch (e: Exception) {
        envelope("999999", "接口调用失败: ${e.message}", null)
    }

    private fun serveGet(ex: HttpExchange, path: String) {
        val q = (ex.requestURI.rawQuery ?: "").split('&').filter { '=' in it }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        when {
            path == "/sns/userinfo" -> send(ex, 200, "application/json; charset=utf-8", gson.toJson(synchronized(lock) { wechatUserInfo(q) }).toByteArray())
            path.startsWith("/files/") -> synchronized(lock) { files[path.removePrefix("/files/")] }?.let {
                send(ex, 200, if (it.size > 3 && it[1] == 'P'.code.toByte() && it[2] == 'N'.code.toByte()) "image/png" else "image/jpeg", it)
            } ?: send(ex, 404, "text/plain", "no file".toByteArray())
            path.startsWith("/download/") -> send(ex, 200, if (path.endsWith(".apk")) "application/vnd.android.package-archive" else "application/octet-stream",
                "stand-in package ${path.removePrefix("/download/")}".toByteArray())
            else -> send(ex, 404, "text/plain", "no page $path".toByteArray())
        }
    }

    // ---------------------------------------------------------------- helpers

    private fun JsonObject.str(k: String): String = get(k)?.takeIf { it.isJsonPrimitive }?.asString?.trim() ?: ""
    private fun post(path: String, open: Boolean = false, asString: Boolean = false, fn: (Call) -> Any) { routes[path] = Route(open, asString, fn) }
    private fun ok(status: String = "success") = mapOf("status" to status)
    private fun byPhone(phone: String) = customers.values.firstOrNull { it.phone == phone }
    private fun newCustomer(phone: String, type: String) = Customer("${nextCustomer++}", phone, type).also {
        if (type == "1") it.nickName = "用户${phone.takeLast(4)}"
        customers[it.id] = it
    }
    private fun phoneArg(c: Call) = c.data.str("telephone").ifEmpty { c.data.str("phone") }.also {
        if (!Regex("1\\d{10}").matches(it)) throw Biz("999999", "手机号格式不正确")
    }
    private fun checkCode(phone: String, code: String) {
        if (code.isEmpty() || smsCodes[phone] != code) throw Biz("100002", "验证码错误")
        smsCodes.remove(phone)
    }
    private fun login(c: Customer) = UUID.randomUUID().toString().replace("-", "").also { tokens[it] = c.id }
    private fun loginModel(c: Customer) = mapOf("token" to login(c), "customerId" to c.id, "customerType" to c.type, "cancelType" to c.cancelType)

    private fun findDevice(key: String): Device? = if (key.isEmpty()) null else devices.firstOrNull {
        it.id == key || it.no == key || it.qr == key || (key.length > 14 && key.substring(14) == it.no)
    }
    private fun deviceArg(c: Call) = findDevice(c.data.str("deviceId").ifEmpty { c.data.str("deviceNo") }) ?: throw Biz("100006", "设备不存在，请重新输入")
    /** 1 main account, 2 granted guardian, 0 none. */
    private fun role(me: Customer, d: Device) = when {
        d.owner == me.id -> 1
        guardians.any { it.deviceId == d.id && it.customerId == me.id && it.status == 1 } -> 2
        else -> 0
    }
    private fun accessible(c: Call) = deviceArg(c).also { if (role(c.my, it) == 0) throw Biz("100005", "设备编号错误或未绑定") }
    private fun owned(c: Call) = accessible(c).also { if (it.owner != c.my.id) throw Biz("100001", "仅主账号可以操作") }
    private fun bed(d: Device) = beds[d.id] ?: BedData(emptyList())
    private fun deviceModel(d: Device, bound: Boolean) = linkedMapOf(
        "deviceId" to d.id, "deviceNo" to d.no, "deviceType" to d.typeName, "useName" to (d.sleeper["useName"] ?: ""),
        "isOnline" to if (d.online) "1" else "0", "deviceDetails" to d.address.ifEmpty { d.typeName },
        "isBinding" to if (bound) "1" else "0", "firmwareVersion" to d.firmware,
    )
    private fun myDevices(me: Customer) = devices.filter { role(me, it) > 0 }.map { deviceModel(it, true) } +
        devices.filter { it.owner == null && it.id in scanned[me.id].orEmpty() }.map { deviceModel(it, false) }

    private fun date(c: Call, k: String): LocalDate = c.data.str(k).let {
        runCatching { LocalDate.parse(it.take(10)) }.getOrElse { _ -> throw Biz("999999", "日期格式错误: $k=$it") }
    }
    private fun days(c: Call): List<LocalDate> {
        val start = date(c, "startDate")
        val end = if (c.data.str("endDate").isEmpty()) start.plusDays(6) else date(c, "endDate")
        if (end.isBefore(start) || end.isAfter(start.plusDays(62))) throw Biz("999999", "日期范围错误")
        return generateSequence(start) { it.plusDays(1) }.takeWhile { !it.isAfter(end) }.toList()
    }
    private fun month(c: Call): List<LocalDate> = c.data.str("monitorDate").let { s ->
        runCatching { YearMonth.parse(s.take(7)) }.getOrElse { _ -> throw Biz("999999", "日期格式错误: monitorDate=$s") }
    }.let { ym -> (1..ym.lengthOfMonth()).map { ym.atDay(it) } }
    private fun year(c: Call): Int = c.data.str("monitorDate").take(4).toIntOrNull() ?: throw Biz("999999", "日期格式错误: monitorDate")

    private fun accountRow(c: Customer, id: Int, accountStatus: Int, status: Int) = linkedMapOf(
        "id" to id, "headImage" to c.headImage, "name" to c.nickName.ifEmpty { c.organName }, "phone" to c.phone,
        "accountStatus" to accountStatus, "status" to status,
    )

    private fun msgList(me: Customer): List<Map<String, String>> {
        val mine = devices.filter { role(me, it) > 0 }.map { it.no }.toSet()
        val read = readMsgs[me.phone].orEmpty()
        val zone = ZoneId.systemDefault()
        val generated = alarms.filter { it.second.deviceNo in mine }.map { (id, a) ->
            Msg(id, null, a.deviceNo, a.title, a.content, a.msgType, if (a.severe) "alarm" else "monitor", a.at.atZone(zone).toInstant().toEpochMilli())
        }
        val enumName = mapOf("1" to "XL", "2" to "HX", "3" to "LC", "4" to "TW", "5" to "SM")
        return (generated + extraMsgs.filter { it.phone == me.phone }).sortedByDescending { it.createdTime }.map { m ->
            linkedMapOf("id" to "${m.id}", "type" to (enumName[m.msgType] ?: "QT"), "title" to m.title, "content" to m.content,
                "msgType" to m.msgType, "createdTime" to "${m.createdTime}", "status" to if (m.id in read) "2" else "1", "model" to m.model)
        }
    }

    private fun version(node: JsonObject, url: String) = mapOf("versionNo" to node.str("versionNo"), "explain" to node.str("explain"), "url" to url)
    private fun firmwareFor(type: String): Pair<String, JsonObject> {
        val fw = versions.getAsJsonObject("firmware")
        return (fw.get(type)?.let { type to it.asJsonObject } ?: fw.entrySet().first().let { it.key to it.value.asJsonObject })
    }
    private fun newer(a: String, b: String): Boolean { // a > b, dotted numbers
        val x = a.split('.').map { it.toIntOrNull() ?: 0 }; val y = b.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) { val d = x.getOrElse(i) { 0 } - y.getOrElse(i) { 0 }; if (d != 0) return d > 0 }
        return false
    }

    private fun wechatUserInfo(q: Map<String, String>): Map<String, Any> {
        val openid = wxTokens[q["access_token"] ?: ""]
        if (openid == null || openid != q["openid"]) return mapOf("errcode" to 40001, "errmsg" to "invalid credential, access_token is invalid or not latest")
        val name = "wx-${openid.hashCode().toUInt().toString(16)}.jpg"
        if (name !in files) files[name] = avatar(openid)
        // Unlike WeChat's real sns/userinfo, which returns the profile the user has set, this
        // answers every valid token with the same sex, province, city and country. The nickname is
        // built from the openid's last four characters, and the avatar is a generated 64×64 JPEG
        // served from this server's /files path.
        return linkedMapOf("openid" to openid, "nickname" to "微信用户${openid.takeLast(4)}", "sex" to 1, "province" to "广东",
            "city" to "深圳", "country" to "中国", "headimgurl" to "$baseUrl/files/$name", "privilege" to emptyList<String>(),
            "unionid" to "union-" + openid.removePrefix("openid-"))
    }
    private fun avatar(seed: String): ByteArray {
        val img = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        val rgb = seed.hashCode() or 0x404040
        for (x in 0 until 64) for (y in 0 until 64) img.setRGB(x, y, if ((x - 32) * (x - 32) + (y - 24) * (y - 24) < 150) 0xFFFFFF else rgb)
        return ByteArrayOutputStream().also { ImageIO.write(img, "jpg", it) }.toByteArray()
    }

    // ---------------------------------------------------------------- endpoints

    private fun routes() {
        val h = "/smartBedHand/hand/api"

        // accounts
        post("$h/common/getSmsCode", open = true) { c ->
            val phone = phoneArg(c)
            val code = String.format(java.util.Locale.ROOT, "%06d", random.nextInt(1_000_000))
            smsCodes[phone] = code; lastCodes[phone] = code
            onSmsCode?.invoke(phone, code)
            mapOf("status" to "success", "code" to "验证码已发送")
        }
        post("$h/customer/loginOrRegister", open = true) { c ->
            val phone = phoneArg(c)
            checkCode(phone, c.data.str("code"))
            loginModel(byPhone(phone) ?: newCustomer(phone, "1"))
        }
        post("$h/customer/queryCustomer") { c ->
            val m = c.my
            linkedMapOf("customerId" to m.id, "telephone" to m.phone, "customerType" to m.type, "cancelType" to m.cancelType,
                "headImage" to m.headImage.ifEmpty { null }, "nickName" to m.nickName, "age" to m.age, "sex" to m.sex,
                "organName" to m.organName, "organPhone" to m.organPhone)
        }
        post("$h/customer/editCustomer") { c ->
            val d = c.data; val m = c.my
            if (d.has("nickName")) m.nickName = d.str("nickName")
            if (d.has("headImage")) m.headImage = d.str("headImage")
            if (d.has("age")) m.age = d.str("age")
            if (d.has("sex")) m.sex = d.str("sex")
            if (d.has("organName")) m.organName = d.str("organName")
            if (d.has("organPhone")) m.organPhone = d.str("organPhone")
            ok()
        }
        post("$h/customer/completeInfo") { c -> c.my.info = c.data.entrySet().filter { it.value.isJsonPrimitive }.associate { it.key to it.value.asString }; ok() }
        post("$h/customer/cancelCustomer") { c ->
            val m = c.my
            if (c.data.str("type") == "2") { // cancel the account
                tokens.values.removeAll { it == m.id }
                devices.filter { it.owner == m.id }.forEach { d -> d.owner = null; d.sleeper = emptyMap(); guardians.removeAll { it.deviceId == d.id } }
                guardians.removeAll { it.customerId == m.id }
                scanned.remove(m.id); readMsgs.remove(m.phone); customers.remove(m.id)
            } else { // delete the user info
                m.nickName = ""; m.headImage = ""; m.age = ""; m.sex = ""; m.info = emptyMap()
            }
            emptyMap<String, String>()
        }
        post("/smartBedHand/api/customer/queryCustomerList", asString = true) { c ->
            mapOf("customerList" to devices.filter { role(c.my, it) > 0 }.map { d ->
                mapOf("deviceId" to d.id, "deviceNo" to d.no, "isOnline" to if (d.online) "1" else "0") + d.sleeper
            })
        }

        // WeChat
        post("$h/common/getVoucheInfo", open = true) { c ->
            val code = c.data.str("code").ifEmpty { throw Biz("100008", "获取微信accessToken失败") }
            val token = "wxat-" + UUID.randomUUID().toString().replace("-", "")
            wxTokens[token] = "openid-$code"
            mapOf("accessToken" to token, "openid" to "openid-$code", "sessionKey" to UUID.randomUUID().toString())
        }
        post("$h/customer/wxchatLogin", open = true) { c ->
            val openid = c.data.str("openid").ifEmpty { throw Biz("100012", "获取微信信息错误") }
            wxProfiles[openid] = c.data.str("nickName") to c.data.str("headImage")
            val m = customers.values.firstOrNull { it.openid == openid }
            if (m == null) mapOf("status" to "1", "token" to "", "customerId" to "", "customerType" to "")
            else mapOf("status" to "2", "token" to login(m), "customerId" to m.id, "customerType" to m.type)
        }
        post("$h/customer/wxchatBinding", open = true) { c ->
            val phone = phoneArg(c)
            val openid = c.data.str("openid").ifEmpty { throw Biz("100012", "获取微信信息错误") }
            checkCode(phone, c.data.str("code"))
            val m = byPhone(phone) ?: newCustomer(phone, "1").apply {
                wxProfiles[openid]?.let { (n, img) -> if (n.isNotEmpty()) nickName = n; headImage = img }
            }
            customers.values.filter { it.openid == openid }.forEach { it.openid = "" }
            m.openid = openid
            loginModel(m)
        }

        // beds
        post("$h/device/scanDevice") { c ->
            val d = deviceArg(c); val me = c.my
            val status = if (d.owner == null || d.owner == me.id) "1" else "2"
            if (d.owner == null) { scanned.getOrPut(me.id) { mutableSetOf() } += d.id; if (d.address.isEmpty()) d.address = c.data.str("deviceAddress") }
            if (status == "2" && guardians.none { it.deviceId == d.id && it.customerId == me.id }) guardians += Guardian(nextGuardian++, d.id, me.id, 0)
            mapOf("status" to status, "isOnline" to if (d.online) "1" else "0", "firmwareVersion" to d.firmware)
        }
        post("$h/device/completeUse") { c ->
            val d = deviceArg(c); val me = c.my
            if (d.owner != null && d.owner != me.id) throw Biz("100010", "该设备已经被绑定，请扫其他设备")
            d.owner = me.id
            d.sleeper = listOf("useName", "useAge", "useSex", "useHeight", "useWeight", "dailyMedication", "baseDiseases").associateWith { c.data.str(it) }
            c.data.str("deviceAddress").takeIf { it.isNotEmpty() }?.let { d.address = it }
            guardians.removeAll { it.deviceId == d.id && it.customerId == me.id }
            scanned[me.id]?.remove(d.id)
            ok()
        }
        post("$h/device/queryDevices") { c -> mapOf("devicesDTOList" to myDevices(c.my)) }
        post("$h/device/queryOnlineDevices", asString = true) { c -> mapOf("devicesDTOList" to myDevices(c.my).filter { it["isOnline"] == "1" }) }
        post("$h/device/queryBinding") { c ->
            val d = accessible(c)
            linkedMapOf<String, String>().apply {
                listOf("useAge", "useSex", "useName", "useHeight", "useWeight", "dailyMedication", "baseDiseases").forEach { put(it, d.sleeper[it] ?: "") }
                put("deviceNo", d.no); put("deviceType", d.typeName); put("firmwareVersion", d.firmware)
            }
        }
        post("$h/device/unbundlingDevice") { c ->
            val d = deviceArg(c); val me = c.my
            when {
                d.owner == me.id -> { d.owner = null; d.sleeper = emptyMap(); d.inUse = false; guardians.removeAll { it.deviceId == d.id } }
                guardians.removeAll { it.deviceId == d.id && it.customerId == me.id } -> Unit
                scanned[me.id]?.remove(d.id) == true -> Unit
                else -> throw Biz("100005", "设备编号错误或未绑定")
            }
            ok()
        }
        post("$h/device/updateUse") { c -> accessible(c).inUse = true; ok() }
        post("$h/customer/saveDeviceCode") { c ->
            c.my.pushCode = c.data.str("code").ifEmpty { throw Biz("999999", "推送注册码为空") }
            ok()
        }

        // guardians
        post("$h/customer/queryAccountInfo") { c ->
            val d = if (c.data.str("deviceId").isEmpty()) devices.firstOrNull { role(c.my, it) > 0 } ?: throw Biz("100005", "设备编号错误或未绑定") else accessible(c)
            val main = d.owner?.let { customers[it] }
            mapOf("accountInfoList" to listOfNotNull(main?.let { accountRow(it, it.id.toInt(), 1, 1) }) +
                guardians.filter { it.deviceId == d.id }.mapNotNull { g -> customers[g.customerId]?.let { accountRow(it, g.id, 2, g.status) } })
        }
        fun guardianArg(c: Call): Guardian {
            val id = c.data.str("id").toIntOrNull()
            val g = guardians.firstOrNull { it.id == id } ?: throw Biz("999999", "授权记录不存在")
            if (devices.first { it.id == g.deviceId }.owner != c.my.id) throw Biz("100001", "仅主账号可以授权")
            return g
        }
        post("$h/customer/grantGuardian") { c -> guardianArg(c).status = 1; Reply(ok("1"), "授权成功") }
        post("$h/customer/unGrantAccount") { c -> guardianArg(c).status = 0; Reply(ok("0"), "取消授权成功") }
        post("$h/customer/addGuardian", asString = true) { c ->
            val d = owned(c)
            val phone = phoneArg(c)
            val g = byPhone(phone) ?: newCustomer(phone, "1")
            if (d.owner == g.id || guardians.any { it.deviceId == d.id && it.customerId == g.id }) throw Biz("100004", "该监护人已经存在")
            val link = Guardian(nextGuardian++, d.id, g.id, 1).also { guardians += it }
            mapOf("status" to "success", "id" to link.id)
        }

        // messages
        post("$h/customer/queryMsg") { c -> mapOf("msgList" to msgList(c.my)) }
        post("$h/customer/updateMsg") { c ->
            val ids = c.data.get("ids")?.takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull { e: JsonElement -> e.asString.toIntOrNull() }.orEmpty()
            readMsgs.getOrPut(c.my.phone) { mutableSetOf() } += ids
            mapOf("msgList" to msgList(c.my))
        }

        // real-time and statistics
        post("$h/device/queryMonitored") { c -> accessible(c).let { bed(it).realtime(it.online) } }
        post("$h/device/queryAlarmMsg") { c ->
            val d = accessible(c)
            val last = alarms.lastOrNull { it.second.deviceNo == d.no }?.second
            when {
                !d.online -> mapOf("alarmCode" to "2001", "alarmMsg" to "设备离线", "alarmHandling" to "请检查设备电源与网络连接，必要时重新配网")
                last == null -> mapOf("alarmCode" to "0", "alarmMsg" to "设备运行正常", "alarmHandling" to "无需处理")
                else -> mapOf("alarmCode" to last.code, "alarmMsg" to "${last.title}：${last.content}", "alarmHandling" to last.handling)
            }
        }
        fun stats(name: String, fn: (BedData, Call) -> Any) = post("$h/statistics/$name") { c -> fn(bed(accessible(c)), c) }
        stats("queryHeart") { b, c -> b.heartDay(date(c, "monitorDate")) }
        stats("queryHeartWeek") { b, c -> b.heartDays(days(c)) }
        stats("queryHeartMonth") { b, c -> b.heartDays(month(c)) }
        stats("queryHeartYear") { b, c -> b.heartYear(year(c)) }
        stats("querySleep") { b, c -> b.sleepDay(date(c, "monitorDate")) }
        stats("querySleepWeek") { b, c -> b.sleepDays(days(c)) }
        stats("querySleepMonth") { b, c -> b.sleepDays(month(c)) }
        stats("querySleepYear") { b, c -> b.sleepYear(year(c)) }
        stats("queryOutBed") { b, c -> b.outBedDay(date(c, "monitorDate")) }
        stats("queryOutBedWeek") { b, c -> b.outBedDays(days(c)) }
        stats("queryOutBedMonth") { b, c -> b.outBedDays(month(c)) }
        stats("queryOutBedYear") { b, c -> b.outBedYear(year(c)) }

        // versions, firmware, feedback, uploads
        post("$h/customer/querySoftware") { _ ->
            val app = versions.getAsJsonObject("app")
            version(app, "$baseUrl/download/${app.str("file").ifEmpty { "app.apk" }}")
        }
        post("$h/customer/queryFirmware") { c ->
            val type = findDevice(c.data.str("deviceId"))?.typeCode ?: c.data.str("deviceType").ifEmpty { null }
                ?: devices.firstOrNull { role(c.my, it) > 0 }?.typeCode ?: ""
            val (t, node) = firmwareFor(type)
            version(node, "$baseUrl/download/firmware-$t-${node.str("versionNo")}.bin")
        }
        post("$h/customer/updateFirmware") { c ->
            val d = accessible(c)
            if (!d.online) throw Biz("100003", "设备离线，无法升级固件")
            val target = firmwareFor(d.typeCode).second.str("versionNo")
            if (!newer(target, d.firmware)) ok("success") else { d.updating = true; d.firmware = target; ok("updating") }
        }
        post("$h/customer/addWarrantyRecords") { c ->
            val d = c.data
            if (d.str("content").isEmpty()) throw Biz("999999", "反馈内容不能为空")
            feedbackList += Feedback(c.my.id, d.str("feedbackType"), d.str("content"), d.str("imageUrls"), d.str("telephone"),
                d.str("deviceNo"), System.currentTimeMillis())
            ok()
        }
        post("$h/common/uploadFile") { c ->
            val bytes = runCatching { Base64.getMimeDecoder().decode(c.data.str("file")) }.getOrNull()
            if (bytes == null || bytes.isEmpty()) throw Biz("100011", "上传失败")
            val name = "${c.data.str("uploadType").replace(Regex("[^A-Za-z0-9_-]"), "").ifEmpty { "file" }}-${nextFile++}.jpg"
            files[name] = bytes
            mapOf("url" to "$baseUrl/files/$name")
        }
    }

    private companion object {
        fun findDataDir(): File {
            System.getProperty("bedserver.dataDir")?.let { return File(it) }
            val starts = listOfNotNull(File("").absoluteFile,
                runCatching { File(BedServer::class.java.protectionDomain.codeSource.location.toURI()) }.getOrNull())
            for (s in starts) generateSequence(s) { it.parentFile }.forEach { d ->
                val c = File(d, "stubs/server/data"); if (File(c, "devices.json").isFile) return c
            }
            throw IllegalStateException("stubs/server/data not found; set -Dbedserver.dataDir")
        }
    }
}

/** Runs the server by hand: args[0] = port (default 8080), with the sample data. */
fun main(args: Array<String>) {
    val server = BedServer()
    server.onSmsCode = { phone, code -> println("SMS code for $phone: $code") }
    println(server.start(args.getOrNull(0)?.toIntOrNull() ?: 8080))
    Thread.currentThread().join()
}
