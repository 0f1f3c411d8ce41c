/*
 * Drives the settings, about and FAQ screens of a signed-in MainActivity through real taps against
 * the shared backend replacement, and checks what each tap starts or shows. Each test signs a
 * fresh phone in and seeds backend state through Jobs (an offered update, FAQ rows). It then
 * starts the activity with Jobs.start and walks down from the Me tab. Started activities are read
 * one at a time from the application shadow's queue, right after the tap that starts them. The two
 * @After hooks undo process-wide state the tests change: the offered update and the default night
 * mode.
 */
package com.fendato.days.module.setting

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import app.dialog2.UpdateSheet
import app.settings.AppSettings
import com.bitvale.switcher.SwitcherX
import com.fendato.days.R
import com.fendato.days.app.App
import com.fendato.days.module.me.faq.FAQDetailFragment
import com.fendato.days.module.me.faq.FAQFragment
import com.fendato.days.module.web.WebViewActivity
import com.fendato.days.testing.Harness
import com.fendato.days.testing.Harness.tap
import com.fendato.days.testing.Harness.waitFor
import com.fendato.days.testing.Harness.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Settings (dark mode, notification permission), about (update check, rate, agreements), FAQ and contact. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {

    /** The backend replacement serves every test of the run: the offered update goes with this test. */
    @After
    fun noUpdateOnOffer() = Jobs.offerUpdate(null)

    /**
     * The default night mode is static on AppCompatDelegate, so without this a test that turns
     * dark mode on would leave later tests in the same sandbox dark.
     */
    @After
    fun lightAgain() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

    @Test
    fun settingsAndAbout() {
        // A new random number makes a new backend user, since one backend serves every test of the
        // run.
        val phone = Jobs.newPhone()
        Harness.signIn(phone)
        // Cleared before the activity starts, so the first update check below finds nothing newer
        // even if another test left an offer behind.
        Jobs.offerUpdate(null)
        val c = Jobs.start()
        val a = c.get()
        // The application's shadow queues the activities the app starts and lets the test grant
        // permissions.
        val app = shadowOf(RuntimeEnvironment.getApplication())

        // after login MainActivity asks for POST_NOTIFICATIONS once
        assertTrue(shadowOf(a).lastRequestedPermission!!.requestedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS))

        // The id layout_fun2 is reused on each page: on Me it opens settings, in settings the
        // system notification page, and in About the update check.
        Jobs.tapId(Jobs.me(a), R.id.layout_fun2)
        val settings = Harness.top<SettingFragment>(a)
        val status = settings.requireView().findViewById<android.widget.TextView>(R.id.tv_notif_status)
        // The permission has not been granted yet, so the status shows the off text.
        assertEquals("系统设置已关闭", status.text.toString())
        Jobs.tapId(settings, R.id.layout_fun2)
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, app.nextStartedActivity.action)
        app.grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The status only shows the grant after a pause and resume, as on a return from the system
        // settings page.
        c.pause().resume()
        Harness.idle()
        assertEquals("系统设置已开启", status.text.toString())

        // about → check update: nothing newer, then a newer version on offer → the update sheet
        Jobs.tapId(settings, R.id.layout_fun3)
        val about = Harness.top<AboutFragment>(a)
        assertEquals("1.0.0", about.mViewBind.tvVersion.text.toString())
        Jobs.tapId(about, R.id.layout_fun2)
        // With no update on offer, the check ends in a toast instead of a sheet.
        waitUntil("latest-version toast") { ShadowToast.getTextOfLatestToast() == "已是最新版本" }
        // A newer version on the backend. Its versionName 9.9.9 is the text the sheet must show.
        Jobs.offerUpdate(mapOf("versionCode" to 9999, "versionName" to "9.9.9", "updateBody" to "**新** 功能",
            "apkUrl" to Harness.backend.baseUrl() + "files/app.apk", "forceUpdate" to false))
        Jobs.tapId(about, R.id.layout_fun2)
        // The sheet can sit in the activity's manager, in About's, or in both, so this collects
        // whichever exist.
        val sheets = { listOf(a.supportFragmentManager, about.childFragmentManager).mapNotNull { it.findFragmentByTag("AppUpdateSheet") as? UpdateSheet } }
        // About shows the sheet itself (its onMessageEvent), as MainActivity below it does
        val sheet = waitFor("About's update sheet") { about.childFragmentManager.findFragmentByTag("AppUpdateSheet") as? UpdateSheet }
        Harness.settle(300)
        assertTrue(Harness.texts(sheet.requireView()).contains("9.9.9"))
        // Every sheet is dismissed so that later taps reach About's rows and not a sheet on top.
        sheets().forEach { it.dismiss() }
        Harness.idle()

        // rate → the app market; the agreements → the web page
        Jobs.tapId(about, R.id.layout_fun4)
        // Rating opens the market details page for this package.
        assertEquals("market://details?id=${a.packageName}", app.nextStartedActivity.dataString)
        // Each agreement row must start WebViewActivity with its own title, and a URL that
        // contains that agreement's page name.
        for ((id, title, page) in listOf(Triple(R.id.tv_protocol1, "用户协议", "dcservice"), Triple(R.id.tv_protocol2, "隐私协议", "dcpolicy"))) {
            Jobs.tapId(about, id)
            val web = app.nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, web.component!!.className)
            assertEquals(title, web.getStringExtra("title"))
            assertTrue(web.getStringExtra("url")!!.contains(page))
        }

        // dark mode on, stored and applied; the app applies the stored mode at its next start
        a.onBackPressedDispatcher.onBackPressed()
        Harness.settle(300)
        // Looked up again after Back, waiting until SettingFragment is back on top before tapping
        // its switch.
        val s2 = Harness.top<SettingFragment>(a)
        tap(s2.requireView().findViewById<SwitcherX>(R.id.switch_ui_mode))
        Harness.settle(500)
        // A themeMode of 1 is the stored dark setting that applyDarkMode reads below.
        assertEquals(1, AppSettings.themeMode)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The mode is reset to follow-system first, so the assertion after applyDarkMode proves
        // that dark comes back from the stored setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        (RuntimeEnvironment.getApplication() as App).applyDarkMode()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun faqMarkdownAndContact() {
        Harness.signIn(Jobs.newPhone())
        // seedFaq cycles its rows over every FAQ slot, so all entries become this one question,
        // whose answer has a markdown bold.
        Jobs.seedFaq(arrayOf("怎样置顶？", "在卡片菜单里选 **置顶**。", "置顶"))
        val a = Jobs.start().get()
        Jobs.tapId(Jobs.me(a), R.id.layout_fun3)
        val faq = Harness.top<FAQFragment>(a)
        // The list arrives over HTTP, so the test waits until rows are laid out.
        waitUntil("FAQ rows") { (faq.listView?.recyclerView?.childCount ?: 0) > 0 }
        Harness.idle(100)
        assertTrue(Harness.texts(faq.listView).contains("怎样置顶？"))
        tap(faq.listView!!.recyclerView.getChildAt(0))
        val detail = Harness.top<FAQDetailFragment>(a)
        val body = detail.requireView().findViewById<android.widget.TextView>(R.id.tv_body).text
        // The markdown markers are gone from the shown text.
        assertEquals("在卡片菜单里选 置顶。", body.toString())
        // Keeps the spans that cover exactly the bolded word. A match is a StyleSpan with BOLD, or
        // a markdown span whose class name contains Strong.
        val spans = (body as Spanned).getSpans(0, body.length, Any::class.java)
            .filter { body.subSequence(body.getSpanStart(it), body.getSpanEnd(it)).toString() == "置顶" }
        assertTrue("bold span: $spans", spans.any { (it as? StyleSpan)?.style == android.graphics.Typeface.BOLD || it.javaClass.simpleName.contains("Strong") })

        a.onBackPressedDispatcher.onBackPressed()
        Harness.settle(300)
        val back = Harness.top<FAQFragment>(a)
        // Remembered so that Harness.dialog waits for a dialog newer than any shown before the
        // tap.
        val before = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        Jobs.tapId(back, R.id.tv_feedback)
        val contact = Harness.dialog(before)
        val clip = a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        tap(contact.findViewById<View>(R.id.layout_email))
        assertEquals("support@example.com", clip.primaryClip!!.getItemAt(0).text.toString())
        // Copying a contact closes the dialog.
        assertFalse(contact.isShowing)
        // The tap runs while the argument is evaluated. The closed dialog is then the one to skip,
        // so c2 is the newly opened contact dialog.
        val c2 = Harness.dialog(contact.also { Jobs.tapId(back, R.id.tv_feedback) })
        tap(c2.findViewById<View>(R.id.layout_wechat))
        assertEquals("WeChat_ID", clip.primaryClip!!.getItemAt(0).text.toString())
    }
}
