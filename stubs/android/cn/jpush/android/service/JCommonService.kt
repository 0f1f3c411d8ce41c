// Stand-in for JCore's JCommonService (cn.jpush, no registry serves the Android SDK and push is a
// remote service): the service the app declares for JPush; it offers no binding.
package cn.jpush.android.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class JCommonService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
