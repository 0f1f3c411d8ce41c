/*
 * Keeps two boolean flags, first launch and logged in, in the MMKV instance with ID "app", and
 * reopens that instance by ID on every read and write.
 */
package com.fendato.days.common.util

import com.tencent.mmkv.MMKV

object AppPreferences {

    /**
     * 标记是否是第一次启动
     */
    val isFirstLaunch: Boolean
        get() {
            val kv = MMKV.mmkvWithID("app")
            // A missing key reads as true, so a fresh install counts as a first launch until
            // setFirstLaunch(false) is stored.
            return kv.decodeBool("first", true)
        }

    fun setFirstLaunch(isFirst: Boolean): Boolean {
        val kv = MMKV.mmkvWithID("app")
        return kv.encode("first", isFirst)
    }

    var isLoggedIn: Boolean
        get() {
            val kv = MMKV.mmkvWithID("app")
            return kv.decodeBool("login", false)
        }
        set(isLogin) {
            val kv = MMKV.mmkvWithID("app")
            kv.encode("login", isLogin)
        }
}
