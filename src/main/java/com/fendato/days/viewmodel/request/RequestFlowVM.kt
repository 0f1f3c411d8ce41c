/*
 * Sends card-flow changes to the API through the base request helper and reports each outcome on
 * its own UnPeekLiveData holder. Publish and update build the same AddCardFlowRequest and call
 * editCardFlow, differing only in the integer code and the holder they fill. Delete and remove use
 * their own endpoints. Each call passes a request block, a success handler calling paresResult and
 * a failure handler calling paresException on the matching holder.
 */
package com.fendato.days.viewmodel.request

import app.network.ApiServiceProvider
import com.fendato.core.base.BaseViewModel
import com.fendato.core.callback.livedata.UnPeekLiveData
import com.fendato.core_network.ResultState
import com.fendato.core_network.paresException
import com.fendato.core_network.paresResult
import com.fendato.core_network.request
import com.fendato.days.common.network.AddCardFlowRequest
import com.fendato.days.common.network.FlowDeleteRequest
import com.fendato.days.data.model.CardInfoFlow

class RequestFlowVM : BaseViewModel() {
    /**
     * Publish and update use separate holders, so an observer of one never gets the other's
     * response, though both carry a CardInfoFlow.
     */
    var publishResult = UnPeekLiveData<ResultState<CardInfoFlow>>()
    var updateResult = UnPeekLiveData<ResultState<CardInfoFlow>>()
    var deleteDataState = UnPeekLiveData<ResultState<String>>()
    var removeDataState = UnPeekLiveData<ResultState<String>>()

   /**
    * The trailing false flag sets these two calls apart from delete and remove, which pass true.
    */
   fun publishCardFlow(cardId: String, cardInfoFlow: CardInfoFlow, uploadType: Int) {
        request(
            {
                val request = AddCardFlowRequest(cardId,uploadType,cardInfoFlow)
                ApiServiceProvider.apiService.editCardFlow(4, request)
            },
            {   //请求成功
                publishResult.paresResult(it)
            },
            {   //请求异常
                publishResult.paresException(it)
            },false)
    }


    fun updateCardFlow(cardId: String,cardInfoFlow: CardInfoFlow, uploadType: Int) {
        request(
            {
                val request = AddCardFlowRequest(cardId,uploadType,cardInfoFlow)
                ApiServiceProvider.apiService.editCardFlow( 12, request)
            },
            {   //请求成功
                updateResult.paresResult(it)
            },
            {   //请求异常
                updateResult.paresException(it)
            },false)
    }

    fun deleteReq(cardId: String, flowId: String) {
        request(
            {
                val request = FlowDeleteRequest(cardId,flowId)
                ApiServiceProvider.apiService.flowDeleteAction( 6,request)
            },
            {   //请求成功
                deleteDataState.paresResult(it)
            },
            {   //请求异常
                deleteDataState.paresException(it)
            },true)
    }

    /**
     * Unlike deleteReq, the body is a plain map holding only targetFlowId, with no card id.
     */
    fun removeReq(flowId: String) {
        val params = HashMap<String, Any>()
        params["targetFlowId"] = flowId

        request(
            {
                ApiServiceProvider.apiService.flowRemoveAction( 18,params)
            },
            {   //请求成功
                removeDataState.paresResult(it)
            },
            {   //请求异常
                removeDataState.paresException(it)
            },true)
    }
}
