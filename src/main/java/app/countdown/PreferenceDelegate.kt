/*
 * Property delegate that reads the key through SettingsManager with the given default on every get
 * and writes it through on every set.
 */
package app.countdown

import kotlin.reflect.KProperty

/**
 * 通过 SettingsManager 读写指定 key 的属性代理
 */
class PreferenceDelegate<T : Any>(private val key: String, private val default: T) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return SettingsManager.get(key, default)
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        SettingsManager.set(key, value)
    }
}
