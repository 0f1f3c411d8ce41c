// Stand-in for JPushMessageReceiver (cn.jpush, no registry serves the Android SDK and push is a
// remote service): the receiver the app declares for JPush; no push service sends to it here.
package cn.jpush.android.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

open class JPushMessageReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
    }
}
