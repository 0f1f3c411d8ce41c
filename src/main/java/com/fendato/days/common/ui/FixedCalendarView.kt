package com.fendato.days.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import com.kizitonwose.calendar.view.CalendarView

/**
 * [CalendarView] with nested scrolling disabled.
 *
 * An item touch listener intercepts drags that move beyond the touch slop and
 * ignores them, so they neither reach the day cells nor scroll the calendar,
 * while taps with small jitter still pass through to the cells.
 */
class FixedCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyle: Int = 0,
) : CalendarView(context, attrs, defStyle) {

    init {
        isNestedScrollingEnabled = false

        // Slop in pixels for this device. Movement up to this distance still counts as a tap.
        val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

        // Captured by the listener and kept across events, so each MOVE is measured from the last
        // DOWN.
        var lastDownX = 0f
        var lastDownY = 0f

        addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(
                rv: RecyclerView,
                e: MotionEvent,
            ): Boolean {
                when (e.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        lastDownX = e.x
                        lastDownY = e.y
                    }
                    // Once this returns true, RecyclerView sends the rest of the gesture to
                    // onTouchEvent, and the touched cell gets ACTION_CANCEL.
                    MotionEvent.ACTION_MOVE -> {
                        val dx = abs(e.x - lastDownX)
                        val dy = abs(e.y - lastDownY)
                        // Only intercept real drags;
                        // tiny hand-jitter from calendar taps passes through.
                        if (dx > touchSlop || dy > touchSlop) return true
                    }
                }
                return false
            }

            // Left empty so an intercepted drag is dropped rather than scrolling the list.
            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
    }
}
