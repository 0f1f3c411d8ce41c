package com.fendato.core_network

/**
 * 通用类型，携带泛型data字段
 */
data class BaseResponseData<T>(
    val code: Int,
    val info: String,
    val data: T
)
