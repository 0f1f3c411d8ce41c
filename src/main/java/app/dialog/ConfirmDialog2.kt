/*
 * Confirmation dialog fragment with a title, a message, a red confirm button and an optional
 * cancel button. Setters store values in fields and return the same instance for chaining.
 * onCreateView applies them once when the view is built, so setter calls made later do not update
 * a dialog already showing. Either button invokes its optional callback and then dismisses.
 */
package app.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.res.LayoutIds
import app.res.ViewResIds
import app.theme.ColorRes

/**
 * 只有标准单标题的提示框
 */
class ConfirmDialog2 : DialogFragment() {

    private var title: String? = null
    private var content: String? = null
    private var confirmText: String = "确定"
    private var cancelText: String = "取消"
    private var hideCancel: Boolean = false
    /**
     * Both callbacks are optional; a button with none set still dismisses.
     */
    private var confirmListener: (() -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null

    fun setTitle(title: String): ConfirmDialog2 {
        this.title = title
        return this
    }

    fun setContent(content: String): ConfirmDialog2 {
        this.content = content
        return this
    }

    fun setConfirmText(confirmText: String): ConfirmDialog2 {
        this.confirmText = confirmText
        return this
    }

    /**
     * Only read in onCreateView, where true hides both the cancel button and its divider.
     */
    fun setHideCancel(hide: Boolean): ConfirmDialog2 {
        this.hideCancel = hide
        return this
    }

    fun setCancelText(cancelText: String): ConfirmDialog2 {
        this.cancelText = cancelText
        return this
    }

    fun setConfirmListener(listener: () -> Unit): ConfirmDialog2 {
        this.confirmListener = listener
        return this
    }

    fun setCancelListener(listener: () -> Unit): ConfirmDialog2 {
        this.cancelListener = listener
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each lookup must find its view, since the results are used below without null checks.
        val view = inflater.inflate(LayoutIds.dialog_confirm, container, false)
        val tvTitle = view.findViewById<TextView>(ViewResIds.tv_title)
        val tvContent = view.findViewById<TextView>(ViewResIds.tv_content)
        val tvConfirm = view.findViewById<TextView>(ViewResIds.tv_confirm)
        val tvCancel = view.findViewById<TextView>(ViewResIds.tv_cancel)
        val divider = view.findViewById<View>(ViewResIds.view_hline)

        tvConfirm.text = confirmText
        tvCancel.text = cancelText

        // 设置确认按钮为红色
        tvConfirm.setTextColor(Color.RED)

        // 设置取消按钮颜色
        context?.let { ctx ->
            tvCancel.setTextColor(
                ContextCompat.getColor(ctx, ColorRes.accentColor)
            )
        }

        if (hideCancel) {
            divider.visibility = View.GONE
            tvCancel.visibility = View.GONE
        }

        // A null title or content leaves the text view empty.
        tvTitle.text = title
        tvContent.text = content

        tvConfirm.setOnClickListener {
            confirmListener?.invoke()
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
        // Outside taps are ignored, while back still dismisses without calling either listener.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }
}
