/*
 * View helpers for debounced clicks, for showing a view, and for setting a fill color through the
 * delegate of the RoundView family.
 */
package app.ui.ext

import android.view.View
import net.csdn.roundview.RoundButton
import net.csdn.roundview.RoundFrameLayout
import net.csdn.roundview.RoundImageView
import net.csdn.roundview.RoundLinearLayout
import net.csdn.roundview.RoundTextView
import net.csdn.roundview.RoundView

/**
 * One timestamp is shared by every debounced listener, so a click on one view also blocks clicks
 * on other views inside the interval.
 */
var lastClickTime = 0L

fun View.setOnDebouncedClickListener(interval: Long = 500L, action: (View) -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        // Dropped clicks don't update the time: with 500 ms, clicks at 1000, 1300 and 1600 run the
        // first and the third.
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

/**
 * 设置填充色：RoundView 系列通过其 delegate 设置（保留圆角与描边），其他 View 直接设置背景色
 */
fun View.applyBackgroundColor(color: Int) {
    when (this) {
        is RoundView -> delegate.setBackgroundColor(color)
        is RoundTextView -> delegate.setBackgroundColor(color)
        is RoundButton -> delegate.setBackgroundColor(color)
        is RoundImageView -> delegate.setBackgroundColor(color)
        is RoundLinearLayout -> delegate.setBackgroundColor(color)
        is RoundFrameLayout -> delegate.setBackgroundColor(color)
        else -> setBackgroundColor(color)
    }
}
