/*
 * Shows a tutorial page with six sample images in a flexbox grid and a three-step entrance
 * animation. onViewCreated sets the page text and calls populateIcons, which reuses or creates one
 * ImageView per image, sizes and spaces it through ImageGridLayout, and loads it with Coil using
 * rounded corners. startAnimations hides the animated views, waits 300 ms, slides the month and
 * year labels in from the left, then moves the image grid up. When that ends, the description
 * moves up as well. Each step starts from the previous step's end callback and checks _binding, so
 * the chain stops once the view is destroyed.
 */
package app.tutorial

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.fragment.app.Fragment
import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.target
import coil3.transform.RoundedCornersTransformation
import coil3.request.crossfade
import coil3.request.transformations
import app.res.DrawableResIds
import com.blankj.utilcode.util.ConvertUtils
import com.fendato.days.common.util.ImageGridLayout
import com.fendato.days.databinding.FragmentTutorialPage2Binding
import com.google.android.flexbox.FlexboxLayout

/**
 * 教程页 - 图文记录功能
 *
 * 展示图文记录功能，包含：
 * 1. 动态生成的图标列表
 * 2. 月份和年份显示
 * 3. 功能描述文本
 *
 * 动画效果：
 * - 月份和年份从左侧进入（同时）
 * - 图标列表淡入并上移
 * - 描述文本淡入并上移
 */
class TutorialPage2Fragment : Fragment() {

    /**
     * Non-null only while the fragment's view exists; every delayed step checks it before calling
     * into binding.
     */
    var _binding: FragmentTutorialPage2Binding? = null
    /**
     * Throws NullPointerException if read after onDestroyView.
     */
    val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The container is not attached here; the fragment machinery adds the returned root.
        _binding = FragmentTutorialPage2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Also makes pending postDelayed and animator-end callbacks skip their next step.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化标题和描述文本
        binding.tvTitle.text = "时光记录"
        binding.tvSubtitle.text = "图文记录重要时刻\n让回忆更加生动"

        // 动态生成图标列表
        populateIcons()
    }

    /**
     * 重置视图状态，为动画做准备
     */
    fun resetViewStates() {
        // 重置月份和年份的位置和透明度
        binding.tvTimeMonth.alpha = 0f
        // -200f and 100f match the animators' start values, so no view jumps when its animation
        // begins.
        binding.tvTimeMonth.translationX = -200f
        binding.tvTimeYear.alpha = 0f
        binding.tvTimeYear.translationX = -200f

        // 重置图标容器的位置和透明度
        binding.flexContainer.alpha = 0f
        binding.flexContainer.translationY = 100f

        // 重置描述文本的位置和透明度
        binding.tvDescription.alpha = 0f
        binding.tvDescription.translationY = 100f
    }

    /**
     * 启动动画
     */
    fun startAnimations() {
        // Hides the views again itself before the delay, so it can run without calling
        // resetViewStates first.
        startEntranceAnimation()
    }

    /**
     * 动态生成图标列表
     * 包含6个图标
     */
    fun populateIcons() {
        // 6张示例图片
        val drawableResIds = listOf(
            DrawableResIds.sampleImage1,
            DrawableResIds.sampleImage2,
            DrawableResIds.sampleImage3,
            DrawableResIds.sampleImage4,
            DrawableResIds.sampleImage5,
            DrawableResIds.sampleImage6
        )

        // 遍历生成图标
        drawableResIds.forEachIndexed { index, drawableResId ->
            val iconView = getOrCreateIcon(index)
            // Size and margin depend on both the total count (6) and the index, so each item in
            // the grid can be sized differently.
            val imageGrid = ImageGridLayout.instance
            // The third argument is passed as null.
            val (itemWidth, itemHeight) = imageGrid.createItemSize(drawableResIds.size, index, null)
            // Margins come from the same shared ImageGridLayout instance, so spacing matches the
            // computed item sizes.
            iconView.layoutParams = createItemLayoutParams(
                itemWidth,
                itemHeight,
                imageGrid.getItemMargin(drawableResIds.size, index)
            )

            // 设置背景和图标资源
            iconView.setBackgroundResource(DrawableResIds.imageItemBackground)
            // The load runs asynchronously; the background is set right away and shows until the
            // image arrives.
            loadIcon(iconView,drawableResId)
        }
    }

    /**
     * 创建或复用图标View
     * @param index 图标索引
     * @return ImageView实例
     */
    private fun getOrCreateIcon(index: Int): ImageView {
        // Reusing children by index keeps repeated populateIcons calls from adding duplicates;
        // existing children are cast, so a non-ImageView child throws ClassCastException.
        return if (index < binding.flexContainer.childCount) {
            // 复用现有View
            binding.flexContainer.getChildAt(index) as ImageView
        } else {
            // 创建新的ImageView
            val iconView = ImageView(requireContext()).apply {
                // CENTER_CROP fills the fixed item size, cropping whichever side overflows.
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            binding.flexContainer.addView(iconView)
            iconView
        }
    }

    /**
     * 加载图标图片
     * @param iconView 目标ImageView
     * @param resourceId 图标资源ID
     */
    fun loadIcon(iconView: ImageView, resourceId: Int) {
        // The app-wide Coil ImageLoader from the context, so loads share its cache and request
        // queue.
        val loader = iconView.context.imageLoader
        val requestBuilder = ImageRequest.Builder(iconView.context)
            .data(resourceId)
            .target(iconView)
            .apply {
                crossfade(true)
                // Uses the radius from the companion object, 8 dp converted to pixels.
                transformations(RoundedCornersTransformation(cornerRadius))
            }.build()
        // Enqueues without blocking; Coil sets the result on the target ImageView, with a
        // crossfade.
        loader.enqueue(requestBuilder)
    }

    /**
     * 创建图标的布局参数
     * @return FlexboxLayout.LayoutParams
     */
    private fun createItemLayoutParams(width: Int, height: Int, rightMargin: Int): FlexboxLayout.LayoutParams {
        // Only right and bottom margins are set; left and top are zero, so spacing appears between
        // items and below each row.
        return FlexboxLayout.LayoutParams(width, height).apply {
            // 使用 rightMargin 参数设置每个 item 的右侧间距，底部使用默认间距
            setMargins(0, 0, rightMargin, ImageGridLayout.instance.itemSpacing())
        }
    }

    /**
     * 隐藏初始视图
     * 准备动画效果，为后续动画做准备
     */
    fun hideInitialViews() {
        // Same values as resetViewStates; both must stay in step with the animators' start values.
        binding.tvTimeMonth.alpha = 0f
        binding.tvTimeMonth.translationX = -200f
        binding.tvTimeYear.alpha = 0f
        binding.tvTimeYear.translationX = -200f
        binding.flexContainer.alpha = 0f
        binding.flexContainer.translationY = 100f
        binding.tvDescription.alpha = 0f
        binding.tvDescription.translationY = 100f
    }

    /**
     * 启动入场动画
     * 先隐藏所有视图，然后延迟启动动画
     */
    fun startEntranceAnimation() {
        hideInitialViews()
        // Timeline: labels take 300 to 900 ms, the grid 900 to 1500 ms, and the description 1500
        // to 2100 ms.
        binding.root.postDelayed({ if (_binding != null) startMonthYearAnimation() }, 300)
    }

    /**
     * 启动月份和年份动画
     * 月份和年份同时从左侧进入
     */
    private fun startMonthYearAnimation() {
        // First step of the chain.
        animateTimeLabels()
    }

    /**
     * 动画显示时间标签（月份和年份）
     * 同时从左侧进入
     */
    fun animateTimeLabels() {
        // 月份动画：从左侧淡入
        val monthAlphaAnimator = ObjectAnimator.ofFloat(binding.tvTimeMonth, "alpha", 0f, 1f)
        val monthTranslationAnimator =
            ObjectAnimator.ofFloat(binding.tvTimeMonth, "translationX", -200f, 0f)

        // 年份动画：从左侧淡入
        val yearAlphaAnimator = ObjectAnimator.ofFloat(binding.tvTimeYear, "alpha", 0f, 1f)
        val yearTranslationAnimator =
            ObjectAnimator.ofFloat(binding.tvTimeYear, "translationX", -200f, 0f)

        // 同时播放月份和年份动画
        AnimatorSet().apply {
            playTogether(
                monthAlphaAnimator, monthTranslationAnimator,
                yearAlphaAnimator, yearTranslationAnimator
            )
            // The duration applies to all four animators, so month and year move in step.
            duration = 600
            interpolator = DecelerateInterpolator()

            addListener(object : AnimatorListenerAdapter() {
                // Android calls onAnimationEnd after a cancel as well, so cancelling this set
                // still moves on to the grid step.
                override fun onAnimationEnd(animation: Animator) {
                    // 第二步：图标容器动画
                    if (_binding != null) animateFlexContainer()
                }
            })
            start()
        }
    }

    /**
     * 动画显示图标FlexboxLayout
     * 从下方滑入并淡入
     */
    fun animateFlexContainer() {
        // 淡入动画
        val alphaAnimator = ObjectAnimator.ofFloat(binding.flexContainer, "alpha", 0f, 1f)

        // 位移动画（从下方滑入）
        val translationAnimator =
            ObjectAnimator.ofFloat(binding.flexContainer, "translationY", 100f, 0f)

        // 组合动画
        AnimatorSet().apply {
            playTogether(alphaAnimator, translationAnimator)
            duration = 600
            interpolator = AccelerateDecelerateInterpolator()

            // Starts the description only after the grid finishes, which keeps the steps in order
            // rather than overlapping.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // 第三步：描述文本动画
                    if (_binding != null) animateDescription()
                }
            })
            start()
        }
    }

    /**
     * 动画显示描述文本
     * 从下方滑入并淡入
     */
    fun animateDescription() {
        // 淡入动画
        val alphaAnimator = ObjectAnimator.ofFloat(binding.tvDescription, "alpha", 0f, 1f)

        // 位移动画（从下方滑入）
        val translationAnimator =
            ObjectAnimator.ofFloat(binding.tvDescription, "translationY", 100f, 0f)

        // 组合动画
        AnimatorSet().apply {
            playTogether(alphaAnimator, translationAnimator)
            duration = 600
            interpolator = AccelerateDecelerateInterpolator()
            // Last step: it has no listener, so the chain ends here.
            start()
        }
    }

    /**
     * cornerRadius is computed once, when the class loads, from the screen density at that time.
     */
    companion object {
        // 图片圆角半径（px，由 8dp 换算）
        @JvmField
        val cornerRadius: Float = ConvertUtils.dp2px(8f).toFloat()
    }
}
