// Stand-in for PersistentCookieJar's SharedPrefsCookiePersistor (com.franmontiel.persistentcookiejar,
// not served by any registry): cookies kept in SharedPreferences "CookiePersistence" as Set-Cookie text.
package com.franmontiel.persistentcookiejar.persistence

import android.content.Context
import android.content.SharedPreferences
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import okhttp3.Cookie
import okhttp3.HttpUrl

class SharedPrefsCookiePersistor(context: Context) : CookiePersistor {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE)

    override fun loadAll(): List<Cookie> =
        prefs.all.values.mapNotNull { (it as? String)?.let(::decode) }

    override fun saveAll(cookies: Collection<Cookie>) {
        val editor = prefs.edit()
        for (cookie in cookies) editor.putString(SetCookieCache.identity(cookie), encode(cookie))
        editor.apply()
    }

    override fun removeAll(cookies: Collection<Cookie>) {
        val editor = prefs.edit()
        for (cookie in cookies) editor.remove(SetCookieCache.identity(cookie))
        editor.apply()
    }

    override fun clear() {
        prefs.edit().clear().apply()
    }

    /** The Set-Cookie line, prefixed with the host and path it was stored for. */
    private fun encode(cookie: Cookie) = "${cookie.domain}\t${cookie.path}\t$cookie"

    private fun decode(text: String): Cookie? {
        val parts = text.split('\t', limit = 3)
        if (parts.size != 3) return null
        val url = HttpUrl.Builder().scheme("https").host(parts[0]).encodedPath(parts[1]).build()
        return Cookie.parse(url, parts[2])
    }
}
