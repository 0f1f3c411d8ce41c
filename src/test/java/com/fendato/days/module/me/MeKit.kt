package com.fendato.days.module.me

import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.countdown.SettingsManager
import com.fendato.days.MainActivity
import com.fendato.days.R
import com.fendato.days.app.App
import com.fendato.days.module.NavigationViewModel
import com.fendato.days.module.main.MainFragment
import com.fendato.days.testing.Harness
import com.fendato.days.testing.Harness.waitFor
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.fendato.days.common.util.UserPrefs
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/** What the me / login / account job tests share: MainActivity from the start, the Me tab, SMS codes, server state. */
internal object MeKit {
    fun newPhone() = "137" + (10_000_000..99_999_999).random()

    class Main(val controller: ActivityController<MainActivity>, val main: MainFragment) {
        val act: MainActivity get() = controller.get()
        val nav: NavigationViewModel get() = ViewModelProvider(act)[NavigationViewModel::class.java]
        inline fun <reified T : Fragment> top(): T = Harness.top(act)

        /** The Me tab (4th) tapped in the bottom bar. */
        fun me(): MeFragment {
            Harness.tap(main.mViewBind.mainBottom.findViewById(R.id.tab_fourth))
            return waitFor("MeFragment") { main.childFragmentManager.findFragmentByTag("f3") as? MeFragment }
        }

        fun finish() = controller.pause().stop().destroy()
    }

    /** The process starts as after the first-run consent: policy agreed, WeChat SDK registered; MainActivity as launched. */
    fun start(): Main {
        Harness.useBackend()
        SettingsManager.putBoolean("key_policy_agreed", true)
        App.registerWxApi()
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = waitFor("MainFragment") { Harness.topFragment(c.get()) as? MainFragment }
        Harness.idle(500)
        return Main(c, main)
    }

    /** Signs [phone] in through the app's own phone login (Harness.signIn). */
    fun signIn(phone: String = newPhone()): String {
        Harness.signIn(phone)
        return phone
    }

    /** The code the backend "texted" to [phone] for [opType] after [seen] log lines. */
    fun smsCode(phone: String, opType: String, seen: Int): String = waitFor("SMS $opType to $phone") {
        Harness.backend.logLines().drop(seen).lastOrNull { it.startsWith("SMS to $phone ($opType): code ") }?.substringAfterLast("code ")?.trim()
    }

    fun logSize() = Harness.backend.logLines().size

    fun waitText(what: String, tv: () -> TextView, text: String) = Harness.waitUntil("$what shows '$text' (has '${tv().text}')") { tv().text.toString() == text }

    fun waitToast(text: String) = Harness.waitUntil("toast '$text' (last '${ShadowToast.getTextOfLatestToast()}')") { ShadowToast.showedToast(text) }

    /** The app's ConfirmDialog2 (tag "ConfirmDialog") shown by [host]: its content is checked, then [button] tapped. */
    fun confirm(host: Fragment, content: String? = null, button: Int = R.id.tv_confirm) {
        val d = waitFor("confirm dialog") { host.childFragmentManager.findFragmentByTag("ConfirmDialog") as? DialogFragment }
        Harness.idle()
        if (content != null) Harness.waitUntil("dialog says '$content'") { Harness.texts(d.requireView()).any { it.contains(content) } }
        Harness.tap(d.requireView().findViewById(button))
    }

    /** One call of the backend's API as the app makes it, as the signed-in user; fails unless it answers 110. */
    fun api(path: String, type: Int, body: Map<String, Any?> = emptyMap()): JsonElement {
        val c = URL(Harness.backend.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("type", type.toString())
        c.setRequestProperty("token", UserPrefs.getToken())
        c.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
        c.outputStream.use { it.write(Gson().toJson(body).toByteArray()) }
        val answer = JsonParser.parseString(c.inputStream.use { it.readBytes().decodeToString() }).asJsonObject
        check(answer["code"].asInt == 110) { "$path/$type: $answer" }
        return answer["data"]
    }

    // ---- the server's state (package-private in the backend stand-in, read by reflection in tests only)
    fun field(o: Any, name: String): Any? = o.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(o)
    fun setField(o: Any, name: String, v: Any?) = o.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(o, v)
    private val data: Any get() = field(Harness.backend, "data")!!
    fun user(phone: String): Any = synchronized(data) { (field(data, "users") as Map<*, *>).values.first { field(it!!, "phone") == phone }!! }
    fun userById(id: String): Any = synchronized(data) { (field(data, "users") as Map<*, *>)[id]!! }
}
