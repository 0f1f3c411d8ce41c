/*
 * Keeps one unread flag in a StateFlow for observers and writes each change to SharedPreferences.
 * Until init runs, prefs is null, so updates change only the flow and are not stored.
 */
package app.push

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 未读消息状态（小红点），保存在 SharedPreferences 中，进程重启后由 [init] 恢复
 */
object PushStateHolder {

    private const val PREFS_NAME = "push_state"
    private const val KEY_UNREAD = "unread"

    private var prefs: SharedPreferences? = null

    private val _unread = MutableStateFlow(false)

    /** 是否有未读消息 */
    val unread: StateFlow<Boolean> = _unread.asStateFlow()

    fun init(context: Context) {
        prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // A missing key reads as false.
        _unread.value = prefs?.getBoolean(KEY_UNREAD, false) ?: false
    }

    /** 以服务端返回的未读状态为准 */
    fun updateUnread(hasUnread: Boolean) {
        _unread.value = hasUnread
        // apply writes in the background; observers already have the new value from the flow.
        prefs?.edit()?.putBoolean(KEY_UNREAD, hasUnread)?.apply()
    }

    /** 收到站内消息推送：标记有未读 */
    fun setInAppMessagePending(pending: Boolean) = updateUnread(pending)

    /** 清除未读（如退出登录） */
    fun clear() = updateUnread(false)
}
