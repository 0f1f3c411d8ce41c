/*
 * Turns a broadcast into a notification that opens MainActivity when tapped. onReceive calls
 * NotificationChannelHelper first, then builds and posts the notification on channel "channel_id".
 */
package com.fendato.days.common

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import res.AppIcons
import com.fendato.days.MainActivity
import com.fendato.days.common.util.NotificationChannelHelper

class AlarmReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        NotificationChannelHelper.createNotificationChannel2(context)

        val i = Intent(context, MainActivity::class.java)
        // NEW_TASK is needed because a receiver's context is not an activity. CLEAR_TASK makes the
        // tap start MainActivity in a fresh task.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        val id = 0
        // With request code 0 and FLAG_UPDATE_CURRENT, every alarm reuses and refreshes one
        // PendingIntent.
        val pi = PendingIntent.getActivity(context, id.toInt(), i, PendingIntent.FLAG_IMMUTABLE or
                    PendingIntent.FLAG_UPDATE_CURRENT)

        val mBuilder = NotificationCompat.Builder(context, "channel_id")
            .setSmallIcon(AppIcons.smallIcon)
            .setContentTitle("通知标题")
            .setContentText("通知内容")
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pi) //点击后的意图
            .setAutoCancel(true)

        //建立通知管理器
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        //发通知
        val notification = mBuilder.build()
        // Because the id is fixed at 1, a later alarm replaces the shown notification instead of
        // adding another.
        notificationManager.notify(1, notification)
    }
}
