/*
 * Shows storage use in a bottom sheet. The constructor inflates the layout and sets the progress
 * view's default style. onCreate makes the sheet container transparent and swipe-dismissable.
 * updateProgress takes used and total byte counts, then sets the bar, its fill color and the "used
 * / total" text.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import app.res.StyleIds
import app.res.ViewResIds
import app.theme.ColorRes
import app.ui.ext.setOnDebouncedClickListener
import app.util.formatFileSize
import com.blankj.utilcode.util.ConvertUtils
import com.fendato.days.common.util.CardDateUtils
import com.fendato.days.databinding.DialogCapacityBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class CapacityDialog(context: Context) : BottomSheetDialog(context, StyleIds.bottomSheetTheme) {

    lateinit var binding: DialogCapacityBinding
    private var behavior: BottomSheetBehavior<*>? = null

    init {
        binding = DialogCapacityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Stroke and text sizes are converted from dp and sp to pixels so they scale with screen
        // density; the fill color set here is replaced on every updateProgress call.
        binding.progress.apply {
            setTrackColorRes(ColorRes.trackColor)
            setFillColorRes(ColorRes.fillColor)
            setTrackStrokeWidth(ConvertUtils.dp2px(8f))
            setPercentTextSize(ConvertUtils.sp2px(14f))
            setPercentColorRes(ColorRes.textColor)
            setLabelTextSize(ConvertUtils.sp2px(12f))
            setLabelColorRes(ColorRes.textColor)
            setLabels("", "")
        }

        binding.ivClose.setOnDebouncedClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val dialog = delegate
        // The container is looked up through the delegate; if it is missing, behavior stays null
        // and the sheet keeps its default drag handling.
        val bottomSheet = dialog.findViewById<FrameLayout>(ViewResIds.bottom_sheet)

        bottomSheet?.let {
            it.setBackgroundColor(android.graphics.Color.TRANSPARENT)
            behavior = BottomSheetBehavior.from(it)
            behavior?.setHideable(true)
            behavior?.setDraggable(true)
        }
    }

    fun updateProgress(used: Long, total: Long) {
        // 1. 调用工具类更新进度条
        with(CardDateUtils) {
            binding.progress.updateProgress(used, total, true, true)
        }

        // 2. 计算百分比
        val percentage = if (total > 0) {
            (used * 100.0 / total).toFloat().coerceIn(0f, 100f)
        } else {
            0f
        }

        // 3. 根据百分比设置对应的填充颜色
        val fillColorRes = when {
            percentage <= 35f -> ColorRes.fillColorLow
            percentage <= 85f -> ColorRes.fillColor
            else -> ColorRes.fillColorHigh
        }

        binding.progress.setFillColorRes(fillColorRes)

        // 4. 使用动画设置进度
        binding.progress.setProgressAnimated(percentage)

        // 5. 重启动画效果
        binding.progress.startProgressAnimation()

        binding.tvCount.text = "${formatFileSize(used)} / ${formatFileSize(total)}"
    }
}
