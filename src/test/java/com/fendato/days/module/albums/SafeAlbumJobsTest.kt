package com.fendato.days.module.albums

import android.widget.TextView
import com.fendato.days.R
import com.fendato.days.module.albums.Jobs.get
import com.fendato.days.testing.Harness.dialog
import com.fendato.days.module.cards.CardTabsFragment
import com.fendato.days.module.main.MainFragment
import com.fendato.days.module.me.MeFragment
import com.fendato.days.testing.Harness.idle
import com.fendato.days.testing.Harness.tap
import com.fendato.days.testing.Harness.waitUntil
import com.fendato.days.viewmodel.request.RequestCardVM
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The safe album from Me: Pro only; create a password, open at once within ten minutes, verify after. */
@RunWith(RobolectricTestRunner::class)
class SafeAlbumJobsTest {

    private fun type(f: AlbumPasswordSetup, pin: String) {
        val ids = listOf(R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9)
        pin.forEach { f.requireView().findViewById<android.view.View>(ids[it - '0']).performClick() }
        idle()
        tap(f.requireView().findViewById(R.id.tv_confirm))
    }

    private fun backToMain(m: Jobs.Main) {
        m.activity.onBackPressedDispatcher.onBackPressed()
        m.top<MainFragment>()
    }

    @Test
    fun safeAlbumCreateOpenAndVerify() {
        val phone = Jobs.signIn()
        val m = Jobs.startMain()
        tap(m.main.mViewBind.mainBottom.findViewById(R.id.tab_fourth))
        val me = m.main.childFragmentManager.findFragmentByTag("f3") as MeFragment
        val safe = { tap(me.mViewBind.ivSafe) }

        // not Pro: only the hint
        safe()
        assertTrue(Jobs.shows(dialog().window!!.decorView, me.getString(R.string.safe_album_pro_hint)))
        dialog().dismiss()
        assertTrue(m.top<MainFragment>() === m.main)

        // the test makes the user Pro; a hidden card waits in the safe album
        Jobs.makePro(phone)
        val card = Jobs.newCard("秘密纪念日")
        RequestCardVM().let { it.actionHideReq(11, 0, card); Jobs.result("hide", it.hideDataState) }

        // no password yet → create it (twice), then the safe album's cards
        safe()
        var pw = m.top<AlbumPasswordSetup>()
        assertEquals("设置安全密码", pw.requireView().findViewById<TextView>(R.id.tv_toolbar_title).text.toString())
        type(pw, "246810")
        assertEquals("请再次输入安全密码", pw.requireView().findViewById<TextView>(R.id.tv_hint_title).text.toString())
        type(pw, "246810")
        var tabs = m.top<CardTabsFragment>()
        waitUntil("password stored") { get(Jobs.serverUser(phone), "safePassword") != null }
        Jobs.waitShows("safe album", { tabs.view }, "秘密纪念日")
        backToMain(m)

        // within ten minutes: straight in
        safe()
        tabs = m.top()
        backToMain(m)

        // later: the password is asked for; a wrong one is refused, the right one opens
        MMKV.defaultMMKV().encode("key_last_verify_ts", System.currentTimeMillis() - 11 * 60_000L)
        safe()
        pw = m.top()
        assertEquals("验证安全密码", pw.requireView().findViewById<TextView>(R.id.tv_toolbar_title).text.toString())
        type(pw, "111111")
        waitUntil("refused") { pw.requireView().findViewById<TextView>(R.id.tv_hint).text.isNotEmpty() }
        assertTrue(m.top<AlbumPasswordSetup>() === pw)
        type(pw, "246810")
        tabs = m.top()
        Jobs.waitShows("safe album", { tabs.view }, "秘密纪念日")
        m.finish()
    }
}
