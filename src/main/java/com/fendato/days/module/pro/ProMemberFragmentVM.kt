/*
 * Loads the membership page data into pageData and runs the WeChat Pay flow for a chosen plan.
 * getWechatPayReq asks the server for payment parameters, then startWechatPay checks them and
 * hands a PayReq to the WeChat SDK. Failures from the server call and from each local check are
 * written to weChatPayReqData, while a successful send writes nothing there.
 */
package com.fendato.days.module.pro

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fendato.core.base.BaseViewModel
import com.fendato.core_network.ResultState
import com.fendato.core_network.paresException
import com.fendato.core_network.request
import com.fendato.days.app.App
import app.network.ApiServiceProvider
import com.fendato.days.data.model.WechatPayReq
import com.fendato.days.data.model.response.MembershipPageRes
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 会员升级页面ViewModel
 * 提供页面数据加载与微信支付流程处理
 */
class ProMemberFragmentVM : BaseViewModel() {
    /**
     * 会员页面数据状态
     */
    var pageData = MutableLiveData<ResultState<MembershipPageRes>>()

    /**
     * 微信支付请求状态，支付流程失败时写入错误
     */
    var weChatPayReqData = MutableLiveData<ResultState<WechatPayReq>>()

    /**
     * 拉取会员价格方案与权益内容
     */
    fun getPlanList() {
        request(
            { ApiServiceProvider.apiService.getMembershipPageData(0) }, pageData, false
        )
    }

    /**
     * 创建微信支付参数并触发支付调用
     * @param planId 支付方案标识
     */
    fun getWechatPayReq(planId: String) {
        // The request body carries only the plan id.
        val body: MutableMap<String, Any> = hashMapOf()
        body["planId"] = planId

        request(
            block = {
                ApiServiceProvider.apiService.getWechatPayReq(1, body)
            },
            success = { req ->
                startWechatPay(req)
            },
            error = { e ->
                paresException(weChatPayReqData, e)
            },
            isShowDialog = false
        )
    }

    /**
     * 调用微信SDK拉起支付
     * @param req 微信支付参数
     */
    fun startWechatPay(req: WechatPayReq) {
        viewModelScope.launch(Dispatchers.Main) {
            // Only appId, prepayId and sign are checked for blank values; the other fields are
            // passed to the SDK as received.
            if (
                req.appId.isBlank() || req.prepayId.isBlank() || req.sign.isBlank()
            ) {
                paresException(weChatPayReqData, Error("支付参数不完整"))
                return@launch
            }

            // Any exception while reading App.wxApi is treated the same as a null API.
            val api: IWXAPI? = try {
                App.wxApi
            } catch (e: Exception) {
                null
            }
            if (api == null) {
                paresException(weChatPayReqData, Error("微信未初始化"))
                return@launch
            }

            if (!api.isWXAppInstalled) {
                paresException(weChatPayReqData, Error("未检测到已安装的微信客户端"))
                return@launch
            }

            val payReq = PayReq().apply {
                appId = req.appId
                partnerId = req.partnerId
                prepayId = req.prepayId
                packageValue = req.packageValue
                nonceStr = req.nonceStr
                timeStamp = req.timeStamp
                sign = req.sign
            }

            // An exception from sendReq is mapped to false, so it reports the same error as a
            // refused send.
            val ok = runCatching { api.sendReq(payReq) }.getOrDefault(false)

            if (!ok) {
                paresException(weChatPayReqData, Error("向微信发送支付请求失败"))
                return@launch
            }
        }
    }


}
