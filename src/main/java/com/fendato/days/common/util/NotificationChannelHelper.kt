/*
 * Registers one notification channel with a fixed id, name and description at default importance
 * through the system NotificationManager, so notifications posted under that id have a channel.
 */
package com.fendato.days.common.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

object NotificationChannelHelper {
    fun createNotificationChannel2(context: Context) {
        val channelId = "channel_id"
        val channelName = "Channel Name"
        val channelDescription = "Channel Description"
        val importance = NotificationManager.IMPORTANCE_DEFAULT

        val channel = NotificationChannel(channelId, channelName, importance).apply {
            description = channelDescription
        }

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Calling this again with the same id does not add a second channel.
        notificationManager.createNotificationChannel(channel)
    }

}
