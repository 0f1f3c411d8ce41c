/*
 * Exercises the home card lists, the lists opened from the Me counts, and the long-press and
 * detail menus. Each test signs out, signs a new phone in, seeds cards through JobKit's API calls
 * and then starts MainActivity. List rows are read by their card-name view and compared with the
 * server's lists via serverNames and serverCards. Pages are found by their "f<index>" tags after a
 * tab tap, and menus are found as the dialog shown after a long press. The class runs on a
 * 1600dp-tall screen, and rows() reads only the RecyclerView's attached children.
 */
package com.fendato.days.module.cards

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.card.CardViewHolder
import app.card.CompactCardHolder
import app.card.ListenerCardHolder
import app.card.ProgressCardHolder
import app.res.ViewResIds
import com.fendato.days.MainActivity
import com.fendato.days.R
import com.fendato.days.module.cards.JobKit.FUTURE
import com.fendato.days.module.cards.JobKit.PAST
import com.fendato.days.module.cards.JobKit.api
import com.fendato.days.module.cards.JobKit.card
import com.fendato.days.testing.Harness.dialog
import com.fendato.days.module.cards.JobKit.serverCards
import com.fendato.days.module.cards.JobKit.serverNames
import com.fendato.days.testing.Harness.texts
import com.fendato.days.testing.Harness.top
import com.fendato.days.module.detail.CardDetailFragment
import com.fendato.days.module.edit.EditCardFragment
import com.fendato.days.module.main.MainFragment
import com.fendato.days.module.me.MeFragment
import com.fendato.days.module.pro.ProMemberFragment
import com.fendato.days.testing.Harness
import com.fendato.days.testing.Harness.tap
import com.fendato.days.testing.Harness.waitFor
import com.fendato.days.testing.Harness.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home card lists, the lists the Me counts open, and the card menus, on cards the test made. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1600dp")
class HomeCardsTest {

    @Before
    fun setUp() {
        // Runs before every test, so no sign-in state carries over from the previous test.
        Harness.useBackend()
        Harness.signOut()
    }

    /** Taps bottom tab [i] of MainActivity's MainFragment and returns its page. */
    private fun mainTab(act: MainActivity, i: Int): Fragment {
        val main = top<MainFragment>(act)
        // Index 0 to 3 picks one of the four bottom tabs; any other index throws.
        tap(main.mViewBind.mainBottom.findViewById<View>(listOf(R.id.tab_first, R.id.tab_second, R.id.tab_third, R.id.tab_fourth)[i]))
        return waitFor("main tab $i") { main.childFragmentManager.findFragmentByTag("f$i") }
    }

    /** Page [i] (list type i+1) of a card pager (HomeFragment or CardTabsFragment), once its list has loaded. */
    private fun page(host: Fragment, i: Int): CardsFragment {
        val list = waitFor("cards page $i") { host.childFragmentManager.findFragmentByTag("f$i") as? CardsFragment }
        // A page counts as loaded once its isLoadData flag is set or it already holds data; the
        // short idle then lets the RecyclerView lay out rows.
        waitUntil("page $i loaded") { list.isLoadData || list.mViewModel.listData.isNotEmpty() }
        Harness.idle(100)
        return list
    }

    private fun rows(list: CardsFragment): List<View> {
        val rv = list.listView!!.recyclerView
        // Only children that have a card-name view are kept, so items without one, such as the
        // empty view, are skipped.
        return (0 until rv.childCount).map { rv.getChildAt(it) }.filter { it.findViewById<View>(ViewResIds.cardName) != null }
    }

    private fun names(list: CardsFragment) = rows(list).map { it.findViewById<TextView>(ViewResIds.cardName).text.toString() }

    /**
     * The message is built once, when waitUntil is called, so it shows the names present before
     * waiting began.
     */
    private fun waitNames(list: CardsFragment, expected: List<String>) =
        waitUntil("rows $expected, shown ${names(list)}") { names(list) == expected }

    /**
     * single fails if no row, or more than one row, has exactly that name.
     */
    private fun row(list: CardsFragment, name: String) = rows(list).single { it.findViewById<TextView>(ViewResIds.cardName).text == name }

    /** The card menu (CardActionDialog) of the row [name], opened by a long press. */
    private fun menu(list: CardsFragment, name: String): android.app.Dialog {
        val before = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // performLongClick returns true only when a long-click listener handled the press, so a
        // row without a menu fails here.
        assertTrue(row(list, name).performLongClick())
        return dialog(before)
    }

    private fun signedInHome(): Pair<MainActivity, CardsFragment> {
        // JobKit.start returns the activity controller; get() takes the activity from it.
        val act = JobKit.start().get()
        return act to page(mainTab(act, 0), 0)
    }

    @Test
    fun homeTabsGuestSamplesEmptyStateRefreshPinnedFirstAndLiveCountdown() {
        // a guest sees the built-in sample cards
        val guest = JobKit.start()
        val samples = page(mainTab(guest.get(), 0), 0)
        // A guest sees the built-in sample cards, 6 in all.
        waitUntil("sample cards") { samples.mViewModel.listData.size == 6 }
        assertTrue(texts(samples.listView).contains("21世纪"))
        // The guest activity is destroyed before signing in, so the next start builds a fresh
        // activity for the new user.
        guest.pause().stop().destroy()

        // a new user: the empty state, whose button opens the card editor
        JobKit.signIn(JobKit.newPhone())
        val first = JobKit.start()
        val none = page(mainTab(first.get(), 0), 0)
        // Waits until the empty view exists and is actually shown before tapping its button.
        val empty = waitFor("empty view") { none.listView!!.emptyView?.takeIf { it.isShown } }
        tap(empty.findViewById(ViewResIds.addCardButton))
        top<EditCardFragment>(first.get())
        first.pause().stop().destroy()

        // cards made on the server: pinned first, then newest first
        card("Past", 1, PAST)
        // Unpinned cards list newest first: Past, Soon and Today are made in that order, so they
        // show as Today, Soon, Past.
        card("Soon", 3, FUTURE)
        card("Today", 2, JobKit.today)
        // The objectId of the card the API returned, used to pin it on the server.
        val pinned = card("Pinned", 1, FUTURE)["objectId"].asString
        api("card", 19, mapOf("cardId" to pinned, "isPinned" to true))
        val (act, all) = signedInHome()
        // The pinned card leads even though three cards were made before it and one after.
        waitNames(all, listOf("Pinned", "Today", "Soon", "Past"))

        // a card made elsewhere shows after a pull to refresh
        card("Year", 4, FUTURE, PAST)
        // autoRefresh triggers the pull-to-refresh. Year, made last, lands right after the pinned
        // card.
        all.listView!!.ptrLayout.autoRefresh()
        waitNames(all, listOf("Pinned", "Year", "Today", "Soon", "Past"))

        // each style has its holder; the countdown one ticks every second
        val rv = all.listView!!.recyclerView
        // Holder classes are taken in row order: Pinned, Year, Today, Soon, Past. Both Compact
        // holders belong to cards made with 1 as the second argument.
        val holders = rows(all).map { rv.getChildViewHolder(it)!!::class }
        assertEquals(listOf(CompactCardHolder::class, ProgressCardHolder::class, CardViewHolder::class,
            ListenerCardHolder::class, CompactCardHolder::class), holders)
        val ticking = row(all, "Soon")
        val before = texts(ticking)
        // The Soon row's texts must differ after JobKit.tick and still contain the day unit.
        JobKit.tick()
        assertFalse("countdown did not tick: $before", before == texts(ticking))
        assertTrue("countdown row without 天: ${texts(ticking)}", texts(ticking).contains("天"))

        // the other tabs: countdown, count-up, today
        val home = mainTab(act, 0)
        // mainTab returned the same home page for index 0, so it can be cast to HomeFragment.
        val tabs = (home as HomeFragment).mViewBind.tabs
        // Each pair is a tab index and its expected names. Year appears under tab 1 along with the
        // other FUTURE cards, while Past alone is under 2 and Today alone is under 3.
        listOf(1 to listOf("Pinned", "Year", "Soon"), 2 to listOf("Past"), 3 to listOf("Today")).forEach { (i, expected) ->
            tap(tabs.getChildAt(i))
            // A tab tap must move the pager to the same index.
            assertEquals(i, home.mViewBind.viewpager.currentItem)
            waitNames(page(home, i), expected)
        }
    }

    @Test
    fun meCountsOpenTheArchivedAndTheAllCardsLists() {
        JobKit.signIn(JobKit.newPhone())
        card("Kept", 1, FUTURE)
        card("Old", 1, PAST)
        val gone = card("Gone", 3, FUTURE)["objectId"].asString
        api("card", 10, mapOf("cardId" to gone, "opType" to 0))
        val act = JobKit.start().get()
        val me = mainTab(act, 3) as MeFragment
        // The counts are compared as text. After the API call on "Gone", the Me page counts 2
        // cards in all and 1 in the archive.
        waitUntil("Me counts") { me.mViewBind.tvCountAll.text == "2" && me.mViewBind.tvCountArchive.text == "1" }

        tap(me.mViewBind.tvCountArchive)
        val archived = top<CardTabsFragment>(act)
        // The toolbar title must be the same text as the Me page's label for this count.
        assertEquals(me.mViewBind.tvTitleArchive.text, archived.mViewBind.tvToolbarTitle.text) // the Me page's own words
        waitNames(page(archived, 0), listOf("Gone"))
        // Returns to the main screen before the next count is tapped.
        JobKit.nav(act).navigateBack()

        tap(me.mViewBind.tvCountAll)
        val every = top<CardTabsFragment>(act)
        assertEquals(me.mViewBind.tvTitleAll.text, every.mViewBind.tvToolbarTitle.text)
        // Old was made after Kept, so it lists first.
        waitNames(page(every, 0), listOf("Old", "Kept"))
        tap(every.mViewBind.tabs.getChildAt(2))
        waitNames(page(every, 2), listOf("Old"))
    }

    @Test
    fun pinAndUnpinFromTheLongPressMenu() {
        JobKit.signIn(JobKit.newPhone())
        card("A", 1, FUTURE)
        card("B", 1, FUTURE)
        val (_, all) = signedInHome()
        // B was made after A, so B leads until A is pinned.
        waitNames(all, listOf("B", "A"))

        tap(menu(all, "A").findViewById(ViewResIds.layoutFunTop))
        waitNames(all, listOf("A", "B"))
        // The server's own list order follows the pin too, and its first card is flagged as
        // pinned.
        assertEquals(listOf("A", "B"), serverNames(1))
        assertTrue(serverCards(1)[0]["isPinned"].asBoolean)
        assertTrue(row(all, "A").findViewById<View>(ViewResIds.cardPin).isShown)

        // The same menu item unpins, restoring the newest-first order.
        tap(menu(all, "A").findViewById(ViewResIds.layoutFunTop))
        waitNames(all, listOf("B", "A"))
        assertFalse(serverCards(1).any { it["isPinned"].asBoolean })
    }

    @Test
    fun archiveFromHomeAndRestoreFromTheArchiveWithTheMeCountsFollowing() {
        JobKit.signIn(JobKit.newPhone())
        card("Keep", 1, FUTURE)
        card("Shelve", 1, FUTURE)
        val act = JobKit.start().get()
        val me = mainTab(act, 3) as MeFragment
        waitUntil("Me counts") { me.mViewBind.tvCountAll.text == "2" }
        val all = page(mainTab(act, 0), 0)
        waitNames(all, listOf("Shelve", "Keep"))

        tap(menu(all, "Shelve").findViewById(ViewResIds.layoutFunArchive))
        // Archiving from home asks through the dialog whose confirm button is btn_confirm;
        // restoring from the archive uses JobKit.confirm2 instead.
        tap(dialog().findViewById(R.id.btn_confirm)) // ConfirmDialog: archive
        waitNames(all, listOf("Keep"))
        assertEquals(listOf("Shelve"), serverNames(3))
        // The Me counts update while MainActivity stays open, without reopening Me.
        assertEquals("1", me.mViewBind.tvCountAll.text.toString())
        assertEquals("1", me.mViewBind.tvCountArchive.text.toString())

        mainTab(act, 3)
        tap(me.mViewBind.tvCountArchive)
        val archived = page(top<CardTabsFragment>(act), 0)
        waitNames(archived, listOf("Shelve"))
        tap(menu(archived, "Shelve").findViewById(ViewResIds.layoutFunArchive))
        JobKit.confirm2(archived)
        waitNames(archived, emptyList())
        assertEquals(emptyList<String>(), serverNames(3))
        // Restored, Shelve is back in list 1 ahead of Keep, since it is the newer card.
        assertEquals(listOf("Shelve", "Keep"), serverNames(1))
        assertEquals("2", me.mViewBind.tvCountAll.text.toString())
        assertEquals("0", me.mViewBind.tvCountArchive.text.toString())
        JobKit.nav(act).navigateBack()
        // The home list picks up the restored card once the pager is closed.
        waitNames(all, listOf("Shelve", "Keep"))
    }

    @Test
    fun hideIsProOnlyAndMovesTheCardToTheSafeAlbumAndBack() {
        val phone = JobKit.newPhone()
        JobKit.signIn(phone)
        card("Secret", 1, FUTURE)
        var act = JobKit.start().get()
        var all = page(mainTab(act, 0), 0)
        waitNames(all, listOf("Secret"))
        tap(menu(all, "Secret").findViewById(ViewResIds.layoutFunHide))
        // Without Pro, hiding only leads to the Pro page, and the card stays in list 1 on the
        // server.
        tap(dialog().findViewById(R.id.btn_confirm)) // the Pro hint leads to the Pro page
        top<ProMemberFragment>(act)
        assertEquals(listOf("Secret"), serverNames(1))

        // the same user made Pro on the server, signed in again
        JobKit.makePro(phone)
        // Signing in again after makePro is what brings the Pro flag into the app's session.
        JobKit.signIn(phone)
        act = JobKit.start().get()
        all = page(mainTab(act, 0), 0)
        waitNames(all, listOf("Secret"))
        tap(menu(all, "Secret").findViewById(ViewResIds.layoutFunHide))
        tap(dialog().findViewById(R.id.btn_confirm))
        waitNames(all, emptyList())
        assertEquals(listOf("Secret"), serverNames(4))

        // Opens the pager for list type 4, whose toolbar is checked next.
        JobKit.nav(act).navigateToCardsTab(4)
        assertEquals("保险箱", top<CardTabsFragment>(act).mViewBind.tvToolbarTitle.text)
        val safe = page(top<CardTabsFragment>(act), 0)
        waitNames(safe, listOf("Secret"))
        // The same hide item, used from that list, moves the card back to list 1.
        tap(menu(safe, "Secret").findViewById(ViewResIds.layoutFunHide))
        JobKit.confirm2(safe)
        waitNames(safe, emptyList())
        assertEquals(listOf("Secret"), serverNames(1))
        assertEquals(emptyList<String>(), serverNames(4))
    }

    @Test
    fun deleteFromTheDetailMenuClosesTheDetailAndLeavesTheLists() {
        JobKit.signIn(JobKit.newPhone())
        card("Stay", 1, FUTURE)
        card("Drop", 1, FUTURE)
        val (act, all) = signedInHome()
        waitNames(all, listOf("Drop", "Stay"))
        tap(row(all, "Drop"))
        val detail = top<CardDetailFragment>(act)
        tap(detail.mViewBind.ivMore)
        tap(dialog().findViewById(ViewResIds.layoutFunDelete))
        // After deletion the detail closes and MainFragment is on top again.
        JobKit.confirm2(detail)
        top<MainFragment>(act)
        waitNames(all, listOf("Stay"))
        assertEquals(listOf("Stay"), serverNames(5))
    }

    @Test
    fun aCardSharedToMeIsPinnedThenRemoved() {
        // the other user: a shared album with a card in it
        val ownerPhone = JobKit.newPhone()
        JobKit.signIn(ownerPhone)
        // The owner's token is kept so that later API calls can act as the owner after another
        // user signs in.
        val owner = com.fendato.days.common.util.UserPrefs.getToken()
        val album = api("album", 0, mapOf("albumName" to "Trips")).asJsonObject["objectId"].asString
        val invite = api("album", 6, mapOf("albumId" to album, "isOpen" to true)).asJsonObject["code"].asString
        val shared = card("Their card", 1, FUTURE, album = album)["objectId"].asString

        // me: join the album, save the card to my home list
        JobKit.signIn(JobKit.newPhone())
        api("album", 8, mapOf("codeLink" to invite))
        // The owner's notifications; the first is taken as the join request, and its objectId is
        // used to approve it.
        val request = api("notification", 2, mapOf("moreText" to ""), token = owner).asJsonArray.first().asJsonObject
        api("album", 8, mapOf("notifId" to request["objectId"].asString, "actionType" to 0), token = owner)
        // Saves the owner's shared card into the joined user's home list.
        api("card", 17, mapOf("opType" to 1, "targetCardId" to shared))
        card("Mine", 1, FUTURE)

        val (_, all) = signedInHome()
        // Mine was made last, so it leads until the shared card is pinned.
        waitNames(all, listOf("Mine", "Their card"))
        tap(menu(all, "Their card").findViewById(ViewResIds.layoutFunTop))
        waitNames(all, listOf("Their card", "Mine"))
        assertTrue(serverCards(1).first { it["name"].asString == "Their card" }["isPinned"].asBoolean)

        // Removing the shared card drops it from this user's home list; on the server, list 1 then
        // holds only Mine.
        tap(menu(all, "Their card").findViewById(ViewResIds.layoutFunRemove))
        JobKit.confirm2(all)
        waitNames(all, listOf("Mine"))
        assertEquals(listOf("Mine"), serverNames(1))
    }
}
