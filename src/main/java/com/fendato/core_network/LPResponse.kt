/*
 * Envelope whose code and error may sit at the top level or be nested in result. It mirrors
 * BaseResponse's fields without extending it.
 */
package com.fendato.core_network

data class LPResponse<T>(
    val code: Int?,
    val error: String?,
    val result: BaseResponseData<T>?
) {
    val responseCode: Int
        get() {
            if (code != null) return code
            // A top-level code wins over the nested one, and with neither present the value is -1.
            if (result?.code != null) return result.code

            return -1
        }

    val responseData: T?
        get() {
            return result?.data
        }

    val responseInfo: String
        get() = resolveResponseInfo()
    val isSuccess: Boolean
        get() = resolveResponseSuccess()

    private fun resolveResponseInfo(): String =
        if (error == null) (result?.info ?: "") else error
    /**
     * Any top-level code or error means failure, even code 110. Success needs both to be absent
     * and result.code to equal 110.
     */
    private fun resolveResponseSuccess(): Boolean =
        if (code == null && error == null) result?.code == 110 else false
}
