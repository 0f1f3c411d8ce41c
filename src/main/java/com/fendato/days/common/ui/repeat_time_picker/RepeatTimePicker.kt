package com.fendato.days.common.ui.repeat_time_picker

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.res.ColorResIds
import app.res.LayoutIds
import app.res.StringResIds
import app.res.ViewResIds
import com.fendato.days.common.ui.date_time_picker.number_picker.NumberPicker
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import callback.OnDataChangedListener
import picker.date.PairedPickerController
import com.blankj.utilcode.util.ConvertUtils

class RepeatTimePicker(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    @JvmField
    var countPicker: NumberPicker? = null

    @JvmField
    var unitPicker: NumberPicker? = null

    @JvmField
    var controller: PairedPickerController? = null

    @JvmField
    var layoutRes = LayoutIds.repeatTimePicker
    /**
     * This block runs after the field initializers above, so layoutRes is already set when
     * initViews inflates it.
     */
    init {
        initViews()
    }

    fun setController(pairedController: PairedPickerController?) {
        controller = pairedController
        // With no controller given, a new one is built with countPicker in slot 1 and unitPicker
        // in slot 2.
        if (pairedController == null) {
            controller = PairedPickerController()
                .setPicker(1, countPicker)
                .setPicker(2, unitPicker)
                .bindPickers()
            return
        }
        // A supplied controller is kept as-is; the chain only binds the pickers to it
        pairedController
            .setPicker(1, countPicker)
            ?.setPicker(2, unitPicker)
            ?.bindPickers()
    }

    /**
     * removeAllViews lets this run again without stacking a second layout, and any existing
     * controller is kept and rebound to the new pickers.
     */
    fun initViews() {
        // 清除所有子视图
        removeAllViews()

        // 使用 View.inflate 方法渲染布局
        View.inflate(context, layoutRes, this)

        // 获取视图
        countPicker = findViewById(ViewResIds.countPicker)
        unitPicker = findViewById(ViewResIds.unitPicker)

        // 配置 Picker
        applySelectedTextColor()
        setTextSizes(13, 15)
        applyTypeface()
        applySelectedTypeface()
        countPicker?.setTextBold(false)
        unitPicker?.setTextBold(false)
        countPicker?.setSelectedTextBold(false)
        unitPicker?.setSelectedTextBold(false)
        // On first build controller is null, so a fresh controller is passed in and the null
        // branch is never taken from here.
        setController(if (controller != null) controller else PairedPickerController())

        // Index 0 holds a label and 1..999 show their own number, so the 1000 entries match the
        // range 0..999 set below.
        var values = Array(1000) { i ->
            if (i == 0) "不重复" else i.toString()
        }

        countPicker?.displayedValues = values

        // Five labels for indexes 0..4; index 0 carries the same label as countPicker's 0.
        values = arrayOf("不重复", "周", "月", "年", "天")

        unitPicker?.displayedValues = values

        // Without wrapping, the wheel stops at 0 and 999 instead of cycling.
        countPicker?.wrapSelectorWheel = false
        countPicker?.minValue = 0
        countPicker?.maxValue = 999
        countPicker?.value = 0

        unitPicker?.wrapSelectorWheel = false
        unitPicker?.minValue = 0
        unitPicker?.maxValue = 4
        unitPicker?.value = 0
    }



    fun setValues(value1: Int, value2: Int) {
        controller?.setValues(value1, value2)
    }

    fun applySelectedTypeface() {
        // Load Typeface for selected text
        val selectedTypeface = ResourcesCompat.getFont(context, StringResIds.selectedFont)
        // Apply the Typeface to the selected text
        countPicker?.setSelectedTypeface(selectedTypeface)
        unitPicker?.setSelectedTypeface(selectedTypeface)
    }

    fun applyTypeface() {
        // Load Typeface using the custom FontLoader
        val typeface = ResourcesCompat.getFont(context, StringResIds.normalFont)
        // Apply the Typeface to countPicker and unitPicker if they are not null
        countPicker?.typeface = typeface
        unitPicker?.typeface = typeface

    }

    fun setTextSizes(normalDp: Int, selectedDp: Int) {
        // Ensure valid sizes
        if (normalDp == 0 || selectedDp == 0) return

        // Convert sizes to pixels
        val selectedPx = ConvertUtils.dp2px(selectedDp.toFloat())
        val normalPx = ConvertUtils.dp2px(normalDp.toFloat())

        // Apply the normal text size to non-selected items
        countPicker?.setTextSize(normalPx.toFloat())
        unitPicker?.setTextSize(normalPx.toFloat())

        // Apply the selected text size to selected items
        countPicker?.setSelectedTextSize(selectedPx.toFloat())
        unitPicker?.setSelectedTextSize(selectedPx.toFloat())
    }


    fun applySelectedTextColor() {
        // Resolve the selected text color
        val selectedColor = ContextCompat.getColor(context, ColorResIds.selectedTextColor)

        // Apply the selected color to both countPicker and unitPicker if they are not null
        countPicker?.setSelectedTextColor(selectedColor)
        unitPicker?.setSelectedTextColor(selectedColor)

    }

    /**
     * Reads 0 when there is no controller, the same as the first entry.
     */
    val value1: Int
        get() = controller?.firstValue ?: 0

    val value2: Int
        get() = controller?.secondValue ?: 0

    fun setOnDataChangedListener(listener: OnDataChangedListener?) {
        controller?.setValueListener(listener)
    }
}
