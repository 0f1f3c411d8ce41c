/*
 * Bottom sheet asking the user to agree or disagree with a policy; each button notifies the
 * listener and then dismisses. Only these two buttons call the listener, so any other way of
 * closing the sheet reports neither choice.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import app.res.StyleIds
import app.res.ViewResIds
import app.ui.ext.setOnDebouncedClickListener
import com.fendato.days.databinding.BottomSheetPolicyBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class PolicySheet(
    context: Context,
) : BottomSheetDialog(context, StyleIds.bottomSheetTheme) {

    lateinit var binding: BottomSheetPolicyBinding
    private var behavior: BottomSheetBehavior<*>? = null
    private var listener: PolicyListener? = null

    init {
        binding = BottomSheetPolicyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.buttonAgree.setOnDebouncedClickListener {
            listener?.onAgree()
            dismiss()
        }

        binding.buttonDisagree.setOnDebouncedClickListener {
            listener?.onDisagree()
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bottomSheet = delegate.findViewById<FrameLayout>(ViewResIds.bottom_sheet)

        // Without the container, behavior stays null and the drag setting below is skipped.
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(android.graphics.Color.TRANSPARENT)
            behavior = BottomSheetBehavior.from(bottomSheet)
        }

        // Dragging is turned off so the sheet cannot be swiped closed; hideable is not changed
        // here.
        behavior?.setDraggable(false)
    }

    fun setListener(listener: PolicyListener) {
        this.listener = listener
    }

    interface PolicyListener {
        fun onAgree()
        fun onDisagree()
    }
}
