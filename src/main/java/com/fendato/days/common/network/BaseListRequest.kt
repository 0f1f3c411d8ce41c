/*
 * Request body for the notification list calls, holding only a moreText string.
 */
package com.fendato.days.common.network

data class BaseListRequest(
    val moreText: String,
)
