/*
 * Converts any Throwable raised during a request into an AppException with an Error category.
 */
package com.fendato.core_network

import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import org.json.JSONException
import retrofit2.HttpException
import java.io.IOException

/**
 * 把请求中抛出的异常统一转为 AppException
 */
object ExceptionHandle {
    /**
     * Branch order matters: Gson's MalformedJsonException is an IOException, so it is checked
     * first to count as PARSE_ERROR. Null falls to UNKNOWN.
     */
    fun handleException(e: Throwable?): AppException = when (e) {
        is AppException -> e
        is JsonParseException, is JSONException, is MalformedJsonException -> AppException(Error.PARSE_ERROR, e)
        is HttpException, is IOException -> AppException(Error.NETWORK_ERROR, e)
        else -> AppException(Error.UNKNOWN, e)
    }
}
