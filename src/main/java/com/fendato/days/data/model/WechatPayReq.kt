/*
 * Groups the WeChat Pay request fields as strings, each defaulting to empty.
 */
package com.fendato.days.data.model

data class WechatPayReq(
    val timeStamp: String = "",
    val packageValue: String = "",
    val appId: String = "",
    val sign: String = "",
    val partnerId: String = "",
    val prepayId: String = "",
    val nonceStr: String = "",
)
