/*
 * Drives one signed-in user through the albums tab from start to finish under Robolectric. An
 * album with one card is made on the server through Jobs before MainActivity starts. The test then
 * works the UI by tapping views and filling in dialogs. After each UI step it polls the server's
 * tables, which Jobs reads by reflection, until the change lands, so each step is checked on
 * screen and on the server. All steps share the same album, card and fragment references and must
 * run in this order, ending with deletion and teardown.
 */
package com.fendato.days.module.albums

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.fendato.days.R
import com.fendato.days.base.list.BaseListFragment
import com.fendato.days.module.albums.Jobs.get
import com.fendato.days.testing.Harness.dialog
import com.fendato.days.module.albums.Jobs.table
import com.fendato.days.module.albums.Jobs.waitShows
import com.fendato.days.module.edit.EditAlbumFragment
import com.fendato.days.testing.Harness
import com.fendato.days.testing.Harness.idle
import com.fendato.days.testing.Harness.tap
import com.fendato.days.testing.Harness.waitFor
import com.fendato.days.testing.Harness.waitUntil
import app.dialog.CheckConfirmDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** My albums from the albums tab, create, detail with its cards, cover, edit, delete. */
@RunWith(RobolectricTestRunner::class)
class AlbumsJobsTest {

    /** The row of [list] that shows [text]. */
    private fun row(list: BaseListFragment<*, *, *>, text: String): View {
        // The non-null assertion fails fast if the list has no view yet. Only the RecyclerView's
        // attached children are searched, so a row outside the laid-out area is never found.
        val rv: RecyclerView = list.listView!!.recyclerView
        // Polls until some attached row's visible texts contain the text as a substring
        // (Jobs.shows), so rows that load asynchronously are still found; waitFor fails if none
        // appears in time.
        return waitFor("row '$text'") { (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { Jobs.shows(it, text) } }
    }

    @Test
    fun myAlbumsCreateDetailCoverEditDelete() {
        val phone = Jobs.signIn()
        // The server-side objectId of this user, used to check that the album created through the
        // UI has this user as its creatorId.
        val me = get(Jobs.serverUser(phone), "objectId")
        // Created before startMain, so the albums list already holds this album when the tab first
        // loads.
        val trip = Jobs.newAlbum("旅行")
        val card = Jobs.newCard("出发日", trip)
        val m = Jobs.startMain()

        // the albums tab lists my album with its card count
        tap(m.main.mViewBind.mainBottom.findViewById(R.id.tab_second))
        // Bottom-tab pages carry the tags "f0", "f1" and so on; the second tab is "f1", and its
        // first inner page is "f0".
        val tab = m.main.childFragmentManager.findFragmentByTag("f1") as AlbumsTabFragment
        val albums = waitFor("AlbumsFragment") { tab.childFragmentManager.findFragmentByTag("f0") as? AlbumsFragment }
        row(albums, "旅行")

        // "+" → name → created on the server and shown at the top
        tap(tab.mViewBind.ivAdd)
        val input = dialog()
        input.findViewById<EditText>(R.id.edit_text).setText("家庭")
        tap(input.findViewById(R.id.tv_confirm))
        // The server is checked before the row, since the row only shows after the album has been
        // created there.
        waitUntil("album 家庭 on server") { table("albums").any { get(it, "name") == "家庭" && get(it, "creatorId") == me } }
        row(albums, "家庭")
        // Child 0 is the top row, so the new album must appear above the one that existed before
        // startup.
        assertTrue(Jobs.shows(albums.listView!!.recyclerView.getChildAt(0), "家庭"))

        // tap → detail with the album's card
        tap(row(albums, "旅行"))
        // m.top waits until the detail fragment is the top one, so the tap has finished
        // navigating.
        val detail = m.top<AlbumDetailFragment>()
        row(detail, "出发日")

        // long-press my card → set as cover → the server keeps it
        row(detail, "出发日").performLongClick(); idle()
        tap(dialog().findViewById(R.id.layout_set_cover))
        // Polls the server album until its coverCardId equals the card's objectId, which confirms
        // the long-press menu's choice was saved.
        waitUntil("cover card") { get(Jobs.serverAlbum(trip.objectId), "coverCardId") == card.objectId }

        // ⋯ → edit → new name → saved
        tap(detail.mViewBind.ivMore)
        tap(dialog().findViewById(R.id.layout_fun_edit))
        val edit = m.top<EditAlbumFragment>()
        tap(edit.mViewBind.tvContent1)
        val nameDialog = dialog()
        nameDialog.findViewById<EditText>(R.id.edit_text).setText("远行")
        tap(nameDialog.findViewById(R.id.tv_confirm))
        tap(edit.mViewBind.tvConfirm)
        waitUntil("album renamed") { get(Jobs.serverAlbum(trip.objectId), "name") == "远行" }
        // Identity check: after saving, the existing detail instance is back on top, not a new
        // one.
        assertTrue(m.top<AlbumDetailFragment>() === detail)
        // The detail view must show the new name without being reopened.
        waitShows("album detail", { detail.view }, "远行")

        // ⋯ → delete, with its cards → gone from the server, back on the list
        tap(detail.mViewBind.ivMore)
        tap(dialog().findViewById(R.id.layout_fun_delete))
        // The confirm dialog is looked for in the activity's fragment manager first, then in the
        // detail's, so the test passes whichever one hosts it.
        val confirm = waitFor("delete confirm") {
            m.activity.supportFragmentManager.fragments.filterIsInstance<CheckConfirmDialog>().firstOrNull() ?: detail.childFragmentManager.fragments.filterIsInstance<CheckConfirmDialog>().firstOrNull()
        }
        // Lets the dialog's view be created before requireView reads it.
        idle()
        confirm.requireView().findViewById<CheckBox>(R.id.cb_tip).isChecked = true
        tap(confirm.requireView().findViewById(R.id.tv_confirm))
        waitUntil("album deleted") { table("albums").none { get(it, "objectId") == trip.objectId } }
        assertTrue(table("cards").none { get(it, "objectId") == card.objectId })
        // Deleting pops back until MainFragment is on top again.
        m.top<com.fendato.days.module.main.MainFragment>()
        waitUntil("row gone") { (0 until albums.listAdapter.count).none { albums.viewModel.listData[it].objectId == trip.objectId } }
        // Only the album created through the UI is left.
        assertEquals(1, albums.viewModel.listData.size)
        m.finish()
    }
}
