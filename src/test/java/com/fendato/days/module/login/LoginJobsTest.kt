/*
 * Robolectric tests of the login paths, each starting logged out from the Me tab's avatar. They
 * cover WeChat login, which first needs the agreement box ticked; SMS-code login, with its resend
 * countdown and per-digit code boxes; and password login against an account marked locked or
 * pending deletion on the backend. Server state is seeded and read through MeKit, and results are
 * checked in UserPrefs, AppPreferences and the Me tab's name.
 */
package com.fendato.days.module.login

import android.view.View
import app.dialog.PolicySheet
import com.fendato.days.common.util.AppPreferences
import com.fendato.days.common.util.UserPrefs
import com.fendato.days.module.me.MeKit
import com.fendato.days.module.me.MeKit.confirm
import com.fendato.days.module.me.MeKit.waitText
import com.fendato.days.module.me.MeKit.waitToast
import com.fendato.days.testing.Harness
import com.fendato.days.testing.Harness.tap
import com.fendato.days.testing.Harness.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** WeChat login (not installed here), SMS-code login, password login with the 112 and 999 answers. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {

    /**
     * Both the stored user and the isLoggedIn flag are cleared, so Me shows the guest and the
     * avatar tap leads to login.
     */
    @Before
    fun loggedOut() {
        Harness.useBackend()
        UserPrefs.clearUser()
        AppPreferences.isLoggedIn = false
    }

    /** MainActivity, the Me tab showing the guest, its avatar tapped: the login screen. */
    private fun loginScreen(m: MeKit.Main): LoginFragment {
        val me = m.me()
        // The wait for the guest label "登录账号" ensures Me has bound its state before the avatar is
        // tapped.
        waitText("guest", { me.mViewBind.tvUsername }, "登录账号")
        tap(me.mViewBind.ivAvatar)
        return m.top()
    }

    @Test
    fun wechatLoginAsksForTheAgreementThenFindsNoWechat() {
        val m = MeKit.start()
        val login = loginScreen(m)
        // The box starts unticked, so the WeChat tap must show the policy sheet instead of logging
        // in.
        assertFalse(login.mViewBind.checkbox.isChecked)
        tap(login.mViewBind.tvWx)
        val sheet = waitFor("policy sheet") { ShadowDialog.getLatestDialog() as? PolicySheet }
        assertTrue(sheet.isShowing)
        // the agreements are links in the sheet's text
        val links = (sheet.binding.tvProtocol.text as android.text.Spanned).let { t ->
            t.getSpans(0, t.length, android.text.style.ClickableSpan::class.java).map { t.substring(t.getSpanStart(it), t.getSpanEnd(it)) }
        }
        assertEquals(listOf("《用户协议》", "《隐私政策》"), links)
        // Agreeing ticks the login checkbox and continues to WeChat. WeChat is not installed under
        // Robolectric, so a toast appears and the screen stays put.
        tap(sheet.binding.buttonAgree)
        assertTrue(login.mViewBind.checkbox.isChecked)
        waitToast("未安装微信客户端")
        assertFalse(UserPrefs.isLoggedIn())
        assertTrue(m.top<LoginFragment>() === login)

        // ticked now: a second tap goes straight to WeChat, again not installed
        val sheets = ShadowDialog.getShownDialogs().size
        val toasts = ShadowToast.shownToastCount()
        tap(login.mViewBind.tvWx)
        assertEquals(sheets, ShadowDialog.getShownDialogs().size)
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        assertEquals("未安装微信客户端", ShadowToast.getTextOfLatestToast())
        assertFalse(UserPrefs.isLoggedIn())
        m.finish()
    }

    @Test
    fun phoneCodeLoginWithCountdownLogsInAndReturnsToMe() {
        val phone = MeKit.newPhone()
        val m = MeKit.start()
        val login = loginScreen(m)
        login.mViewBind.checkbox.isChecked = true
        tap(login.mViewBind.tvPhone)
        val p = m.top<PhoneLoginFragment>()
        val v = p.mViewBind
        v.etPhone.setText("2380013800")
        tap(v.tvCode)
        // This number is rejected by the view model's phone check, so no code is sent.
        assertEquals("手机号格式不正确", p.mViewModel.phoneError.value)

        // The current log size is recorded before requesting the code, so smsCode reads only
        // entries written after it and cannot pick up an older code.
        val seen = MeKit.logSize()
        v.etPhone.setText(phone)
        tap(v.tvCode)
        val code = MeKit.smsCode(phone, "login", seen)
        // Parses the seconds from "N秒后重新发送". It returns null once the text no longer matches, for
        // example after it becomes "重新发送".
        fun left() = Regex("(\\d+)秒后重新发送").matchEntire(v.btnResend.text)?.groupValues?.get(1)?.toInt()
        val first = waitFor("countdown") { left() }
        // The range allows for a tick or two that may pass before the first read.
        assertTrue(first in 58..60)
        Harness.idle(2_000)
        // Two seconds of clock must take exactly two off the countdown; a further 60 s runs it
        // out.
        assertEquals(first - 2, left())
        Harness.idle(60_000)
        assertEquals("重新发送", v.btnResend.text.toString())
        assertEquals(View.VISIBLE, v.verificationLayout.visibility)

        // Five digits fill the boxes up to tvCode5 without logging in; the full code then logs in
        // and returns to Me.
        v.etVerificationCode.setText(code.take(5))
        Harness.idle()
        assertEquals(code[4].toString(), v.tvCode5.text.toString())
        v.etVerificationCode.setText(code)
        val me = m.me()
        // A new user's default name is "用户" plus the last four digits of the phone number.
        waitText("name", { me.mViewBind.tvUsername }, "用户" + phone.takeLast(4))
        assertTrue(AppPreferences.isLoggedIn)
        assertEquals(phone, UserPrefs.getPhoneNum())
        assertEquals(phone, MeKit.field(MeKit.user(phone), "phone"))
        m.finish()
    }

    @Test
    fun passwordLoginRefusedWhenLockedAndResumesAPendingDeletion() {
        // The account is created and signed in, then only the app side is cleared, so the server
        // account stays with its password and status.
        val phone = MeKit.signIn()
        val user = MeKit.user(phone)
        MeKit.setField(user, "password", "abc!2468x")
        MeKit.setField(user, "status", "locked")
        UserPrefs.clearUser()
        val m = MeKit.start()
        val login = loginScreen(m)
        login.mViewBind.checkbox.isChecked = true
        tap(login.mViewBind.tvPhone)
        tap(m.top<PhoneLoginFragment>().mViewBind.btnPassword)
        val pw = m.top<PasswordLoginFragment>()
        pw.mViewBind.etPhone.setText(phone)
        pw.mViewBind.etPassword.setText("abc!2468x")

        // 112: a locked account gets the forced one-button dialog, nobody is logged in
        tap(pw.mViewBind.btnConfirm)
        // The locked status yields the one-button "账号已被锁定" dialog, and confirming it leaves nobody
        // logged in.
        confirm(pw, "账号已被锁定")
        assertFalse(UserPrefs.isLoggedIn())

        // 999: an account being deleted; OK logs in again with isCancelDelete, which cancels the deletion
        MeKit.setField(user, "status", "pendingDeletion")
        tap(pw.mViewBind.btnConfirm)
        confirm(pw, "账号正在注销中")
        val me = m.me()
        waitText("name", { me.mViewBind.tvUsername }, "用户" + phone.takeLast(4))
        // Confirming logs in and sets the server status back to "active".
        assertEquals("active", MeKit.field(user, "status"))
        assertTrue(UserPrefs.isLoggedIn() && AppPreferences.isLoggedIn)
        assertEquals(phone, UserPrefs.getPhoneNum())
        m.finish()
    }
}
