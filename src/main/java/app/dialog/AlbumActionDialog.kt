/*
 * A bottom sheet that offers three album actions. Each debounced row calls the matching
 * OnActionListener method and then closes the sheet. The binding is inflated and set as content
 * during construction, while the sheet container is styled in onCreate. Because of this,
 * setListener can be called at any point before a tap.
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
import com.fendato.days.databinding.DialogAlbumActionBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class AlbumActionDialog(context: Context) : BottomSheetDialog(context, StyleIds.bottomSheetDialog) {
    // 回调监听器
    private var listener: OnActionListener? = null
    private val binding = DialogAlbumActionBinding.inflate(layoutInflater)
    private var behavior: BottomSheetBehavior<FrameLayout>? = null

    init {
        setContentView(binding.root)
        binding.layoutFunShared.setOnDebouncedClickListener {
            this.onShareClick(it)
        }
        binding.layoutFunEdit.setOnDebouncedClickListener {
            this.onEditClick(it)
        }
        binding.layoutFunDelete.setOnDebouncedClickListener {
            this.onDeleteClick(it)
        }
    }

    /**
     * With no listener set, a tap still closes the sheet but makes no callback. When a listener is
     * set, the callback runs before dismiss is requested.
     */
    private fun onDeleteClick(view: View) {
        this.listener?.onDelete()
        this.dismiss() // 关闭弹窗
    }

    private fun onShareClick(view: View) {
        this.listener?.onShare()
        this.dismiss() // 关闭弹窗
    }

    private fun onEditClick(view: View) {
        this.listener?.onEdit()
        this.dismiss() // 关闭弹窗
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container is cleared to transparent so that only the inflated layout's background is
        // visible. If the container is not found, no behavior is kept and the hideable and
        // draggable settings below are skipped.
        val bottomSheet = findViewById<FrameLayout>(ViewResIds.bottomSheetContainer)
        bottomSheet?.setBackgroundColor(Color.TRANSPARENT)
        if (bottomSheet != null) {
            behavior = BottomSheetBehavior.from(bottomSheet)
        }
        behavior?.setHideable(true)
        behavior?.setDraggable(true)
    }

    // 设置监听器
    fun setListener(listener: OnActionListener) {
        this.listener = listener
    }

    // 定义动作回调接口
    interface OnActionListener {
        fun onEdit() // 编辑
        fun onShare() // 分享
        fun onDelete() // 删除
    }
}
