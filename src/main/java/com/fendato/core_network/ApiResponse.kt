/*
 * Plain envelope mapping code, info and data onto BaseResponse, where success means code 110.
 */
package com.fendato.core_network

/**
 * 通用类型，携带泛型data字段
 */
data class ApiResponse<T>(
    val code: Int,
    val info: String,
    val data: T
) : BaseResponse<T>() {
    override val responseCode: Int
        get() = code
    override val responseData: T
        get() = data
    override val responseInfo: String
        get() = info
    override val isSuccess: Boolean
        get() = code == 110
}
