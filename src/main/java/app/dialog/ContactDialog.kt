/*
 * Shows a bottom sheet that lists the four strings passed to the constructor (email, qqGroup,
 * wechat and xiaohongshu), one per row. The constructor fills the text views and wires debounced
 * row clicks. Each click passes a fixed label and the matching string to copyToClipboard, which
 * copies the value as plain text, shows a short toast naming the label and closes the dialog.
 * onCreate later makes the sheet container transparent and lets the user drag and hide it.
 */
package app.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import app.res.StyleIds
import app.res.ViewResIds
import app.ui.ext.setOnDebouncedClickListener
import com.fendato.days.databinding.DialogContactBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class ContactDialog(
    context: Context,
    private val email: String,
    private val qqGroup: String,
    private val wechat: String,
    private val xiaohongshu: String
) : BottomSheetDialog(context, StyleIds.bottomSheetDialog) {

    /**
     * The binding is inflated during field initialization, which runs before the init block
     * because the field is declared first; the init block depends on the binding already existing.
     */
    private val binding = DialogContactBinding.inflate(layoutInflater)

    /**
     * Stays null if onCreate cannot find the sheet container view, and the hideable and draggable
     * settings are then skipped.
     */
    private var behavior: BottomSheetBehavior<*>? = null

    init {
        setContentView(binding.root)

        binding.tvEmail.text = email
        binding.tvQq.text = qqGroup
        binding.tvWechat.text = wechat
        binding.tvXiaohongshu.text = xiaohongshu

        binding.layoutEmail.setOnDebouncedClickListener { onEmailClick(it) }
        binding.layoutQq.setOnDebouncedClickListener { onQqGroupClick(it) }
        binding.layoutWechat.setOnDebouncedClickListener { onWechatClick(it) }
        binding.layoutXiaohongshu.setOnDebouncedClickListener { onXiaohongshuClick(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置背景透明
        val bottomSheet = delegate.findViewById<FrameLayout>(ViewResIds.bottomSheetContainer)
        bottomSheet?.setBackgroundColor(Color.TRANSPARENT)

        // 配置 BottomSheetBehavior
        bottomSheet?.let {
            behavior = BottomSheetBehavior.from(it)
        }
        behavior?.setHideable(true)

        behavior?.setDraggable(true)
    }

    private fun onEmailClick(view: View) {
        copyToClipboard("邮箱",email)
    }
    private fun onQqGroupClick(view: View) {
        copyToClipboard("QQ群", qqGroup)
    }
    private fun onWechatClick(view: View) {
        copyToClipboard("微信", wechat)
    }
    private fun onXiaohongshuClick(view: View) {
        copyToClipboard("小红书", xiaohongshu)
    }

    /**
     * Only the ClipData label differs between rows, and the toast repeats that label; dismissing
     * afterwards makes each tap copy once and close the sheet.
     */
    private fun copyToClipboard(label: String, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(context, "已复制${label}到剪贴板", Toast.LENGTH_SHORT).show()
        dismiss()
    }

}
