/*
 * Models a request's state for LiveData observers. Loading carries the dialog message, Success
 * carries the data and Error carries an AppException. The factories and the LiveData extensions
 * below write these states. Errors pass through ExceptionHandle, so Error always holds an
 * AppException.
 */
package com.fendato.core_network

import androidx.lifecycle.MutableLiveData

/**
 * 请求状态：加载中 / 成功 / 失败
 */
sealed class ResultState<out T> {
    companion object {
        fun <T> onLoading(loadingMessage: String): ResultState<T> = Loading(loadingMessage)
        fun <T> onSuccess(data: T): ResultState<T> = Success(data)
        fun <T> onError(error: Throwable): ResultState<T> = Error(ExceptionHandle.handleException(error))
    }

    /**
     * Typed with Nothing, so through covariance Loading and Error fit a ResultState<T> of any T.
     */
    data class Loading(val loadingMessage: String) : ResultState<Nothing>()
    data class Success<out T>(val data: T) : ResultState<T>()
    data class Error(val error: AppException) : ResultState<Nothing>()
}

/**
 * 把请求结果写入 LiveData
 */
fun <T> MutableLiveData<ResultState<T>>.paresResult(result: T) {
    // Uses setValue, so the caller must be on the main thread.
    value = ResultState.onSuccess(result)
}

/**
 * 把异常写入 LiveData
 */
fun <T> MutableLiveData<ResultState<T>>.paresException(e: Throwable) {
    value = ResultState.onError(e)
}

/**
 * Without the JvmName this would clash with the extension above on the JVM.
 */
@JvmName("paresResultOf")
fun <T> paresResult(liveData: MutableLiveData<ResultState<T>>, result: T) = liveData.paresResult(result)

@JvmName("paresExceptionOf")
fun <T> paresException(liveData: MutableLiveData<ResultState<T>>, e: Throwable) = liveData.paresException(e)
