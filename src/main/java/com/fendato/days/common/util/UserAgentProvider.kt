package com.fendato.days.common.util

import android.os.Build

/**
 * User-Agent sent with the direct file uploads.
 */
object UserAgentProvider {

    /**
     * The platform's default HTTP agent; where the system property is unset, the same string is
     * built from the device's build info.
     */
    fun getUserAgent(): String =
        System.getProperty("http.agent")
            ?: "Dalvik/2.1.0 (Linux; U; Android ${Build.VERSION.RELEASE}; ${Build.MODEL} Build/${Build.ID})"
}
