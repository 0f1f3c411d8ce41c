/*
 * Sends an account deletion request carrying a reason text and reports the outcome through
 * deleteResult. It also holds the selected reason option and the custom reason text for the view.
 */
package com.fendato.days.module.account

import androidx.lifecycle.MutableLiveData
import app.network.ApiServiceProvider
import app.res.ViewResIds
import com.blankj.utilcode.util.LogUtils
import com.fendato.core.base.BaseViewModel
import com.fendato.core_network.ResultState
import com.fendato.core_network.paresException
import com.fendato.core_network.paresResult
import com.fendato.core_network.request

class DeleteAccountFragmentVM : BaseViewModel() {

    val selectedReasonId = MutableLiveData<Int>(ViewResIds.defaultReasonOption)
    val customReason = MutableLiveData<String>("")

    var deleteResult = MutableLiveData<ResultState<String>>()

    /**
     * Neither selectedReasonId nor customReason is read here; the reason string passed in is the
     * only field sent.
     */
    fun deleteAccount(reason: String) {

        val map = hashMapOf<String,Any>()
        map["reason"] = reason

        request({
            ApiServiceProvider.apiService.deleteAccount(type = 16, requestData = map)
        },{
            LogUtils.i("注销申请成功")

            // Success is recorded with an empty string, and the server's response value is not
            // passed on.
            deleteResult.paresResult("")
        },{
            LogUtils.i("注销申请失败")

            deleteResult.paresException(it)
        }, isShowDialog = true)

    }

}
