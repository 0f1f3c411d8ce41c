/*
 * Tests joining another user's shared album by its QR invite code, scanned with the camera or
 * found in a picture picked from the gallery. inviteCode signs in as the owner and creates an open
 * album on the backend. Each test then signs in as a second user, opens the Me tab's scan menu
 * through scanMenu, and ends in joinSheet. joinSheet waits for a dialog that names the album and
 * applies. Native graphics mode makes bitmaps hold real pixels, so the QR code drawn by png
 * survives PNG encoding and can be decoded from the picked file.
 */
package com.fendato.days.background

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.fendato.days.MainActivity
import com.fendato.days.R
import com.fendato.days.module.me.MeFragment
import com.fendato.days.module.me.ScannerFragment
import com.fendato.days.module.main.MainFragment
import com.fendato.days.module.setting.Jobs
import com.fendato.days.testing.Harness
import com.fendato.days.testing.Harness.tap
import com.fendato.days.testing.Harness.waitFor
import com.fendato.days.testing.Harness.waitUntil
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.qrcode.QRCodeWriter
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** An album's QR code scanned with the camera, or found in a picked picture, leading to the join sheet. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScannerJobsTest {

    /** A shared album of another user: its invite code. */
    private fun inviteCode(owner: String, name: String): String {
        // Signing in as the owner replaces the current user, so callers sign in as someone else
        // afterwards.
        Harness.signIn(owner)
        val album = Jobs.api("album", 0, mapOf("albumName" to name))!!.asJsonObject["objectId"].asString
        // Opens the album just created and returns the code from the backend's answer.
        return Jobs.api("album", 6, mapOf("albumId" to album, "isOpen" to true))!!.asJsonObject["code"].asString
    }

    /** The Me tab's scan menu, item [index] tapped (0 camera, 1 picture). */
    private fun scanMenu(a: MainActivity, me: MeFragment, index: Int) {
        Jobs.tapId(me, R.id.iv_scan)
        // The scan menu is a PopupWindow, taken as the latest one the application has shown.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!
        val list = popup.contentView.findViewById<ListView>(R.id.menu_list)
        // Lets the list lay out its rows, so getChildAt finds the row at index.
        Harness.idle(16)
        // the row, with its word, where a finger can reach it (a ListView's row has no click of its own)
        val row = list.getChildAt(index)
        Harness.checkReachable(row)
        // Row 0 must be the camera entry and row 1 the picture entry, going by their titles.
        assertEquals(listOf("相机扫码", "相册图片")[index], row.findViewById<TextView>(R.id.tv_menu_title).text.toString())
        list.performItemClick(row, index, index.toLong())
        Harness.idle()
    }

    /** The join sheet for [album] shown; applying sends the request to the owner. */
    private fun joinSheet(album: String) {
        val sheet = waitFor("join sheet for $album") {
            // Takes the latest dialog that is showing and contains the album name, so earlier
            // dialogs, such as the permission dialog, are skipped.
            ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && Harness.texts(it.window!!.decorView).contains(album) }
        }
        tap(sheet.findViewById(R.id.btn_confirm))
        // The application counts only once the expected toast appears.
        waitUntil("applied") { ShadowToast.getTextOfLatestToast() == "申请已提交" }
    }

    private fun png(name: String, text: String?): Uri {
        // A 300 by 300 white picture. With text null it stays blank and holds no code.
        val bmp = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        if (text != null) {
            val m = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
            // Each set bit in the matrix becomes a black pixel, at the same size as the bitmap, so
            // no scaling is needed.
            for (x in 0 until 300) for (y in 0 until 300) if (m[x, y]) bmp.setPixel(x, y, Color.BLACK)
        }
        val f = File(RuntimeEnvironment.getApplication().cacheDir, "$name.png")
        // PNG at quality 100 is lossless, so the modules stay pure black and white.
        f.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(f)
    }

    @Test
    fun cameraScanLeadsToJoin() {
        val code = inviteCode(Jobs.newPhone(), "旅行相册")
        Harness.signIn(Jobs.newPhone())
        val c = Jobs.start()
        val a = c.get()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val me = Jobs.me(a)

        // camera refused → the go-to-settings dialog
        scanMenu(a, me, 0)
        val ask = shadowOf(a).lastRequestedPermission!!
        assertTrue(ask.requestedPermissions.contains(Manifest.permission.CAMERA))
        // Answers the camera request with -1, the platform's denied result.
        a.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(-1))
        Harness.idle()
        val denied = Harness.dialog(null)
        tap(denied.findViewById(R.id.btn_confirm))
        // Confirming the denial dialog opens this app's details page in system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, app.nextStartedActivity.action)

        // granted → the scanner; no camera here, so the decoded code goes to its own callback
        app.grantPermissions(Manifest.permission.CAMERA)
        scanMenu(a, me, 0)
        val scanner = Harness.top<ScannerFragment>(a)
        // The scanner keeps its BarcodeCallback in a private field. It is read by reflection, and
        // the decoded invite code is passed to it directly.
        val callback = ScannerFragment::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(scanner) as BarcodeCallback
        callback.barcodeResult(BarcodeResult(Result(code, null, null, BarcodeFormat.QR_CODE), null))
        // After a scan the scanner closes, and the main screen is on top again.
        Harness.top<MainFragment>(a)
        joinSheet("旅行相册")
    }

    @Test
    fun qrInPickedPicture() {
        val code = inviteCode(Jobs.newPhone(), "家庭相册")
        Harness.signIn(Jobs.newPhone())
        val c = Jobs.start()
        val a = c.get()
        // Both media read permissions are granted up front, so the menu's picture entry starts the
        // picker without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        val me = Jobs.me(a)
        // Two rounds: the blank picture must give the toast with the expected text, and the
        // picture with the code must lead to the join sheet.
        for ((pic, expect) in listOf(png("blank", null) to "未检测到二维码", png("qr", code) to null)) {
            scanMenu(a, me, 1)
            val pick = shadowOf(a).nextStartedActivityForResult!!
            // The picker's result carries the file URI of the generated picture as its data.
            shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(pic))
            // Each check idles 20 ms first, giving the decoding and the toast that follows it time
            // to run.
            if (expect != null) waitUntil("toast $expect") { Harness.idle(20); ShadowToast.getTextOfLatestToast() == expect }
            else joinSheet("家庭相册")
        }
    }
}
