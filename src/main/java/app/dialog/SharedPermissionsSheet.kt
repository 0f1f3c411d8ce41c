/*
 * Bottom sheet for choosing one of three types, with a check mark on the selected row.
 * selectedType holds the choice, from 1 to 3, and updateChecks mirrors it onto three check icons;
 * init applies the default before wiring clicks. Tapping a row stores its type, updates the marks,
 * notifies the listener and dismisses. setSelectedType lets a caller preset the mark before
 * showing.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.res.StyleIds
import app.res.ViewResIds
import app.ui.ext.setOnDebouncedClickListener
import com.fendato.days.databinding.DialogSharedPermissionsBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class SharedPermissionsSheet(context: Context) : BottomSheetDialog(context, StyleIds.bottomSheetTheme) {

    lateinit var binding: DialogSharedPermissionsBinding
    private var behavior: BottomSheetBehavior<*>? = null
    private var listener: PermissionListener? = null
    private var selectedType = 1 // 默认选中类型1

    init {
        binding = DialogSharedPermissionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 设置默认选中状态
        updateChecks()

        bindClicks()
    }

    private fun bindClicks() {
        // 类型1
        binding.layoutFunType1.setOnDebouncedClickListener {
            selectedType = 1
            updateChecks()
            listener?.onType1Selected()
            dismiss()
        }

        // 类型2
        binding.layoutFunType2.setOnDebouncedClickListener {
            selectedType = 2
            updateChecks()
            listener?.onType2Selected()
            dismiss()
        }

        // 类型3
        binding.layoutFunType3.setOnDebouncedClickListener {
            selectedType = 3
            updateChecks()
            listener?.onType3Selected()
            dismiss()
        }

        // 关闭按钮
        binding.ivClose.setOnDebouncedClickListener {
            dismiss()
        }
    }

    private fun updateChecks() {
        // INVISIBLE rather than GONE keeps each icon's space, so rows do not shift when the
        // selection moves; exactly one icon is visible for types 1 to 3.
        binding.ivCheck1.visibility = if (selectedType == 1) View.VISIBLE else View.INVISIBLE
        binding.ivCheck2.visibility = if (selectedType == 2) View.VISIBLE else View.INVISIBLE
        binding.ivCheck3.visibility = if (selectedType == 3) View.VISIBLE else View.INVISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val dialog = delegate
        val bottomSheet = dialog.findViewById<FrameLayout>(ViewResIds.bottom_sheet)

        bottomSheet?.let {
            it.setBackgroundColor(android.graphics.Color.TRANSPARENT)
            behavior = BottomSheetBehavior.from(it)
            behavior?.setHideable(true)
            behavior?.setDraggable(true)
        }
    }

    /**
     * 设置当前选中的类型
     */
    fun setSelectedType(type: Int) {
        // Out-of-range values fall back to 1, so passing 0 or 4 shows the first row checked.
        selectedType = if (type in 1..3) type else 1
        updateChecks()
    }

    /**
     * 设置监听器
     */
    fun setListener(listener: PermissionListener) {
        this.listener = listener
    }

    interface PermissionListener {
        fun onType1Selected()
        fun onType2Selected()
        fun onType3Selected()
    }

    companion object
}
