/*
 * Runs a WeChat login. authorize stores a single listener and sends an auth request through
 * App.wxApi. handleResult later passes the outcome to that listener at most once. If the request
 * cannot be sent, the listener hears ERR_SENT_FAILED at once.
 */
package auth

import com.fendato.days.app.App
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth

/**
 * 微信授权结果回调
 */
interface WeChatAuthListener {
    fun onSuccess(code: String)
    fun onCancel()
    fun onError(errCode: Int)
}

/**
 * 微信登录授权：通过 App.wxApi 发送 SendAuth.Req，结果由 WXEntryActivity 调用 [handleResult] 回传
 */
object WeChatAuthHelper {

    /**
     * Only the latest caller is kept, and an earlier pending listener is dropped without any
     * callback.
     */
    private var listener: WeChatAuthListener? = null

    /** 发起授权；同一时间只保留最后一个回调 */
    fun authorize(listener: WeChatAuthListener) {
        this.listener = listener
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "days_wechat_auth"
        }
        if (!App.wxApi.sendReq(req)) {
            handleResult(null, BaseResp.ErrCode.ERR_SENT_FAILED)
        }
    }

    /** 同 [authorize] */
    fun auth(listener: WeChatAuthListener) = authorize(listener)

    /** 授权结果（来自 WXEntryActivity），回调后清除监听 */
    fun handleResult(code: String?, errCode: Int) {
        val current = listener ?: return
        // Clearing before the callback makes a repeated result a no-op, while a new authorize
        // started inside the callback still keeps its listener.
        listener = null
        when {
            // ERR_OK with a null code goes to onError with ERR_OK.
            errCode == BaseResp.ErrCode.ERR_OK && code != null -> current.onSuccess(code)
            errCode == BaseResp.ErrCode.ERR_USER_CANCEL -> current.onCancel()
            else -> current.onError(errCode)
        }
    }
}
