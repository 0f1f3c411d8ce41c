/*
 * Request body carrying only a moreText string, declared non-null.
 */
package com.fendato.days.common.network

data class HistoryDaysRequest(
    val moreText: String
)
