package com.fendato.days.module.pro

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.countdown.SettingsManager
import com.fendato.days.R
import com.fendato.days.app.App
import com.fendato.days.common.util.UserPrefs
import com.fendato.days.module.main.MainFragment
import com.fendato.days.module.setting.Jobs
import com.fendato.days.module.web.WebViewActivity
import com.fendato.days.testing.Harness
import com.fendato.days.testing.Harness.tap
import com.fendato.days.testing.Harness.waitFor
import com.fendato.days.testing.Harness.waitUntil
import com.fendato.days.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The Pro page and WeChat Pay (no WeChat here: the user stays unpaid), the payment result, the Pro gates. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp") // a phone: the plans and the benefits above them
class ProJobsTest {

    private fun requests(op: String) = Harness.backend.logLines().count { it.startsWith("$op -> 110") }

    @Test
    fun buyPayResultAndGates() {
        val phone = Jobs.newPhone()
        Harness.signIn(phone)
        // the user came through the consent, which registers the WeChat API
        SettingsManager.putBoolean("key_policy_agreed", true)
        App.registerWxApi()
        val a = Jobs.start().get()
        val me = Jobs.me(a)

        // a free user asking for the safe album gets the Pro hint, which leads to the Pro page
        val before = ShadowDialog.getLatestDialog()
        Jobs.tapId(me, R.id.iv_safe)
        val hint = Harness.dialog(before)
        tap(hint.findViewById(R.id.btn_confirm))
        val pro = Harness.top<ProMemberFragment>(a)

        // plans and benefits from the server, the agreement link
        waitUntil("plans") { (pro.mViewBind.rvPriceOptions.adapter?.itemCount ?: 0) == 2 }
        Harness.idle(100)
        val plans = (0..1).flatMap { i ->
            pro.mViewBind.rvPriceOptions.scrollToPosition(i)
            Harness.idle(100)
            Harness.texts(pro.mViewBind.rvPriceOptions.findViewHolderForAdapterPosition(i)!!.itemView)
        }
        assertTrue("plans $plans", plans.containsAll(listOf("月度会员", "￥6", "年度会员", "￥48")))
        assertTrue(Harness.texts(pro.mViewBind.rvList).toString(), Harness.texts(pro.mViewBind.rvList).contains("无限卡片"))
        assertEquals("升级倒数卡片PRO", pro.mViewBind.tvBuy.text.toString())
        val protocol = pro.requireView().findViewById<TextView>(R.id.tv_protocol)
        (protocol.text as Spanned).getSpans(0, protocol.text.length, ClickableSpan::class.java).single().onClick(protocol)
        val web = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals("会员服务协议", web.getStringExtra("title"))

        // buy: the agreement is asked for, then WeChat Pay, which is not installed here → the error path
        tap(pro.mViewBind.tvBuy)
        val ask = waitFor("agreement dialog") { pro.childFragmentManager.findFragmentByTag("ConfirmDialog") as? DialogFragment }
        tap(ask.requireDialog().findViewById(R.id.tv_confirm))
        assertTrue(pro.requireView().findViewById<CheckBox>(R.id.checkbox).isChecked)
        waitUntil("no-WeChat toast") { ShadowToast.getTextOfLatestToast() == "未安装微信客户端" }
        assertFalse(UserPrefs.isPro())

        // WeChat calls back: cancelled → the page stays
        val pay = Robolectric.buildActivity(WXPayEntryActivity::class.java).create().get()
        pay.onResp(PayResp().apply { errCode = -2 })
        assertTrue(pay.isFinishing)
        assertEquals("已取消支付", ShadowToast.getTextOfLatestToast())
        Harness.idle(300)
        assertTrue(Harness.topFragment(a) is ProMemberFragment)

        // paid (the server now holds the membership): the page closes, the account is checked, Me reloads
        Jobs.setUser(phone, "isPro", true)
        val checks = requests("account/1")
        val meLoads = requests("account/4")
        val paid = Robolectric.buildActivity(WXPayEntryActivity::class.java).create().get()
        paid.onResp(PayResp().apply { errCode = 0 })
        Harness.top<MainFragment>(a)
        waitUntil("account re-checked") { requests("account/1") > checks && UserPrefs.isPro() }
        waitUntil("Me reloaded") { requests("account/4") > meLoads }
        Jobs.tapId(me, R.id.tv_upgrade)
        assertEquals("续费倒数卡片PRO", Harness.top<ProMemberFragment>(a).mViewBind.tvBuy.text.toString())
    }
}
