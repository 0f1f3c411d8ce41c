package com.fendato.days.module.setting

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewResIds
import app.settings.AppSettings
import com.bitvale.switcher.SwitcherX
import com.fendato.days.MainActivity
import com.fendato.days.R
import com.fendato.days.common.event.CardUIChangeEvent
import com.fendato.days.module.me.DiyFragment
import com.fendato.days.module.pro.ProMemberFragment
import com.fendato.days.testing.Harness
import com.fendato.days.testing.Harness.tap
import com.fendato.days.testing.Harness.waitFor
import com.fendato.days.testing.Harness.waitUntil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Fonts for card names and flow text (premium ones Pro only), and day colours and display switches, in DiyFragment. */
@RunWith(RobolectricTestRunner::class)
class DiyJobsTest {

    private val events = mutableListOf<CardUIChangeEvent>()
    private lateinit var controller: ActivityController<MainActivity>
    @Subscribe fun onEvent(e: CardUIChangeEvent) { events += e }

    /** Opens the font picker from [row] and confirms the font at [index] (0 is the app's "Default"). */
    private fun pickFont(diy: DiyFragment, row: Int, index: Int) {
        Jobs.tapId(diy, row)
        val sheet = waitFor("font picker") { diy.parentFragmentManager.findFragmentByTag("FontPicker") as? DialogFragment }
        Harness.idle(200)
        val rv = sheet.requireView().findViewById<RecyclerView>(ViewResIds.fontList)
        waitUntil("fonts listed") { rv.adapter?.itemCount == 3 }
        rv.scrollToPosition(index)
        Harness.idle(100)
        tap(waitFor("font row $index") { rv.findViewHolderForAdapterPosition(index)?.itemView })
        tap(sheet.requireView().findViewById(ViewResIds.confirmButton))
        Harness.idle(200)
    }

    /** MainActivity with DiyFragment opened from the Me tab, for a new free user. */
    private fun openDiy(): Pair<MainActivity, DiyFragment> {
        Harness.signIn(Jobs.newPhone())
        controller = Jobs.start()
        val a = controller.get()
        Jobs.tapId(Jobs.me(a), R.id.iv_diy)
        EventBus.getDefault().register(this)
        return a to Harness.top<DiyFragment>(a)
    }

    /** Leaves DIY with back; the card lists are told to redraw exactly once. */
    private fun leaveDiy(a: MainActivity) {
        a.onBackPressedDispatcher.onBackPressed()
        Harness.settle(500)
        EventBus.getDefault().unregister(this)
        assertEquals(1, events.size)
    }

    @Test
    fun fontsDownloadedAppliedAndProGated() {
        val (a, diy) = openDiy()
        val v = diy.requireView()
        val defaultFace = diy.mViewBind.includeCard.tvTitle.typeface

        // card-name font 宋体 → downloaded from the server, stored, applied to the preview
        pickFont(diy, R.id.tv_content1, 1)
        waitUntil("font downloaded") { v.findViewById<TextView>(R.id.tv_content1).text == "宋体" }
        assertTrue(File(a.filesDir, "fonts/serif_song.ttf").length() > 100_000)
        assertEquals("serif_song", AppSettings.cardNameFont)
        waitUntil("preview in the new font") { diy.mViewBind.includeCard.tvTitle.typeface.let { it != null && it !== defaultFace } }

        // flow-text font: the file is already here, so it is applied without a download
        val fetches = Harness.backend.logLines().count { it.startsWith("other/1") }
        pickFont(diy, R.id.tv_content2, 1)
        assertEquals("宋体", v.findViewById<TextView>(R.id.tv_content2).text.toString())
        assertEquals("serif_song", AppSettings.flowTextFont)
        assertEquals(fetches, Harness.backend.logLines().count { it.startsWith("other/1") })

        // a premium font for a free user: the Pro hint, nothing changes, and the hint leads to Pro
        val before = ShadowDialog.getLatestDialog()
        pickFont(diy, R.id.tv_content1, 2)
        tap(Harness.dialog(before).findViewById(R.id.btn_confirm))
        assertEquals("serif_song", AppSettings.cardNameFont)
        assertFalse(File(a.filesDir, "fonts/round_hei.ttf").exists())
        val pro = Harness.top<ProMemberFragment>(a)
        waitUntil("Pro plans loaded") { (pro.mViewBind.rvPriceOptions.adapter?.itemCount ?: 0) > 0 }
        a.onBackPressedDispatcher.onBackPressed()
        Harness.top<DiyFragment>(a)

        leaveDiy(a)
    }

    @Test
    fun coloursAndDisplaySwitches() {
        val (a, diy) = openDiy()
        val v = diy.requireView()

        // the past-days colour through ColorPickerDialog
        Jobs.tapId(diy, R.id.view_color_before)
        val picker = waitFor("colour picker") { diy.childFragmentManager.findFragmentByTag("ColorPickerDialog") as? DialogFragment }
        Harness.idle(200)
        val grid = picker.requireView().findViewById<RecyclerView>(R.id.material_color_rv)
        tap(waitFor("colour #2196F3") { grid.findViewHolderForAdapterPosition(5)?.itemView })
        tap(picker.requireView().findViewById<View>(R.id.tv_save))
        assertEquals("#2196f3", AppSettings.colorBefore.lowercase())
        assertEquals(Color.parseColor("#2196F3"), (v.findViewById<View>(R.id.view_color_before).background as ColorDrawable).color)

        // the display switches: target date hidden in the preview, "today" wording on
        val dateShown = AppSettings.showTargetTimeText
        tap(v.findViewById<SwitcherX>(R.id.switch_date_show))
        assertEquals(!dateShown, AppSettings.showTargetTimeText)
        assertEquals(if (dateShown) View.GONE else View.VISIBLE, diy.mViewBind.includeCard.tvTimeTarget.visibility)
        val today = AppSettings.useTodayText
        tap(v.findViewById<SwitcherX>(R.id.switch_use_special))
        assertEquals(!today, AppSettings.useTodayText)

        leaveDiy(a)

        // a picker left open across a recreation closes, as its caller's callback is gone
        Jobs.tapId(Jobs.me(a), R.id.iv_diy)
        val again = Harness.top<DiyFragment>(a)
        Jobs.tapId(again, R.id.view_color_today)
        waitFor("colour picker") { again.childFragmentManager.findFragmentByTag("ColorPickerDialog") }
        controller.recreate(); Harness.idle(500)
        assertNull(Harness.top<DiyFragment>(controller.get()).childFragmentManager.findFragmentByTag("ColorPickerDialog"))
    }
}
