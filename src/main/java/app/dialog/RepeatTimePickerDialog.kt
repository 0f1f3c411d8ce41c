/*
 * Shows a bottom sheet that cannot be dragged and holds a RepeatTimePicker, a summary line, and
 * cancel and confirm buttons. Views are looked up only in onCreate, after the layout is set, so
 * they stay null until the dialog is first shown; onStart then expands the sheet. Each picker
 * change rewrites the summary text. Confirm passes the picker's two values to the callback stored
 * on the Builder and then dismisses. build() passes the Builder itself to the secondary
 * constructor, which replaces the default builder created during field initialization.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.res.LayoutIds
import app.res.StyleIds
import app.res.ViewResIds
import app.ui.ext.setOnDebouncedClickListener
import com.fendato.days.common.ui.repeat_time_picker.RepeatTimePicker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 重复设置的自定义弹窗
 */
open class RepeatTimePickerDialog(
    context: Context
) : BottomSheetDialog(context, StyleIds.bottomSheetDialog) {

    private var timePicker: RepeatTimePicker? = null
    private var summaryText: TextView? = null
    private var cancelButton: TextView? = null
    private var confirmButton: TextView? = null
    private var behavior: BottomSheetBehavior<*>? = null
    /**
     * When only the primary constructor is used, this builder has no callback, so confirming just
     * dismisses the dialog.
     */
    private var builder: Builder? = newBuilder(context)

    constructor(context: Context, builder: Builder) : this(context) {
        this.builder = builder
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 设置布局
        setContentView(LayoutIds.dialogRepeatTimePicker)
        super.onCreate(savedInstanceState)

        // 设置背景透明
        val bottomSheet = delegate.findViewById<FrameLayout>(ViewResIds.bottomSheetContainer)
        bottomSheet?.setBackgroundColor(android.graphics.Color.TRANSPARENT)

        // 配置 BottomSheetBehavior
        bottomSheet?.let {
            behavior = BottomSheetBehavior.from(it)
        }
        behavior?.setDraggable(false)

        // 初始化控件（从布局根视图中查找）
        cancelButton = findViewById(ViewResIds.cancelButton)
        confirmButton = findViewById(ViewResIds.confirmButton)
        summaryText = findViewById(ViewResIds.repeatSummary)
        timePicker = findViewById(ViewResIds.repeatTimePicker)

        // 设置点击事件
        confirmButton?.setOnDebouncedClickListener { onConfirmClick(it) }
        cancelButton?.setOnDebouncedClickListener { onCancelClick(it) }

        // 设置数据变化监听
        timePicker?.setOnDataChangedListener { value1, value2 ->
            updateSummary(value1, value2)
        }
    }

    override fun onStart() {
        super.onStart()
        behavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * Missing picker values fall back to 0, which updateSummary treats as no repetition.
     */
    private fun onConfirmClick(view: View) {
        builder?.callback?.invoke(
            timePicker?.value1 ?: 0,
            timePicker?.value2 ?: 0
        )
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun updateSummary(value1: Int, value2: Int) {
        // A zero in either value gives "不重复". Otherwise value2 picks the unit, so (2, 2) gives "每
        // 2 月循环一次", and a value2 outside 1..4 leaves the summary empty.
        val summary = if (value1 == 0 || value2 == 0) {
            "不重复"
        } else {
            when (value2) {
                1 -> "每 $value1 周循环一次"
                2 -> "每 $value1 月循环一次"
                3 -> "每 $value1 年循环一次"
                4 -> "每 $value1 天循环一次"
                else -> ""
            }
        }
        summaryText?.text = summary
    }

    /**
     * Works only after onCreate has found the picker; if called earlier, timePicker is still null
     * and the values are dropped.
     */
    fun setPickerValues(value1: Int, value2: Int) {
        timePicker?.setValues(value1, value2)
    }

    /**
     * 自定义对话框建造器
     */
    class Builder(var context: Context) {

        var callback: ((Int, Int) -> Unit)? = null

        /**
         * 设置回调
         */
        fun setCallback(callback: ((Int, Int) -> Unit)?): Builder {
            this.callback = callback
            return this
        }

        /**
         * 构建对话框
         */
        fun build(): RepeatTimePickerDialog {
            return RepeatTimePickerDialog(context, this)
        }
    }

    companion object {
        /**
         * 创建建造器
         */
        fun newBuilder(context: Context): Builder {
            return lazy { Builder(context) }.value
        }
    }
}
