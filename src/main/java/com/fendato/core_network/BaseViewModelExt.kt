/*
 * Runs network requests from a BaseViewModel in viewModelScope and delivers each outcome to
 * callbacks or to a LiveData of ResultState, which a Fragment later unpacks with parseState. Every
 * request overload ends in launchRequest. It shows and dismisses the loading dialog through
 * loadingChange when asked. It turns thrown exceptions into AppException through ExceptionHandle,
 * then splits the response on isSuccess.
 */
package com.fendato.core_network

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fendato.core.base.BaseViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

private const val DEFAULT_LOADING_MESSAGE = "请求网络中..."

/**
 * 显示页面状态：成功调 onSuccess，失败调 onError（加载中不做处理，加载框由 request 通过 loadingChange 控制）
 */
fun <T> Fragment.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: (AppException) -> Unit = {}
) {
    when (resultState) {
        is ResultState.Loading -> Unit
        is ResultState.Success -> onSuccess(resultState.data)
        is ResultState.Error -> onError(resultState.error)
    }
}

/**
 * Once compiled, this function and the extension above would share the static signature
 * parseState(Fragment, ResultState, Function1, Function1), so the JvmName keeps them apart.
 */
@JvmName("parseStateOf")
fun <T> parseState(
    fragment: Fragment,
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: (AppException) -> Unit = {}
) = fragment.parseState(resultState, onSuccess, onError)

/**
 * 在 viewModelScope 中执行请求，把结果写入 resultState：
 * code 110 为成功，其他 code 转为 AppException(code, info)，抛出的异常也转为 AppException
 */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<out T?>,
    resultState: MutableLiveData<ResultState<T>>,
    isShowDialog: Boolean = false,
    loadingMessage: String = DEFAULT_LOADING_MESSAGE
): Job {
    // Loading is written synchronously before the coroutine starts, so observers see it before any
    // result, and only when the dialog is requested.
    if (isShowDialog) resultState.value = ResultState.onLoading(loadingMessage)
    // Success writes Success(data) and failure writes Error. paresException runs handleException
    // again, which returns an AppException unchanged.
    return request(block, { resultState.paresResult(it) }, { resultState.paresException(it) }, isShowDialog, loadingMessage)
}

/**
 * 在 viewModelScope 中执行请求，成功回调业务数据，失败回调 AppException
 */
@Suppress("UNCHECKED_CAST")
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<out T?>,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = DEFAULT_LOADING_MESSAGE
): Job = launchRequest(block, { success(it.responseData as T) }, error, isShowDialog, loadingMessage)

/**
 * 分页请求：成功回调整个分页响应（数据、moreText、over），失败回调 AppException
 */
@Suppress("UNCHECKED_CAST")
fun <T> BaseViewModel.requestList(
    block: suspend () -> ApiPageResponse<out T?>,
    success: (ApiPageResponse<T>) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = DEFAULT_LOADING_MESSAGE
): Job = launchRequest(block, { success(it as ApiPageResponse<T>) }, error, isShowDialog, loadingMessage)

/**
 * The generic R keeps the concrete response type, so requestList can hand the whole page response
 * to its callback.
 */
private fun <R : BaseResponse<*>> BaseViewModel.launchRequest(
    block: suspend () -> R,
    success: (R) -> Unit,
    error: (AppException) -> Unit,
    isShowDialog: Boolean,
    loadingMessage: String
): Job = viewModelScope.launch {
    if (isShowDialog) loadingChange.showDialog.value = loadingMessage
    val response = try {
        block()
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the job is not reported through error as an AppException.
        throw e
    } catch (e: Throwable) {
        // The dialog is dismissed before error runs.
        if (isShowDialog) loadingChange.dismissDialog.value = false
        error(ExceptionHandle.handleException(e))
        // Ends the coroutine, since there is no response to check.
        return@launch
    }
    if (isShowDialog) loadingChange.dismissDialog.value = false
    // A response that arrives but fails isSuccess becomes an AppException built from its
    // responseCode and responseInfo.
    if (response.isSuccess) {
        success(response)
    } else {
        error(AppException(response.responseCode, response.responseInfo))
    }
}
