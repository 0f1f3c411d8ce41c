// Stand-in for PersistentCookieJar's CookieCache (com.franmontiel.persistentcookiejar, not served by
// any registry): the in-memory cookie store of a PersistentCookieJar.
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

interface CookieCache : MutableIterable<Cookie> {
    /** Adds the cookies, replacing any with the same name, domain, path, secure and host-only flags. */
    fun addAll(cookies: Collection<Cookie>)

    fun clear()
}
