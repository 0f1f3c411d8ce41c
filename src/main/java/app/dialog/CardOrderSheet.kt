/*
 * Shows a bottom sheet with four ordering options, each marked by a check icon, plus three color
 * swatches read from AppSettings. A caller may set the current choice with setSelectedIndex and
 * register a CardOrderListener with setListener. Tapping an option stores its index, moves the
 * check, calls the matching listener method and dismisses the sheet, while the close icon only
 * dismisses it. onCreate makes the container transparent and lets the sheet be hidden and dragged.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.fendato.days.databinding.DialogCardOrderBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.ext.setOnDebouncedClickListener
import app.settings.AppSettings
import app.res.StyleIds
import app.res.ViewResIds

class CardOrderSheet(context: Context) : BottomSheetDialog(context, StyleIds.bottomSheet) {

    private var behavior: BottomSheetBehavior<FrameLayout>? = null
    /**
     * Inflated as a property initializer, which runs before the init block below, so binding is
     * ready when setContentView is called.
     */
    private val binding = DialogCardOrderBinding.inflate(layoutInflater)

    /**
     * Index N shows ivCheck(N+1); setSelectedIndex keeps the value within 0 to 3.
     */
    private var selectedIndex = 0 // 0:全部 1:未来 2:过去 3:正在
    private var listener: CardOrderListener? = null

    init {
        setContentView(binding.root)

        bindClicks()
        // With the default index 0 this shows only ivCheck1 until setSelectedIndex or a tap
        // changes it.
        updateChecks()

        // Color.parseColor throws IllegalArgumentException if a stored color string cannot be
        // parsed, which would make construction fail.
        binding.ivColorBefore.setBackgroundColor(Color.parseColor(
            AppSettings.colorBefore))
        binding.ivColorFuture.setBackgroundColor(Color.parseColor(
            AppSettings.colorFuture))
        binding.ivColorToday.setBackgroundColor(Color.parseColor(
            AppSettings.colorToday))
    }

    private fun bindClicks() {
        binding.layoutFunAll.setOnDebouncedClickListener {
            onAllClick()
        }

        binding.layoutFunFuture.setOnDebouncedClickListener {
            onFutureClick()
        }

        binding.layoutFunBefore.setOnDebouncedClickListener {
            onBeforeClick()
        }

        binding.layoutFunToday.setOnDebouncedClickListener {
            onTodayClick()
        }

        binding.ivClose.setOnDebouncedClickListener {
            onCloseClick()
        }
    }

    private fun onAllClick() {
        selectedIndex = 0
        updateChecks()
        // The listener is called before dismiss; with no listener set, the tap still moves the
        // check and closes the sheet.
        listener?.onAll()
        dismiss()
    }

    private fun onFutureClick() {
        selectedIndex = 1
        updateChecks()
        listener?.onFuture()
        dismiss()
    }

    private fun onBeforeClick() {
        selectedIndex = 2
        updateChecks()
        listener?.onBefore()
        dismiss()
    }

    private fun onTodayClick() {
        selectedIndex = 3
        updateChecks()
        listener?.onToday()
        dismiss()
    }

    private fun onCloseClick() {
        dismiss()
    }

    fun setListener(listener: CardOrderListener) {
        this.listener = listener
    }

    private fun updateChecks() {
        // INVISIBLE rather than GONE keeps each check's space, so the rows do not shift when the
        // selection moves.
        binding.ivCheck1.visibility = if (selectedIndex == 0) View.VISIBLE else View.INVISIBLE
        binding.ivCheck2.visibility = if (selectedIndex == 1) View.VISIBLE else View.INVISIBLE
        binding.ivCheck3.visibility = if (selectedIndex == 2) View.VISIBLE else View.INVISIBLE
        binding.ivCheck4.visibility = if (selectedIndex == 3) View.VISIBLE else View.INVISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bottomSheet = findViewById<FrameLayout>(ViewResIds.bottomSheetContainer)
        bottomSheet?.setBackgroundColor(Color.TRANSPARENT)
        bottomSheet?.run {
            // 获取 BottomSheetBehavior 实例
            behavior = BottomSheetBehavior.from(this)
        }
        behavior?.run {
            setHideable(true)
            setDraggable(true)
        }
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = when (index) {
            // Any other value, for example 7 or -1, falls back to 0, the first option.
            0,1,2,3 -> index
            else -> 0
        }
        updateChecks()
    }

    interface CardOrderListener {
        fun onAll()
        fun onFuture()
        fun onBefore()
        fun onToday()
    }

    companion object
}
