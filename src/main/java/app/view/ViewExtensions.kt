/*
 * Small helpers that check list indices and whether a pager has items, where a missing adapter
 * counts as empty. Others set a view's background, symmetric horizontal or vertical padding, or
 * width.
 */
package app.view

import android.graphics.drawable.Drawable
import android.view.View

import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

import java.util.ArrayList

fun isValidIndex(list: ArrayList<*>, index: Int): Boolean {
    return index in list.indices
}

fun hasPagerItems(pager: ViewPager): Boolean {
    return (pager.adapter?.count ?: 0) > 0
}

fun hasPager2Items(pager: ViewPager2): Boolean {
    return (pager.adapter?.itemCount ?: 0) > 0
}

fun setBackground(view: View, drawable: Drawable?) {
    view.background = drawable
}

fun setHorizontalPadding(view: View, padding: Int) {
    view.setPadding(padding, view.paddingTop, padding, view.paddingBottom)
}

fun setVerticalPadding(view: View, padding: Int) {
    view.setPadding(view.paddingLeft, padding, view.paddingRight, padding)
}

fun setViewWidth(view: View, width: Int) {
    // The view must already have layout params, and the new width takes effect only after
    // requestLayout.
    val params = view.layoutParams
    params.width = width
    view.requestLayout()
}
