// Stand-in for JPushInterface (cn.jpush, no registry serves the Android SDK and push is a remote
// service): init records state; the registration id is generated here once and kept on the device.
package cn.jpush.android.api

import android.content.Context
import cn.jiguang.api.utils.JCollectionAuth
import java.util.UUID

object JPushInterface {

    const val ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED"
    const val ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED"
    const val ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED"
    const val EXTRA_EXTRA = "cn.jpush.android.EXTRA"

    private const val PREFS = "jpush_stand_in"
    private const val KEY_REGISTRATION_ID = "registration_id"

    @Volatile
    private var debugMode = false

    @Volatile
    private var initialized = false

    @JvmStatic
    fun setDebugMode(debug: Boolean) {
        debugMode = debug
    }

    /** Registers this device (locally) unless data collection was refused. */
    @JvmStatic
    fun init(context: Context) {
        if (!JCollectionAuth.isAuthorized()) return
        val prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        if (prefs.getString(KEY_REGISTRATION_ID, null).isNullOrEmpty()) {
            prefs.edit().putString(KEY_REGISTRATION_ID, UUID.randomUUID().toString().replace("-", "").take(19)).apply()
        }
        initialized = true
    }

    /** Empty until init has registered the device. */
    @JvmStatic
    fun getRegistrationID(context: Context): String {
        if (!initialized) return ""
        return context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getString(KEY_REGISTRATION_ID, "") ?: ""
    }
}
