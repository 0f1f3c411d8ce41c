/*
 * Marks notifications as read through readNotificationAction and reports the outcome on two
 * holders, one for bulk reads and one for single reads.
 */
package com.fendato.days.viewmodel.request

import app.network.ApiServiceProvider
import com.fendato.core.base.BaseViewModel
import com.fendato.core.callback.livedata.UnPeekLiveData
import com.fendato.core_network.ResultState
import com.fendato.core_network.paresException
import com.fendato.core_network.paresResult
import com.fendato.core_network.request
import com.fendato.days.common.network.NotificationRequest

class RequestNotificationVM : BaseViewModel() {
    var readResult = UnPeekLiveData<ResultState<Any>>()
    var readAllResult = UnPeekLiveData<ResultState<Any>>()

    fun readAllNotification() {

        // The bulk read fixes opType at 1 and passes a null notification id, so no single
        // notification is named.
        val request = NotificationRequest(1,null)
        request(
            {
                ApiServiceProvider.apiService.readNotificationAction(1,request)
            },
            {   //请求成功
                readAllResult.paresResult(it)
            },
            {
                readAllResult.paresException(it)
            },true
        )
    }

    /**
     * Both methods call the endpoint with the same code 1. Only the body, the holder filled and
     * the trailing flag differ: false here, true for the bulk read.
     */
    fun readNotification(notificationId:String,opType:Int) {
        val request = NotificationRequest(opType,notificationId)
        request(
            {
                ApiServiceProvider.apiService.readNotificationAction(1,request)
            },
            {   //请求成功
                readResult.paresResult(it)
            },
            {
                readResult.paresException(it)
            },false
        )
    }

}
