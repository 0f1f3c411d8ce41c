/*
 * Key-value settings store backed by MMKV. init selects the default instance or a named one, and
 * each read or write first checks that init has run, throwing IllegalStateException if it has not.
 * Reads dispatch on the runtime type of the default, so the default decides how the stored value
 * is decoded. Writes dispatch on the value's type in the same way, storing enums by name and other
 * objects as Gson JSON. put also pushes the new value into the key's StateFlow in flows, if one is
 * registered.
 */
package app.countdown

import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow

object SettingsManager {
    
    private val gson = Gson()
    private val flows = ConcurrentHashMap<String, MutableStateFlow<Any?>>()
    
    private lateinit var mmkv: MMKV

    fun ensureInitialized() {
        if (!::mmkv.isInitialized) {
            throw IllegalStateException("SettingsManager not initialized. Call SettingsManager.init(context) in Application.onCreate().")
        }
    }

    fun init(id: String? = null) {
        // A null or empty id selects the default instance; the !! makes a null result from MMKV
        // throw right away.
        mmkv = if (id.isNullOrEmpty()) MMKV.defaultMMKV()!! else MMKV.mmkvWithID(id)!!
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> fetch(key: String, default: T): T {
        ensureInitialized()
        // For example, get("count", 0) decodes an Int because 0 is an Int. A null default reaches
        // else: it returns null when the key is absent and throws at default!! when a string is
        // stored.
        return when (default) {
            is Int -> mmkv.decodeInt(key, default) as T
            is Long -> mmkv.decodeLong(key, default) as T
            is String -> mmkv.decodeString(key, default) as T
            is Boolean -> mmkv.decodeBool(key, default) as T
            is Float -> mmkv.decodeFloat(key, default) as T
            is Enum<*> -> {
                val str = mmkv.decodeString(key, null)
                if (str != null) {
                    // Enum.valueOf throws IllegalArgumentException when the stored name matches no
                    // constant.
                    java.lang.Enum.valueOf(default.javaClass as Class<out Enum<*>>, str) as T
                } else {
                    default
                }
            }
            else -> {
                val str = mmkv.decodeString(key, null)
                if (str != null) {
                    // JSON is decoded into the default's runtime class, so the default must be an
                    // instance of the stored type.
                    gson.fromJson(str, default!!.javaClass) as T
                } else {
                    default
                }
            }
        }
    }

    fun <T> get(key: String, default: T): T {
        return fetch(key, default)
    }
    
    fun <T> put(key: String, value: T) {
        ensureInitialized()
        
        when (value) {
            is Int -> mmkv.encode(key, value)
            is Long -> mmkv.encode(key, value)
            is String -> mmkv.encode(key, value)
            is Boolean -> mmkv.encode(key, value)
            is Float -> mmkv.encode(key, value)
            is Enum<*> -> mmkv.encode(key, value.name)
            else -> {
                val json = gson.toJson(value)
                mmkv.encode(key, json)
            }
        }
        
        // The flow is updated only after encoding, and only for keys already present in flows.
        flows[key]?.value = value
    }
    
    fun <T> set(key: String, value: T) {
        put(key, value)
    }

    fun getBoolean(key: String, default: Boolean = false): Boolean = get(key, default)

    fun putBoolean(key: String, value: Boolean) = put(key, value)

    fun getString(key: String, default: String = ""): String = get(key, default)

    fun putString(key: String, value: String) = put(key, value)
}
