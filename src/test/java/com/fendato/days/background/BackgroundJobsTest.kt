/*
 * Runs the app's start-up background work against the shared test backend, using Jobs to set
 * backend state and start MainActivity and Harness to wait on the looper. The first test follows
 * the account check at start through push registration, an in-app push that raises the Me badge,
 * and two answers that end the session. The second takes the update sheet from "later", through a
 * download request, to handing a signed archive to the installer. The third gets upload slots from
 * a view model and reads the uploaded bytes back from the backend. The offered update outlives a
 * test, so the @After hook clears it after each one.
 */
package com.fendato.days.background

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.net.Uri
import android.os.Environment
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.countdown.JPushInitializer
import app.countdown.SettingsManager
import app.dialog2.UpdateSheet
import app.push.PushStateHolder
import cn.jpush.android.api.JPushInterface
import com.fendato.core_network.ResultState
import com.fendato.days.MainActivity
import com.fendato.days.R
import com.fendato.days.common.util.ImageUploader
import com.fendato.days.common.util.UserPrefs
import com.fendato.days.module.login.LoginFragment
import com.fendato.days.module.main.MainFragment
import com.fendato.days.module.setting.Jobs
import com.fendato.days.testing.Harness
import com.fendato.days.testing.Harness.tap
import com.fendato.days.testing.Harness.waitFor
import com.fendato.days.testing.Harness.waitUntil
import com.fendato.days.viewmodel.request.RequestUploadVM
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowApplicationPackageManager
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowSigningInfo
import java.io.File
import java.net.URL

/** The account check at start, the update check and sheet, push registration and unread, image upload. */
@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {

    /**
     * The update the backend is told to offer in the second test. Later that test raises
     * versionCode to 10000 and versionName to 10.0.0, so a sheet shows again after "later" was
     * chosen for 9.9.9. Only the download request's URI is checked against apkUrl.
     */
    private val update = mapOf("versionCode" to 9999, "versionName" to "9.9.9", "updateBody" to "修复问题",
        "apkUrl" to "http://127.0.0.1/files/DaysCard.apk", "forceUpdate" to false)

    /** The backend replacement serves every test of the run: the offered update goes with this test. */
    @After
    fun noUpdateOnOffer() = Jobs.offerUpdate(null)

    /**
     * Gives null when no fragment has that tag or it is not an UpdateSheet, so assertNull on it
     * shows that no sheet was added.
     */
    private fun sheet(a: MainActivity) = a.supportFragmentManager.findFragmentByTag("AppUpdateSheet") as? UpdateSheet

    /**
     * The dialog is looked up in the host fragment's child manager, not the activity's. waitFor
     * keeps retrying until it is found.
     */
    private fun confirmDialog(host: androidx.fragment.app.Fragment) =
        waitFor("confirm dialog") { host.childFragmentManager.findFragmentByTag("ConfirmDialog") as? DialogFragment }

    @Test
    fun accountCheckPushRegistrationAndSessionErrors() {
        val app = RuntimeEnvironment.getApplication()
        val phone = Jobs.newPhone()
        Harness.signIn(phone)
        // No update is on offer in this test, so no update sheet is added over the main screen.
        Jobs.offerUpdate(null)
        // the consent was given: push starts, so the check carries the registration id
        SettingsManager.putBoolean("key_policy_agreed", true)
        // Push is started before Jobs.start, so a registration id already exists when the account
        // check sends it.
        JPushInitializer.init(app)
        // Gives the backend user a new nickname, so the check's saving of the user shows up
        // locally as the nickname changing.
        Jobs.api("account", 3, mapOf("nickname" to "新名字"))
        val c = Jobs.start()
        waitUntil("user saved from the check") { UserPrefs.getNickname() == "新名字" }
        // Reads the backend user's private registrationID field by reflection and compares it with
        // the id the device reports.
        assertEquals(JPushInterface.getRegistrationID(app), Jobs.user(phone).let { u -> u.javaClass.getDeclaredField("registrationID").apply { isAccessible = true }.get(u) })
        assertTrue(JPushInterface.getRegistrationID(app).isNotEmpty())

        // an in-app message push raises the unread flag (the Me tab's badge)
        app.sendBroadcast(Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app.packageName).setPackage(app.packageName)
            .putExtra(JPushInterface.EXTRA_EXTRA, """{"push_kind":"in_app_message"}"""))
        // Lets the push receiver handle the broadcast before the unread flag is read.
        Harness.idle()
        assertTrue(PushStateHolder.unread.value)
        val main = Harness.topFragment(c.get()) as MainFragment
        // The badge is read from the bottom bar's tab_fourth item. waitUntil allows for the flag
        // reaching the view later than it was set.
        waitUntil("badge on Me") { main.mViewBind.mainBottom.getBadge(R.id.tab_fourth)?.isVisible == true }
        // The first activity is torn down before the next start, so each later check sees only the
        // new activity.
        c.pause().stop().destroy()

        // 222: the session ended (the account was deleted) → logged out, login opened
        Jobs.api("account", 16, mapOf("reason" to "test"))
        val c2 = Jobs.start()
        Harness.top<LoginFragment>(c2.get())
        assertFalse(UserPrefs.isLoggedIn())
        c2.pause().stop().destroy()

        // 112: the account is locked → a forced dialog; its confirm logs out and opens login
        val locked = Jobs.newPhone()
        Harness.signIn(locked)
        // Only the backend status changes. The local session stays signed in, so the check at the
        // next start is what finds the lock.
        Jobs.setUser(locked, "status", "locked")
        val c3 = Jobs.start()
        val main3 = Harness.topFragment(c3.get()) as MainFragment
        val forced = confirmDialog(main3)
        assertTrue(Harness.texts(forced.requireDialog().window!!.decorView).contains("账号已被锁定"))
        // The dialog alone does not log out. The session ends only when confirm is tapped.
        assertTrue(UserPrefs.isLoggedIn())
        tap(forced.requireDialog().findViewById(R.id.tv_confirm))
        Harness.top<LoginFragment>(c3.get())
        assertFalse(UserPrefs.isLoggedIn())
    }

    /** The device's signature check, which Robolectric lacks: the installed app is signed with [SIGNER]. */
    @Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
    class SignedPackageManager : ShadowApplicationPackageManager() {
        /**
         * Gives true only for the app's own package with certificate bytes equal to SIGNER. Any
         * other package or certificate gives false, so only an archive registered with SIGNER's
         * signature counts as signed like the app.
         */
        @Implementation
        protected fun hasSigningCertificate(packageName: String, certificate: ByteArray, type: Int) =
            packageName == RuntimeEnvironment.getApplication().packageName && certificate.contentEquals(SIGNER)
    }

    @Test
    @Config(shadows = [SignedPackageManager::class])
    fun guestUpdateSheetLaterDownloadAndInstall() {
        // as on a device, the public folders (Download) lie in the external storage
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        Harness.useBackend()
        // A guest start, to show the update check and sheet also run without an account.
        Harness.signOut()
        Jobs.offerUpdate(update)
        val c = Jobs.start()
        val s = waitFor("update sheet") { sheet(c.get()) }
        Harness.idle(200)
        assertTrue(Harness.texts(s.requireView()).containsAll(listOf("9.9.9", "修复问题")))
        // "later": no sheet for this version on the next start
        tap(s.requireView().findViewById(R.id.btn_cancel))
        c.pause().stop().destroy()
        val c2 = Jobs.start()
        // Gives the start time to add a sheet if it were going to, so the assertNull that follows
        // is meaningful.
        Harness.settle(500)
        assertNull(sheet(c2.get()))
        c2.pause().stop().destroy()

        // a newer version again → the sheet; a stale download that is no app signed like this one is dropped and fetched anew
        Jobs.offerUpdate(update + ("versionCode" to 10000) + ("versionName" to "10.0.0"))
        // The file name is built from the offered versionName. The confirm tap finds this leftover
        // in Downloads, and since it carries no archive info it is deleted.
        val stale = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "DaysCard_10.0.0.apk")
        stale.parentFile!!.mkdirs()
        stale.writeText("not an apk")
        val c3 = Jobs.start()
        val s3 = waitFor("update sheet") { sheet(c3.get()) }
        Harness.idle(200)
        tap(s3.requireView().findViewById(R.id.btn_confirm))
        assertFalse(stale.exists())
        val dm = shadowOf(c3.get().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // Exactly one download request is queued for the new version.
        assertEquals(1, dm.requestCount)
        // The request id is not known here, so ids 0 to 3 are probed and the first request found
        // is taken.
        val req = shadowOf((0L..3L).firstNotNullOf { dm.getRequest(it) })
        assertEquals(Uri.parse(update["apkUrl"] as String), req.uri)
        assertEquals("倒数卡片新版本", req.title.toString())
        Harness.idle(300)
        // The sheet is gone once the download has been handed to DownloadManager.
        assertFalse(s3.isAdded)
        c3.pause().stop().destroy()

        // the download arrived, signed like this app: the next start's sheet hands it to the installer
        val app = RuntimeEnvironment.getApplication()
        val pm = shadowOf(app.packageManager)
        // Registers archive info for the download's path, with the app's package name and SIGNER
        // as its signature, so the signature check passes for this file.
        pm.setPackageArchiveInfo(stale.path, PackageInfo().apply {
            packageName = app.packageName
            signingInfo = SigningInfo().also { Shadow.extract<ShadowSigningInfo>(it).setSignatures(arrayOf(Signature(SIGNER))) }
        })
        // The app may install packages, so confirm leads straight to the installer intent.
        pm.setCanRequestPackageInstalls(true)
        // FileProvider keeps the roots it read per process; each Robolectric test has storage folders of its own
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // The earlier confirm deleted this file. It is written again as the finished download, at
        // the path the archive info was registered for.
        stale.writeText("the new version")
        val c4 = Jobs.start()
        val s4 = waitFor("update sheet") { sheet(c4.get()) }
        Harness.idle(200)
        tap(s4.requireView().findViewById(R.id.btn_confirm))
        val install = shadowOf(app).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
        // The URI uses the app's fileprovider authority and the downloads root, followed by the
        // file name.
        assertEquals("content://${app.packageName}.fileprovider/downloads/DaysCard_10.0.0.apk", install.data.toString())
    }

    @Test
    fun imagesUploadedToTheServersSlots() {
        Harness.signIn(Jobs.newPhone())
        val c = Jobs.start()
        val host = Harness.topFragment(c.get()) as MainFragment
        // Two sizes, 3000 and 5000 bytes, with different byte patterns, so a swapped or truncated
        // upload fails the byte comparison.
        val pictures = listOf(ByteArray(3000) { it.toByte() }, ByteArray(5000) { (it * 7).toByte() })
        val files = pictures.mapIndexed { i, b -> File(c.get().cacheDir, "pic$i.jpg").apply { writeBytes(b) } }

        val vm = ViewModelProvider(host)[RequestUploadVM::class.java]
        // Asks for slots for two files with a total size of 3000 + 5000 = 8000 bytes.
        vm.getOSSInfo(3, files.size, files.sumOf { it.length() })
        val slots = waitFor("upload slots") { (vm.ossResultOne.value as? ResultState.Success)?.data }
        assertEquals(2, slots.size)

        var keys: List<String>? = null
        var error: String? = null
        ImageUploader(host, 3).uploadPicturesWithOssList(slots, files.map { Uri.fromFile(it) }, { keys = it }, { error = it })
        waitUntil("uploaded") { keys != null || error != null }
        assertNull(error)
        // The keys come back in slot order, one for each picture.
        assertEquals(slots.map { it.key }, keys)
        keys!!.forEachIndexed { i, key ->
            assertArrayEquals(pictures[i], URL(Harness.backend.baseUrl() + "files/" + key).readBytes())
        }
    }
}

/**
 * The same bytes act as the installed app's certificate in SignedPackageManager and as the
 * downloaded archive's signature, so the two match.
 */
private val SIGNER = byteArrayOf(0x30, 0x01, 0x02, 0x03)
