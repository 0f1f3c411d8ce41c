/*
 * Common contract for reading code, data, info and success from envelopes.
 */
package com.fendato.core_network

/**
 * 数据基类
 */
abstract class BaseResponse<T> {
    abstract val responseCode: Int
    abstract val responseData: T
    abstract val responseInfo: String
    abstract val isSuccess: Boolean
}
