package com.fendato.days.module.albums

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.fendato.core_network.ResultState
import com.fendato.days.MainActivity
import com.fendato.days.data.model.Album
import com.fendato.days.data.model.Card
import com.fendato.days.module.NavigationViewModel
import com.fendato.days.module.main.MainFragment
import com.fendato.days.testing.Harness
import com.fendato.days.testing.Harness.idle
import com.fendato.days.testing.Harness.waitFor
import com.fendato.days.viewmodel.request.RequestAlbumVM
import com.fendato.days.viewmodel.request.RequestCardVM
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** What the edit / calendar / search / album job tests share (MainActivity, data made by the test, server state). */
internal object Jobs {
    fun phone() = "139" + (10_000_000..99_999_999).random()

    /** Signs [phone] in through the app's own phone-login view model (Harness). */
    fun signIn(phone: String) = Harness.signIn(phone)

    /** A fresh user signed in through the app; with [pro] the test (only) makes the server's user Pro first. */
    fun signIn(pro: Boolean = false): String {
        val p = phone()
        signIn(p)
        if (pro) makePro(p)
        return p
    }

    /** The test (only) makes the server's user Pro; signing in again carries isPro into UserPrefs. */
    fun makePro(phone: String) {
        set(serverUser(phone), "isPro", true)
        signIn(phone)
    }

    class Main(val controller: ActivityController<MainActivity>, val main: MainFragment) {
        val activity: MainActivity get() = controller.get()
        val nav: NavigationViewModel get() = ViewModelProvider(activity)[NavigationViewModel::class.java]
        inline fun <reified T : Fragment> top(): T = Harness.top(activity)
        fun finish() { controller.pause().stop().destroy() }
    }

    fun startMain(): Main {
        Harness.useBackend()
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = waitFor("MainFragment") { Harness.topFragment(c.get()) as? MainFragment }
        idle(500)
        return Main(c, main)
    }

    /** Waits until [data] holds a result and returns its success value (fails on an error). */
    fun <T> result(what: String, data: LiveData<ResultState<T>>): T {
        var seen: ResultState<T>? = null
        data.observeForever { seen = it }
        val r = waitFor(what) { seen?.takeIf { it !is ResultState.Loading } }
        check(r is ResultState.Success) { "$what failed: $r" }
        return r.data
    }

    fun newAlbum(name: String): Album = RequestAlbumVM().let { it.addAlbum(name); result("album $name", it.addResult) }

    fun newCard(name: String, album: Album? = null, time: Long = System.currentTimeMillis() + 5 * 86_400_000L): Card =
        RequestCardVM().let { it.createReq(Card(name = name, album = album, baseTargetTime = time, targetTime = time)); result("card $name", it.createDataState) }

    /** All texts shown under [v] (visible views only). */
    fun texts(v: View?): List<String> = when {
        v == null || v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    fun shows(v: View?, text: String) = texts(v).any { it.contains(text) }

    fun waitShows(what: String, root: () -> View?, text: String) =
        try { Harness.waitUntil("$what shows '$text'") { shows(root(), text) } }
        catch (e: AssertionError) { throw AssertionError("${e.message}; ${root()?.let { "${it.width}x${it.height} shown=${it.isShown} ${texts(it)}" }}") }

    /** The view under [root] showing exactly [text]. */
    fun viewWithText(root: View, text: String): View = find(root) { it is TextView && it.text.toString() == text && it.isShown }
        ?: throw AssertionError("no view shows '$text' in ${texts(root)}")

    fun find(v: View, test: (View) -> Boolean): View? {
        if (test(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), test)?.let { return it }
        return null
    }

    // ---- the server's state (package-private in the backend stand-in, read by reflection in tests only)
    private fun data(): Any = get(Harness.backend, "data")!!
    @Suppress("UNCHECKED_CAST")
    fun table(name: String): List<Any> = synchronized(data()) { (get(data(), name) as Map<String, Any>).values.toList() }
    fun serverUser(phone: String): Any = table("users").first { get(it, "phone") == phone }
    fun serverAlbum(id: String): Any = table("albums").first { get(it, "objectId") == id }
    fun serverCard(id: String): Any = table("cards").first { get(it, "objectId") == id }
    fun get(o: Any, field: String): Any? = o.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(o)
    fun set(o: Any, field: String, value: Any?) { o.javaClass.getDeclaredField(field).apply { isAccessible = true }.set(o, value) }
}
