/*
 * Keeps up to eight Typeface objects keyed by string in an LRU cache; a null key is read as a
 * miss.
 */
package com.fendato.days.common.util

import android.graphics.Typeface
import android.util.LruCache

/**
 * 缓存 Typeface 对象，避免重复创建
 */
object TypefaceCache {
    private val cache = LruCache<String, Typeface>(8)

    fun getTypeface(key: String?): Typeface? = key?.let { cache[it] }

    fun putTypeface(key: String, tf: Typeface) {
        cache.put(key, tf)
    }
}
