/*
 * Links two NumberPicker columns, registered with setPicker at positions 1 and 2, and caches their
 * values. After every change it reports both values to an OnDataChangedListener. bindPickers must
 * run after setPicker so the shared changeListener gets attached. On a change, both pickers are
 * read, then both are forced to 1 when a column moves from 0 to 1, or to 0 when a column reaches
 * 0. setValues applies a similar pairing directly: any 1 makes both columns 1.
 */
package picker.date;

import android.view.ViewGroup;

import com.fendato.days.common.ui.date_time_picker.number_picker.NumberPicker;

import callback.OnDataChangedListener;

/**
 * 时间选择数据交互核心控制器
 * 负责管理两个选择器联动、边界联动逻辑，以及对外提供数据变化接收接口
 */
public class PairedPickerController {

    // 内部真值缓存：表示当前第一列与第二列的选中值
    public int firstValue;
    public int secondValue;

    // 视图组件引用：第一列和第二列的 NumberPicker
    public NumberPicker hourPicker;
    public NumberPicker minutePicker;
    // 对外回调函数：在联动计算后将最终的两个值回调出去
    public OnDataChangedListener valueListener;

    /**
     * 内部监听器：用于感知选择器的值变化事件
     */
    public final NumberPicker.OnValueChangeListener changeListener = this::onPickerChanged;

    /**
     * 核心联动判定逻辑
     */
    private void onPickerChanged(NumberPicker picker, int oldValue, int newValue) {
        // 每次触发时，先从控件读取当前实际值同步到缓存
        if (hourPicker != null) {
            // One listener serves both columns, so both pickers are re-read instead of relying on
            // newValue alone.
            firstValue = hourPicker.getValue();
        }
        if (minutePicker != null) {
            secondValue = minutePicker.getValue();
        }

        // 此时 firstValue 和 secondValue 已经是最新的

        // 【规则 1】值从 0 变为 1 -> 两个选择器都设为 1
        if (newValue == 1 && oldValue == 0) {
            // Example: the first column moves from 0 to 1 while the second shows 3, and both
            // become 1.
            if (hourPicker != null) hourPicker.setValue(1);
            if (minutePicker != null) minutePicker.setValue(1);
            firstValue = 1;
            secondValue = 1;
        }
        // 【规则 2】新值为 0 -> 两个选择器都设为 0
        else if (newValue == 0) {
            // A column reaching 0 from any value sets both columns and both caches to 0.
            if (hourPicker != null) hourPicker.setValue(0);
            if (minutePicker != null) minutePicker.setValue(0);
            firstValue = 0;
            secondValue = 0;
        }

        // 广播状态变化
        notifyValueListener();
    }

    /**
     * 按位注册底层 NumberPicker 引用
     */
    public final PairedPickerController setPicker(int position, NumberPicker picker) {
        // Positions other than 1 or 2 are ignored. A repeated position replaces the earlier
        // picker.
        switch (position) {
            case 1:
                this.hourPicker = picker;
                break;
            case 2:
                this.minutePicker = picker;
                break;
            default:
                break;
        }
        return this;
    }

    /**
     * 绑定控制器逻辑到各 Picker
     */
    public final PairedPickerController bindPickers() {
        // 第一列
        if (hourPicker != null) {
            hourPicker.setFocusable(true);
            hourPicker.setFocusableInTouchMode(true);
            // 阻止子视图获取焦点
            hourPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // Both columns share the same changeListener, so any change passes through
            // onPickerChanged.
            hourPicker.setOnValueChangedListener(changeListener);
        }
        // 第2列
        if (minutePicker != null) {
            minutePicker.setFocusable(true);
            minutePicker.setFocusableInTouchMode(true);
            minutePicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            minutePicker.setOnValueChangedListener(changeListener);
        }
        return this;
    }

    /**
     * 对外提供：读取当前第一列的值缓存
     */
    public final int getFirstValue() {
        return this.firstValue;
    }

    /**
     * 对外提供：读取当前第二列的值缓存
     */
    public final int getSecondValue() {
        return this.secondValue;
    }

    /**
     * 包装并发送回调
     */
    public final void notifyValueListener() {
        //对外事件回调：把当前两个值传给外部
        if (valueListener != null) {
            // The listener receives the first column's value, then the second's.
            valueListener.invoke(firstValue, secondValue);
        }
    }

    /**
     * 以非滚动的方式直接重设数据
     */
    public final void setValues(int first, int second) {
        this.firstValue = first;
        this.secondValue = second;

        // 任一值为 1 时，两个选择器都设为 1
        if (first == 1 || second == 1) {
            // Example: setValues(1, 5) sets both pickers and caches to 1, while setValues(3, 5)
            // passes 3 and 5 through unchanged.
            if (hourPicker != null) hourPicker.setValue(1);
            if (minutePicker != null) minutePicker.setValue(1);
            this.firstValue = 1;
            this.secondValue = 1;
        } else {
            if (hourPicker != null) {
                // The caches hold the given values even when a picker is not registered.
                hourPicker.setValue(first);
            }
            if (minutePicker != null) {
                minutePicker.setValue(second);
            }
        }

        // The listener is notified even when the values did not change.
        notifyValueListener();
    }

    /**
     * 外部订阅联动事件
     */
    public final void setValueListener(OnDataChangedListener listener) {
        this.valueListener = listener;

        // A newly set listener immediately receives the current cached values.
        notifyValueListener();
    }

}
