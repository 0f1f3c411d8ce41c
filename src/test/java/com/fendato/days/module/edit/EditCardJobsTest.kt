/*
 * Robolectric tests that drive the card editor through its real screens and check both the widgets
 * and the server records. Each test signs in through Jobs, starts MainActivity, opens the editor,
 * and fills fields through dialogs fetched with Harness.dialog(). The results are then read back
 * from the "cards" table with Jobs.table and get. Sign-in state carries into the app, so the order
 * matters: createFromHomeWithPickersStyleAndAlbum signs out before starting so that the first "+"
 * hits the login gate, and only then signs in.
 */
package com.fendato.days.module.edit

import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.dialog2.AlbumSheet
import com.fendato.days.R
import com.fendato.days.base.list.BaseListFragment
import com.fendato.days.common.ui.repeat_time_picker.RepeatTimePicker
import com.fendato.days.module.albums.AlbumSelectFragment
import com.fendato.days.module.albums.AlbumListFragment
import com.fendato.days.module.albums.Jobs
import com.fendato.days.module.albums.Jobs.get
import com.fendato.days.testing.Harness.dialog
import com.fendato.days.module.albums.Jobs.table
import com.fendato.days.module.login.LoginFragment
import com.fendato.days.module.main.MainFragment
import com.fendato.days.testing.Harness
import com.fendato.days.testing.Harness.idle
import com.fendato.days.testing.Harness.tap
import com.fendato.days.testing.Harness.waitFor
import com.fendato.days.testing.Harness.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The card editor from the home "+", its pickers, style, album sheet and presets; editing a card. */
@RunWith(RobolectricTestRunner::class)
class EditCardJobsTest {

    /**
     * Converts the CharSequence to a String so that assertEquals compares the contents.
     */
    private fun text(v: TextView) = v.text.toString()

    private fun firstRowOf(list: BaseListFragment<*, *, *>, text: String): android.view.View {
        val rv: RecyclerView = list.listView!!.recyclerView
        // Only rows the RecyclerView currently has attached as children are searched, so a
        // matching row scrolled out of view is not found. waitFor polls until one of the attached
        // rows shows the text.
        return waitFor("row '$text'") { (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { Jobs.shows(it, text) } }
    }

    @Test
    fun createFromHomeWithPickersStyleAndAlbum() {
        // This runs before startMain so that the home page opens as a guest and the first tap on
        // iv_add goes to LoginFragment rather than the editor.
        Harness.signOut()
        val m = Jobs.startMain()
        // "f0" is the tag a FragmentStateAdapter gives its page with item id 0. This home
        // reference is kept and reused after signing in, for the second "+" tap and for the final
        // listing check.
        val home = m.main.childFragmentManager.findFragmentByTag("f0")!!
        // the login gate: a guest gets the login screen
        tap(home.requireView().findViewById(R.id.iv_add))
        m.top<LoginFragment>()
        // Back from the login screen must return to MainFragment; top<MainFragment>() confirms
        // this before signing in.
        m.activity.onBackPressedDispatcher.onBackPressed(); m.top<MainFragment>()

        // The phone number is kept so the server user, and from it the ownerId, can be looked up
        // after the card is created.
        val phone = Jobs.signIn()
        // The album is created before the editor opens so that "纪念日" is there to pick in the album
        // sheet.
        val album = Jobs.newAlbum("纪念日")
        tap(home.requireView().findViewById(R.id.iv_add))
        val edit = m.top<EditCardFragment>()
        // "新卡片" marks create mode; editWithPresetAndLeaveAsksFirst expects "编辑卡片" for an existing
        // card.
        assertEquals("新卡片", text(edit.mViewBind.tvTitle))

        // name, shown in the live preview
        tap(edit.mViewBind.tvContent1)
        dialog().apply { findViewById<EditText>(R.id.edit_text).setText("入学"); tap(findViewById(R.id.tv_confirm)) }
        assertEquals("入学", text(edit.mViewBind.tvContent1))
        // frameLayout holds the live preview, so the typed name must appear there as well as in
        // the field.
        assertTrue(Jobs.shows(edit.mViewBind.frameLayout, "入学"))

        // repeat every 3 months
        tap(edit.mViewBind.tvContent3)
        dialog().apply {
            // idle() lets the picker publish its summary before it is read. The values 3 and 2
            // produce the long summary here, and the shorter "每 3 月" in the field after
            // confirming.
            findViewById<RepeatTimePicker>(R.id.repeat_time_picker).setValues(3, 2); idle()
            assertEquals("每 3 月循环一次", findViewById<TextView>(R.id.repeat_summary).text.toString())
            tap(findViewById(R.id.confirm_button))
        }
        assertEquals("每 3 月", text(edit.mViewBind.tvContent3))
        // the lunar calendar
        edit.mViewBind.toggleButton.findViewById<android.view.View>(R.id.btn_lunar).performClick(); idle()

        // the style pager, page 4 "进度" → the progress style forces no repeat and asks for a start date
        tap(edit.mViewBind.tvContent5)
        dialog().apply {
            val pager = findViewById<ViewPager>(R.id.view_pager)
            // The pager has four pages, so currentItem = 3 is the last one, named "进度".
            assertEquals(4, pager.adapter!!.count)
            assertEquals("默认", findViewById<TextView>(R.id.tv_name).text.toString())
            pager.currentItem = 3; idle()
            assertEquals("进度", findViewById<TextView>(R.id.tv_name).text.toString())
            tap(findViewById(R.id.tv_confirm))
        }
        assertEquals("进度", text(edit.mViewBind.tvContent5))
        // The progress style resets the repeat chosen above to "不重复" and reveals the start-time
        // row.
        assertEquals("不重复", text(edit.mViewBind.tvContent3))
        assertTrue(edit.mViewBind.tvStartTime.isShown)

        // the album sheet, "my albums" → choose
        tap(edit.mViewBind.tvContent4)
        // The sheet is a child fragment of the editor, so it is found in
        // edit.childFragmentManager, not in the activity's fragment manager.
        val sheet = waitFor("album sheet") { edit.childFragmentManager.fragments.filterIsInstance<AlbumSheet>().firstOrNull() }
        // idle(500) gives the sheet's pages time to attach before the list is searched.
        idle(500)
        val list = waitFor("my albums in the sheet") {
            // The list sits two fragment levels down, in the children of the sheet's children.
            // Either list type is accepted and cast to the common base so that firstRowOf can read
            // its RecyclerView.
            sheet.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .firstOrNull { it is AlbumListFragment || it is AlbumSelectFragment } as? BaseListFragment<*, *, *>
        }
        tap(firstRowOf(list, "纪念日"))
        assertEquals("纪念日", text(edit.mViewBind.tvContent4))

        // create → stored on the server, back home, listed
        tap(edit.mViewBind.tvCreate)
        m.top<MainFragment>()
        val me = get(Jobs.serverUser(phone), "objectId")
        // Matching on both name and ownerId keeps cards that other users left in the shared
        // backend from matching.
        val card = waitFor("card on server") { table("cards").firstOrNull { get(it, "name") == "入学" && get(it, "ownerId") == me } }
        // The stored record reflects each choice: the progress style as 4, no repeat as "0-0" (not
        // the 3-month repeat set earlier), the lunar toggle as calendarType 1, and the picked
        // album's objectId.
        assertEquals(4, get(card, "styleType"))
        assertEquals("0-0", get(card, "repeat"))
        assertEquals(1, get(card, "calendarType"))
        assertEquals(album.objectId, get(card, "albumId"))
        Jobs.waitShows("home", { home.view }, "入学")
        m.finish()
    }

    /** Through a recreation (a rotation) the unsaved new card is still created, not sent as an update. */
    @Test
    fun newCardSurvivesRecreation() {
        // Signing in before startMain skips the login gate that the first test exercises.
        val phone = Jobs.signIn()
        val m = Jobs.startMain()
        tap(m.main.childFragmentManager.findFragmentByTag("f0")!!.requireView().findViewById(R.id.iv_add))
        val edit = m.top<EditCardFragment>()
        tap(edit.mViewBind.tvContent1)
        dialog().apply { findViewById<EditText>(R.id.edit_text).setText("转学"); tap(findViewById(R.id.tv_confirm)) }
        // recreate() destroys and rebuilds the activity as a rotation would; idle(500) lets the
        // fragment stack restore.
        m.controller.recreate(); idle(500)
        val again = m.top<EditCardFragment>()
        // The rebuilt editor must still be in create mode. tvCreate then creates a card, and
        // finding "转学" on the server shows that the name typed before recreation survived.
        assertEquals("新卡片", text(again.mViewBind.tvTitle))
        tap(again.mViewBind.tvCreate)
        val me = get(Jobs.serverUser(phone), "objectId")
        waitFor("card on server") { table("cards").firstOrNull { get(it, "name") == "转学" && get(it, "ownerId") == me } }
        m.finish()
    }

    @Test
    fun editWithPresetAndLeaveAsksFirst() {
        Jobs.signIn()
        // The card exists on the server before the app starts, so the editor opens it in edit mode
        // with its stored name.
        val card = Jobs.newCard("旧名字")
        val m = Jobs.startMain()
        m.nav.navigateToEditCard(card); idle()
        val edit = m.top<EditCardFragment>()
        assertEquals("编辑卡片", text(edit.mViewBind.tvTitle))
        assertEquals("旧名字", text(edit.mViewBind.tvContent1))

        // presets from the server, tab 学习 → 毕业 fills name and style
        tap(edit.mViewBind.tvPreset)
        val presets = m.top<PresetCardFragment>()
        // The wait is for a preset page whose view shows "生日", that is, one whose rows have
        // loaded; the "搬家" row is then tapped on that page.
        val page = waitFor("preset page") { presets.childFragmentManager.fragments.filterIsInstance<PresetCardPageFragment>().firstOrNull { Jobs.shows(it.view, "生日") } }
        tap(firstRowOf(page, "搬家"))
        // The identity check shows that choosing a preset returns to the same editor instance
        // rather than opening a new one.
        assertTrue(m.top<EditCardFragment>() === edit)
        assertEquals("搬家", text(edit.mViewBind.tvContent1))

        // leaving with changes asks first; "save and exit" sends the change
        m.activity.onBackPressedDispatcher.onBackPressed(); idle()
        // With an unsaved change, back shows a DialogFragment child of the editor instead of
        // leaving. The last such child is taken.
        val ask = waitFor("unsaved dialog") { edit.childFragmentManager.fragments.lastOrNull { it is androidx.fragment.app.DialogFragment } as? androidx.fragment.app.DialogFragment }
        idle()
        // The button label is looked up through getString, so the tap follows the string resource
        // rather than a literal.
        tap(Jobs.viewWithText(ask.requireView(), edit.getString(app.res.StringResources.saveAndExit)))
        // The rename reaches the server only through "save and exit"; the screen then pops back to
        // MainFragment.
        waitUntil("card renamed") { get(Jobs.serverCard(card.objectId), "name") == "搬家" }
        m.top<MainFragment>()
        m.finish()
    }
}
