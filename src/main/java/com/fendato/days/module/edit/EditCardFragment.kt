package com.fendato.days.module.edit

import android.view.View
import android.widget.TextView
import app.countdown.CountdownFormatter

/**
 * 倒计时刷新任务，每秒重新投递自身
 */
class CountdownTicker(
    private val endTimeMillis: Long,
    private val daysView: TextView,
    private val hoursView: TextView,
    private val minutesView: TextView,
    private val secondsView: TextView,
    private val hintView: TextView,
    private val hintContainer: View,
    private val fragment: EditCardFragment
) : Runnable {
    override fun run() {
        val formatter = CountdownFormatter
        val remaining = formatter.remainingMillis(endTimeMillis)
        // 调用工具类的单位转换方法
        formatter.showDuration(remaining, daysView, hoursView, minutesView, secondsView)
        val millisUntil = endTimeMillis - System.currentTimeMillis()
        // 调用工具类的动态文案更新方法
        val standardText = fragment.requireContext()
        formatter.updateHint(
            millisUntil,
            remaining,
            hintView,
            hintContainer,
            standardText
        )
        // Posts itself again every second until the handler is null or its callbacks are removed.
        fragment.handler?.postDelayed(this, 1000L)
    }
}
