/*
 * Request body pairing an integer opType with a nullable notification id.
 */
package com.fendato.days.common.network

data class NotificationRequest(
    val opType: Int,
    val notificationId: String?,
)
