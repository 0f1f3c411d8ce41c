/*
 * Fills a countdown card's day count, status text, label and background from the DayInfo that
 * CardDateUtils computes for a target time. bindCard chooses the path. When
 * AppSettings.useTodayText is on, bindStatusByState shows a word instead of a number for state 1,
 * and for states 0 or 2 when days is 1; every other case falls back to bindStatus. bindStatus
 * shows the numeric days and picks the status text and background color by state 0, 1 or 2.
 * bindHintViews writes the word into the hint view when one is given, and otherwise into the day
 * view.
 */
package app.countdown

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import app.res.StringResIds
import app.res.StringResources
import app.settings.AppSettings
import app.ui.ext.applyBackgroundColor
import app.ui.ext.setFont
import app.util.DayInfo
import app.util.setInvisible
import com.fendato.days.common.util.CardDateUtils

object CardStatusBinder {
    /**
     * 根据日期信息绑定状态到 UI
     * @param info 日期信息
     * @param textDays 天数文本视图
     * @param textDaysHint 天数提示文本视图
     * @param textStatus 状态文本视图
     * @param textLabel 标签文本视图
     * @param background 背景视图
     * @param activity Activity 上下文
     */
    fun bindStatus(
        info: DayInfo,
        textDays: TextView,
        textDaysHint: TextView?,
        textStatus: TextView,
        textLabel: TextView,
        background: View?,
        activity: Context
    ) {
        // The numeric path makes the day view visible with the days font and hides the hint view,
        // so a view that last showed a word goes back to showing the number.
        textDays.text = info.days.toString()
        textDays.setFont(StringResIds.daysFont)
        textDays.visibility = View.VISIBLE
        textDaysHint?.setInvisible()
        textLabel.text = activity.getString(StringResources.labelDays)
        // States other than 0, 1 or 2 match no branch: the days and label are still set, but the
        // status text and background keep their old values.
        when (info.state) {
            // States 0 and 1 show the same elapsed status text and differ only in background
            // color.
            0 -> {
                textStatus.text = activity.getString(StringResources.statusElapsed)
                // Color.parseColor throws IllegalArgumentException if the stored color string is
                // not a valid color.
                background?.applyBackgroundColor(
                    Color.parseColor(AppSettings.colorBefore),
                )
            }

            1 -> {
                textStatus.text = activity.getString(StringResources.statusElapsed)
                background?.applyBackgroundColor(
                    Color.parseColor(AppSettings.colorToday)
                )
            }

            2 -> {
                textStatus.text = activity.getString(StringResources.statusRemaining)
                background?.applyBackgroundColor(
                    Color.parseColor(AppSettings.colorFuture)
                )
            }
        }
    }

    /**
     * 绑定状态信息: 若 小于 1 天允许用户设置显示今日、明日、昨日
     * @param info 日期信息
     * @param textDays 天数文本视图
     * @param textDaysHint 天数提示文本视图
     * @param textStatus 状态文本视图
     * @param textLabel 标签文本视图
     * @param background 背景视图
     * @param activity Activity 上下文
     */
    fun bindStatusByState(
        info: DayInfo,
        textDays: TextView,
        textDaysHint: TextView?,
        textStatus: TextView,
        textLabel: TextView,
        background: View?,
        activity: Context
    ) {
        // Branch order matters. State 1 matches whatever the day count, while states 0 and 2 get a
        // word only when days is exactly 1. For example, state 2 with days 3 falls through to
        // bindStatus and shows 3, and state 0 with days 1 shows the yesterday word.
        when {
            // 今天
            info.state == 1 -> {
                val txt = activity.getString(StringResources.textToday)
                val type = activity.getString(StringResources.statusToday)
                val text = activity.getString(StringResources.labelRelativeDay)
                val bg = Color.parseColor(AppSettings.colorToday)
                // All three word branches share the relative-day label and differ only in the
                // word, the status string and the color.
                bindHintViews(textDays, textDaysHint, textStatus, textLabel, background, txt, type, text, bg)
            }

            // 昨天
            info.state == 0 && info.days == 1 -> {
                val txt = activity.getString(StringResources.textYesterday)
                val type = activity.getString(StringResources.statusYesterday)
                val text = activity.getString(StringResources.labelRelativeDay)
                val bg = Color.parseColor(AppSettings.colorBefore)
                bindHintViews(textDays, textDaysHint, textStatus, textLabel, background, txt, type, text, bg)
            }

            // 明天
            info.state == 2 && info.days == 1 -> {
                val txt = activity.getString(StringResources.textTomorrow)
                val type = activity.getString(StringResources.statusTomorrow)
                val text = activity.getString(StringResources.labelRelativeDay)
                val bg = Color.parseColor(AppSettings.colorFuture)
                bindHintViews(textDays, textDaysHint, textStatus, textLabel, background, txt, type, text, bg)
            }

            else -> bindStatus(info, textDays, textDaysHint, textStatus, textLabel, background, activity)
        }
    }

    /**
     * 绑定日期状态到 UI
     * @param targetTime 目标日期时间戳（毫秒）
     * @param tvDays 天数文本视图
     * @param textDaysHint 天数提示文本视图
     * @param tvHint 状态文本视图
     * @param tvHint1 标签文本视图
     * @param background 背景视图
     * @param context 上下文
     */
    fun bindCard(
        targetTime: Long,
        tvDays: TextView,
        textDaysHint: TextView?,
        tvHint: TextView,
        tvHint1: TextView,
        background: View?,
        context: Context
    ) {
        // The relative day is computed once here and passed down, so both paths read the same
        // DayInfo.
        val info = CardDateUtils.getRelativeDay(targetTime)
        if (AppSettings.useTodayText) {
            // 绑定状态信息: 若 小于 1 天允许用户设置显示今日、明日、昨日
            bindStatusByState(info, tvDays, textDaysHint, tvHint, tvHint1, background, context)
        } else {
            // 根据日期信息绑定状态到 UI
            bindStatus(info, tvDays, textDaysHint, tvHint, tvHint1, background, context)
        }
    }

    private fun bindHintViews(
        textDays: TextView,
        textDaysHint: TextView?,
        textStatus: TextView,
        textLabel: TextView,
        background: View?,
        txt: String,
        type: String,
        text: String,
        bg: Int
    ) {
        // If a hint view is given, the word goes into it and the day view is hidden with
        // setInvisible. Otherwise the day view itself shows the word, in the hint font and limited
        // to one line.
        if (textDaysHint != null) {
            textDays.setInvisible()
            textDaysHint.text = txt
            textDaysHint.visibility = View.VISIBLE
        } else {
            // 使用 textDays 显示提示文字
            textDays.text = txt
            textDays.setFont(StringResIds.hintFont)
            textDays.maxLines = 1
            textDays.visibility = View.VISIBLE
        }

        textStatus.text = type
        textLabel.text = text
        // A null background leaves the color untouched, so only the texts change.
        background?.applyBackgroundColor(bg)
    }
}
