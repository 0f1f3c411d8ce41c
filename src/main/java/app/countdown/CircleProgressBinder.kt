/*
 * Binds a card to a circular progress bar. TimeUtils turns the card's start and target times into
 * an integer percent, which sets both the bar's color and its fill. The texts and background then
 * depend on the target's relative-day state. For states 0 and 1 they read 100 percent completed,
 * whatever percent was computed. For state 2 they show the computed percent as elapsed.
 */
package app.countdown

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import app.res.StringResources
import app.settings.AppSettings
import com.fendato.days.common.ui.CircleProgressBarView
import com.fendato.days.common.util.CardDateUtils
import com.fendato.days.common.util.TimeUtils
import com.fendato.days.data.model.Card

object CircleProgressBinder {
    // 应用进度条颜色
    private fun applyProgressColor(
        circleProgressBarView: CircleProgressBarView?,
        progressPercent: Int
    ) {
        // The ranges are inclusive. For example, 40 gets colorBefore, 41 and 80 get colorFuture,
        // and 81 or more gets colorToday. Negative values also fall to else and get colorToday.
        val color = when {
            progressPercent in 0..40 ->
                Color.parseColor(AppSettings.colorBefore)

            progressPercent in 41..80 ->
                Color.parseColor(AppSettings.colorFuture)

            else ->
                Color.parseColor(AppSettings.colorToday)
        }
        circleProgressBarView?.setProgressColor(color)
    }

    // 绑定卡片到 UI
    fun bindCard(
        card: Card,
        circleProgressBarView: CircleProgressBarView?,
        background: View?,
        tvDays: TextView,
        tvHint: TextView,
        tvHint1: TextView,
        context: Context
    ) {
        val progressPercent = TimeUtils.instance.progressPercent(
            card.startTime,
            card.targetTime
        )

        // 应用进度条颜色
        applyProgressColor(circleProgressBarView, progressPercent)

        // 更新进度
        circleProgressBarView?.setProgress(progressPercent.toFloat())

        // 绑定状态文本
        bindProgressText(
            card,
            progressPercent,
            background,
            tvDays,
            tvHint,
            tvHint1,
            context
        )
    }

    /**
     * 绑定进度状态信息
     */
    private fun bindProgressText(
        data: Card,
        progressPercent: Int,
        background: View?,
        tvDays: TextView,
        tvHint: TextView,
        tvLabel: TextView,
        activity: Context
    ) {
        // The text branch depends only on the target date; the bar fill above still uses
        // progressPercent.
        val relativeDay = CardDateUtils.getRelativeDay(data.targetTime)

        // 根据目标日期状态绑定进度文本
        when (relativeDay.state) {
            // Any other state matches no branch and leaves the texts and background unchanged.
            0, 1 -> {
                // 已过去或今日：显示 100%
                background?.setBackgroundColor(
                    Color.parseColor(AppSettings.colorToday)
                )
                tvDays.text = "100"
                tvHint.text = activity.getString(StringResources.hintCompleted)
                tvLabel.text = "%"
            }

            2 -> {
                // 未来：显示当前进度百分比
                background?.setBackgroundColor(
                    Color.parseColor(AppSettings.colorFuture)
                )
                tvDays.text = progressPercent.toString()
                tvHint.text = activity.getString(StringResources.statusElapsed)
                tvLabel.text = "%"
            }
        }
    }
}
