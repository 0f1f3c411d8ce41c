package com.fendato.days.module.albums

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.QrCodeDialog
import app.res.ViewResIds
import com.blankj.utilcode.util.ScreenUtils
import com.fendato.days.R
import com.fendato.days.base.list.BaseListFragment
import com.fendato.days.common.event.ScanResultEvent
import com.fendato.days.module.albums.Jobs.get
import com.fendato.days.testing.Harness.dialog
import com.fendato.days.module.albums.Jobs.serverAlbum
import com.fendato.days.module.albums.Jobs.table
import com.fendato.days.module.cards.JobKit
import com.fendato.days.module.edit.EditCardFragment
import com.fendato.days.module.main.MainFragment
import com.fendato.days.module.me.MeFragment
import com.fendato.days.testing.Harness
import com.fendato.days.testing.Harness.idle
import com.fendato.days.testing.Harness.tap
import com.fendato.days.testing.Harness.waitFor
import com.fendato.days.testing.Harness.waitUntil
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An owner shares an album (QR, permissions, members); another user joins, saves a card, adds one that the owner edits, leaves. */
@RunWith(RobolectricTestRunner::class)
class SharedAlbumsJobsTest {

    private fun row(list: BaseListFragment<*, *, *>, text: String): View {
        val rv: RecyclerView = list.listView!!.recyclerView
        return waitFor("row '$text'") { (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { Jobs.shows(it, text) } }
    }

    private fun confirmIn(f: androidx.fragment.app.Fragment) {
        val d = waitFor("confirm dialog") { f.childFragmentManager.findFragmentByTag("ConfirmDialog") as? DialogFragment }
        idle(); tap(d.requireView().findViewById(R.id.tv_confirm))
    }

    private fun root(m: Jobs.Main) { m.nav.navigateRoot(); idle(); m.top<MainFragment>() }

    @Test
    fun shareJoinSaveRemoveAndLeave() {
        Harness.framesFollowTheClock()
        val memberC = Jobs.phone().also { Jobs.signIn(it) }
        val memberB = Jobs.phone().also { Jobs.signIn(it) }
        val owner = Jobs.signIn()
        val album = Jobs.newAlbum("合租屋")
        Jobs.newCard("交租日", album)
        val m = Jobs.startMain()

        // owner → album detail → ⋯ → share → sharing on
        m.nav.navigateToAlbumDetail(album); idle()
        val detail = m.top<AlbumDetailFragment>()
        tap(detail.mViewBind.ivMore)
        // the album's menu, once the page's loading dialog is gone
        tap(waitFor("album menu") { dialog().findViewById<View>(R.id.layout_fun_shared) })
        val info = m.top<SharedAlbumInfoFragment>()
        Jobs.waitShows("share info", { info.view }, "0/")
        tap(info.mViewBind.switchState)
        waitUntil("shared on server") { get(serverAlbum(album.objectId), "isShared") == true }
        // the invite QR with its expiry
        val qr = waitFor("QR dialog") { info.childFragmentManager.findFragmentByTag("qrDialog") as? QrCodeDialog }
        idle()
        assertTrue(qr.requireView().findViewById<TextView>(R.id.tv_hint).text.isNotEmpty())
        assertEquals("合租屋", qr.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
        val code = get(serverAlbum(album.objectId), "inviteCode") as String
        qr.dismiss(); idle()
        // the member permission level
        tap(info.mViewBind.layoutFun2)
        tap(dialog().findViewById(R.id.layout_fun_type2))
        waitUntil("permission 2") { get(serverAlbum(album.objectId), "memberPermission") == 2 }

        // member B scans the code from Me → the album sheet → apply
        root(m)
        Jobs.signIn(memberB)
        tap(m.main.mViewBind.mainBottom.findViewById(R.id.tab_fourth))
        EventBus.getDefault().post(ScanResultEvent(code))
        val sheet = waitFor("join sheet") { dialog().takeIf { Jobs.shows(it.window!!.decorView, "合租屋") } }
        tap(sheet.findViewById(R.id.btn_confirm))
        val bId = get(Jobs.serverUser(memberB), "objectId")
        waitUntil("application") { (get(serverAlbum(album.objectId), "pending") as List<*>).contains(bId) }
        // the owner's approval belongs to the notifications screen: done on the server here; C joins the same way
        @Suppress("UNCHECKED_CAST") (get(serverAlbum(album.objectId), "members") as MutableList<String>)
            .apply { add(bId as String); add(get(Jobs.serverUser(memberC), "objectId") as String) }

        // B's shared albums list it; B saves the owner's card to his home
        tap(m.main.mViewBind.mainBottom.findViewById(R.id.tab_second))
        val tab = m.main.childFragmentManager.findFragmentByTag("f1") as AlbumsTabFragment
        // B has no album of his own: the categories and the button that makes one, which asks for its name
        val mine = waitFor("AlbumsFragment") { tab.childFragmentManager.findFragmentByTag("f0") as? AlbumsFragment }
        val empty = waitFor("no albums") { mine.listView!!.emptyView?.takeIf { it.isShown } }
        tap(empty.findViewById(R.id.btn_create_album))
        val create = dialog()
        assertTrue(Jobs.shows(create.window!!.decorView, "新建卡片夹"))
        create.dismiss(); idle()
        tab.mViewBind.viewpager.currentItem = 1; idle(300)
        val shared = waitFor("SharedAlbumsFragment") { tab.childFragmentManager.findFragmentByTag("f1") as? SharedAlbumsFragment }
        waitFor("shared list") { shared.viewModel.listData.firstOrNull { it.objectId == album.objectId } }
        tap(row(shared, "合租屋"))
        val bDetail = m.top<AlbumDetailFragment>()
        row(bDetail, "交租日").performLongClick(); idle()
        tap(dialog().findViewById(R.id.layout_fun_save))
        tap(dialog().findViewById(R.id.btn_confirm))
        waitUntil("saved to B's home") { table("links").any { get(it, "userId") == bId } }
        // with the edit permission, B adds a card to the album
        Jobs.set(serverAlbum(album.objectId), "memberPermission", 3)
        val bCard = Jobs.newCard("B的卡", album)

        // the owner removes member C
        root(m)
        Jobs.signIn(owner)
        // the owner edits B's card in the album
        m.nav.navigateToAlbumDetail(album); idle()
        row(m.top<AlbumDetailFragment>(), "B的卡").performLongClick(); idle()
        tap(dialog().findViewById(R.id.layout_fun_edit))
        val edit = m.top<EditCardFragment>()
        tap(edit.mViewBind.tvContent1)
        dialog().apply { findViewById<EditText>(R.id.edit_text).setText("房东改的"); tap(findViewById(R.id.tv_confirm)) }
        tap(edit.mViewBind.tvCreate)
        waitUntil("B's card renamed by the owner") { get(Jobs.serverCard(bCard.objectId), "name") == "房东改的" }
        root(m)
        m.nav.navigateToSharedAlbumInfo(album); idle()
        val info2 = m.top<SharedAlbumInfoFragment>()
        Jobs.waitShows("member count", { info2.view }, "2/")
        tap(info2.mViewBind.layoutFun3)
        val members = m.top<SharedMembersFragment>()
        val cName = get(Jobs.serverUser(memberC), "nickname") as String
        tap(row(members, cName).findViewById(R.id.iv_remove))
        confirmIn(members)
        waitUntil("C removed") { (get(serverAlbum(album.objectId), "members") as List<*>).size == 1 }

        // member B sees his permissions and leaves
        root(m)
        Jobs.signIn(memberB)
        m.nav.navigateToAlbumDetail(album); idle()
        val bDetail2 = m.top<AlbumDetailFragment>()
        tap(bDetail2.mViewBind.ivMore)
        val permSheet = waitFor("permission sheet") { dialog().takeIf { it.findViewById<View>(R.id.tv_permission) != null } }
        tap(permSheet.findViewById(R.id.btn_confirm))
        confirmIn(bDetail2)
        waitUntil("B left") { (get(serverAlbum(album.objectId), "members") as List<*>).isEmpty() }
        m.top<MainFragment>()
        m.finish()
    }

    /** The invite QR card (layout_capture, as LayoutImageSaver draws it) is saved to the gallery. */
    @Test
    fun inviteQrSavesToTheGallery() {
        Jobs.signIn()
        val album = Jobs.newAlbum("读书会")
        val m = Jobs.startMain()
        m.nav.navigateToSharedAlbumInfo(album); idle()
        val info = m.top<SharedAlbumInfoFragment>()
        Jobs.waitShows("share info", { info.view }, "0/")
        tap(info.mViewBind.switchState)
        val qr = waitFor("QR dialog") { info.childFragmentManager.findFragmentByTag("qrDialog") as? QrCodeDialog }
        idle()
        // the sheet opens at 85% of the screen's height
        val sheet = qr.requireDialog().findViewById<View>(ViewResIds.bottomSheetContainer)
        assertEquals((ScreenUtils.getScreenHeight() * 0.85).toInt(), sheet.layoutParams.height)
        val media = JobKit.mediaStore()
        assertEquals("已保存到相册", JobKit.toastAfter { tap(qr.requireView().findViewById(R.id.tv_save)) })
        assertTrue(media.saved().copyOfRange(1, 4).contentEquals("PNG".toByteArray()))
        // tapped again, the switch asks before it turns sharing off
        qr.dismiss(); idle()
        tap(info.mViewBind.switchState)
        val ask = dialog()
        assertTrue(Jobs.shows(ask.window!!.decorView, "确认关闭共享"))
        tap(ask.findViewById(R.id.btn_confirm))
        waitUntil("sharing off") { get(serverAlbum(album.objectId), "isShared") == false }
        m.finish()
    }
}
