package com.fendato.days.testing

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.settings.AppSettings
import backend.BackendServer
import com.fendato.core_network.ResultState
import com.fendato.days.MainActivity
import com.fendato.days.R
import com.fendato.days.common.util.UserPrefs
import com.fendato.days.module.login.PhoneCodeFragmentVM
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import java.util.Properties

/**
 * What the tests share: the backend replacement, the app pointed at it through its own setting,
 * sign-in through the app's own phone-login view model, and looper/view helpers.
 */
object Harness {

    /** One server per class loader: Robolectric loads this class once per sandbox (usually one per JVM). */
    val backend: BackendServer by lazy {
        BackendServer.start(0).also { s -> Runtime.getRuntime().addShutdownHook(Thread { s.stop() }) }
    }

    /**
     * Points the app at the backend through AppSettings.serverUrl (ApiServiceProvider reads it when it
     * builds its client). Call it at the start of each test: Robolectric gives every test fresh storage.
     */
    fun useBackend(): BackendServer {
        AppSettings.serverUrl = backend.baseUrl()
        return backend
    }

    /**
     * Unpaused, Robolectric's Choreographer runs each frame at once and moves the clock on by itself, so
     * an endless auto-scrolling carousel keeps idle() busy for ever. Paused, frames follow idle(ms) > 0.
     */
    fun framesFollowTheClock() = ShadowChoreographer.setPaused(true)

    /** Runs what is due on the main looper; with [ms] > 0 its clock moves on that far first. */
    fun idle(ms: Long = 0) {
        val looper = shadowOf(Looper.getMainLooper())
        if (ms == 0L) looper.idle()
        var left = ms // a frame's steps, so paused frames (framesFollowTheClock) keep up
        while (left > 0) looper.idleFor(Duration.ofMillis(minOf(16, left))).also { left -= 16 }
    }

    /** Idles the main looper (10 ms steps) while work on other threads (HTTP) goes on, until [value] is non-null. */
    fun <T : Any> waitFor(what: String, timeoutMs: Long = 15_000, value: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle(10)
            value()?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    fun waitUntil(what: String, timeoutMs: Long = 15_000, condition: () -> Boolean) {
        waitFor(what, timeoutMs) { if (condition()) true else null }
    }

    /**
     * A user's tap. The app's debounced listeners (setOnDebouncedClickListener) share one
     * wall-clock timestamp and drop taps closer than 500 ms, so a user's pace is kept here. Only a view
     * that a finger could reach is tapped: shown, with a width and a height, and inside its window once
     * the lists and scroll views around it have scrolled it into view, as a user would.
     */
    fun tap(view: View) {
        Thread.sleep(550)
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        idle(16) // a frame, so what just opened is laid out, as a user sees it before the tap
        checkReachable(view)
        check(view.performClick()) { "view ${view.javaClass.simpleName} has no click listener" }
        idle()
    }

    /** Fails unless [view] is shown, has a width and a height, and lies inside its window. */
    fun checkReachable(view: View) {
        val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.javaClass.simpleName)
        check(view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(Rect())) {
            "a finger can't reach $name (shown ${view.isShown}, ${view.width}x${view.height})"
        }
    }

    /** The fragment on top in MainActivity's container (the app's navigator hides what lies below). */
    fun topFragment(activity: FragmentActivity): Fragment? =
        activity.supportFragmentManager.fragments.lastOrNull {
            it.id == R.id.fragment_container && it.isAdded && !it.isHidden && !it.isRemoving
        }

    inline fun <reified T : Fragment> top(activity: MainActivity, what: String = T::class.java.simpleName): T =
        waitFor("$what on top") { topFragment(activity) as? T }

    /** Every text shown under [view], depth first. */
    fun texts(view: View?): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The latest dialog shown (the app's bottom-sheet dialogs), after [after]. */
    fun dialog(after: Dialog? = null): Dialog =
        waitFor("a dialog") { ShadowDialog.getLatestDialog()?.takeIf { it !== after && it.isShowing } }

    /** Lets the main looper and the HTTP threads run for [ms] of wall time. */
    fun settle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            idle(20)
            Thread.sleep(20)
        }
    }

    /** Logged out as far as the app's login gate is concerned (UserPrefs keeps its store across tests). */
    fun signOut() = UserPrefs.clearUser()

    /**
     * Signs [phone] in through PhoneCodeFragmentVM: it asks the backend for an SMS code, the code is
     * read from the backend's log and typed in, and the view model logs in and saves the user.
     */
    fun signIn(phone: String = "13800138000") {
        useBackend()
        val seen = backend.logLines().size
        val vm = PhoneCodeFragmentVM()
        vm.phoneNumber.value = phone
        vm.sendVerificationCode()
        val sent = waitFor("SMS sent to $phone") { vm.sendSmsResult.value?.takeIf { it !is ResultState.Loading } }
        check(sent is ResultState.Success<*>) { "sending the SMS code to $phone failed: $sent" }
        val code = waitFor("SMS code for $phone") {
            backend.logLines().drop(seen).lastOrNull { it.startsWith("SMS to $phone (login): code ") }
                ?.substringAfterLast("code ")?.trim()
        }
        vm.setVerificationCode(code)
        val result = waitFor("login of $phone") { vm.loginResult.value?.takeIf { it !is ResultState.Loading } }
        check(result is ResultState.Success<*>) { "login of $phone failed: $result" }
        check(UserPrefs.isLoggedIn())
    }

    /** The build folder (from the Maven-filtered Robolectric config), else "target". */
    private val buildDir: File by lazy {
        val props = Properties()
        Harness::class.java.classLoader?.getResourceAsStream("com/android/tools/test_config.properties")?.use { props.load(it) }
        props.getProperty("android_resource_apk")?.let { File(it).parentFile } ?: File("target")
    }

    /**
     * Draws [windows] (an activity's decor view, then any dialog above it) into <build>/screens/<name>.png.
     * Text is drawn only under @GraphicsMode(GraphicsMode.Mode.NATIVE).
     */
    fun screenshot(name: String, vararg windows: View): File {
        val base = windows.first()
        val bitmap = Bitmap.createBitmap(base.width, base.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        windows.forEach { // a smaller window (a dialog) in the middle of the screen, where its window sits
            canvas.save()
            canvas.translate((base.width - it.width) / 2f, (base.height - it.height) / 2f)
            it.draw(canvas)
            canvas.restore()
        }
        val file = File(buildDir, "screens/$name.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: $file")
        return file
    }
}
