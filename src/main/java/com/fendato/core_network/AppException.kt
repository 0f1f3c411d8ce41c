/*
 * Exception carrying a message, a numeric code and log text. It is built either from raw values or
 * from an Error entry whose key and value supply the code and message.
 */
package com.fendato.core_network

class AppException : Exception {
    var errorMsg: String // 错误消息
    var errCode: Int // 错误码
    var errorLog: String? // 错误日志
    var throwable: Throwable?
    constructor(errCode: Int, error: String?, errorLog: String? = "", throwable: Throwable? = null) : super(error) {
        // A null message falls back to a fixed default, and a null log falls back to the resolved
        // message.
        this.errorMsg = error ?: "请求失败，请稍后再试"
        this.errCode = errCode
        this.errorLog = errorLog ?: errorMsg
        this.throwable = throwable
    }
    constructor(error: Error, e: Throwable?) {
        errCode = error.key
        // Only for UNKNOWN is the cause's message preferred, with the entry's value as fallback.
        errorMsg = if (error== Error.UNKNOWN) {
            e?.message ?: error.value
        } else {
            error.value
        }
        errorLog = e?.message
        throwable = e
    }
}
