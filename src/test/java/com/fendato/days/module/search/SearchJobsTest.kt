/*
 * Tests search reached from the Me tab. A card, an album and a flow whose texts share a term are
 * created before the UI starts. A search by a free user must show the hint and record no history.
 * After the user is made Pro, the same search opens three result pages: cards, albums and flows. A
 * flow is deleted from its page and the deletion is checked in the server table. The test then
 * goes back to check that the term was kept in the history and that clearing it empties the list.
 */
package com.fendato.days.module.search

import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.fendato.days.R
import com.fendato.days.base.list.BaseListFragment
import com.fendato.days.data.model.CardInfoFlow
import com.fendato.days.module.albums.Jobs
import com.fendato.days.module.albums.Jobs.get
import com.fendato.days.testing.Harness.dialog
import com.fendato.days.module.albums.Jobs.table
import com.fendato.days.module.me.MeFragment
import com.fendato.days.testing.Harness.idle
import com.fendato.days.testing.Harness.tap
import com.fendato.days.testing.Harness.waitFor
import com.fendato.days.testing.Harness.waitUntil
import com.fendato.days.viewmodel.request.RequestFlowVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Search from Me (Pro only, history kept and cleared) and its three result tabs with a flow's delete action. */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest {

    /**
     * Only the currently attached rows are searched and nothing is scrolled, so the text must be
     * on a row that is already laid out.
     */
    private fun row(list: BaseListFragment<*, *, *>, text: String): View {
        val rv: RecyclerView = list.listView!!.recyclerView
        return waitFor("row '$text'") { (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { Jobs.shows(it, text) } }
    }

    private fun search(s: SearchFragment, term: String) {
        // The term is set in the field and then the search button is tapped.
        s.mViewBind.etSearch.setText(term)
        tap(s.mViewBind.btnSearch)
    }

    @Test
    fun proSearchWithHistoryAndResultTabs() {
        val phone = Jobs.signIn()
        val card = Jobs.newCard("海边日出")
        Jobs.newAlbum("海边相册")
        // The flow is published through the view model directly, not through the UI, so that the
        // flows tab has a match.
        val flows = RequestFlowVM()
        flows.publishCardFlow(card.objectId, CardInfoFlow(description = "海边的风很大", targetTime = card.targetTime), 0)
        Jobs.result("flow", flows.publishResult)

        val m = Jobs.startMain()
        tap(m.main.mViewBind.mainBottom.findViewById(R.id.tab_fourth))
        // A direct cast with no wait, so MeFragment must already exist once the tab tap returns.
        val me = m.main.childFragmentManager.findFragmentByTag("f3") as MeFragment
        tap(me.mViewBind.layoutSearch)
        var s = m.top<SearchFragment>()

        // not Pro → the hint, no history
        search(s, "海边")
        assertTrue(Jobs.shows(dialog().window!!.decorView, s.getString(app.res.StringResources.msgLoginRequired)))
        dialog().dismiss()
        // The refused search leaves no history, so the clear-history icon stays hidden.
        assertFalse(s.mViewBind.ivClearHistory.isShown)

        // the test makes the user Pro; search cards → results
        Jobs.makePro(phone)
        search(s, "海边")
        val result = m.top<SearchResultFragment>()
        // The child fragments are re-read on every call, so pages created after a tab switch are
        // still found.
        val pages = { result.childFragmentManager.fragments.filterIsInstance<BaseListFragment<*, *, *>>() }
        // cards, albums, flows
        row(waitFor("cards page") { pages().firstOrNull { it is com.fendato.days.module.cards.CardsFragment } }, "海边日出")
        // The albums page is reached by tapping its tab, and the flows page below by setting the
        // ViewPager item directly.
        tap(result.mViewBind.tabs.getChildAt(1)); idle(300)
        row(waitFor("albums page") { pages().firstOrNull { it is com.fendato.days.module.albums.AlbumsFragment } }, "海边相册")
        result.mViewBind.viewpager.currentItem = 2; idle(300)
        val flowPage = waitFor("flows page") { pages().firstOrNull { it is SearchFlowFragment } }
        val flowRow = row(flowPage, "海边的风很大")

        // a flow's action menu → delete → confirmed → gone from the server
        tap(flowRow.findViewById(R.id.iv_more))
        // dialog() returns the action sheet just opened by the more icon.
        tap(dialog().findViewById(R.id.layout_fun_delete))
        val ask = waitFor("delete confirm") { flowPage.childFragmentManager.findFragmentByTag("ConfirmDialog") as? DialogFragment }
        // The idle lets the confirm dialog lay out its view before the tap.
        idle(); tap(ask.requireView().findViewById(R.id.tv_confirm))
        waitUntil("flow deleted") { table("flows").none { get(it, "description") == "海边的风很大" } }

        // back to the search screen: the term is in the history; clearing it empties the list
        m.activity.onBackPressedDispatcher.onBackPressed()
        // The SearchFragment is fetched again after going back, rather than reusing the earlier
        // reference.
        s = m.top()
        assertTrue(Jobs.shows(s.mViewBind.recycler, "海边"))
        tap(s.mViewBind.ivClearHistory)
        val clear = waitFor("clear confirm") { s.childFragmentManager.findFragmentByTag("ConfirmDialog") as? DialogFragment }
        idle(); tap(clear.requireView().findViewById(R.id.tv_confirm))
        // Clearing must empty the adapter and hide the icon, as it was before any search.
        assertEquals(0, s.mViewBind.recycler.adapter!!.itemCount)
        assertFalse(s.mViewBind.ivClearHistory.isShown)
        m.finish()
    }
}
