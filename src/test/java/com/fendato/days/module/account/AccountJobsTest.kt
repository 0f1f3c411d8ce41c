/*
 * Runs the account screens reached from Me, then settings, against the test backend. Each test
 * builds a Safe, which signs a user in, starts the app and opens account and security, and then
 * checks both the screen and the user's backend record through MeKit. SMS-code steps take
 * MeKit.logSize before a code is requested and hand it to smsCode with the phone and the purpose.
 * Some tests end in a logout or account deletion and then expect the login screen; another starts
 * from a logged-out state to show that logging in again cancels the deletion.
 */
package com.fendato.days.module.account

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.RadioButton
import com.fendato.days.module.web.WebViewActivity
import org.robolectric.Shadows.shadowOf
import app.countdown.SettingsManager
import com.fendato.days.R
import com.fendato.days.common.util.AppPreferences
import com.fendato.days.common.util.UserPrefs
import com.fendato.days.module.login.LoginFragment
import com.fendato.days.module.login.PhoneLoginFragment
import com.fendato.days.module.main.MainFragment
import com.fendato.days.module.me.MeKit
import com.fendato.days.module.me.MeKit.confirm
import com.fendato.days.module.me.MeKit.field
import com.fendato.days.module.me.MeKit.smsCode
import com.fendato.days.module.me.MeKit.waitText
import com.fendato.days.module.me.MeKit.waitToast
import com.fendato.days.module.setting.SettingFragment
import com.fendato.days.testing.Harness
import com.fendato.days.testing.Harness.tap
import com.fendato.days.testing.Harness.waitFor
import com.fendato.days.testing.Harness.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Account & security, bind phone, password, WeChat bind, delete account, log out; all from Me → settings. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    /**
     * Keeps the first 3 and last 4 characters: "13712345678" becomes "137****5678".
     */
    private fun masked(p: String) = p.take(3) + "****" + p.takeLast(4)

    /** A user signed in, MainActivity started, Me → settings → account & security loaded. */
    private class Safe(val phone: String = MeKit.signIn()) {
        // The properties are set in order, and each uses the one before: start the app, take Me,
        // tap into settings, then tap into account and security. The init block runs last, so a
        // Safe is returned only after the page has loaded its data.
        val m = MeKit.start()
        val me = m.me()
        val settings: SettingFragment = run { tap(me.mViewBind.layoutFun2); m.top() }
        val page: AccountSafeFragment = run { tap(settings.mViewBind.layoutFun0); m.top() }
        // A getter, so each read goes through the page's current binding.
        val v get() = page.mViewBind
        init { waitUntil("safe data") { page.mViewModel.dataCache != null } }
    }

    @Test
    fun accountSafeShowsPhoneWechatAndOpensItsRows() {
        val s = Safe()
        assertEquals(masked(s.phone), s.v.tvPhone.text.toString())
        assertEquals("去绑定", s.v.tvWechat.text.toString())
        // Each row is opened, checked by the fragment type on top, and left again before the next
        // tap.
        tap(s.v.layoutFun1); s.m.top<AccountPasswordFragment>(); s.m.nav.navigateBack()
        tap(s.v.layoutDelete); s.m.top<DeleteAccountFragment>(); s.m.nav.navigateBack()
        tap(s.v.layoutFun0)
        val bind = s.m.top<BindPhoneFragment>()
        assertEquals(BindPhoneStage.INPUT_CURRENT_PHONE, bind.mViewModel.currentStage.value)
        assertEquals("换绑手机号", bind.mViewBind.tvToolbarTitle.text.toString())
        s.m.finish()
    }

    @Test
    fun changePhoneVerifiesTheCurrentThenBindsTheNew() {
        val s = Safe()
        val newPhone = MeKit.newPhone()
        tap(s.v.layoutFun0)
        val b = s.m.top<BindPhoneFragment>()
        val v = b.mViewBind
        v.etCurrentPhone.setText(newPhone)
        tap(v.btnSendCode)
        // The typed number differs from the bound phone, so the view model sets an error and the
        // stage stays on input.
        assertEquals("输入的手机号与绑定的手机号不符合", b.mViewModel.currentPhoneError.value)

        // Taken just before the send and passed to smsCode, so the code read is the one sent by
        // this request.
        var seen = MeKit.logSize()
        v.etCurrentPhone.setText(s.phone)
        tap(v.btnSendCode)
        waitUntil("current code stage") { b.mViewModel.currentStage.value == BindPhoneStage.INPUT_CURRENT_CODE }
        assertEquals("验证当前手机号", v.tvToolbarTitle.text.toString())
        Harness.idle(300)
        v.etVerificationCode.setText(smsCode(s.phone, "reBindPhoneCurrent", seen))
        waitUntil("new phone stage") { b.mViewModel.currentStage.value == BindPhoneStage.INPUT_NEW_PHONE }

        seen = MeKit.logSize()
        v.etNewPhone.setText(newPhone)
        tap(v.btnSendCode)
        waitUntil("new code stage") { b.mViewModel.currentStage.value == BindPhoneStage.INPUT_NEW_CODE }
        Harness.idle(300)
        v.etVerificationCode.setText(smsCode(newPhone, "reBindPhoneNew", seen))
        waitToast("改绑手机号成功")
        // The same page instance comes back on top, and it updates its phone text in place.
        assertTrue(s.m.top<AccountSafeFragment>() === s.page)
        waitText("new phone", { s.v.tvPhone }, masked(newPhone))
        assertEquals(newPhone, UserPrefs.getPhoneNum())
        // The backend record holds the new phone as well as the local prefs.
        assertEquals(newPhone, field(MeKit.userById(UserPrefs.getObjectId()), "phone"))
        s.m.finish()
    }

    @Test
    fun setPasswordWithCodeThenLoggedOutToLogin() {
        val s = Safe()
        tap(s.v.layoutFun1)
        val a = s.m.top<AccountPasswordFragment>()
        val v = a.mViewBind
        v.etNewPassword.setText("abc123")
        // "abc123" has 6 characters, outside the 8 to 20 range.
        assertEquals("密码长度必须在8-20位之间", a.mViewModel.newPasswordError.value)
        v.etNewPassword.setText("abc!2468x")
        v.etConfirmPassword.setText("abc!2468y")
        assertEquals("两次输入的密码不一致", a.mViewModel.confirmPasswordError.value)
        v.etConfirmPassword.setText("abc!2468x")
        tap(v.btnSendCode)
        waitUntil("code stage") { a.mViewModel.currentStage.value == PasswordResetStage.INPUT_CODE }
        assertEquals("请输入验证码", v.tvToolbarTitle.text.toString())
        // resent after the countdown: the code stage stays and the newest code is the one to enter
        Harness.idle(61_000)
        // Idling 61 seconds first lets the resend countdown run out. The log size is taken only
        // now, so the code entered is the resent one.
        val resent = MeKit.logSize()
        tap(v.btnResend)
        // resendEnabled turning false shows that the resend was answered and a new countdown
        // began.
        waitUntil("resend answered") { a.mViewModel.resendEnabled.value == false }
        assertEquals(PasswordResetStage.INPUT_CODE, a.mViewModel.currentStage.value)
        Harness.idle(300)
        v.etVerificationCode.setText(smsCode(s.phone, "resetPassword", resent))
        waitToast("密码修改成功")
        s.m.top<LoginFragment>()
        // The backend record holds the password exactly as typed.
        assertEquals("abc!2468x", field(MeKit.user(s.phone), "password"))
        assertFalse(AppPreferences.isLoggedIn)
        s.m.finish()
    }

    @Test
    fun wechatBindIsRefusedAndUnbindAsksFirst() {
        val s = Safe()
        tap(s.v.layoutFunWechat)
        // WeChat authorisation fails in the test environment, so binding is refused and the
        // backend flag stays false.
        waitToast("授权失败")
        assertEquals("去绑定", s.v.tvWechat.text.toString())
        assertEquals(false, field(MeKit.user(s.phone), "wechatBound"))

        // a WeChat-bound account: unbinding asks first, then WeChat (absent here) refuses the auth
        MeKit.setField(MeKit.user(s.phone), "wechatBound", true)
        // Leaving the page and opening it again from settings reloads the account data, which now
        // shows WeChat as bound.
        s.m.nav.navigateBack()
        tap(s.settings.mViewBind.layoutFun0)
        val page = s.m.top<AccountSafeFragment>()
        waitText("bound", { page.mViewBind.tvWechat }, "已绑定")
        tap(page.mViewBind.layoutFunWechat)
        confirm(page, "确认要解绑微信吗？")
        waitToast("授权失败")
        // The unbind was refused after confirmation, so the page still shows bound.
        assertEquals("已绑定", page.mViewBind.tvWechat.text.toString())
        s.m.finish()
    }

    @Test
    fun deleteAccountLogsOutAndALaterLoginCancelsTheDeletion() {
        val s = Safe()
        tap(s.v.layoutDelete)
        val d = s.m.top<DeleteAccountFragment>()
        val v = d.mViewBind
        tap(v.tvNext)
        waitToast("请选择注销原因")
        // The free-text reason field appears only once the reason_5 option is checked.
        assertEquals(View.GONE, v.etContentReason.visibility)
        v.root.findViewById<RadioButton>(R.id.rb_reason_5).run { Harness.checkReachable(this); performClick() } // checks it, no listener of its own
        assertEquals(View.VISIBLE, v.etContentReason.visibility)
        v.etContentReason.setText("太忙")
        tap(v.tvNext)
        waitToast("请先阅读并同意《倒数卡片账号注销协议》")
        // the agreement link opens the web page
        while (shadowOf(s.m.act).nextStartedActivity != null) Unit
        (v.tvProtocol.text as Spanned).getSpans(0, v.tvProtocol.text.length, ClickableSpan::class.java).single().onClick(v.tvProtocol)
        // Earlier started activities were drained, so this one is the activity started by the
        // agreement link.
        val web = shadowOf(s.m.act).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals("账号注销协议", web.getStringExtra("title"))
        v.checkbox.isChecked = true
        tap(v.tvNext)
        confirm(d)
        waitToast("账号已注销")
        s.m.top<LoginFragment>()
        val user = MeKit.user(s.phone)
        // Deletion sets the backend status to pendingDeletion and ends the local session.
        assertEquals("pendingDeletion", field(user, "status"))
        assertFalse(AppPreferences.isLoggedIn)

        // logging in again answers 999; OK repeats the login with isCancelDelete
        val login = s.m.top<LoginFragment>()
        // The login page's agreement box must be checked before the phone login opens.
        login.mViewBind.checkbox.isChecked = true
        tap(login.mViewBind.tvPhone)
        val p = s.m.top<PhoneLoginFragment>()
        val seen = MeKit.logSize()
        p.mViewBind.etPhone.setText(s.phone)
        tap(p.mViewBind.tvCode)
        val code = smsCode(s.phone, "login", seen)
        waitUntil("code stage") { p.mViewModel.showPhoneLayout.value == false }
        Harness.idle(300)
        p.mViewBind.etVerificationCode.setText(code)
        // Confirming the "deletion in progress" dialog logs in again and cancels the deletion, so
        // the status returns to active.
        confirm(p, "账号正在注销中")
        s.m.top<MainFragment>()
        assertEquals("active", field(user, "status"))
        assertTrue(AppPreferences.isLoggedIn)
        s.m.finish()
    }

    @Test
    fun logOutFromSettingsReturnsToRootAsGuest() {
        val s = Safe()
        s.m.nav.navigateBack()
        tap(s.settings.mViewBind.layoutExit)
        confirm(s.settings, "确认退出当前账号吗？")
        s.m.top<MainFragment>()
        assertFalse(AppPreferences.isLoggedIn)
        // The default here is true, so this passes only when logging out stored false for the
        // agreement.
        assertFalse(SettingsManager.getBoolean("key_policy_agreed", true))
        assertFalse(com.fendato.days.app.App.appViewModelInstance.hasUnread.value)
        waitText("guest", { s.me.mViewBind.tvUsername }, "登录账号")
        // As a guest the total count shows zero.
        assertEquals("0", s.me.mViewBind.tvCountAll.text.toString())
        tap(s.me.mViewBind.ivAvatar)
        s.m.top<LoginFragment>()
        s.m.finish()
    }
}
