/*
 * Receives WeChat SDK callbacks: App.wxApi.handleIntent dispatches each incoming intent to onReq
 * or onResp here. Login results go to WeChatAuthHelper, other responses are only logged, and the
 * activity finishes after any response.
 */
package com.fendato.days.wxapi

import android.app.Activity
import android.content.Intent
import com.blankj.utilcode.util.LogUtils
import com.fendato.days.app.App
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import auth.WeChatAuthHelper

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    /**
     * 页面创建时调用，处理传入的微信回调intent（用于应用启动或恢复时）
     */
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        App.wxApi.handleIntent(intent, this)
    }

    /**
     * 当Activity已存在且再次被新的intent调用时触发
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the new callback intent rather than the one that
        // started the activity.
        setIntent(intent)
        App.wxApi.handleIntent(intent, this)
    }

    /**
     * 收到微信授权请求或支付等请求时调用（一般留空）
     */
    override fun onReq(req: BaseReq) {
        // 一般不需要处理
    }

    /**
     * 收到微信授权回调时调用，回传用户授权结果或支付结果等
     */
    override fun onResp(resp: BaseResp) {
        // An authorization response passes its code and errCode straight to the helper, so the
        // helper receives cancelled and failed results as well as successes.
        if (resp is SendAuth.Resp) {
            // 授权结果交给 Helper 处理
            WeChatAuthHelper.handleResult(resp.code, resp.errCode)
            finish()
            return
        }

        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                // WeChat 回调成功
                LogUtils.i("WX成功")
            }

            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                // WeChat 用户取消
                LogUtils.i("WX已取消")
            }

            else -> {
                // WeChat 回调失败
                LogUtils.i("WX失败，错误码：${resp.errCode}")
            }
        }
        finish()
    }
}
