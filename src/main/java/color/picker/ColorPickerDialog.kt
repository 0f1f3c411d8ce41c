/*
 * Shows a bottom sheet with a five-column grid of twenty fixed colours. The Builder copies the
 * title, default colour and callback into plain fields of a new dialog, and Save hands the
 * selected hex and its parsed int to the callback, then closes. Because those fields are not
 * arguments, a recreated instance has lost them, and onCreate dismisses it instead.
 */
package color.picker

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.fendato.days.databinding.DialogColorPickerBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * 颜色选择回调
 */
interface ColorPickCallback {
    fun onColorPicked(color: Int, colorHex: String)
}

/**
 * 色块形状
 */
enum class ColorShape { CIRCLE, SQUARE }

/**
 * 颜色选择底部弹窗：Material 调色板网格，点“保存”回调所选颜色
 */
class ColorPickerDialog : BottomSheetDialogFragment() {

    /**
     * These three fields are set only by Builder.build before show. An empty title shows no text,
     * and an empty defaultColor preselects nothing.
     */
    private var title: String = ""
    private var defaultColor: String = ""
    private var listener: ColorPickCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, it has lost its caller's title, colour and callback, so it
        // closes rather than offer a save that reaches nobody.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogColorPickerBinding.inflate(inflater, container, false)
        // The adapter is built per view, so its selection lasts only as long as this view.
        val adapter = ColorAdapter(COLORS).apply {
            setColorShape(ColorShape.CIRCLE)
            setSelectable(true)
            setSelectedColor(defaultColor)
        }
        binding.tvDialogTitle.text = title
        binding.materialColorRV.layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)
        binding.materialColorRV.adapter = adapter
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvSave.setOnClickListener {
            // Nothing picked (and no default): the dialog just closes.
            val hex = adapter.getSelectedColor()
            if (hex.isNotEmpty()) {
                // For example, "#2196F3" parses to the ARGB int 0xFF2196F3, with full alpha.
                listener?.onColorPicked(Color.parseColor(hex), hex)
            }
            // Every Save closes the dialog, whether or not a colour was chosen.
            dismiss()
        }
        return binding.root
    }

    class Builder(private val activity: FragmentActivity) {
        private var title: String = ""
        private var defaultColor: String = ""
        private var listener: ColorPickCallback? = null

        fun setTitle(title: String) = apply { this.title = title }

        /** 默认选中的颜色，如 "#2196F3" */
        fun setDefaultColor(colorHex: String) = apply { this.defaultColor = colorHex }

        fun setListener(listener: ColorPickCallback) = apply { this.listener = listener }

        /**
         * build takes the builder's current values, so setter calls made afterwards do not change
         * a dialog that is already built.
         */
        fun build(): ColorPickerDialog = ColorPickerDialog().also {
            it.title = title
            it.defaultColor = defaultColor
            it.listener = listener
        }

        /**
         * The dialog is shown under the fixed TAG. It defaults to the activity's manager, and a
         * fragment can pass its own manager instead.
         */
        fun show(fragmentManager: FragmentManager = activity.supportFragmentManager) {
            build().show(fragmentManager, TAG)
        }
    }

    companion object {
        private const val TAG = "ColorPickerDialog"
        /**
         * Twenty colours in five columns gives exactly four rows.
         */
        private const val SPAN_COUNT = 5

        /** Material Design 500 色阶 */
        private val COLORS = listOf(
            "#F44336", "#E91E63", "#9C27B0", "#673AB7", "#3F51B5",
            "#2196F3", "#03A9F4", "#00BCD4", "#009688", "#4CAF50",
            "#8BC34A", "#CDDC39", "#FFEB3B", "#FFC107", "#FF9800",
            "#FF5722", "#795548", "#9E9E9E", "#607D8B", "#000000"
        )
    }
}
