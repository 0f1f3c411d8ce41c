/*
 * Receives WeChat payment callbacks from App.wxApi.handleIntent and logs each step. Responses of
 * type 5 become PaymentResult events on PaymentResultBus, while other types are only logged. The
 * activity finishes after every response, whatever its type.
 */
package com.fendato.days.wxapi

import android.app.Activity
import android.content.Intent
import app.theme.ToastUtils as ToastMaker
import com.blankj.utilcode.util.LogUtils
import com.fendato.days.app.App
import com.fendato.days.common.event.PaymentResult
import com.fendato.days.common.event.PaymentResultBus
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    /**
     * 该Activity被创建时调用，处理传入的微信回调intent（用于应用启动或恢复时）
     */
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.i("WXPayEntryActivity", "onCreate intent=${intent}")
        val handled = App.wxApi.handleIntent(intent, this)
        LogUtils.i("WXPayEntryActivity", "handleIntent returned: $handled")
    }

    /**
     * 当Activity已存在且再次被新的intent调用时触发
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        LogUtils.i("WXPayEntryActivity", "onNewIntent intent=${intent}")
        // setIntent keeps getIntent in step with the callback that is being handled now.
        setIntent(intent)
        val handled = App.wxApi.handleIntent(intent, this)
        LogUtils.i("WXPayEntryActivity", "handleIntent returned in onNewIntent: $handled")
    }

    /**
     * 微信请求回调（一般无需处理）
     */
    override fun onReq(req: BaseReq) {
        LogUtils.i("WXPayEntryActivity", "onReq: $req")
    }

    /**
     * 收到微信支付回调时调用，回传支付结果信息
     */
    override fun onResp(resp: BaseResp) {
        LogUtils.i("WXPayEntryActivity", "onResp called: errCode=${resp.errCode}, type=${resp.type}, errStr=${resp.errStr}")
        // 支付回调 type 为 5
        if (resp.type == 5) {
            // ERR_OK posts Success, ERR_USER_CANCEL shows a toast and posts Canceled, and any
            // other code posts Failed carrying errCode and errStr.
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    LogUtils.i("WXPayEntryActivity", "支付成功")
                    PaymentResultBus.post(PaymentResult.Success)
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    // Only a cancel shows a toast here; success and failure leave feedback to
                    // whoever listens on PaymentResultBus.
                    ToastMaker.makeText(this, "已取消支付").show()
                    LogUtils.i("WXPayEntryActivity", "已取消支付")
                    PaymentResultBus.post(PaymentResult.Canceled)
                }
                else -> {
                    LogUtils.i("WXPayEntryActivity", "支付失败，错误码：${resp.errCode}, errStr=${resp.errStr}")
                    PaymentResultBus.post(PaymentResult.Failed(resp.errCode, resp.errStr))
                }
            }
        } else {
            LogUtils.i("WXPayEntryActivity", "非支付类型回调 type=${resp.type}")
        }
        // finish runs for payment and non-payment responses alike, so the activity does not stay
        // on screen.
        finish()
    }
}
