/*
 * Keeps up to eight search terms, newest first, as one JSON array string under a single MMKV key.
 * Every method reads the stored value anew and writes the whole list back, so no copy is cached.
 */
package com.fendato.days.module.search

import com.tencent.mmkv.MMKV
import org.json.JSONArray

class SearchHistoryManager {
    companion object {
        private const val KEY_SEARCH_HISTORY = "search_history"
        private const val MAX_HISTORY = 8
    }

    fun loadHistory(): List<String> {
        val mmkv = MMKV.defaultMMKV()
        val raw = mmkv.decodeString(KEY_SEARCH_HISTORY, null) ?: return emptyList()
        // Stored text that cannot be parsed yields an empty list instead of an error.
        return try {
            val array = JSONArray(raw)
            val list = mutableListOf<String>()
            for (i in 0 until array.length()) {
                list.add(array.optString(i))
            }
            list
        } catch (e: Exception) {
            emptyList()
        }
    }

    fun clearHistory() {
        val mmkv = MMKV.defaultMMKV()
        mmkv.removeValueForKey(KEY_SEARCH_HISTORY)
    }

    fun saveTerm(term: String) {
        val list = loadHistory().toMutableList()
        // Duplicates are dropped regardless of case: with [a, B, c], saving b drops B and gives
        // [b, a, c]. A ninth term pushes the oldest one off the end.
        list.removeAll { it.equals(term, ignoreCase = true) }
        list.add(0, term)
        while (list.size > MAX_HISTORY) {
            list.removeAt(list.size - 1)
        }
        persist(list)
    }

    fun removeAt(index: Int) {
        val list = loadHistory().toMutableList()
        if (index in list.indices) {
            list.removeAt(index)
            persist(list)
        }
    }

    fun persist(list: MutableList<String>) {
        val mmkv = MMKV.defaultMMKV()
        val array = JSONArray()
        list.forEach { array.put(it) }
        mmkv.encode(KEY_SEARCH_HISTORY, array.toString())
    }
}
