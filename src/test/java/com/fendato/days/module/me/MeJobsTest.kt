/*
 * Robolectric tests of the Me tab and the profile editor against the test backend. The first test
 * seeds cards, an archive and a picture flow through MeKit.api, then checks the counts and how
 * they change on EventBus events and on refresh. It also checks each entry's target page, and the
 * Pro hint and scan menu. The second test edits the nickname and runs the avatar path twice:
 * Robolectric hands back a picked file and a crop result, and the test then checks that the
 * uploaded bytes match on the server. The helpers card and upload post to the same API the app
 * uses.
 */
package com.fendato.days.module.me

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.fendato.days.common.util.UserPrefs
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import androidx.fragment.app.Fragment
import cache.MeDataCache
import com.fendato.days.common.event.CardArchiveEvent
import com.fendato.days.common.event.CardInsertEvent
import com.fendato.days.data.model.Card
import com.fendato.days.module.cards.CardTabsFragment
import com.fendato.days.module.me.MeKit.api
import com.fendato.days.module.me.MeKit.waitText
import com.fendato.days.module.me.faq.FAQFragment
import com.fendato.days.module.pro.ProMemberFragment
import com.fendato.days.module.search.SearchFragment
import com.fendato.days.module.setting.SettingFragment
import com.fendato.days.testing.Harness
import com.fendato.days.testing.Harness.tap
import com.fendato.days.testing.Harness.waitUntil
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import com.fendato.days.R
import java.net.HttpURLConnection
import java.net.URL

/** The Me dashboard, and editing the profile: nickname, avatar picked, cropped, uploaded. */
@RunWith(RobolectricTestRunner::class)
class MeJobsTest {

    /**
     * An empty objectId creates a new card. It is set on the homepage with a fixed millisecond
     * target timestamp and no repeat ("0-0"), and the new card's objectId is returned.
     */
    private fun card(name: String) = api("card", 0, mapOf("objectId" to "", "name" to name, "styleType" to 1,
        "targetTime" to 2_051_222_400_000L, "baseTargetTime" to 2_051_222_400_000L, "startTime" to 0L, "repeat" to "0-0",
        "isHomepage" to true)).asJsonObject["objectId"].asString

    /** A picture uploaded as the app does (upload/0, then PUT): its storage key. */
    private fun upload(bytes: ByteArray): String {
        // Asks upload for one slot sized to the bytes; the slot carries a PUT URL and the storage
        // key that flows refer to.
        val slot = api("upload", 0, mapOf("picType" to 3, "fileCount" to 1, "filesSize" to bytes.size.toLong()))
            .asJsonObject["ossInfoList"].asJsonArray[0].asJsonObject
        val put = URL(slot["uploadUrl"].asString).openConnection() as HttpURLConnection
        put.requestMethod = "PUT"; put.doOutput = true
        put.outputStream.use { it.write(bytes) }
        // check throws unless the PUT returns a 2xx status, so a failed upload fails the test here
        // rather than later.
        check(put.responseCode in 200..299)
        return slot["key"].asString
    }

    @Test
    fun meShowsUserCountsUnreadEntriesRefreshAndLiveCounts() {
        val phone = MeKit.newPhone()
        MeKit.signIn(phone)
        val a = card("A"); card("B")
        // This archives card a, so Me shows two cards created but only B in "all" and one
        // archived.
        api("card", 10, mapOf("opType" to 0, "cardId" to a))
        // Adds a flow with one uploaded picture to card a, which gives the picture count of 1.
        api("card", 4, mapOf("cardId" to a, "uploadType" to 1, "cardInfoFlow" to mapOf("objectId" to "", "description" to "x",
            "targetTime" to 0L, "calendarType" to 0, "targetTimeStr" to "", "pics" to listOf(mapOf("url" to upload(byteArrayOf(1, 2, 3)))))))
        val m = MeKit.start()
        val me = m.me()
        val v = me.mViewBind

        // name, counts (1 card, 1 archived, 1 picture), Pro hint, unread dot for the welcome notice; cached
        waitText("name", { v.tvUsername }, "用户" + phone.takeLast(4))
        waitText("all", { v.tvCountAll }, "1")
        assertEquals("1", v.tvCountArchive.text.toString())
        assertEquals("1", v.tvCountPictures.text.toString())
        assertEquals("立即开通", v.tvUpgrade.text.toString())
        assertEquals(View.VISIBLE, v.viewUnread.visibility)
        // The same counts are cached in MeDataCache.
        assertEquals(1, MeDataCache.get()!!.allCards)

        // live counts from the events other screens post
        EventBus.getDefault().post(CardInsertEvent(Card(name = "C")))
        // Together the insert and the archive events leave "all" at 1 while archive rises to 2.
        // Both the view and the cache update from the events alone, without the server.
        EventBus.getDefault().post(CardArchiveEvent(0, a))
        Harness.idle()
        assertEquals("1", v.tvCountAll.text.toString())
        assertEquals("2", v.tvCountArchive.text.toString())
        assertEquals(2, MeDataCache.get()!!.archiveCards)

        // pull to refresh reads the server again
        card("D"); card("E")
        v.refreshLayout.autoRefresh()
        waitText("refreshed all", { v.tvCountAll }, "3")
        assertEquals("1", v.tvCountArchive.text.toString())

        // the entries: counts open their lists, rows open their pages
        fun opens(view: View, page: Class<out Fragment>): Fragment {
            tap(view)
            val top = Harness.waitFor("${page.simpleName} on top") { Harness.topFragment(m.act)?.takeIf { page.isInstance(it) } }
            m.nav.navigateBack(); Harness.idle(400)
            return top
        }
        // The two count entries open the same CardTabsFragment, told apart by get_type: 5 for all
        // cards, 3 for archived ones.
        assertEquals(5, opens(v.tvCountAll, CardTabsFragment::class.java).requireArguments().getInt("get_type"))
        assertEquals(3, opens(v.tvCountArchive, CardTabsFragment::class.java).requireArguments().getInt("get_type"))
        opens(v.tvCountPictures, com.fendato.days.module.gallery.TimeGalleryFragment::class.java)
        opens(v.layoutSearch, SearchFragment::class.java)
        opens(v.layoutFun2, SettingFragment::class.java)
        opens(v.layoutFun3, FAQFragment::class.java)
        opens(v.ivDiy, DiyFragment::class.java)
        opens(v.tvUpgrade, ProMemberFragment::class.java)
        opens(v.tvUsername, UserInfoFragment::class.java)
        opens(v.layoutFun1, NotificationTabsFragment::class.java)
        // Opening the notifications page clears both the unread dot and the cache's hasUnread
        // flag.
        waitUntil("unread dot gone") { v.viewUnread.visibility != View.VISIBLE }
        assertTrue(!MeDataCache.get()!!.hasUnread)

        // safe album needs Pro: the hint offers the upgrade; scan opens its menu
        tap(v.ivSafe)
        // Without Pro the safe album shows a hint dialog; its confirm button leads to
        // ProMemberFragment.
        tap(Harness.waitFor("Pro hint") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }.findViewById(R.id.btn_confirm))
        m.top<ProMemberFragment>()
        m.nav.navigateBack(); Harness.idle(400)
        tap(v.ivScan)
        assertTrue(me.popupWindow!!.isShowing)
        m.finish()
    }

    @Test
    fun editNicknameAndAvatarPickedCroppedUploaded() {
        val phone = MeKit.signIn()
        val m = MeKit.start()
        val me = m.me()
        waitText("name", { me.mViewBind.tvUsername }, "用户" + phone.takeLast(4))
        tap(me.mViewBind.ivAvatar)
        val info = m.top<UserInfoFragment>()
        val v = info.mViewBind
        assertEquals("用户" + phone.takeLast(4), v.tvUsername.text.toString())
        // tvId shows the server user's numeric id.
        assertEquals(MeKit.field(MeKit.user(phone), "id").toString(), v.tvId.text.toString())

        // nickname through the input dialog → stored on the server, shown here and on Me
        tap(v.ivEdit)
        val input = Harness.waitFor("nickname dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        input.findViewById<EditText>(R.id.edit_text).setText("小明")
        tap(input.findViewById(R.id.tv_confirm))
        waitText("nickname", { v.tvUsername }, "小明")
        assertEquals("小明", MeKit.field(MeKit.user(phone), "nickname"))

        // avatar: the system picker returns a JPEG, the crop app writes its square, the app uploads it
        val app = RuntimeEnvironment.getApplication()
        // A 40×40 RGB JPEG is encoded with the JVM's ImageIO and serves as both the picked image
        // and the crop output.
        val jpeg = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(
            java.awt.image.BufferedImage(40, 40, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", it) }.toByteArray()
        val picked = File(app.cacheDir, "picked.jpg").apply { writeBytes(jpeg) }
        // The read-media permissions are granted so the picker launches without a permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        val cropApp = ComponentName("com.android.gallery3d", "com.android.gallery3d.CropActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(cropApp)
        shadowOf(app.packageManager).addIntentFilterForActivity(cropApp,
            IntentFilter("com.android.camera.action.CROP").apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("image/*") })
        tap(v.ivAvatar)
        val pick = Harness.waitFor("picker") { shadowOf(m.act).nextStartedActivityForResult }
        // Answers the picker with a file URI; idle() lets the app react and start the crop.
        shadowOf(m.act).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        Harness.idle()
        val crop = Harness.waitFor("crop") { shadowOf(m.act).nextStartedActivityForResult }
        assertEquals("com.android.camera.action.CROP", crop.intent.action)
        // The crop intent asks for a 300-pixel output width.
        assertEquals(300, crop.intent.getIntExtra("outputX", 0))
        // Plays the crop app by writing into the newest "crop_" file in cacheDir, the output the
        // app prepared, and then returning an empty result intent.
        app.cacheDir.listFiles()!!.filter { it.name.startsWith("crop_") }.maxBy { it.lastModified() }.writeBytes(jpeg)
        shadowOf(m.act).receiveResult(crop.intent, Activity.RESULT_OK, Intent())
        // The avatarKey field stays empty until the upload lands; ifEmpty turns that into null so
        // waitFor keeps polling.
        val key = Harness.waitFor("avatar stored") { (MeKit.field(MeKit.user(phone), "avatarKey") as String).ifEmpty { null } }
        assertTrue(key.startsWith("FigurePics/"))
        // The saved URL is the backend base URL plus "files/" plus the key, and downloading it
        // must return the same bytes.
        waitUntil("avatar saved") { UserPrefs.getAvatarUrl() == Harness.backend.baseUrl() + "files/" + key }
        assertTrue(URL(UserPrefs.getAvatarUrl()).readBytes().contentEquals(jpeg))
        // a crop app that answers with its own file and leaves ours empty: its file is the one uploaded
        tap(v.ivAvatar)
        val pickAgain = Harness.waitFor("picker") { shadowOf(m.act).nextStartedActivityForResult }
        shadowOf(m.act).receiveResult(pickAgain.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        Harness.idle()
        val cropAgain = Harness.waitFor("crop") { shadowOf(m.act).nextStartedActivityForResult }
        val own = File(app.cacheDir, "own_crop.jpg").apply { writeBytes(jpeg) }
        shadowOf(m.act).receiveResult(cropAgain.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(own)))
        val newKey = Harness.waitFor("new avatar stored") { (MeKit.field(MeKit.user(phone), "avatarKey") as String).takeIf { it != key } }
        assertTrue(URL(Harness.backend.baseUrl() + "files/" + newKey).readBytes().contentEquals(jpeg))
        m.nav.navigateBack()
        // Back on Me, the nickname edited on the profile page is shown.
        waitText("Me name", { me.mViewBind.tvUsername }, "小明")
        m.finish()
    }
}
