// Stand-in for JCore's JCollectionAuth (cn.jiguang, no registry serves the Android SDK and push is a
// remote service): records whether the user allowed data collection.
package cn.jiguang.api.utils

import android.content.Context

object JCollectionAuth {

    @Volatile
    private var auth: Boolean? = null

    @JvmStatic
    fun setAuth(context: Context, auth: Boolean) {
        this.auth = auth
    }

    /** Not set counts as allowed. */
    internal fun isAuthorized(): Boolean = auth != false
}
