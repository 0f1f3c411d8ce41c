/*
 * Lets dragging of a bottom sheet be turned off at runtime. While touchEnabled is false, each of
 * the three overrides returns false without calling the BottomSheetBehavior version, so the sheet
 * starts no nested scroll and neither intercepts nor handles touches.
 */
package com.fendato.days.module.albums

import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class CustomBottomSheetBehavior<V : View> : BottomSheetBehavior<V>() {
    @JvmField
    var touchEnabled = true  // 默认允许触摸

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // 当 touchEnabled 为 false 时返回 false，阻止嵌套滚动
        return touchEnabled && super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        // 当 touchEnabled 为 false 时返回 false，阻止事件拦截
        return touchEnabled && super.onInterceptTouchEvent(parent, child, event)
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        // 当 touchEnabled 为 false 时返回 false，阻止触摸事件处理
        return touchEnabled && super.onTouchEvent(parent, child, event)
    }
}
