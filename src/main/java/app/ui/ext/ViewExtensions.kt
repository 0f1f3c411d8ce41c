package app.ui.ext

import android.view.View

/**
 * One timestamp is shared by every view using the listener, so a click on one view can suppress a
 * click on another within the interval.
 */
var lastClickTime = 0L

fun View.setOnDebouncedClickListener(interval: Long = 500L, action: (View) -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        // The zero check lets the very first click through.
        if (now - lastClickTime < interval && lastClickTime != 0L) return@setOnClickListener
        lastClickTime = now
        action(it)
    }
}

fun View.setBackgroundColor(color: Int) {
    setBackgroundColor(color)
}

fun View.show() {
    visibility = View.VISIBLE
}
