/*
 * Fills a day-count card. bindCountdown turns a timestamp into a DayInfo through
 * CardDateUtils.getRelativeDay, and AppSettings.useTodayText chooses the route. With it off,
 * bindStatus shows the formatted number of days. With it on, bindCountdownStatus uses fixed title
 * and hint strings for today and the one-day cases through bindTexts, and sends every other case
 * to bindStatus. Both paths write the same three TextViews and tint the optional status view with
 * a color parsed from AppSettings, so Color.parseColor throws if a stored color string is not
 * valid.
 */
package app.countdown

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.res.StringResources
import app.settings.AppSettings
import app.ui.ext.applyBackgroundColor
import app.util.DayInfo
import app.util.FormatUtils
import com.fendato.days.common.util.CardDateUtils

object CountdownBinder {
    /**
     * This is the standard rendering whenever no fixed text applies. tvHint1 always gets the
     * daysUnit string, and gravity is set only when centerText is true, so otherwise the view
     * keeps the gravity it already had.
     */
    fun bindStatus(
        dayRelativeInfo: DayInfo,
        tvDays: TextView,
        tvHint: TextView,
        tvHint1: TextView,
        statusView: View?,
        context: Context,
        centerText: Boolean
    ) {
        val days = FormatUtils.toChineseNumeral(dayRelativeInfo.days)
        tvDays.text = days

        // Newlines are ignored when measuring, so only visible characters count: a 3-character
        // result stays on one line, while a 4-character one may wrap onto two.
        val noNewlineLength = days.replace("\n", "").length
        tvDays.maxLines = if (noNewlineLength > 3) 2 else 1

        if (centerText) {
            // 长度不少于 5 且为奇数时靠末尾对齐，其余居中
            tvDays.gravity = when {
                noNewlineLength < 5 -> Gravity.CENTER
                // For example, a length of 5 or 7 aligns to the end, while a length of 4 or 6
                // stays centered.
                noNewlineLength % 2 == 1 -> Gravity.END or Gravity.CENTER_VERTICAL
                else -> Gravity.CENTER
            }
        }

        tvDays.visibility = View.VISIBLE

        // 设置状态背景颜色
        tvHint1.text = context.getString(StringResources.daysUnit)
        // Status 1 shows the same statusBefore text as status 0, but with colorToday. Any status
        // other than 0, 1 or 2 leaves tvHint and the background as the previous bind set them.
        when (dayRelativeInfo.status) {
            0 -> {
                tvHint.text = context.getString(StringResources.statusBefore)
                statusView?.applyBackgroundColor(Color.parseColor(AppSettings.colorBefore))
            }

            1 -> {
                tvHint.text = context.getString(StringResources.statusBefore)
                statusView?.applyBackgroundColor(Color.parseColor(AppSettings.colorToday))
            }

            2 -> {
                tvHint.text = context.getString(StringResources.statusFuture)
                statusView?.applyBackgroundColor(Color.parseColor(AppSettings.colorFuture))
            }
        }
    }

    /**
     * This path is used when useTodayText is on. Status 1, and status 0 or 2 with exactly one day,
     * get fixed strings, the relativeDayUnit suffix and a single line. Every other combination,
     * including unknown statuses, falls back to bindStatus.
     */
    fun bindCountdownStatus(
        dayRelativeInfo: DayInfo,
        tvDays: TextView,
        tvHint: TextView,
        tvHint1: TextView,
        statusView: View?,
        context: Context,
        centerText: Boolean
    ) {
        // 根据卡片相对时间状态判断
        when (dayRelativeInfo.status) {
            1 -> {
                bindTexts(
                    tvDays,
                    tvHint,
                    tvHint1,
                    statusView,
                    context.getString(StringResources.todayTitle),
                    context.getString(StringResources.todayHint),
                    context.getString(StringResources.relativeDayUnit),
                    Color.parseColor(AppSettings.colorToday),
                    centerText,
                )
            }

            0 -> {
                if (dayRelativeInfo.days == 1) {
                    bindTexts(
                        tvDays,
                        tvHint,
                        tvHint1,
                        statusView,
                        context.getString(StringResources.beforeOneDayTitle),
                        context.getString(StringResources.beforeOneDayHint),
                        context.getString(StringResources.relativeDayUnit),
                        Color.parseColor(AppSettings.colorBefore),
                        centerText,
                    )
                } else {
                    // 其他情况：保持原始样式
                    bindStatus(dayRelativeInfo, tvDays, tvHint, tvHint1, statusView, context, centerText)
                }
            }

            2 -> {
                if (dayRelativeInfo.days == 1) {
                    bindTexts(
                        tvDays,
                        tvHint,
                        tvHint1,
                        statusView,
                        context.getString(StringResources.futureOneDayTitle),
                        context.getString(StringResources.futureOneDayHint),
                        context.getString(StringResources.relativeDayUnit),
                        Color.parseColor(AppSettings.colorFuture),
                        centerText,
                    )
                } else {
                    // 其他情况：保持原始样式
                    bindStatus(dayRelativeInfo, tvDays, tvHint, tvHint1, statusView, context, centerText)
                }
            }

            else -> bindStatus(dayRelativeInfo, tvDays, tvHint, tvHint1, statusView, context, centerText)
        }
    }

    /**
     * centerText defaults to true, so callers that omit it get centered or end-aligned day text
     * instead of the view's own gravity.
     */
    fun bindCountdown(
        date: Long,
        tvDays: TextView,
        tvHint: TextView,
        tvHint1: TextView,
        statusView: View?,
        context: Context,
        centerText: Boolean = true
    ) {
        val relativeDayInfo = CardDateUtils.getRelativeDay(date)

        if (AppSettings.useTodayText) {
            bindCountdownStatus(relativeDayInfo, tvDays, tvHint, tvHint1, statusView, context, centerText)
        } else {
            bindStatus(relativeDayInfo, tvDays, tvHint, tvHint1, statusView, context, centerText)
        }
    }

    /**
     * Writes caller-supplied strings instead of a computed count. Unlike in bindStatus, the length
     * of dayText does not change the line count or the gravity.
     */
    fun bindTexts(
        tvDays: TextView,
        tvHint: TextView,
        tvHint1: TextView,
        statusView: View?,
        dayText: String,
        hintText: String,
        hint1Text: String,
        bgColor: Int,
        centerText: Boolean
    ) {
        tvDays.text = dayText
        if (centerText) {
            tvDays.gravity = Gravity.CENTER
        }
        tvDays.maxLines = 1
        tvDays.visibility = View.VISIBLE

        tvHint.text = hintText
        tvHint1.text = hint1Text

        statusView?.applyBackgroundColor(bgColor)
    }
}
