package app.ui.ext

import android.widget.TextView
import androidx.core.content.res.ResourcesCompat

/**
 * The whole typeface is replaced with the font resource resId.
 */
fun TextView.setFont(resId: Int) {
    this.typeface = ResourcesCompat.getFont(context, resId)
}
