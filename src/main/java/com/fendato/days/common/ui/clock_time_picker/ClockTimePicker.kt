package com.fendato.days.common.ui.clock_time_picker

import android.content.Context
import android.util.AttributeSet
import android.widget.TimePicker

/**
 * Picks an hour and minute on a clock face (the picker of the clock-time dialog).
 */
class ClockTimePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.timePickerStyle
) : TimePicker(context, attrs, defStyleAttr)
