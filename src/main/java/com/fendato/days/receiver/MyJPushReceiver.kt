/*
 * Handles JPush broadcasts. When a message or notification arrives whose extra JSON marks it as an
 * in-app message, it raises a pending flag in PushStateHolder. When a notification is opened, it
 * brings up MainActivity and passes it the raw extra JSON. Intents without an action or extras are
 * dropped at once.
 */
package com.fendato.days.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import cn.jpush.android.api.JPushInterface
import com.fendato.days.MainActivity
import org.json.JSONObject
import app.push.PushStateHolder

class MyJPushReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action?:return
        val bundle = intent.extras ?: return

        when (action) {
            JPushInterface.ACTION_MESSAGE_RECEIVED,
            JPushInterface.ACTION_NOTIFICATION_RECEIVED -> {
                // A missing extra becomes an empty string, which isInAppMessage treats as false.
                val extraJson = bundle.getString(JPushInterface.EXTRA_EXTRA).orEmpty()
                // The flag is only ever set to true here; clearing it is left to other code.
                if (isInAppMessage(extraJson)) {
                    PushStateHolder.setInAppMessagePending(true)
                }
            }

            JPushInterface.ACTION_NOTIFICATION_OPENED -> {
                val extraJson = (intent.extras ?: return)
                    .getString(JPushInterface.EXTRA_EXTRA)
                    .orEmpty()
                // NEW_TASK is needed to start an activity from a receiver context; CLEAR_TOP with
                // SINGLE_TOP reuses a running MainActivity and delivers this intent to it instead
                // of stacking a new copy.
                val launchIntent = Intent(context.applicationContext, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                    putExtra("from_push", true)
                    putExtra("push_extra_json", extraJson)
                }
                context.startActivity(launchIntent)
            }
        }


    }

    /**
     * For example, {"push_kind":"IN_APP_MESSAGE"} gives true, a missing key gives an empty string
     * and false, and malformed JSON throws inside the try and gives false.
     */
    fun isInAppMessage(extraJson: String): Boolean {
        if (extraJson.isBlank()) return false
        return try {
            JSONObject(extraJson).optString("push_kind").equals("in_app_message", ignoreCase = true)
        } catch (_: Exception) {
            false
        }
    }
}
