package com.fendato.days.base.list

import com.fendato.days.testing.Harness
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.state.PageState
import com.fendato.core_network.ResultState
import com.fendato.days.data.model.Card
import com.fendato.days.databinding.FragmentBaseListBinding
import com.fendato.days.module.cards.CardsFragmentVM
import com.fendato.days.testing.Harness.idle
import com.fendato.days.testing.Harness.waitUntil
import com.fendato.days.viewmodel.request.RequestCardVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * BaseListFragment with the home list's view model (CardsFragmentVM, 20 cards a page on the backend):
 * the first page replaces the list, the next one is asked for when the footer comes into view and is
 * appended, and at the end of the list (over) the footer stops asking.
 */
@RunWith(RobolectricTestRunner::class)
class ListPagingTest {

    /** A list screen as the app's list screens are made: only the row and the page requests are its own. */
    class HomeList : BaseListFragment<CardsFragmentVM, FragmentBaseListBinding, Card>() {
        override fun getViewModelClass() = CardsFragmentVM::class.java
        override fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> = Row(parent)
        override fun lazyLoadData() = viewModel.getCardList(true)
        override fun onMoreShow() = viewModel.getCardList(false)
        class Row(parent: ViewGroup) : BaseViewHolder<Card>(parent, android.R.layout.simple_list_item_1)
    }

    @Test
    fun pagesUntilTheListIsOver() {
        Harness.signIn("137" + (10_000_000..99_999_999).random())
        val request = RequestCardVM()
        val created = mutableListOf<ResultState<Card>>()
        request.createDataState.observeForever { created += it }
        for (i in 0..20) {
            request.createReq(Card(name = "c$i", targetTime = 1_900_000_000_000))
            waitUntil("card c$i") { created.size == i + 1 }
            assertTrue(created[i] is ResultState.Success)
        }

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = HomeList()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        val pages = mutableListOf<PageState<Card>>()
        list.viewModel.pageDataState.observeForever { pages += it }

        // first page, after the lazy-load delay
        waitUntil("first page") { list.listAdapter.count == 20 }
        assertTrue(pages[0].isRefresh && pages[0].hasMore)
        assertEquals((20 downTo 1).map { "c$it" }, list.viewModel.listData.map { it.name })
        assertTrue(list.hasMoreData)

        // scrolling to the footer asks for the next page, which is appended
        list.listView!!.recyclerView.scrollToPosition(list.listAdapter.itemCount - 1)
        waitUntil("second page") { list.listAdapter.count == 21 }
        assertEquals(2, pages.size)
        assertFalse(pages[1].isRefresh || pages[1].hasMore)
        assertEquals("c0", list.viewModel.listData.last().name)
        assertFalse(list.hasMoreData)

        // the end of the list: the footer (no more) is shown again but asks for nothing
        list.listView!!.recyclerView.scrollToPosition(list.listAdapter.itemCount - 1)
        repeat(20) { Thread.sleep(25); idle(50) }
        assertEquals(2, pages.size)
        assertEquals(21, list.listAdapter.count)
        assertEquals(22, list.listAdapter.itemCount)
    }
}
