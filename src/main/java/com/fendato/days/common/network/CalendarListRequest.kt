/*
 * Request body for getCalendarListData, selecting a year and a month as plain integers.
 */
package com.fendato.days.common.network

data class CalendarListRequest(
    val year: Int,
    val month: Int
)
