// Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar, not served by any registry):
// an okhttp3.CookieJar that keeps cookies in memory and the persistent ones in a CookiePersistor.
package com.franmontiel.persistentcookiejar

import com.franmontiel.persistentcookiejar.cache.CookieCache
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class PersistentCookieJar(
    private val cache: CookieCache,
    private val persistor: CookiePersistor
) : CookieJar {

    init {
        cache.addAll(persistor.loadAll())
    }

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cache.addAll(cookies)
        val (persistent, session) = cookies.partition { it.persistent }
        persistor.saveAll(persistent)
        // A session cookie that replaces a persistent one must not come back after a restart.
        persistor.removeAll(session)
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val expired = ArrayList<Cookie>()
        val valid = ArrayList<Cookie>()
        val now = System.currentTimeMillis()
        val it = cache.iterator()
        while (it.hasNext()) {
            val cookie = it.next()
            if (cookie.expiresAt < now) {
                expired.add(cookie)
                it.remove()
            } else if (cookie.matches(url)) {
                valid.add(cookie)
            }
        }
        persistor.removeAll(expired)
        return valid
    }
}
