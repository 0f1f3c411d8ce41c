/*
 * Holds app-wide login and unread-push state. The login flag is seeded from stored preferences
 * once, at construction; unread state and its clearing are delegated to PushStateHolder.
 */
package com.fendato.days.app.event

import com.fendato.core.callback.livedata.UnPeekLiveData
import com.fendato.core.base.BaseViewModel
import com.fendato.days.common.util.AppPreferences

class AppViewModel : BaseViewModel() {

    /**
     * 是否登录
     */
    var isLogin = UnPeekLiveData.Builder<Boolean>().setAllowNullValue(true).create()
    val hasUnread = app.push.PushStateHolder.unread

    fun clearUnread() = app.push.PushStateHolder.clear()

    init {
        isLogin.setValue(AppPreferences.isLoggedIn)
    }
}
