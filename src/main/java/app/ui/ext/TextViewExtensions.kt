package app.ui.ext

import android.widget.TextView
import font.FontLoader

/**
 * The whole typeface is replaced with the one FontLoader returns for resId.
 */
fun TextView.setFont(resId: Int) {
    this.typeface = FontLoader.load(context, resId)
}
