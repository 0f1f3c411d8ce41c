/*
 * Bottom sheet offering archive, hide and delete actions for one card, whose status is fixed at
 * construction. The status decides both the row labels and which callback each row sends, and
 * every row then dismisses the sheet. The listener is optional and set through setListener;
 * without one, the rows only close the sheet.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import app.res.StringResources
import app.res.StyleIds
import app.res.ViewResIds
import app.ui.ext.setOnDebouncedClickListener
import app.util.setGone
import com.fendato.days.databinding.DialogCardActionBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class CardActionSheet(
    context: Context, cardStatus: Int
) : BottomSheetDialog(context, StyleIds.bottomSheetTheme) {

    lateinit var binding: DialogCardActionBinding
    private var behavior: BottomSheetBehavior<*>? = null
    private var listener: CardActionListener? = null

    init {
        binding = DialogCardActionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.layoutFunArchive.setOnDebouncedClickListener {
            // Status 3 sends onUnarchive; every other status sends onArchive.
            if (cardStatus == 3) {
                listener?.onUnarchive()
            } else {
                listener?.onArchive()
            }
            dismiss()
        }
        // Status 4 sends onUnhide here; any other status sends onHide.
        binding.layoutFunHide.setOnDebouncedClickListener {
            if (cardStatus == 4) {
                listener?.onUnhide()
            } else {
                listener?.onHide()
            }
            dismiss()
        }
        binding.layoutFunDelete.setOnDebouncedClickListener {
            listener?.onDelete()
            dismiss()
        }

        // Status 3 relabels the archive row to match the onUnarchive it will send.
        if (cardStatus == 3) {
            binding.tvArchive.text = context.getString(StringResources.unarchive)
        }

        // For status 4 the archive row gets the archive string and the premium label is hidden;
        // the hide row's text is not changed here.
        if (cardStatus == 4) {
            binding.tvArchive.text = context.getString(StringResources.archive)
            binding.tvPremiumLabel.setGone()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bottomSheet = delegate.findViewById<FrameLayout>(ViewResIds.bottom_sheet)

        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(android.graphics.Color.TRANSPARENT)
            behavior = BottomSheetBehavior.from(bottomSheet)
        }

        // These run after the null check, so when no container was found they do nothing.
        behavior?.setHideable(true)
        behavior?.setDraggable(true)
    }

    fun setListener(listener: CardActionListener) {
        this.listener = listener
    }

    interface CardActionListener {
        fun onHide()
        fun onArchive()
        fun onDelete()
        fun onUnhide()
        fun onUnarchive()
    }
}
