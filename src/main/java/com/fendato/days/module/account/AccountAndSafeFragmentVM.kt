/*
 * Drives the account-and-security screen: it loads the account's security data and binds or
 * unbinds WeChat. wechatAuth obtains an authorization code from WeChatAuthHelper and passes it to
 * updateWechatBind. updateWechatBind sends the code with opType to the server. By opType, it
 * routes the result or failure to either the bind or the unbind LiveData. dataCache keeps the last
 * successfully loaded security data beside safeData.
 */
package com.fendato.days.module.account

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.fendato.core.base.BaseViewModel
import com.fendato.core_network.ResultState
import com.fendato.core_network.paresException
import com.fendato.core_network.paresResult
import com.fendato.core_network.request
import com.fendato.days.common.event.UpdateWechatBind
import com.fendato.days.data.model.AccountSafe
import app.network.ApiServiceProvider
import org.greenrobot.eventbus.EventBus
import auth.WeChatAuthHelper
import auth.WeChatAuthListener

class AccountAndSafeFragmentVM : BaseViewModel() {
    var safeData = MutableLiveData<ResultState<AccountSafe>>()
    var unBindWechatResult = MutableLiveData<ResultState<String?>>()
    var bindWechatResult = MutableLiveData<ResultState<String?>>()
    /**
     * Set only in the success handler of getSafePageData, so it stays null until a load succeeds
     * and keeps the previous value after a failed load.
     */
    var dataCache: AccountSafe? = null

    fun getSafePageData() {
        request({ ApiServiceProvider.apiService.getSafeData(8) }, {
            dataCache = it
            safeData.paresResult(it)
        }, {
            safeData.paresException(it)
        }, false)
    }

    fun updateWechatBind(opType: String, code: String) {
        val params = HashMap<String, Any>()
        params["opType"] = opType
        params["code"] = code
        request({
            ApiServiceProvider.apiService.updateWechatBind(
                15,
                params
            )
        }, {
            // Only the exact string "bind" selects the bind LiveData; every other opType is
            // treated as unbind, in both this handler and the error handler.
            if (opType == "bind") {
                bindWechatResult.paresResult(it)
            } else {
                unBindWechatResult.paresResult(it)
            }
        }, {
            if (opType == "bind") {
                bindWechatResult.paresException(it)
            } else {
                unBindWechatResult.paresException(it)
            }
        }, false)
    }

    fun wechatAuth(opType: String, error: (String) -> Unit = {}, cancel: () -> Unit) {
        WeChatAuthHelper.auth(object : WeChatAuthListener {
            override fun onSuccess(code: String) {
                LogUtils.e("成功 $code")
                updateWechatBind(opType, code)
                // Posted from the same callback that calls updateWechatBind, not from its success
                // handler, so subscribers receive it whether or not the server call succeeds.
                EventBus.getDefault().post(UpdateWechatBind(opType))
            }

            override fun onCancel() {
                LogUtils.e("取消啦")
                cancel.invoke()
            }

            override fun onError(i: Int) {
                LogUtils.e("失败啦")
                // The error code i is not passed on; callers always receive the same fixed
                // message.
                error.invoke("授权失败")
            }
        })
    }
}
