/*
 * Robolectric test of the time gallery reached from the Me tab's picture count. It seeds two cards
 * and three flows through JobKit, with three pictures across two flows and one flow without
 * pictures. It then checks that the gallery lists only the flows that have pictures, that the
 * capacity sheet sums their bytes, and that each item menu action opens the right page or deletes
 * the flow. The helpers shown and more read the gallery's attached RecyclerView rows through their
 * tv_description text.
 */
package com.fendato.days.module.gallery

import android.view.View
import android.widget.TextView
import app.res.ViewResIds
import app.util.formatFileSize
import com.fendato.days.R
import com.fendato.days.module.cards.JobKit
import com.fendato.days.module.cards.JobKit.FUTURE
import com.fendato.days.module.cards.JobKit.card
import com.fendato.days.testing.Harness.dialog
import com.fendato.days.module.cards.JobKit.flow
import com.fendato.days.module.cards.JobKit.jpeg
import com.fendato.days.module.cards.JobKit.serverFlows
import com.fendato.days.testing.Harness.texts
import com.fendato.days.testing.Harness.top
import com.fendato.days.module.cards.JobKit.upload
import com.fendato.days.module.detail.AddFlowFragment
import com.fendato.days.module.detail.CardDetailFragment
import com.fendato.days.module.main.MainFragment
import com.fendato.days.module.me.MeFragment
import com.fendato.days.module.share.ShareFlowFragment
import com.fendato.days.testing.Harness
import com.fendato.days.testing.Harness.tap
import com.fendato.days.testing.Harness.waitFor
import com.fendato.days.testing.Harness.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Me → pictures count → the time gallery of my flows with pictures, its capacity sheet and item menu. */
@RunWith(RobolectricTestRunner::class)
class TimeGalleryTest {

    /**
     * Returns the descriptions in child order; rows without a tv_description view are dropped by
     * mapNotNull.
     */
    private fun shown(g: TimeGalleryFragment): List<String> {
        val rv = g.listView!!.recyclerView
        return (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById<TextView>(R.id.tv_description)?.text?.toString() }
    }

    /**
     * Returns the "more" button of the row whose description matches. single throws when no
     * attached row matches or when more than one does, so descriptions must be unique.
     */
    private fun more(g: TimeGalleryFragment, text: String): View {
        val rv = g.listView!!.recyclerView
        val row = (0 until rv.childCount).map { rv.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tv_description)?.text == text }
        return row.findViewById(R.id.iv_more)
    }

    @Test
    fun galleryListsMyPictureFlowsWithCapacityAndItemMenu() {
        Harness.useBackend()
        JobKit.signIn(JobKit.newPhone())
        val a = card("Beach", 1, FUTURE)["objectId"].asString
        val b = card("Hills", 1, FUTURE)["objectId"].asString
        // This flow has no pictures, so it must stay out of the gallery and out of the picture
        // count.
        flow(a, "no pictures")
        val pictures = listOf(jpeg(0xEEDD88), jpeg(0x335533), jpeg(0x446644))
        flow(a, "sand", keys = upload(pictures[0]))
        // "peaks" carries two pictures and "sand" one, so Me must count 3.
        flow(b, "peaks", keys = upload(pictures[1], pictures[2]))

        val act = JobKit.start().get()
        val main = top<MainFragment>(act)
        tap(main.mViewBind.mainBottom.findViewById(R.id.tab_fourth))
        // "f3" is the adapter tag of the fourth page, the Me tab selected just above.
        val me = waitFor("Me") { main.childFragmentManager.findFragmentByTag("f3") as? MeFragment }
        waitUntil("picture count") { me.mViewBind.tvCountPictures.text == "3" }
        tap(me.mViewBind.tvCountPictures)
        val gallery = top<TimeGalleryFragment>(act)
        // The gallery is expected to list the later-created flow, "peaks", first. The current rows
        // go into the wait message to help diagnose a timeout.
        waitUntil("gallery rows, shown ${shown(gallery)}") { shown(gallery) == listOf("peaks", "sand") }

        // the capacity sheet: the bytes my pictures take / my quota, from the first page
        waitUntil("capacity button") { gallery.mViewBind.ivCapacity.isShown }
        tap(gallery.mViewBind.ivCapacity)
        // The capacity dialog must contain exactly one text with "/", which has the form used
        // bytes / quota.
        val capacity = texts(dialog().window!!.decorView).single { "/" in it }
        // Used bytes are the summed sizes of the three JPEGs, formatted with the app's own
        // formatFileSize, so the expected string cannot drift from the display format.
        assertEquals(formatFileSize(pictures.sumOf { it.size }.toLong()) + " / 500 MB", capacity)
        dialog().dismiss()

        // item menu: open the card, edit, share, delete
        tap(more(gallery, "peaks"))
        tap(dialog().findViewById(R.id.layout_fun_card))
        assertEquals("Hills", top<CardDetailFragment>(act).mViewBind.tvTitle.text.toString())
        // Each action is followed by a return to the gallery, and its top check, because more()
        // reads the gallery's rows.
        JobKit.nav(act).navigateBack()
        top<TimeGalleryFragment>(act)

        tap(more(gallery, "peaks"))
        tap(dialog().findViewById(ViewResIds.layoutFunEdit))
        assertEquals("peaks", top<AddFlowFragment>(act).mViewBind.etContent.text.toString())
        JobKit.nav(act).navigateBack()
        top<TimeGalleryFragment>(act)

        tap(more(gallery, "sand"))
        tap(dialog().findViewById(R.id.layout_fun_share))
        assertEquals("sand", top<ShareFlowFragment>(act).mViewBind.tvContentText.text.toString())
        JobKit.nav(act).navigateBack()
        top<TimeGalleryFragment>(act)

        tap(more(gallery, "sand"))
        tap(dialog().findViewById(ViewResIds.layoutFunDelete))
        JobKit.confirm2(gallery)
        waitUntil("sand deleted, shown ${shown(gallery)}") { shown(gallery) == listOf("peaks") }
        // Deleting from the gallery removes "sand" on the server, leaving card a with only the
        // flow that has no pictures.
        assertEquals(listOf("no pictures"), serverFlows(a).map { it["description"].asString })
    }
}
