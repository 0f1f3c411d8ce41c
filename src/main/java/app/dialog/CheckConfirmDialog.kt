/*
 * Confirmation dialog fragment with a checkbox whose state is handed to the confirm callback.
 * Chained setters store text, flags and callbacks in fields. onCreateView reads them once to fill
 * and wire the inflated layout, so the setters must be called before the dialog is shown. Each
 * button runs its callback, if set, and then dismisses.
 */
package app.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.res.LayoutIds
import app.res.ViewResIds
import app.theme.ColorRes
import app.ui.ext.setOnDebouncedClickListener

/**
 * 带复选框的确认对话框
 */
class CheckConfirmDialog : DialogFragment() {

    private var title: String? = null
    private var content: String? = null
    private var confirmText = "确定"
    private var cancelText = "取消"
    private var hideCancel = false
    private var checkboxText: String? = null

    private var confirmListener: ((Boolean) -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null

    // 复选框
    var checkBox: CheckBox? = null

    /**
     * Each setter returns this dialog through apply, so calls can be chained before show.
     */
    fun setTitle(title: String) = apply { this.title = title }
    fun setContent(content: String) = apply { this.content = content }
    fun setConfirmText(confirmText: String) = apply { this.confirmText = confirmText }
    fun setCancelText(cancelText: String) = apply { this.cancelText = cancelText }
    fun setCheckboxText(text: String) = apply { this.checkboxText = text }
    fun setConfirmListener(listener: (Boolean) -> Unit) = apply { this.confirmListener = listener }
    fun setCancelListener(listener: () -> Unit) = apply { this.cancelListener = listener }
    fun setHideCancel(hide: Boolean) = apply { this.hideCancel = hide }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(LayoutIds.dialog_check_confirm, container, false)
        val tvTitle = view.findViewById<TextView>(ViewResIds.tv_title)
        val tvContent = view.findViewById<TextView>(ViewResIds.tv_content)
        val tvConfirm = view.findViewById<TextView>(ViewResIds.tv_confirm)
        val tvCancel = view.findViewById<TextView>(ViewResIds.tv_cancel)
        val divider = view.findViewById<View>(ViewResIds.view_hline)
        checkBox = view.findViewById<CheckBox>(ViewResIds.cb_tip)
        val tvCheckboxText = view.findViewById<TextView>(ViewResIds.tv_tip_text)

        // 点击文本区域也能切换checkbox状态
        tvCheckboxText.setOnDebouncedClickListener {
            checkBox?.let { it.isChecked = !it.isChecked }
        }

        tvConfirm.text = confirmText
        tvCancel.text = cancelText
        tvConfirm.setTextColor(Color.RED)
        // The cancel color needs a context; if the fragment has none, the button keeps its layout
        // color.
        context?.let { ctx ->
            tvCancel.setTextColor(ContextCompat.getColor(ctx, ColorRes.accentColor))
        }

        // Hiding the divider together with the cancel button leaves confirm as the only action.
        if (hideCancel) {
            divider.visibility = View.GONE
            tvCancel.visibility = View.GONE
        }

        tvTitle.text = title
        tvContent.text = content
        tvCheckboxText.text = checkboxText

        tvConfirm.setOnClickListener {
            // Passes false if the checkbox was not found in the layout.
            confirmListener?.invoke(checkBox?.isChecked ?: false)
            dismiss()
        }
        tvCancel.setOnClickListener {
            cancelListener?.invoke()
            dismiss()
        }
        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Taps outside do not close the dialog. A back press can still dismiss it, and that path
        // calls neither listener.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }
}
