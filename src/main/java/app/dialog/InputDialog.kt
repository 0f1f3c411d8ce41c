/*
 * A bottom-sheet text prompt configured through its Builder. The dialog keeps a reference to the
 * builder and reads the title, hint, starting text, limit and callback from it when onCreate runs.
 * onCreate sets the content, fills the fields through bindContent and turns dragging off. On
 * confirm, input that is blank or longer than the limit shows a toast inside the sheet and keeps
 * the sheet open. Otherwise the raw text goes to the onConfirm callback and the sheet closes.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.res.StyleIds
import app.res.ViewResIds
import app.ui.ext.setOnDebouncedClickListener
import app.util.showBottomSheetToast
import com.fendato.days.databinding.DialogBottomDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class InputDialog private constructor(context: Context, private val builder: Builder) :
    BottomSheetDialog(context, StyleIds.bottomSheetInputDialog) {

    private val binding = DialogBottomDialogBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        val bottomSheet =
            findViewById<FrameLayout>(ViewResIds.bottomSheetContainer)
        bottomSheet?.setBackgroundColor(Color.TRANSPARENT)
        bindContent()
        disableDragging() // 禁用拖拽
    }

    /**
     * Blankness is checked after trimming, but the length check and the value passed on use the
     * untrimmed text. With the default limit of 15, "  ab  " passes and reaches the callback with
     * its spaces, while any 16-character input is rejected.
     */
    private fun onConfirmClick(binding: DialogBottomDialogBinding, dialog: InputDialog, view: View) {
        val text = binding.editText.text.toString()
        if (text.trim().isEmpty()) {
            dialog.showBottomSheetToast("请输入1-" + builder.getMaxLength() + "个有效字符")
            return
        }
        if (text.length > builder.getMaxLength()) {
            dialog.showBottomSheetToast("输入不能超过" + builder.getMaxLength() + "个字符")
            return
        }
        builder.getOnConfirm()?.invoke(text)
        dialog.dismiss()
    }

    fun bindContent() {
        binding.apply {
            tvTitle.text = builder.getTitle()
            textField.hint = builder.getHint()
            editText.setText(builder.getText())
            // The cursor is placed after the preset text so that typing continues at its end.
            editText.setSelection(builder.getText().length)
            // 使用 Material 自带的字符数显示
            textField.counterMaxLength =
                builder.getMaxLength() // 设置最大字符数

            tvConfirm.setOnDebouncedClickListener {
                onConfirmClick(this, this@InputDialog, it)
            }
        }
        // 让输入框获取焦点
        binding.editText.requestFocus()
    }

    class Builder(private val context: Context) {
        private var title = "请输入"
        private var hint = "请输入内容"
        private var text = ""
        private var maxLength = 15
        private var onConfirm: ((String) -> Unit)? = null

        fun setTitle(title: String) = apply { this.title = title }
        fun setHint(hint: String) = apply { this.hint = hint }
        fun setText(text: String) = apply { this.text = text }
        fun setOnConfirm(listener: (String) -> Unit) = apply { this.onConfirm = listener }
        /**
         * require throws IllegalArgumentException for zero or negative values, so the limit shown
         * in the toasts and the counter is at least 1.
         */
        fun setMaxLength(maxLength: Int) = apply {
            require(maxLength > 0) { "最大长度必须大于0" }
            this.maxLength = maxLength
        }

        /**
         * Each call makes a new dialog that shares this builder, so builder changes made before
         * show are picked up in onCreate.
         */
        fun build() = InputDialog(context, this)
        fun getTitle(): String = title
        fun getHint(): String = hint
        fun getText(): String = text
        fun getOnConfirm(): ((String) -> Unit)? = onConfirm
        fun getMaxLength(): Int = maxLength
    }

    /**
     * 外部可调用的方法：设置输入框文字
     */
    fun setInputText(text: String) {
        binding.editText.setText(text)
        binding.editText.setSelection(text.length)
    }

    /**
     * 禁用拖拽功能
     */
    fun disableDragging() {
        val bottomSheet = findViewById<FrameLayout>(ViewResIds.bottomSheetContainer)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.setDraggable(false)
        }
    }
}
