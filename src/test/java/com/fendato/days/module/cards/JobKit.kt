package com.fendato.days.module.cards

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.fendato.days.MainActivity
import com.fendato.days.R
import com.fendato.days.common.util.UserPrefs
import com.fendato.days.module.NavigationViewModel
import com.fendato.days.module.main.MainFragment
import com.fendato.days.testing.Harness
import com.fendato.days.testing.Harness.waitFor
import com.fendato.days.testing.Harness.waitUntil
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import javax.imageio.ImageIO

/**
 * What the card, detail, share and gallery tests share: data made on the backend replacement as the
 * signed-in user (its own HTTP API, the token UserPrefs holds), MainActivity started as the
 * launcher would, and the views/dialogs it shows.
 */
object JobKit {
    /** The system's MediaStore (authority "media"), which Robolectric lacks: keeps what the app saves. */
    class MediaStoreStandIn : android.content.ContentProvider() {
        val rows = mutableListOf<android.content.ContentValues>()
        private fun file(uri: android.net.Uri) = java.io.File(context!!.cacheDir, "media-" + uri.lastPathSegment)
        fun saved(): ByteArray = java.io.File(context!!.cacheDir, "media-" + rows.size).readBytes()
        override fun onCreate() = true
        override fun insert(uri: android.net.Uri, values: android.content.ContentValues?): android.net.Uri {
            rows += android.content.ContentValues(values)
            return android.net.Uri.withAppendedPath(uri, rows.size.toString())
        }
        override fun openFile(uri: android.net.Uri, mode: String): android.os.ParcelFileDescriptor =
            android.os.ParcelFileDescriptor.open(file(uri), android.os.ParcelFileDescriptor.parseMode(mode))
        override fun update(uri: android.net.Uri, v: android.content.ContentValues?, s: String?, a: Array<out String>?) = 1
        override fun delete(uri: android.net.Uri, s: String?, a: Array<out String>?) = 1
        override fun query(uri: android.net.Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = null
        override fun getType(uri: android.net.Uri) = "image/*"
    }

    fun mediaStore(): MediaStoreStandIn = Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")

    const val FUTURE = 2_051_222_400_000L // 2035-01-01
    const val PAST = 978_307_200_000L // 2001-01-01

    /** 00:00 UTC of today's local date, as the app stores a chosen date. */
    val today: Long get() = LocalDate.now(ZoneId.systemDefault()).atStartOfDay(ZoneOffset.UTC).toEpochSecond() * 1000

    /** Signs [phone] in through the app's own phone login (Harness.signIn). */
    fun signIn(phone: String = newPhone()): String {
        Harness.signIn(phone)
        return phone
    }

    fun newPhone() = "136" + (10_000_000..99_999_999).random()

    /** One call of the backend's API, as the app makes it; fails unless it answers 110. */
    fun api(path: String, type: Int, body: Map<String, Any?> = emptyMap(), token: String = UserPrefs.getToken()): JsonElement {
        val c = URL(Harness.backend.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("type", type.toString())
        c.setRequestProperty("token", token)
        c.setRequestProperty("timezone", ZoneId.systemDefault().id)
        c.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
        c.outputStream.use { it.write(Gson().toJson(body).toByteArray()) }
        val answer = JsonParser.parseString(c.inputStream.use { it.readBytes().decodeToString() }).asJsonObject
        check(answer["code"].asInt == 110) { "$path/$type: $answer" }
        return answer["data"]
    }

    fun card(name: String, style: Int = 1, target: Long = FUTURE, start: Long = PAST, album: String? = null): JsonObject =
        api("card", 0, mapOf("objectId" to "", "name" to name, "styleType" to style, "targetTime" to target,
            "baseTargetTime" to target, "startTime" to start, "repeat" to "0-0", "isHomepage" to true,
            "album" to album?.let { mapOf("objectId" to it) })).asJsonObject

    /** The server's list of my cards: getType 1 home, 3 archived, 4 hidden, 5 all. */
    fun serverCards(getType: Int, listType: Int = 1): List<JsonObject> =
        api("card", if (getType in 3..5) 13 else 1, mapOf("moreText" to "", "isFirstLoad" to true, "listType" to listType,
            "getType" to getType))
            .asJsonArray.map { it.asJsonObject }

    fun serverNames(getType: Int) = serverCards(getType).map { it["name"].asString }

    /** A JPEG of [w]x[h] pixels in one colour. */
    fun jpeg(rgb: Int, w: Int = 64, h: Int = 48): ByteArray {
        val img = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until w) for (y in 0 until h) img.setRGB(x, y, rgb)
        return ByteArrayOutputStream().also { ImageIO.write(img, "jpg", it) }.toByteArray()
    }

    /** Pictures uploaded the way the app does (upload/0 type 1, then a PUT each): their storage keys. */
    fun upload(vararg pictures: ByteArray): List<String> {
        val info = api("upload", 0, mapOf("picType" to 3, "fileCount" to pictures.size,
            "filesSize" to pictures.sumOf { it.size.toLong() })).asJsonObject
        return info["ossInfoList"].asJsonArray.mapIndexed { i, e ->
            val slot = e.asJsonObject
            val put = URL(slot["uploadUrl"].asString).openConnection() as HttpURLConnection
            put.requestMethod = "PUT"
            put.doOutput = true
            put.outputStream.use { it.write(pictures[i]) }
            check(put.responseCode in 200..299)
            slot["key"].asString
        }
    }

    fun flow(cardId: String, text: String, target: Long = PAST, keys: List<String> = emptyList()): JsonObject =
        api("card", 4, mapOf("cardId" to cardId, "uploadType" to 1, "cardInfoFlow" to mapOf("objectId" to "",
            "description" to text, "targetTime" to target, "calendarType" to 0, "targetTimeStr" to "",
            "pics" to keys.map { mapOf("url" to it) }))).asJsonObject

    fun serverFlows(cardId: String): List<JsonObject> =
        api("card", 3, mapOf("cardId" to cardId, "moreText" to "")).asJsonArray.map { it.asJsonObject }

    /** MainActivity as the launcher starts it, once its MainFragment is on top. */
    fun start(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor("MainFragment") { Harness.topFragment(controller.get()) as? MainFragment }
        Harness.idle(500)
        return controller
    }

    fun nav(activity: MainActivity) = ViewModelProvider(activity)[NavigationViewModel::class.java]

    /** The ConfirmDialog2 that the app's showConfirmDialog helpers put into [host]'s child fragments: confirmed. */
    fun confirm2(host: Fragment) {
        val d = waitFor("confirm dialog") { host.childFragmentManager.findFragmentByTag("ConfirmDialog") as? DialogFragment }
        Harness.tap(d.requireDialog().findViewById(R.id.tv_confirm))
    }

    /** Makes the user of [phone] a Pro member on the server (the stand-in sells no membership). */
    fun makePro(phone: String) {
        fun field(o: Any, name: String) = o.javaClass.getDeclaredField(name).apply { isAccessible = true }
        val data = field(Harness.backend, "data").get(Harness.backend)
        val users = field(data, "users").get(data) as Map<*, *>
        val user = users.values.single { field(it!!, "phone").get(it) == phone }!!
        field(user, "isPro").setBoolean(user, true)
    }

    /** A second and more goes by, on the wall clock and on the main looper's clock. */
    fun tick() {
        Thread.sleep(1100)
        Harness.idle(1100)
    }

    /** The next toast the app shows after [action]: its text. */
    fun toastAfter(action: () -> Unit): String {
        val shown = org.robolectric.shadows.ShadowToast.shownToastCount()
        action()
        waitUntil("a toast") { org.robolectric.shadows.ShadowToast.shownToastCount() > shown }
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast().toString()
    }

}
