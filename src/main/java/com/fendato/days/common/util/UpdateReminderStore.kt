/*
 * Decides whether to prompt for an app update by comparing an offered version code with the
 * installed one and with the last version reminded about, kept in the default MMKV store.
 * recordRemind saves that version and a re-remind time three days ahead, which shouldRemind reads
 * back; clearRemindState deletes both so the next check counts as a first reminder.
 */
package com.fendato.days.common.util

import com.blankj.utilcode.util.AppUtils
import com.tencent.mmkv.MMKV

class UpdateReminderStore {
    companion object {
        private const val KEY_LAST_REMIND_VERSION = "last_remind_version"
        private const val KEY_NEXT_REMIND_TIME = "next_remind_time"

        // 3 天
        private const val REMIND_INTERVAL = 259200000L
    }

    private val store: MMKV by lazy { MMKV.defaultMMKV() }

    fun shouldRemind(versionCode: Int): Boolean {
        if (versionCode <= 0) return false

        val currentVersionCode = AppUtils.getAppVersionCode()
        // Only a version newer than the installed build is reminded about.
        if (versionCode <= currentVersionCode) return false

        val lastVersion = store.decodeInt(KEY_LAST_REMIND_VERSION, -1)
        val nextRemindTime = store.decodeLong(KEY_NEXT_REMIND_TIME, 0L)
        val now = System.currentTimeMillis()

        return when {
            lastVersion == -1 -> true // first time
            // A different offered version prompts at once, ignoring the previous version's waiting
            // time.
            lastVersion != versionCode -> true // new version
            nextRemindTime > 0 && now >= nextRemindTime -> true // re-remind
            else -> false
        }
    }

    fun recordRemind(versionCode: Int) {
        if (versionCode <= 0) return
        store.encode(KEY_LAST_REMIND_VERSION, versionCode)
        store.encode(KEY_NEXT_REMIND_TIME, System.currentTimeMillis() + REMIND_INTERVAL)
    }

    fun clearRemindState() {
        store.removeValueForKey(KEY_LAST_REMIND_VERSION)
        store.removeValueForKey(KEY_NEXT_REMIND_TIME)
    }
}
