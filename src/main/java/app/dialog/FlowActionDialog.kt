/*
 * Shows a bottom-sheet menu of share, edit and delete actions, plus a card action when mode is
 * non-zero. Each tap is forwarded to an optional Listener before the dialog dismisses. onCreate
 * makes the sheet container transparent and keeps its behavior hideable and draggable.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.fendato.days.databinding.DialogFlowActionBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.ext.setOnDebouncedClickListener
import app.res.StyleIds
import app.res.ViewResIds
import app.util.setGone
import app.util.setVisible

class FlowActionDialog(context: Context, mode: Int) : BottomSheetDialog(context, StyleIds.bottomSheetDialogTheme) {

  interface Listener {
    fun onEdit()
    fun onDelete()
    fun onShare()
    /**
     * Has an empty default body, so a listener used with mode 0 need not implement it.
     */
    fun onCard() {}
  }

  /**
   * Until setListener is called, each tap only dismisses the dialog.
   */
  private var listener: Listener? = null
  private val binding = DialogFlowActionBinding.inflate(layoutInflater)

  init {
    setContentView(binding.root)
    binding.layoutFunShare.setOnDebouncedClickListener { onShareClick(it) }
    binding.layoutFunEdit.setOnDebouncedClickListener { onEditClick(it) }
    binding.layoutFunDelete.setOnDebouncedClickListener { onDeleteClick(it) }
    if (mode == 0) {
      binding.layoutFunCard.setGone()
    } else {
      binding.layoutFunCard.setVisible()
      binding.layoutFunCard.setOnDebouncedClickListener { onCardClick(it) }
    }
  }

  private fun onCardClick(view: View) {
    listener?.onCard()
    dismiss()
  }

  private fun onShareClick(view: View) {
    listener?.onShare()
    dismiss()
  }

  private fun onDeleteClick(view: View) {
    listener?.onDelete()
    dismiss()
  }

  private fun onEditClick(view: View) {
    listener?.onEdit()
    dismiss()
  }

  private var behavior: BottomSheetBehavior<*>? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val bottomSheet = findViewById<FrameLayout>(ViewResIds.bottomSheet)
    bottomSheet?.setBackgroundColor(Color.TRANSPARENT)
    // If the container lookup returns null, behavior stays null and the two settings below are
    // skipped.
    bottomSheet?.let { behavior = BottomSheetBehavior.from(it) }
    behavior?.setHideable(true)
    behavior?.setDraggable(true)
  }

  fun setListener(listener: Listener) {
    this.listener = listener
  }
}
