/*
 * Bottom sheet that lists fonts horizontally and reports the chosen font when the confirm button
 * is pressed. It is created with `newInstance`, which stores the initial font id in the arguments.
 * `setFonts` and `setSelectListener` must be called before the view is created, because the list
 * and listener are held only in fields and the list is handed to the adapter in `onViewCreated`.
 * Taps in the list only move the adapter's selection. Confirm reads that selection, calls the
 * listener and dismisses, while the close button dismisses without reporting. When the dialog
 * shows, the sheet is expanded, given its background and set to a fixed height.
 */
package app.dialog2

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.fendato.days.data.model.FontItem
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.ext.setOnDebouncedClickListener
import app.ui.SpacingItemDecoration
import app.res.DrawableResIds
import app.res.LayoutIds
import app.res.ViewResIds

/**
 * Bottom sheet with a horizontal font list, premium labels and font preview.
 */
class FontPickerSheet : BottomSheetDialogFragment() {
    
    companion object {
        private const val ARG_INITIAL = "arg_initial"
        /**
         * The initial id is kept in the arguments so it is still available after the fragment is
         * recreated; `onCreate` reads it back.
         */
        fun newInstance(initialFontId: String?) = FontPickerSheet().apply {
            arguments = Bundle().apply {
                putString(ARG_INITIAL, initialFontId)
            }
        }
    }

    interface FontSelectListener {
        fun onFontSelected(font: FontItem)
    }

    private var listener: FontSelectListener? = null
    fun setSelectListener(l: FontSelectListener) { listener = l }

    private var fonts: List<FontItem> = emptyList()
    /**
     * The list is passed by reference to the adapter when the view is created, so calling this
     * afterwards does not reach an adapter that already exists.
     */
    fun setFonts(list: List<FontItem>) {
        fonts = list
    }

    private var initialFontId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialFontId = arguments?.getString(ARG_INITIAL)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fontPickerSheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog already exists at this point, so the show listener can be attached here.
        attachShowListener()

        val rv = view.findViewById<RecyclerView>(ViewResIds.fontList)
        val tvConfirm = view.findViewById<TextView>(ViewResIds.confirmButton)
        val viewDismiss = view.findViewById<View>(ViewResIds.closeButton)

        // Converts 12 dp to pixels; for example, a density of 2.75 gives 33 px.
        val spacing = (12 * resources.displayMetrics.density).toInt()
        rv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        rv.addItemDecoration(SpacingItemDecoration(spacing))
        rv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // The tap callback does nothing, because the selection is read only when confirm is
        // pressed.
        val adapter = FontListAdapter(
            requireContext(),
            fonts
        ) { _, _ -> }
        rv.adapter = adapter
        // Preselection runs after the adapter is attached and finds the row by `fontId`.
        initialFontId?.let { adapter.selectFontById(it) }

        tvConfirm.setOnDebouncedClickListener {
            // The adapter position indexes the same `fonts` list the adapter was built with.
            val pos = adapter.selectedPosition
            if (pos != RecyclerView.NO_POSITION) {
                val font = fonts[pos]
                listener?.onFontSelected(font)
            }
            dismiss()
        }
        viewDismiss.setOnDebouncedClickListener {
            dismiss()
        }
    }

    private fun attachShowListener() {
        dialog?.setOnShowListener { di -> configureSheet(di) }
    }

    private fun configureSheet(di: DialogInterface) {
        // Returns early if the dialog is gone or the material sheet container is not a
        // `FrameLayout`.
        val bottomSheet = (dialog ?: return)
            .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as? FrameLayout ?: return

        if (context != null) {
            bottomSheet.setBackgroundResource(DrawableResIds.bottomSheetBackground)
        }

        BottomSheetBehavior.from(bottomSheet).apply {
            // With the sheet expanded and `skipCollapsed` set, the sheet opens fully and a
            // downward drag hides it without stopping in a collapsed state.
            state = BottomSheetBehavior.STATE_EXPANDED
            isDraggable = true
            skipCollapsed = true
            isFitToContents = true
        }
        // Converts 320 dp to pixels; for example, a density of 2.75 gives 880 px.
        val sheetHeight = ConvertUtils.dp2px(320f)

        bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Assigning the layout params back requests a new layout, so the sheet ends at the fixed
        // 320 dp height.
        bottomSheet.layoutParams = bottomSheet.layoutParams.apply { height = sheetHeight }
    }
}
