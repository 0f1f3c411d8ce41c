/*
 * Shows an integer and animates its text from the last settled value to a new target with a
 * ValueAnimator on a decelerating curve. currentValue is where the next animation starts.
 * setInitialValue sets it together with the text, and animateTo moves it to the target only when
 * an animation ends.
 */
package com.fendato.days.common.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView

/**
 * 数字文本跳动动画控件。
 *
 * - [setInitialValue] : 设置不带动画的初始数字
 * - [animateTo]       : 将文本从当前值动画过渡到目标值
 */
class AnimatedNumberTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var currentValue = 0
    private var animator: ValueAnimator? = null

    /**
     * 设置初始值而不触发动画
     */
    fun setInitialValue(value: Int) {
        currentValue = value
        text = value.toString()
    }

    /**
     * 从当前值平滑过渡到 [target]
     *
     * @param target   目标值
     * @param duration 动画时长（ms）
     */
    fun animateTo(target: Int, duration: Long) {
        // Cancelling stops the old animator from writing the text. Android still calls
        // onAnimationEnd on cancel, so currentValue becomes the old target before ofInt below
        // reads it.
        animator?.cancel()
        // Example: going from 10 to 50 over 500 ms, the text steps through the integers between
        // them, moving fast at first and slowing near 50.
        animator = ValueAnimator.ofInt(currentValue, target).apply {
            this.duration = duration
            interpolator = DecelerateInterpolator()
            addUpdateListener { valueAnimator ->
                text = (valueAnimator.animatedValue as Int).toString()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    currentValue = target
                }
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
            start()
        }
    }
}
