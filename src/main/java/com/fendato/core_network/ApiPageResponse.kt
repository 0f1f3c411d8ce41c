/*
 * Paged response envelope that reports success for code 110 and uses over to mark the last page.
 */
package com.fendato.core_network

data class ApiPageResponse<T>(
    val code: Int,
    val info: String,
    var data: T,
    var moreText:String? = "",
    var over:Boolean // 是否最后一页
) : BaseResponse<T>() {
    override val responseCode: Int
        get() = code
    override val responseData: T
        get() = data
    override val responseInfo: String
        get() = info
    override val isSuccess: Boolean
        get() = code == 110

    fun hasMore():Boolean = !over

    /**
     * Requires data to be a List, otherwise the cast throws ClassCastException.
     */
    fun isEmpty():Boolean = (data as List<*>).isEmpty()
}
