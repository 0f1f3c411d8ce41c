/*
 * Shows a bottom-sheet date picker whose options come from a nested Builder, which onCreate reads
 * once to set up the picker, labels, colors and visibility; onStart then expands the sheet. Each
 * picker change goes through updateDisplayText, which stores the timestamp in selectedMillis and
 * writes the other calendar's text into lunarText. That text is solar when the picker is in lunar
 * mode and lunar otherwise. The solar/lunar toggle and setLunarMode re-apply that stored timestamp
 * to the picker. Confirm passes selectedMillis and a 1/0 lunar flag to the builder's callback and
 * then dismisses, and cancel runs its callback and dismisses. The today button jumps to the
 * current time without closing the dialog.
 */
package datetime.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.fendato.days.common.ui.date_time_picker.DateTimePicker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButtonToggleGroup
import format.DateFormatter
import lunar.LunarDate
import lunar.LunarFormatter
import app.res.LayoutIds
import app.res.StyleIds
import app.res.ViewResIds
import java.util.Calendar

open class DateTimeDialog : BottomSheetDialog, View.OnClickListener {

    /**
     * Must stay non-null until onCreate has run, because onCreate dereferences it with !!
     * throughout.
     */
    protected var builder: Builder? = null
    protected var titleView: TextView? = null
    protected var lunarText: TextView? = null
    protected var cancelButton: TextView? = null
    protected var confirmButton: TextView? = null
    protected var todayButton: TextView? = null
    protected var picker: DateTimePicker? = null
    private var behavior: BottomSheetBehavior<FrameLayout>? = null
    /**
     * Written only by updateDisplayText; confirm, the toggle handler and setLunarMode all read it.
     */
    protected var selectedMillis: Long = 0
    protected var toggleGroup: MaterialButtonToggleGroup? = null
    protected var backgroundView: View? = null

    /**
     * Starts with a fresh Builder, so a dialog built from just a context still has defaults for
     * onCreate to read.
     */
    constructor(context: Context) : super(context, StyleIds.dateTimeDialogTheme) {
        builder = obtainBuilder(context)
    }

    /**
     * Replaces the default builder made by the primary constructor with the caller's one.
     */
    constructor(context: Context, builder: Builder) : this(context) {
        this.builder = builder
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == ViewResIds.today) {
            //返回当天
            val todayMillis = Calendar.getInstance().timeInMillis
            // The picker, the text and selectedMillis all move to now, and the early return keeps
            // the dialog open.
            picker?.setDateTimeFromTimestamp(todayMillis)
            updateDisplayText(todayMillis)
            return
        }
        if (id == ViewResIds.confirm) {
            val confirmCallback = builder?.confirmCallback
            if (confirmCallback != null) {
                // The flag is 1 for lunar mode and 0 otherwise, including when no picker view was
                // found.
                val isLunar = if (null != picker) picker!!.isLunarMode() else false
                confirmCallback.invoke(selectedMillis, if (isLunar) 1 else 0)
            }
        } else if (id == ViewResIds.cancel) {
            builder?.cancelCallback?.invoke()
        }
        // Confirm, cancel and any other view using this listener all close the dialog here; only
        // today returns first.
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.dateTimeLayout)
        val bottomSheet = delegate.findViewById<FrameLayout>(ViewResIds.bottomSheet)
        // The sheet container is cleared so that the layout's own backgroundView, which may be
        // tinted by the builder, is what shows.
        bottomSheet?.setBackgroundColor(Color.TRANSPARENT)

        cancelButton = findViewById(ViewResIds.cancel)
        confirmButton = findViewById(ViewResIds.confirm)
        picker = findViewById(ViewResIds.picker)
        titleView = findViewById(ViewResIds.title)
        todayButton = findViewById(ViewResIds.today)
        lunarText = findViewById(ViewResIds.lunarText)
        toggleGroup = findViewById(ViewResIds.toggleGroup)
        backgroundView = findViewById(ViewResIds.background)

        if (builder != null) {
            if (builder!!.showToggle) {
                toggleGroup?.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the toggle's space in the layout while it is
                // hidden.
                toggleGroup?.visibility = View.INVISIBLE
            }
        }

        toggleGroup?.addOnButtonCheckedListener { group, checkedId, isChecked -> onToggleChanged(group, checkedId, isChecked) }

        // When no sheet container exists, behavior stays null and onStart skips expanding.
        if (bottomSheet != null) {
            behavior = BottomSheetBehavior.from(bottomSheet)
            behavior?.isHideable = true
            behavior?.isFitToContents = true
        }

        if (builder?.title.isNullOrEmpty()) {
            titleView?.visibility = View.GONE
        } else {
            titleView?.text = builder!!.title
            titleView?.visibility = View.VISIBLE
        }

        cancelButton?.text = builder!!.cancelText
        confirmButton?.text = builder!!.confirmText

        picker?.setShowTime(builder!!.showTime)
        picker?.setLayout(builder!!.layout)
        picker?.setShowTimeSelector(builder!!.showTimeSelector)
        picker?.setLabels(builder!!.yearLabel, builder!!.monthLabel, builder!!.dayLabel)
        // With no display type set, the picker gets year, month and day columns, and this default
        // is written back into the builder.
        if (builder?.displayType == null) {
            builder?.displayType = intArrayOf(DateTimePicker.YEAR, DateTimePicker.MONTH, DateTimePicker.DAY)
        }
        picker?.setDisplayType(builder!!.displayType)

        lunarText?.visibility = if (builder!!.showLunar) View.VISIBLE else View.GONE

        // The picker is limited to 1900-01-01 through 2100-01-01 at midnight in the device time
        // zone. Each bound clears the millisecond field, because Calendar.getInstance starts from
        // the current instant.
        val cal = Calendar.getInstance()
        cal.set(1900, 0, 1, 0, 0, 0)
        cal.set(Calendar.MILLISECOND, 0)
        val minMillis = cal.timeInMillis

        cal.set(2100, 0, 1, 0, 0, 0)
        cal.set(Calendar.MILLISECOND, 0)
        val maxMillis = cal.timeInMillis

        picker?.setGlobal(DateTimePicker.GLOBAL_US)
        picker?.setMinMillisecond(minMillis)
        picker?.setMaxMillisecond(maxMillis)
        picker?.setDefaultMillisecond(builder!!.defaultMillis)
        picker?.setHolidays(builder!!.holidays, builder!!.highlightEnabled)
        picker?.setVisibleItems(13, 15)

        // A value of 0 means unset for each of the three colors, so each one is applied only when
        // the builder set a non-zero value.
        if (builder?.themeColor != 0) {
            picker!!.setThemeColor(builder!!.themeColor)
            confirmButton!!.setTextColor(builder!!.themeColor)
        }

        if (builder?.textColor != 0) {
            titleView?.setTextColor(builder!!.textColor)
            lunarText?.setTextColor(builder!!.textColor)
            cancelButton?.setTextColor(builder!!.textColor)
            picker!!.setTextColor(builder!!.textColor)
        }

        if (builder?.backgroundColor != 0) {
            backgroundView?.setBackgroundColor(builder!!.backgroundColor)
        }

        cancelButton?.setOnClickListener(this)
        confirmButton?.setOnClickListener(this)
        todayButton?.setOnClickListener(this)

        // The change listener is attached last, after every picker setting has been applied.
        picker?.setOnDateTimeChangedListener { millis -> onDateChanged(millis) }
    }

    override fun onStart() {
        super.onStart()
        if (behavior == null) {
            return
        }
        // Expanding on each start stops the sheet from opening at its collapsed peek height.
        behavior!!.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * For example, with the picker in solar mode a change shows the prefix 农历, then the lunar
     * year, month and day from LunarFormatter, then the weekday. In lunar mode it shows the solar
     * date in the yyyy年MM月dd日 pattern instead.
     */
    protected fun updateDisplayText(millis: Long) {
        this.selectedMillis = millis
        val cal = Calendar.getInstance()
        cal.clear()
        cal.timeInMillis = millis
        if (null != picker && picker!!.isLunarMode()) {
            if (lunarText != null) {
                val solarText = "公历 ${DateFormatter.format(millis, "yyyy年MM月dd日 ")}${DateFormatter.formatWeekday(millis)}"
                lunarText!!.text = solarText
            }
        } else {
            val date = LunarDate.fromCalendar(cal)
            val lunarText = "农历 ${LunarFormatter.formatYear(date.year)}${LunarFormatter.formatMonth(date.month)}${LunarFormatter.formatDay(date.day)} ${DateFormatter.formatWeekday(millis)}"
            this.lunarText?.text = lunarText
        }
    }

    /**
     * Acts only when picker.setLunar reports that the mode changed. It then re-applies the stored
     * timestamp and checks the matching toggle button, which also triggers onToggleChanged.
     */
    open fun setLunarMode(lunarMode: Boolean) {
        picker?.let {
            if (it.setLunar(lunarMode)) {
                it.updateMillisecond(selectedMillis)
                if (!lunarMode) {
                    toggleGroup?.check(ViewResIds.solarButton)
                } else {
                    toggleGroup?.check(ViewResIds.lunarButton)
                }
            }
        }
    }

    private fun onDateChanged(millis: Long) {
        updateDisplayText(millis)
    }

    /**
     * The group notifies both the button being unchecked and the one being checked, so only the
     * checked call acts. Solar hides the time columns and lunar shows them, and both re-apply
     * selectedMillis before the text is refreshed.
     */
    private fun onToggleChanged(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        if (isChecked) {
            if (checkedId == ViewResIds.solarButton) {

                picker?.setShowTime(false)
                picker?.updateMillisecond(selectedMillis)
            } else if (checkedId == ViewResIds.lunarButton) {

                picker?.setShowTime(true)
                picker?.updateMillisecond(selectedMillis)
            }
            updateDisplayText(selectedMillis)
        }
    }

    /**
     * Holds plain settings that DateTimeDialog reads only in onCreate, so changes made after the
     * dialog is created don't reach it. Each setter returns the builder so calls can be chained.
     */
    class Builder(val context: Context) {
        var title: String? = null
        var defaultMillis:Long = 0
        var displayType:IntArray? = null
        var themeColor = 0
        var textColor = 0
        var backgroundColor = 0
        var layout = 0

        var showTime = false

        /**
         * 显示农历
         */
        var showLunar = true

        var showTimeSelector = true
        var showToggle = true
        var cancelText = "取消"
        var confirmText = "确定"
        var highlightEnabled = true
        /**
         * Passed to the picker together with highlightEnabled through picker.setHolidays.
         */
        var holidays: List<Long>? = ArrayList()
        var enableRange = true
        var style = 0

        var confirmCallback: ((Long, Int) -> Unit)? = null
        var cancelCallback: (() -> Unit)? = null

        var yearLabel = "年"
        var monthLabel = "月"
        var dayLabel = "日"
        var hourLabel = "时"
        var minuteLabel = "分"
        var secondLabel = "秒"

        fun create(): DateTimeDialog {
            return DateTimeDialog(context, this)
        }

        fun setStyle(style: Int): Builder {
            this.style = style
            return this
        }

        @JvmOverloads
        fun setDefaultMillis(defaultMillis: Long): Builder {
            this.defaultMillis = defaultMillis
            return this
        }


        fun setDisplayType(displayType: List<Int>?): Builder {
            this.displayType = displayType?.toIntArray()
            return this
        }

        @JvmOverloads
        fun setShowTime(showTime: Boolean): Builder {
            this.showTime = showTime
            return this
        }

        @JvmOverloads
        fun setCancel(cancel: String, callback: (() -> Unit)?) : Builder {
            this.cancelCallback = callback
            this.cancelText = cancel
            return this
        }

        @JvmOverloads
        fun setConfirm(confirm: String, confirmCallback: ((Long, Int) -> Unit)?) : Builder {
            this.confirmCallback = confirmCallback
            this.confirmText = confirm
            return this
        }

        @JvmOverloads
        fun setTitle(value: String) : Builder {
            this.title = value
            return this
        }

        @JvmOverloads
        fun setEnableRange(value: Boolean) : Builder {
            this.enableRange = value
            return this
        }

        @JvmOverloads
        fun setHolidays(value: List<Long>?, highlight: Boolean) : Builder {
            this.holidays = value
            this.highlightEnabled = highlight
            return this
        }

        @JvmOverloads
        fun setHighlightEnabled(value: Boolean) : Builder {
            // Passing null here also drops any holiday list set earlier.
            return setHolidays(null, value)
        }

        @JvmOverloads
        fun setShowTimeSelector(value: Boolean) : Builder {
            this.showTimeSelector = value
            return this
        }

        @JvmOverloads
        fun setShowLunar(value: Boolean) : Builder {
            this.showLunar = value
            return this
        }

    }

    companion object {
        private fun newBuilder(context: Context) : Builder {
            return Builder(context)
        }
        /**
         * The one-argument DateTimeDialog constructor gets its default builder from here.
         */
        fun obtainBuilder(context: Context) : Builder {
            // Each call yields a new Builder.
            return newBuilder(context)
        }
    }

}
