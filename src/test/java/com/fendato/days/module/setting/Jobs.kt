package com.fendato.days.module.setting

import androidx.fragment.app.Fragment
import com.fendato.days.MainActivity
import com.fendato.days.R
import com.fendato.days.module.main.MainFragment
import com.fendato.days.module.me.MeFragment
import com.fendato.days.testing.Harness
import com.fendato.days.testing.Harness.waitFor
import com.fendato.days.common.util.UserPrefs
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** What the settings, Pro, notification and background job tests share (the backend's data is made here). */
object Jobs {
    fun newPhone() = "137" + (10_000_000..99_999_999).random()

    /** MainActivity as the launcher starts it, once MainFragment is on top and has loaded. */
    fun start(): ActivityController<MainActivity> {
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor("MainFragment") { Harness.topFragment(c.get()) as? MainFragment }
        Harness.settle(500)
        return c
    }

    /** The Me tab, opened by a tap on the bottom bar. */
    fun me(a: MainActivity): MeFragment {
        val main = Harness.topFragment(a) as MainFragment
        Harness.tap(main.mViewBind.mainBottom.findViewById(R.id.tab_fourth))
        Harness.settle(300)
        return main.childFragmentManager.findFragmentByTag("f3") as MeFragment
    }

    fun tapId(f: Fragment, id: Int) = Harness.tap(f.requireView().findViewById(id))

    /** One call of the backend's API as a client makes it; fails unless it answers 110. */
    fun api(path: String, type: Int, body: Map<String, Any?>, token: String = UserPrefs.getToken()): JsonElement? {
        val c = URL(Harness.backend.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("type", type.toString())
        c.setRequestProperty("token", token)
        c.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
        c.outputStream.use { it.write(Gson().toJson(body).toByteArray()) }
        val answer = JsonParser.parseString(c.inputStream.use { it.readBytes().decodeToString() }).asJsonObject
        check(answer["code"].asInt == 110) { "$path/$type: $answer" }
        return answer["data"]
    }

    /** Signs [phone] in through the app and returns its token. */
    fun tokenOf(phone: String): String { Harness.signIn(phone); return UserPrefs.getToken() }

    // ---- the backend's own state, set as its operator would (seeded data, a user's status, Pro) ----
    private fun field(o: Any, name: String) = o.javaClass.getDeclaredField(name).apply { isAccessible = true }
    private val data: Any get() = field(Harness.backend, "data").get(Harness.backend)

    fun user(phone: String): Any =
        (field(data, "users").get(data) as Map<*, *>).values.single { field(it!!, "phone").get(it) == phone }!!

    fun setUser(phone: String, name: String, value: Any) {
        val u = user(phone)
        field(u, name).set(u, value)
    }

    fun userId(phone: String) = field(user(phone), "objectId").get(user(phone)) as String

    /** Offers a newer version (as the server's operator publishes one). */
    fun offerUpdate(info: Map<String, Any?>?) = field(data, "updateInfo").set(data, info)

    /** A system notification for [phone], optionally with an action. */
    fun notify(phone: String, title: String, mode: String? = null, target: String? = null) {
        val cls = Class.forName("backend.BackendData\$Notif")
        val n = cls.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        field(n, "userId").set(n, userId(phone))
        field(n, "title").set(n, title)
        field(n, "body").set(n, "$title body")
        field(n, "actionText").set(n, mode?.let { "查看" })
        field(n, "actionMode").set(n, mode)
        field(n, "actionTarget").set(n, target)
        @Suppress("UNCHECKED_CAST")
        (field(data, "notifs").get(data) as MutableMap<String, Any>)[field(n, "objectId").get(n) as String] = n
    }

    fun notifsRead(phone: String): List<Boolean> =
        (field(data, "notifs").get(data) as Map<*, *>).values.filter { field(it!!, "userId").get(it) == userId(phone) }
            .map { field(it!!, "isRead").getBoolean(it) }

    /** Replaces the seeded FAQ entries: question, answer, hint. */
    fun seedFaq(vararg rows: Array<String>) {
        val faq = Class.forName("backend.BackendData").getDeclaredField("FAQ").apply { isAccessible = true }.get(null)
        @Suppress("UNCHECKED_CAST")
        val arr = faq as Array<Array<String>>
        for (i in arr.indices) arr[i] = rows[i % rows.size]
    }
}
