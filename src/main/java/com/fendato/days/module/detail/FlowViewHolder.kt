/*
 * Binds one CardInfoFlow entry into a list row: a month/day and short-year date, a collapsible
 * description, a menu button and a grid of up to maxPics preview pictures. The description is
 * clipped at the layout's initial maxLines. A one-shot global layout listener then checks whether
 * the last line is ellipsized, and only then shows the expand control. Pictures go into a
 * FlexboxLayout whose child ImageViews are reused by position, resized from ImageGridLayout and
 * then trimmed to the current count. Clicks leave the row only through the onPicClick and
 * onMoreClick callbacks passed to the constructor.
 */
package com.fendato.days.module.detail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.fendato.days.base.list.BaseViewHolder
import coil3.load
import coil3.request.crossfade
import coil3.request.transformations
import com.blankj.utilcode.util.ConvertUtils
import com.fendato.days.common.util.CardDateUtils
import com.fendato.days.common.util.ImageGridLayout
import com.fendato.days.common.util.applyFontFromSettings
import com.fendato.days.data.model.CardInfoFlow
import com.fendato.days.data.model.PicUrl
import com.fendato.days.databinding.ItemFlowBinding
import com.google.android.flexbox.FlexboxLayout
import app.ui.ext.setOnDebouncedClickListener
import app.res.DrawableResIds
import app.theme.ToastUtils
import coil3.transform.RoundedCornersTransformation

class FlowViewHolder(
    parent: ViewGroup,
    viewType: Int,
    private val onPicClick: ((List<PicUrl>, Int) -> Unit)?,
    private val onMoreClick: ((Int) -> Unit)?
) : BaseViewHolder<CardInfoFlow>(parent, viewType) {

    private val binding = ItemFlowBinding.bind(itemView)
    /**
     * Read once from the inflated layout, before any expand can raise it, so each bind can restore
     * the collapsed limit.
     */
    private val defaultMaxLines = binding.tvDescription.maxLines
    private val maxPics = 18

    companion object {
        /**
         * 8dp converted to pixels once for the class; loadPreview uses it as the corner radius.
         */
        private val spacingPx = ConvertUtils.dp2px(8f).toFloat()
    }

    override fun bind(item: CardInfoFlow?) {
        super.bind(item)
        item?.let { flow ->
            binding.tvTimeMonth.text = CardDateUtils.formatMonthDay(flow.targetTime)
            binding.tvTimeYear.text = CardDateUtils.formatShortYear(flow.targetTime)

            // Returning true consumes the long press; the copied text is whatever the view shows
            // at that moment.
            binding.tvDescription.setOnLongClickListener {
                val text = binding.tvDescription.text.toString()
                copyToClipboard(text)
                true
            }

            binding.tvDescription.applyFontFromSettings(null, 1)
            if (flow.description.isEmpty()) {
                binding.tvDescription.isGone = true
                binding.tvExpand.isGone = true
            } else {
                binding.tvDescription.isVisible = true
                // Holders are recycled, so a limit that an earlier expand lifted to Int.MAX_VALUE
                // must be put back before the new text is measured.
                binding.tvDescription.maxLines = defaultMaxLines
                binding.tvDescription.text = flow.description
                // Ellipsis is only known after layout; the listener removes itself on its first
                // call, so it runs once per bind.
                binding.tvDescription.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        binding.tvDescription.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // A non-zero ellipsis count on the last laid-out line means the text was
                        // cut at the limit; if layout is still null, tvExpand keeps its previous
                        // visibility.
                        binding.tvDescription.layout?.let { val isEllipsized = 0 < it.getEllipsisCount(it.lineCount - 1); binding.tvExpand.isVisible = isEllipsized }
                    }
                })
                binding.tvExpand.setOnDebouncedClickListener {
                    binding.tvDescription.maxLines = Int.MAX_VALUE
                    binding.tvExpand.isGone = true
                }
            }

            binding.ivMore.setOnDebouncedClickListener {
                // The position is read when clicked, not captured from this bind.
                onMoreClick?.invoke(bindingAdapterPosition)
            }

            if (flow.pics.isNotEmpty()) {
                binding.flexContainer.isVisible = true
                // With 20 pictures only the first 18 are bound, and that shortened list is also
                // what a picture click reports.
                bindPics(flow.pics.take(maxPics))
            } else {
                binding.flexContainer.isGone = true
            }
        }
    }

    /**
     * 复制文本到剪贴板
     */
    private fun copyToClipboard(text: String) {
        val context = getContext()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("复制的文本", text)
        clipboard.setPrimaryClip(clip)
        ToastUtils.makeText(context, "已复制到剪贴板").show()
    }

    private fun bindPics(pics: List<PicUrl>) {
        val totalCount = pics.size
        
        // 获取或创建ImageView
        pics.forEachIndexed { index, pic ->
            val imageView = getOrCreatePicView(index)
            val matrix = ImageGridLayout.instance
            
            // Size and margin come from ImageGridLayout for this count and position, so every view
            // is re-measured even when it is reused.
            val (itemWidth, itemHeight) = matrix.createItemSize(totalCount, index, null)
            val layoutParams = createPicLayoutParams(itemWidth, itemHeight, matrix.getItemMargin(totalCount, index))
            imageView.layoutParams = layoutParams
            
            // 设置点击监听器，使用当前的index值
            imageView.setOnDebouncedClickListener { handlePicClick(pics, index, it) }

            // 加载图片
            imageView.setBackgroundResource(DrawableResIds.picPlaceholder)
            // Loads the preview field, not the full url, over the placeholder background.
            loadPreview(imageView, pic)
        }
        
        removeExtraPicViews(pics.size)
    }

    /**
     * 创建图片布局参数
     */
    private fun createPicLayoutParams(width: Int, height: Int, margin: Int): FlexboxLayout.LayoutParams {
        return FlexboxLayout.LayoutParams(width, height).apply {
            // The right margin varies by item; the bottom margin is the shared item spacing.
            setMargins(0, 0, margin, ImageGridLayout.instance.itemSpacing())
        }
    }

    /**
     * bindPics asks for indexes in ascending order, so a missing index always equals childCount
     * and the new view is appended at exactly that slot.
     */
    private fun getOrCreatePicView(index: Int): ImageView {
        return if (index < binding.flexContainer.childCount) {
            binding.flexContainer.getChildAt(index) as ImageView
        } else {
            ImageView(getContext()).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                binding.flexContainer.addView(this)
            }
        }
    }

    private fun loadPreview(imageView: ImageView, pic: PicUrl) {
        val url = pic.preview
        imageView.load(url) {
            crossfade(true)
            transformations(RoundedCornersTransformation(spacingPx))
        }
    }

    /**
     * Example: 9 children left from an earlier bind and 4 pictures now gives removeViews(4, 5).
     */
    private fun removeExtraPicViews(visibleCount: Int) {
        if (binding.flexContainer.childCount > visibleCount) {
            binding.flexContainer.removeViews(visibleCount, binding.flexContainer.childCount - visibleCount)
        }
    }

    private fun handlePicClick(pics: List<PicUrl>, index: Int, itemView: View) {
        onPicClick?.invoke(pics, index)
    }

}
