// Stand-in for PersistentCookieJar's SetCookieCache (com.franmontiel.persistentcookiejar, not served
// by any registry): cookies kept in a set, one per name/domain/path/secure/host-only.
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

class SetCookieCache : CookieCache {

    private val cookies = LinkedHashMap<String, Cookie>()

    override fun addAll(cookies: Collection<Cookie>) {
        for (cookie in cookies) {
            val key = identity(cookie)
            this.cookies.remove(key)
            this.cookies[key] = cookie
        }
    }

    override fun clear() = cookies.clear()

    override fun iterator(): MutableIterator<Cookie> = cookies.values.iterator()

    companion object {
        internal fun identity(cookie: Cookie) =
            "${if (cookie.secure) "https" else "http"}://${cookie.domain}${cookie.path}|${cookie.name}|${cookie.hostOnly}"
    }
}
