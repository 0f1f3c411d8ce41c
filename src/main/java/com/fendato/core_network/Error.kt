package com.fendato.core_network

/**
 * 客户端错误类型：key 为错误码，value 为提示文字
 */
enum class Error(val key: Int, val value: String) {
    /** 未知错误 */
    UNKNOWN(1000, "请求失败，请稍后再试"),
    /** 数据解析错误 */
    PARSE_ERROR(1001, "数据解析错误，请稍后再试"),
    /** 网络错误（与 showErrorDialog 的 888 网络异常一致） */
    NETWORK_ERROR(888, "网络连接错误，请稍后重试"),
}
