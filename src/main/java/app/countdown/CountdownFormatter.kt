/*
 * Formats a live countdown or count-up to a target timestamp. updateCountdown reads the clock once
 * and turns the gap into an unsigned millisecond span with timeDifference. showDuration splits
 * that span into days, hours, minutes and seconds, and updateHint classifies the target as past,
 * today or future, then sets the hint text and status color through applyStatusStyle.
 */
package app.countdown

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import app.res.StringResources
import app.settings.AppSettings
import java.util.concurrent.TimeUnit

object CountdownFormatter {
    /**
     * Returns the absolute gap. Targets in the past, or exactly now, are rounded up to a whole
     * second, so 1,500 ms ago gives 2,000, while future gaps stay exact.
     */
    fun timeDifference(targetTime: Long, currentTime: Long): Long {
        val diff = targetTime - currentTime
        return if (diff <= 0) roundUpToSecond(-diff) else diff
    }

    fun twoDigits(value: Long): String = String.format("%02d", value)

    fun millisUntil(targetTime: Long): Long = timeDifference(targetTime, System.currentTimeMillis())

    /**
     * For example, 2,300 becomes 3,000, while 3,000 stays 3,000.
     */
    fun roundUpToSecond(diff: Long): Long {
        val remainder = diff % 1000L
        return if (remainder == 0L) diff else diff + (1000L - remainder)
    }

    fun applyStatusStyle(
        status: Int,
        statusText: TextView,
        statusView: View?,
        context: Context
    ) {
        when (status) {
            0 -> {
                statusText.text = context.getString(StringResources.statusBefore)
                statusView?.setBackgroundColor(Color.parseColor(AppSettings.colorBefore))
            }
            1 -> {
                statusText.text = context.getString(StringResources.statusToday)
                statusView?.setBackgroundColor(Color.parseColor(AppSettings.colorToday))
            }
            2 -> {
                statusText.text = context.getString(StringResources.statusFuture)
                statusView?.setBackgroundColor(Color.parseColor(AppSettings.colorFuture))
            }
        }
    }

    fun updateCountdown(
        targetTime: Long,
        tvDays: TextView,
        tvHours: TextView,
        tvMinutes: TextView,
        tvSeconds: TextView,
        tvHint: TextView,
        statusView: View?,
        context: Context
    ) {
        val currentTime = System.currentTimeMillis()
        val diff = timeDifference(targetTime, currentTime)
        showDuration(diff, tvDays, tvHours, tvMinutes, tvSeconds)
        // The signed gap is passed along with the absolute one, because diff alone cannot tell
        // past from future.
        updateHint(targetTime - currentTime, diff, tvHint, statusView, context)
    }

    fun updateHint(timeDiff: Long, diff: Long, tvHint: TextView, statusView: View?, context: Context) {
        val days = TimeUnit.MILLISECONDS.toDays(diff)
        // A target reached less than a full day ago gives 1, one passed at least 24 hours ago
        // gives 0, and any future target gives 2, even within the same day.
        val status = when {
            timeDiff <= 0 && days == 0L -> 1
            timeDiff <= 0 -> 0
            else -> 2
        }
        applyStatusStyle(status, tvHint, statusView, context)
    }

    fun showDuration(diff: Long, tvDays: TextView, tvHours: TextView, tvMinutes: TextView, tvSeconds: TextView) {
        val days = TimeUnit.MILLISECONDS.toDays(diff)
        val hours = TimeUnit.MILLISECONDS.toHours(diff) % 24
        val minutes = TimeUnit.MILLISECONDS.toMinutes(diff) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(diff) % 60

        // Days are not zero-padded except in the zero case, so 90,061,000 ms shows 1, 01, 01 and
        // 01.
        tvDays.text = if (days == 0L) "00" else "$days"
        tvHours.text = twoDigits(hours)
        tvMinutes.text = twoDigits(minutes)
        tvSeconds.text = twoDigits(seconds)
    }
}
