/*
 * Shows one moment as wheels and keeps the wheels and `millis` in step both ways. Every setter
 * ends in `setMillis` or `refresh`: `setMillis` clamps the moment into the bounds, and `refresh`
 * rewrites each wheel's range, labels and value from `millis`, then restyles. A wheel change runs
 * the other way: `onPickerChanged` reads the wheels, rebuilds a Calendar (through LunarDate in
 * lunar mode), clamps it with `setMillis` and calls the listener. `inflatePickers` rebuilds the
 * whole view tree, so a wheel missing from the layout stays null and every step works around that.
 */
package com.fendato.days.common.ui.date_time_picker

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import app.res.LayoutIds
import app.res.ViewResIds
import com.fendato.days.common.ui.date_time_picker.number_picker.NumberPicker
import lunar.LunarDate
import lunar.LunarFormatter
import java.util.Calendar

/**
 * Date and time wheels (year, month, day, hour, minute, second) that can show the solar or the
 * lunar calendar. The picked moment is kept in milliseconds between the min and max bounds and
 * reported through [setOnDateTimeChangedListener].
 */
class DateTimePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Wheel indices; they follow the order of `pickers`, which `applyVisibility` relies on to
     * match a type to its wheel.
     */
    companion object {
        const val YEAR = 0
        const val MONTH = 1
        const val DAY = 2
        const val HOUR = 3
        const val MIN = 4
        const val SECOND = 5

        /**
         * Choose the default layout in `inflatePickers`.
         */
        const val GLOBAL_CHINA = 0
        const val GLOBAL_US = 1

        /**
         * Used by `lunarMonthDays` to step 29 days ahead of a month's first day.
         */
        private const val DAY_MILLIS = 24L * 60 * 60 * 1000
    }

    /**
     * 0 means no custom layout, so `global` picks the layout.
     */
    private var layoutRes = 0
    private var global = GLOBAL_CHINA

    private var yearPicker: NumberPicker? = null
    private var monthPicker: NumberPicker? = null
    private var dayPicker: NumberPicker? = null
    private var hourPicker: NumberPicker? = null
    private var minutePicker: NumberPicker? = null
    private var secondPicker: NumberPicker? = null

    /**
     * The seconds wheel is left out by default, so it is hidden until a caller lists SECOND.
     */
    private var displayType = intArrayOf(YEAR, MONTH, DAY, HOUR, MIN)
    private var showTimeSelector = true
    private var lunar = false

    /**
     * Default bounds are midnight, 1900-01-01 and 2100-01-01, in the default time zone; Calendar
     * months count from 0.
     */
    private var minMillis = Calendar.getInstance().apply { set(1900, 0, 1, 0, 0, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis
    private var maxMillis = Calendar.getInstance().apply { set(2100, 0, 1, 0, 0, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis
    private var millis = System.currentTimeMillis()

    private var yearLabel = "年"
    private var monthLabel = "月"
    private var dayLabel = "日"

    private var themeColor = 0
    private var textColor = 0
    private var textSizeDp = 0
    private var selectedTextSizeDp = 0

    /**
     * Null means no day counts as a holiday.
     */
    private var holidays: List<Long>? = null
    private var highlightHolidays = true

    private var listener: ((Long) -> Unit)? = null

    /**
     * The property initialisers above run before this block, so `refresh` already sees the default
     * bounds and the current time.
     */
    init {
        inflatePickers()
    }

    fun setLayout(layout: Int) {
        // Rebuilding keeps the picked moment, because `refresh` writes `millis` back onto the new
        // wheels.
        layoutRes = layout
        inflatePickers()
    }

    /**
     * [GLOBAL_CHINA] uses the date layout; any other value the layout with the time wheels. A
     * layout set through [setLayout] wins over both.
     */
    fun setGlobal(global: Int) {
        this.global = global
        inflatePickers()
    }

    fun setDisplayType(types: IntArray?) {
        // Null restores the default set of wheels.
        displayType = types ?: intArrayOf(YEAR, MONTH, DAY, HOUR, MIN)
        applyVisibility()
    }

    /**
     * Whether the time wheels listed in the display types are shown at all.
     */
    fun setShowTimeSelector(show: Boolean) {
        showTimeSelector = show
        applyVisibility()
    }

    /**
     * Switches the wheels to the lunar calendar (true) or the solar calendar (false), keeping the
     * picked moment.
     */
    fun setShowTime(lunarMode: Boolean) {
        lunar = lunarMode
        setMillis(millis)
    }

    /**
     * Like [setShowTime]; returns whether the mode changed.
     */
    fun setLunar(lunarMode: Boolean): Boolean {
        if (lunar == lunarMode) return false
        lunar = lunarMode
        setMillis(millis)
        return true
    }

    fun isLunarMode(): Boolean = lunar

    fun setLabels(year: String, month: String, day: String) {
        yearLabel = year
        monthLabel = month
        dayLabel = day
        refresh()
    }

    fun setMinMillisecond(min: Long) {
        // The current moment is clamped again and the year range is rebuilt; the listener is not
        // called.
        minMillis = min
        setMillis(millis)
    }

    fun setMaxMillisecond(max: Long) {
        maxMillis = max
        setMillis(millis)
    }

    /**
     * 0 means "not set" and picks the current time.
     */
    fun setDefaultMillisecond(default: Long) {
        setMillis(if (default == 0L) System.currentTimeMillis() else default)
    }

    fun setDateTimeFromTimestamp(timestamp: Long) {
        setMillis(timestamp)
    }

    fun updateMillisecond(timestamp: Long) {
        setMillis(timestamp)
    }

    fun getMillisecond(): Long = millis

    /**
     * Days in this list (any time of the day) show the selected day in the theme colour while
     * [highlight] is on.
     */
    fun setHolidays(holidays: List<Long>?, highlight: Boolean) {
        this.holidays = holidays
        this.highlightHolidays = highlight
        applyStyle()
    }

    /**
     * Text sizes in dp of the other rows and of the selected row.
     */
    fun setVisibleItems(textSize: Int, selectedTextSize: Int) {
        textSizeDp = textSize
        selectedTextSizeDp = selectedTextSize
        applyStyle()
    }

    fun setThemeColor(color: Int) {
        themeColor = color
        applyStyle()
    }

    fun setTextColor(color: Int) {
        textColor = color
        applyStyle()
    }

    /**
     * The listener is called at once with the current moment, then after every change.
     */
    fun setOnDateTimeChangedListener(listener: ((Long) -> Unit)?) {
        this.listener = listener
        // The listener is told only about moments that come from a wheel change; moments set from
        // code are not reported.
        listener?.invoke(millis)
    }

    /**
     * Built anew on each read, so it always reflects the wheels found by the last inflate.
     */
    private val pickers: List<NumberPicker?>
        get() = listOf(yearPicker, monthPicker, dayPicker, hourPicker, minutePicker, secondPicker)

    private fun inflatePickers() {
        // Without this, each call would stack a second layout on top of the first one.
        removeAllViews()
        val layout = when {
            layoutRes != 0 -> layoutRes
            global == GLOBAL_CHINA -> LayoutIds.dtLayoutDatePicker
            else -> LayoutIds.dtLayoutDatePickerGlobalization
        }
        View.inflate(context, layout, this)
        yearPicker = findViewById(ViewResIds.npDatetimeYear)
        monthPicker = findViewById(ViewResIds.npDatetimeMonth)
        dayPicker = findViewById(ViewResIds.npDatetimeDay)
        hourPicker = findViewById(ViewResIds.npDatetimeHour)
        minutePicker = findViewById(ViewResIds.npDatetimeMinute)
        secondPicker = findViewById(ViewResIds.npDatetimeSecond)
        // Date wheels stop at their ends, because wrapping from December to January would not
        // change the year.
        pickers.forEach { picker ->
            picker?.wrapSelectorWheel = false
            picker?.setOnValueChangedListener { _, _, _ -> onPickerChanged() }
        }
        // Time wheels wrap, so scrolling past 23 lands on 0.
        hourPicker?.wrapSelectorWheel = true
        minutePicker?.wrapSelectorWheel = true
        secondPicker?.wrapSelectorWheel = true
        applyVisibility()
        applyStyle()
        refresh()
    }

    private fun applyVisibility() {
        pickers.forEachIndexed { type, picker ->
            val shown = displayType.contains(type) && (type < HOUR || showTimeSelector)
            picker?.visibility = if (shown) View.VISIBLE else View.GONE
        }
    }

    private fun dp(value: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics)

    private fun applyStyle() {
        pickers.forEach { picker ->
            if (picker == null) return@forEach
            // 0 means never set, so the wheel keeps its own default size or colour.
            if (textSizeDp != 0) picker.setTextSize(dp(textSizeDp))
            if (selectedTextSizeDp != 0) picker.setSelectedTextSize(dp(selectedTextSizeDp))
            if (textColor != 0) picker.setTextColor(textColor)
            if (themeColor != 0) picker.setSelectedTextColor(themeColor)
        }
        val day = dayPicker ?: return
        // Only the selected day's weight changes: it is bold when the picked day is a holiday,
        // highlighting is on and a theme colour is set.
        if (themeColor != 0 && highlightHolidays && isHoliday(millis)) {
            day.setSelectedTextBold(true)
        } else {
            day.setSelectedTextBold(false)
        }
    }

    private fun isHoliday(time: Long): Boolean {
        val list = holidays ?: return false
        // Days are compared by their local midnight, so 09:00 and 18:00 on the same date match.
        val day = startOfDay(time)
        return list.any { startOfDay(it) == day }
    }

    private fun startOfDay(time: Long): Long = Calendar.getInstance().apply {
        timeInMillis = time
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /**
     * The lunar tables start at lunar 1900-01-01 (solar 1900-01-31), so lunar mode cannot go
     * earlier.
     */
    private fun lowerBound(): Long =
        if (lunar) maxOf(minMillis, LunarDate(1900, 1, 1, false).timeInMillis) else minMillis

    private fun setMillis(time: Long) {
        // The upper bound is at least the lower bound, so `coerceIn` cannot throw when max is set
        // below min. In that case every moment becomes the lower bound.
        millis = time.coerceIn(lowerBound(), maxOf(lowerBound(), maxMillis))
        refresh()
    }

    private fun yearOf(time: Long): Int = Calendar.getInstance().apply { timeInMillis = time }.get(Calendar.YEAR)

    /**
     * Days of the lunar month: 30 when the 30th day exists, else 29.
     */
    private fun lunarMonthDays(year: Int, month: Int, leap: Boolean): Int {
        // Day 1 plus 29 days is day 30 of the same month if the month has one; otherwise it is day
        // 1 of the next month.
        val first = LunarDate(year, month, 1, leap).timeInMillis
        val cal = Calendar.getInstance().apply { timeInMillis = first + 29 * DAY_MILLIS }
        return if (LunarDate.fromCalendar(cal).day == 30) 30 else 29
    }

    /**
     * Sets every wheel's range, labels and value from [millis].
     */
    private fun refresh() {
        // The lower bound can rise when lunar mode is switched on, so the moment is checked again
        // here.
        if (millis < lowerBound()) millis = lowerBound()
        val cal = Calendar.getInstance().apply { timeInMillis = millis }
        // The solar year range comes from the raw bounds.
        val minYear = yearOf(minMillis)
        val maxYear = yearOf(maxMillis)
        if (lunar) {
            val date = LunarDate.fromCalendar(cal)
            // The lunar year range comes from the converted bounds, so it can differ from the
            // solar years near the ends.
            val minLunarYear = LunarDate.fromCalendar(Calendar.getInstance().apply { timeInMillis = lowerBound() }).year
            val maxLunarYear = LunarDate.fromCalendar(Calendar.getInstance().apply { timeInMillis = maxMillis }).year
            setupPicker(yearPicker, minLunarYear, maxLunarYear, date.year) { "$it$yearLabel" }
            // A leap month shows under its month number with the 闰 mark.
            val leap = date.isLeapMonth
            // The wheel always runs from 1 to 12. A leap month shares its number with the ordinary
            // month, and only the picked month's label gets the mark.
            setupPicker(monthPicker, 1, 12, date.month) {
                if (leap && it == date.month) "闰" + LunarFormatter.formatMonth(it) else LunarFormatter.formatMonth(it)
            }
            // Day labels come from the lunar formatter, so `dayLabel` does not apply here.
            setupPicker(dayPicker, 1, lunarMonthDays(date.year, date.month, leap), date.day) { LunarFormatter.formatDay(it) }
        } else {
            val year = cal.get(Calendar.YEAR)
            setupPicker(yearPicker, minYear, maxYear, year) { "$it$yearLabel" }
            setupPicker(monthPicker, 1, 12, cal.get(Calendar.MONTH) + 1) { "$it$monthLabel" }
            // The day range follows the picked month, for example 1..29 for February 2024.
            setupPicker(dayPicker, 1, cal.getActualMaximum(Calendar.DAY_OF_MONTH), cal.get(Calendar.DAY_OF_MONTH)) {
                "$it$dayLabel"
            }
        }
        // Zero-padded, so 7 shows as "07".
        setupPicker(hourPicker, 0, 23, cal.get(Calendar.HOUR_OF_DAY)) { String.format("%02d", it) }
        setupPicker(minutePicker, 0, 59, cal.get(Calendar.MINUTE)) { String.format("%02d", it) }
        setupPicker(secondPicker, 0, 59, cal.get(Calendar.SECOND)) { String.format("%02d", it) }
        applyStyle()
    }

    private fun setupPicker(picker: NumberPicker?, min: Int, max: Int, value: Int, format: (Int) -> String) {
        if (picker == null) return
        // Cleared first, because the wheel prefers displayed values over the formatter.
        picker.displayedValues = null
        picker.minValue = min
        picker.maxValue = max
        picker.formatter = NumberPicker.Formatter { format(it) }
        // Set last, so the value is clamped into the range just given.
        picker.value = value
    }

    /**
     * Rebuilds the moment from the wheels, clamping the day to the chosen month, and reports it.
     */
    private fun onPickerChanged() {
        val old = Calendar.getInstance().apply { timeInMillis = millis }
        // A wheel missing from the layout keeps the old field.
        val hour = hourPicker?.value ?: old.get(Calendar.HOUR_OF_DAY)
        val minute = minutePicker?.value ?: old.get(Calendar.MINUTE)
        val second = secondPicker?.value ?: old.get(Calendar.SECOND)
        val cal = Calendar.getInstance()
        if (lunar) {
            val oldLunar = LunarDate.fromCalendar(old)
            val year = yearPicker?.value ?: oldLunar.year
            // The month is read as a number, so the leap flag has to be worked out separately
            // below.
            val month = monthPicker?.value ?: oldLunar.month
            // The leap month is kept while only the day changes inside it.
            val leap = oldLunar.isLeapMonth && year == oldLunar.year && month == oldLunar.month
            // A day that does not exist is clamped: day 30 moved into a 29-day month becomes 29.
            val day = minOf(dayPicker?.value ?: oldLunar.day, lunarMonthDays(year, month, leap))
            cal.timeInMillis = LunarDate(year, month, day, leap).timeInMillis
        } else {
            val year = yearPicker?.value ?: old.get(Calendar.YEAR)
            // The wheel counts months from 1; Calendar counts them from 0.
            val month = (monthPicker?.value ?: (old.get(Calendar.MONTH) + 1)) - 1
            // Cleared and set to day 1 first, so the month maximum comes from the target month.
            // For example, Jan 31 moved to Feb 2023 gives max 28, so the day becomes 28.
            cal.clear()
            cal.set(year, month, 1)
            val day = minOf(dayPicker?.value ?: old.get(Calendar.DAY_OF_MONTH), cal.getActualMaximum(Calendar.DAY_OF_MONTH))
            cal.set(Calendar.DAY_OF_MONTH, day)
        }
        cal.set(Calendar.HOUR_OF_DAY, hour)
        cal.set(Calendar.MINUTE, minute)
        cal.set(Calendar.SECOND, second)
        cal.set(Calendar.MILLISECOND, 0)
        // The listener gets the clamped value, not the raw wheel values.
        setMillis(cal.timeInMillis)
        listener?.invoke(millis)
    }
}
