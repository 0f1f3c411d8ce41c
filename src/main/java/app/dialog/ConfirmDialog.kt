/*
 * A bottom-sheet confirmation prompt whose title, message and confirm button are set through the
 * setters. The setters write straight into the binding inflated at construction, so they work
 * before or after show. The confirm button calls OnConfirmListener.onConfirm and then dismisses,
 * while the close icon only dismisses.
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
import app.util.setTextBackgroundColorRes
import app.util.setTextColorRes
import com.fendato.days.databinding.DialogInfoConfirmBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class ConfirmDialog(context: Context) : BottomSheetDialog(context, StyleIds.bottomSheetDialog) {
    private val binding = DialogInfoConfirmBinding.inflate(layoutInflater)
    private var behavior: BottomSheetBehavior<FrameLayout>? = null
    // 回调监听器
    private var listener: OnConfirmListener? = null

    init {
        setContentView(binding.root)
        binding.btnConfirm.setOnDebouncedClickListener {
            this.onConfirmClick(it)
        }
        binding.ivClose.setOnDebouncedClickListener {
            this.onCloseClick(it)
        }
    }

    /**
     * Closing skips the listener, so only the confirm button reports a choice.
     */
    private fun onCloseClick(view: View) {
        this.dismiss()
    }

    private fun onConfirmClick(view: View) {
        this.listener?.onConfirm()
        this.dismiss()
    }

    // 设置确认监听器
    fun setListener(listener: OnConfirmListener) {
        this.listener = listener
    }

    // 定义确认回调接口
    interface OnConfirmListener {
        fun onConfirm()
    }

    // 设置弹窗标题
    fun setTitle(text: String) {
        binding.tvTitle.text = text
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bottomSheet =
            findViewById<FrameLayout>(ViewResIds.bottomSheetContainer)
        bottomSheet?.setBackgroundColor(Color.TRANSPARENT)
        if (bottomSheet != null) {
            behavior = BottomSheetBehavior.from(bottomSheet)
        }
        // Dragging is switched off, so a swipe cannot close this sheet.
        behavior?.setDraggable(false)
    }

    /**
     * res is a resource id passed to setTextBackgroundColorRes, not a resolved color value;
     * setConfirmTextColor takes ids in the same way.
     */
    fun setConfirmBackground(res: Int) {
        binding.btnConfirm.setTextBackgroundColorRes(res)
    }

    fun setConfirmText(btnText: String) {
        binding.btnConfirm.text = btnText
    }

    fun setConfirmTextColor(res: Int) {
        binding.btnConfirm.setTextColorRes(res)
    }

    fun setInfoText(infoText: String) {
        binding.tvInfo.text = infoText
    }
}
