/*
 * Caches the "me" screen data as Gson JSON under one SettingsManager key. clear writes an empty
 * value rather than removing the key, and get reads an empty value back as null.
 */
package cache

import app.countdown.SettingsManager
import com.fendato.days.data.model.response.MeData
import com.google.gson.Gson

/**
 * “我的”页面数据的本地缓存（JSON 存入 SettingsManager），用于启动时先展示上次的数据
 */
object MeDataCache {

    private const val KEY_ME_DATA = "me_data_cache"
    private val gson = Gson()

    fun get(): MeData? {
        val json = SettingsManager.getString(KEY_ME_DATA)
        if (json.isEmpty()) return null
        return gson.fromJson(json, MeData::class.java)
    }

    /** 传入 null 等同于 [clear] */
    fun put(meData: MeData?) {
        if (meData == null) clear() else SettingsManager.putString(KEY_ME_DATA, gson.toJson(meData))
    }

    fun clear() {
        SettingsManager.putString(KEY_ME_DATA, "")
    }
}
