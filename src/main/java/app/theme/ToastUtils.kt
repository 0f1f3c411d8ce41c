/*
 * Builds short toasts for plain messages and long ones for errors. makeText, normal and info all
 * return the short form and error returns the long one, so callers pick the duration by which name
 * they call.
 */
package app.theme

import android.content.Context
import android.widget.Toast

/**
 * 统一的 Toast 创建入口，返回 Toast，由调用方 show()
 */
object ToastUtils {

    fun makeToast(context: Context, message: CharSequence): Toast =
        Toast.makeText(context, message, Toast.LENGTH_SHORT)

    fun makeErrorToast(context: Context, message: CharSequence): Toast =
        Toast.makeText(context, message, Toast.LENGTH_LONG)

    fun makeText(context: Context, message: CharSequence): Toast = makeToast(context, message)

    fun normal(context: Context, message: CharSequence): Toast = makeToast(context, message)

    fun info(context: Context, message: CharSequence): Toast = makeToast(context, message)

    fun error(context: Context, message: CharSequence): Toast = makeErrorToast(context, message)
}
