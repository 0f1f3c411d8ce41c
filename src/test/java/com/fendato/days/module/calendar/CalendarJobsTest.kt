/*
 * Checks the card calendar and the "on this day" page for one signed-in user. Two cards are made
 * on the server one day apart. The calendar tab is then opened, its month is loaded, and the
 * marked day is tapped and filtered. The test opens the editor from "+", then tries the next month
 * first without and then with Pro. Finally it reads the backend's HISTORY table by reflection to
 * know which entries the history page must list.
 */
package com.fendato.days.module.calendar

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.fendato.days.R
import com.fendato.days.module.albums.Jobs
import com.fendato.days.testing.Harness.dialog
import com.fendato.days.module.edit.EditCardFragment
import com.fendato.days.testing.Harness.idle
import com.fendato.days.testing.Harness.tap
import com.fendato.days.testing.Harness.waitFor
import com.fendato.days.testing.Harness.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/** The card calendar (marked days, a day's cards, Pro-only paging, add for the day) and "on this day". */
@RunWith(RobolectricTestRunner::class)
class CalendarJobsTest {

    @Test
    fun calendarDayCardsPagingAddAndHistory() {
        val phone = Jobs.signIn()
        val today = LocalDate.now()
        // Picks a day in the other half of the current month, so both cards stay in this month.
        // For example, the 10th gives the 20th (second card on the 21st), and the 20th gives the
        // 5th (second card on the 6th).
        val day = today.withDayOfMonth(if (today.dayOfMonth <= 14) 20 else 5)
        // Midnight UTC of that day in epoch milliseconds; the second card sits exactly 86,400,000
        // ms later, on the next day.
        val ms = day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        Jobs.newCard("月中聚会", time = ms)
        Jobs.newCard("别的日子", time = ms + 86_400_000L)

        val m = Jobs.startMain()
        tap(m.main.mViewBind.mainBottom.findViewById(R.id.tab_third))
        val tab = m.main.childFragmentManager.findFragmentByTag("f2") as CalendarTabFragment
        val cal = waitFor("CalendarFragment") { tab.childFragmentManager.findFragmentByTag("f0") as? CalendarFragment }
        val root = { cal.requireView() }
        // Both cards fall within the shown month, so the month's list holds exactly 2.
        waitUntil("month loaded") { cal.listAdapter.count == 2 }
        assertEquals(today.format(DateTimeFormatter.ofPattern("yyyy - MM")), cal.mViewBind.tvDate.text.toString())

        // the day with a card is marked; tapping it lists that day's card only
        val cell = { d: Int -> Jobs.find(cal.mViewBind.calendarView) { it.id == R.id.ex_three_day_text && it.isShown && (it as TextView).text == "$d" }!! }
        // The cell lookup takes the shown day label whose text is the number, and !! fails if none
        // matches. A non-null background is how a day with cards is marked.
        waitUntil("day marked") { cell(day.dayOfMonth).background != null }
        // Taps the label's parent if it has one, otherwise the label itself.
        tap(cell(day.dayOfMonth).parent as? View ?: cell(day.dayOfMonth))
        // Only the first card is on the tapped day; the second card, one day later, must be left
        // out.
        waitUntil("the day's cards") { cal.viewModel.listData.map { it.name } == listOf("月中聚会") }
        Jobs.waitShows("calendar list", { cal.listView!!.recyclerView }, "月中聚会")
        assertTrue(cal.mViewBind.tvDate.text.endsWith("%02d".format(day.dayOfMonth)))

        // "+" adds a card for that day: the editor starts on it
        tap(cal.mViewBind.ivAddCard)
        // The editor's date text must carry the tapped month and day as two digits each, e.g. 06
        // and 20.
        val edit = m.top<EditCardFragment>()
        assertTrue(edit.mViewBind.tvContent2.text.contains("%02d月%02d日".format(day.monthValue, day.dayOfMonth)))
        m.activity.onBackPressedDispatcher.onBackPressed()
        m.top<com.fendato.days.module.main.MainFragment>()

        // the next month is Pro only: a hint for others, paging for Pro
        tap(cal.mViewBind.ivNextMonth)
        assertTrue(Jobs.shows(dialog().window!!.decorView, cal.getString(R.string.pro_feature_tip)))
        dialog().dismiss()
        Jobs.makePro(phone)
        // The count of dialogs shown so far; it stays the same after the Pro user's tap, so no
        // hint dialog opened.
        val dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs().size
        tap(cal.mViewBind.ivNextMonth); idle(1000)
        assertEquals(dialogs, org.robolectric.shadows.ShadowDialog.getShownDialogs().size)
        // Paging to another month clears the selected day.
        assertEquals(null, cal.viewModel.selectedDate.value)

        // "on this day": the server's events for today, or its empty page
        tab.mViewBind.viewpager.currentItem = 1; idle(500)
        val history = waitFor("HistoryDaysFragment") { tab.childFragmentManager.findFragmentByTag("f1") as? HistoryDaysFragment }
        // HISTORY rows hold the month at index 0, the day at 1 and the shown text at 3; only
        // today's rows are kept. If there are none, the expected size is 0, which covers the empty
        // page.
        @Suppress("UNCHECKED_CAST")
        val seeded = (Class.forName("backend.BackendData").getDeclaredField("HISTORY").apply { isAccessible = true }.get(null) as Array<Array<Any>>)
            .filter { it[0] == today.monthValue && it[1] == today.dayOfMonth }.map { it[3] as String }
        // isLoadData is required too, so a still-empty list does not pass the size check early
        // when zero entries are expected.
        waitUntil("history loaded") { history.isLoadData && history.viewModel.listData.size == seeded.size }
        seeded.forEach { Jobs.waitShows("history", { history.listView!!.recyclerView as RecyclerView }, it) }
        m.finish()
    }
}
