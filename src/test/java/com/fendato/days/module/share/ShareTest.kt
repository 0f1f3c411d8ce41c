/*
 * Shares content from a signed-in MainActivity the way a user would, and checks the intents and
 * files that result. For the flow and card tests, JobKit creates a card with one past flow entry
 * on the backend, and the test opens the card's detail page directly. Their share screens render a
 * PNG, offer it through the app's FileProvider inside an ACTION_CHOOSER, and save it to
 * MediaStore. The About test opens the app's share-target sheet and checks its system-chooser
 * fallback and its copy row. The @Config qualifier fixes the screen size and density for every
 * test here.
 */
package com.fendato.days.module.share

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.ShareTargetSheet
import app.res.ViewResIds
import com.fendato.days.MainActivity
import com.fendato.days.R
import com.fendato.days.data.model.Card
import com.fendato.days.module.cards.JobKit
import com.fendato.days.module.cards.JobKit.FUTURE
import com.fendato.days.module.cards.JobKit.PAST
import com.fendato.days.module.cards.JobKit.card
import com.fendato.days.testing.Harness.dialog
import com.fendato.days.module.cards.JobKit.flow
import com.fendato.days.testing.Harness.top
import com.fendato.days.module.detail.CardDetailFragment
import com.fendato.days.module.detail.CardInfoFlowFragment
import com.fendato.days.module.setting.AboutFragment
import com.fendato.days.testing.Harness
import com.fendato.days.testing.Harness.tap
import com.fendato.days.testing.Harness.waitFor
import com.fendato.days.testing.Harness.waitUntil
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

/** A flow and a card shared as images (share sheet and gallery), and the app shared from About. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class ShareTest {

    @Before
    fun setUp() {
        // Called in every test, because Robolectric gives each test fresh storage and
        // AppSettings.serverUrl would otherwise be lost.
        Harness.useBackend()
        JobKit.signIn(JobKit.newPhone())
        // FileProvider keeps the roots it read in a static cache, but each test gets new app folders
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    /**
     * The card is FUTURE and its single flow is PAST. Navigating straight to the detail page skips
     * the home list.
     */
    private fun openDetail(act: MainActivity, name: String, style: Int): CardDetailFragment {
        val card = card(name, style, FUTURE)
        flow(card["objectId"].asString, "a day to share", PAST)
        JobKit.nav(act).navigateToCardDetail(Gson().fromJson(card, Card::class.java), 1)
        return top<CardDetailFragment>(act)
    }

    /** The chooser the app started: its inner ACTION_SEND intent. */
    private fun shared(act: MainActivity): Intent {
        // Every intent drained on the way is kept, so a timeout message lists what was started
        // instead of a chooser.
        val started = mutableListOf<Intent>()
        val chooser = waitFor("share sheet, started $started") {
            // generateSequence stops at the first null, so each poll empties the started-activity
            // queue until a chooser turns up.
            generateSequence { shadowOf(act).nextStartedActivity }.onEach { started += it }.firstOrNull { it.action == Intent.ACTION_CHOOSER }
        }
        // The chooser wraps the real send intent in EXTRA_INTENT; the typed getParcelableExtra
        // overload needs a newer API, hence the deprecated call.
        @Suppress("DEPRECATION")
        return chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.also { assertEquals(Intent.ACTION_SEND, it.action) }
    }

    /**
     * Checks the second and third bytes of the PNG signature ('P', 'N'), and that more than the 8
     * signature bytes are present.
     */
    private fun isPng(bytes: ByteArray) = bytes.size > 8 && bytes[1] == 'P'.code.toByte() && bytes[2] == 'N'.code.toByte()

    @Test
    fun shareAFlowAsAnImageAndSaveIt() {
        val act = JobKit.start().get()
        val detail = openDetail(act, "Sea", 1)
        // The flow list is the detail pager's first page, found by the tag the pager gives
        // position 0.
        val flows = waitFor("flows") { detail.childFragmentManager.findFragmentByTag("f0") as? CardInfoFlowFragment }
        // Waits until both the data (one flow) and its laid-out row are there, since tapping needs
        // a real child view.
        waitUntil("flow row") { flows.mViewModel.listData.size == 1 && flows.listView!!.recyclerView.childCount > 0 }
        Harness.idle(100)
        tap(flows.listView!!.recyclerView.getChildAt(0).findViewById(R.id.iv_more))
        tap(dialog().findViewById(R.id.layout_fun_share))
        val share = top<ShareFlowFragment>(act)
        assertEquals("Sea", share.mViewBind.tvTitle.text.toString())
        assertEquals("a day to share", share.mViewBind.tvContentText.text.toString())

        tap(share.mViewBind.tvShare)
        val send = shared(act)
        assertEquals("image/*", send.type)
        @Suppress("DEPRECATION")
        val image = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The image must come from the app's own FileProvider authority, which the cache cleared
        // in setUp serves.
        assertEquals("com.fendato.days.fileprovider", image.authority)
        assertTrue(isPng(act.contentResolver.openInputStream(image)!!.use { it.readBytes() }))

        // single() also fails if the save wrote more than one row.
        val media = JobKit.mediaStore()
        assertEquals("已保存到相册", JobKit.toastAfter { tap(share.mViewBind.tvSave) })
        assertTrue(isPng(media.saved()))
        assertEquals("Pictures/DaysCard", media.rows.single().getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
    }

    @Test
    fun shareACardAsAnImageInEitherStyle() {
        val act = JobKit.start().get()
        val detail = openDetail(act, "Exam", 3)
        tap(detail.mViewBind.ivShare)
        val share = top<ShareCardFragment>(act)
        val title = { share.mViewBind.layoutContainer.findViewById<TextView>(R.id.tv_title).text.toString() }
        assertEquals("Exam", title())
        // In the default style the card shows its count block.
        assertTrue(share.mViewBind.layoutContainer.findViewById<android.view.View>(R.id.count_layout).isShown)

        // the style sheet switches to the large card
        tap(share.mViewBind.tvContent1)
        val styles = dialog()
        val pager = styles.findViewById<androidx.viewpager.widget.ViewPager>(ViewResIds.viewPager)
        // Page 1 of the style pager is the large card. The page is set directly instead of swiped,
        // then idled so the pager settles.
        pager.currentItem = 1
        Harness.idle()
        tap(styles.findViewById(ViewResIds.tvConfirm))
        // The button label now names the chosen style, and the title is carried over into the new
        // layout.
        assertEquals("大图卡片", share.mViewBind.tvContent1.text.toString())
        assertEquals("Exam", title())
        // reopened, the sheet starts on the chosen style, so confirming at once keeps it
        tap(share.mViewBind.tvContent1)
        // Passing the first sheet makes dialog() wait for a new instance.
        val again = dialog(styles)
        // The sheet reopens on page 1, the style chosen before.
        assertEquals(1, again.findViewById<androidx.viewpager.widget.ViewPager>(ViewResIds.viewPager).currentItem)
        tap(again.findViewById(ViewResIds.tvConfirm))
        assertEquals("大图卡片", share.mViewBind.tvContent1.text.toString())

        tap(share.mViewBind.tvShare)
        @Suppress("DEPRECATION")
        val image = shared(act).getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertTrue(isPng(act.contentResolver.openInputStream(image)!!.use { it.readBytes() }))

        val media = JobKit.mediaStore()
        assertEquals("已保存到相册", JobKit.toastAfter { tap(share.mViewBind.tvSave) })
        assertTrue(isPng(media.saved()))
        assertEquals("Pictures/DaysCard", media.rows.single().getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
    }

    /** The sheet's row of targets, laid out. */
    private fun rows(sheet: ShareTargetSheet): RecyclerView {
        val targets = sheet.requireView().findViewById<RecyclerView>(ViewResIds.rvShareTargets)
        // requireView works before the dialog shows, but the row is only measured once it is
        // showing.
        waitUntil("sheet shown") { sheet.dialog?.isShowing == true }
        Harness.idle(300)
        // For example, 0 children for 3 items leads to measuring the row exactly 1080 px wide and
        // at most 400 px tall, then laying it out at that width so every target has a view.
        if (targets.childCount < targets.adapter!!.itemCount) { // the sheet has no size under Robolectric: give the row one
            targets.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(400, android.view.View.MeasureSpec.AT_MOST))
            targets.layout(0, 0, 1080, targets.measuredHeight)
        }
        return targets
    }

    @Test
    fun shareTheAppFromAbout() {
        val act = JobKit.start().get()
        // About is opened through the navigator directly instead of through the Me tab.
        JobKit.nav(act).navigateToAbout()
        val about = top<AboutFragment>(act)
        tap(about.mViewBind.layoutFun5)
        val sheet = waitFor("share sheet") { about.childFragmentManager.findFragmentByTag("ShareTargetSheet") as? ShareTargetSheet }
        val targets = rows(sheet)
        // Three targets; positions 1 and 2 are used below.
        assertEquals(3, targets.adapter!!.itemCount)

        // WeChat is not installed here: the system share sheet takes over
        tap(targets.findViewHolderForAdapterPosition(1)!!.itemView)
        // The fallback chooser carries the share text as text/plain.
        val send = shared(act)
        assertEquals("text/plain", send.type)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://www.countdown.example/share.html"))

        // copy the link
        tap(about.mViewBind.layoutFun5)
        // takeIf skips the first sheet and waits until the new one has a view, because rows()
        // calls requireView.
        val again = waitFor("share sheet again") {
            (about.childFragmentManager.findFragmentByTag("ShareTargetSheet") as? ShareTargetSheet)?.takeIf { it !== sheet && it.view != null }
        }
        // Position 2 copies the share text to the clipboard.
        tap(rows(again).findViewHolderForAdapterPosition(2)!!.itemView)
        val clip = (act.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertTrue(clip.getItemAt(0).text.contains("https://www.countdown.example/share.html"))
        // The copy ends with a confirming toast.
        assertEquals("文案已复制", ShadowToast.getTextOfLatestToast())
    }
}
