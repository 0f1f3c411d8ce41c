/*
 * Runs the third tutorial page: a horizontally auto-scrolling card carousel above a diagram that
 * links a center avatar to five surrounding avatars. onViewCreated builds the carousel and inserts
 * a line-drawing view beneath the avatars, but scrolling and animation begin only when a caller
 * invokes startAnimation. That call hides everything, then runs a chain in which each step's end
 * listener starts the next: carousel fade-in, then auto-scroll plus the center avatar pop-in, then
 * all five avatars, then the line paths and their fade-in. Scrolling is a self-reposting runnable
 * on a main-thread Handler guarded by scrollScheduled, paused in onPause and resumed in onResume
 * only if it was running. The delayed start and the end listeners check _binding, so a destroyed
 * view stops the chain.
 */
package app.tutorial

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.res.DrawableResIds
import app.theme.ColorRes
import app.util.getColorCompat

import coil3.load
import coil3.request.allowHardware
import coil3.request.crossfade

import com.blankj.utilcode.util.ConvertUtils
import com.fendato.days.databinding.FragmentTutorialPage3Binding


/**
 * 教程第三页：共享卡片夹
 * 展示卡片轮播与头像关系图动画
 */
class TutorialPage3Fragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; posted runnables and animator
     * callbacks test it to tell whether the view still exists.
     */
    private var _binding: FragmentTutorialPage3Binding? = null
    /**
     * Throws when read while _binding is null, so every caller below must run only while the view
     * exists.
     */
    private val binding: FragmentTutorialPage3Binding
        get() = _binding!!
    /**
     * The same RecyclerView as binding.recyclerView, kept separately so the scroll code can bail
     * out with a null check after onDestroyView clears it.
     */
    private var recyclerView: RecyclerView? = null
    private var adapter: ImageCarouselAdapter? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * True once the scroll runnable has been posted, directly or through the layout listener; it
     * blocks startScrolling from starting a second loop and is cleared by stopScrolling.
     */
    private var scrollScheduled = false
    /**
     * Set in onPause to whether scrolling was active, so onResume restarts the carousel only if it
     * had been running, and never before the entrance animation has started it.
     */
    private var resumeScrolling = false
    /**
     * Guards setupRecycler against running twice on the same view; releaseAdapter resets it so a
     * recreated view is set up again.
     */
    private var initialized = false

    // 每次滚动移动的像素
    private val SCROLL_OFFSET = 4

    /**
     * Created in setupConnectionLines during onViewCreated; hideViews, resetAnimationState and the
     * line-drawing steps would throw if run before that.
     */
    private lateinit var connectionLinesView: ConnectionLinesView

    // 滚动任务
    private val scrollRunnable = ScrollRunnable()

    /**
     * 计算轮播初始滚动到的位置
     */
    private fun computeScrollOffset(itemCount: Int): Int {
        // An empty list would divide by zero below, so it starts at position 0.
        if (itemCount == 0) return 0
        // 位置: middle = (middle / itemCount) * itemCount + 2
        val initialMiddle = 1000 * itemCount
        // Reduces to 1000 * itemCount + 2, a multiple of the item count plus two; with the seven
        // cards in setupRecycler the carousel starts at position 7002.
        return (initialMiddle / itemCount) * itemCount + 2
    }

    /**
     * Each run moves the carousel 4 px and reposts itself 80 ms later, about 12.5 runs or 50 px
     * per second. When the RecyclerView is gone, detached or not visible, it returns without
     * reposting, which ends the loop.
     */
    private inner class ScrollRunnable : Runnable {
        override fun run() {
            val rv = recyclerView ?: return
            if (!rv.isAttachedToWindow || rv.visibility != View.VISIBLE) return
            rv.smoothScrollBy(SCROLL_OFFSET, 0)
            handler.postDelayed(this, 80) // 间隔越小表示滚动越快
        }
    }

    /**
     * Detaches the adapter from the RecyclerView and clears the initialized flag so setupRecycler
     * can rebuild it on a new view.
     */
    private fun releaseAdapter() {
        recyclerView?.adapter = null
        adapter = null
        initialized = false
    }

    private fun startScrolling() {
        // Skips when a loop is already posted, so repeated calls never double the scroll speed.
        if (scrollScheduled) return
        val rv = recyclerView ?: return
        // Drops any queued run first so at most one copy of the runnable is pending.
        handler.removeCallbacks(scrollRunnable)
        // With children already laid out the loop starts at once; otherwise scrolling waits for a
        // layout pass that produces children.
        if (rv.isLaidOut && rv.childCount != 0) {
            handler.post(scrollRunnable)
            scrollScheduled = true
            return
        }

        // The listener holds the RecyclerView and this fragment until it removes itself after a
        // layout with children.
        rv.viewTreeObserver.addOnGlobalLayoutListener(LayoutScrollListener(rv, this))
    }

    private fun stopScrolling() {
        // Removes only the scroll runnable; clearing the flag lets the next startScrolling post it
        // again.
        handler.removeCallbacks(scrollRunnable)
        scrollScheduled = false
    }

    /**
     * Waits for the first global layout in which the RecyclerView has children, then starts the
     * scroll loop and unregisters itself; layouts with no children leave it registered.
     */
    private class LayoutScrollListener(
        private val recyclerView: RecyclerView,
        private val fragment: TutorialPage3Fragment
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (recyclerView.childCount != 0) {
                recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                fragment.handler.post(fragment.scrollRunnable)
                fragment.scrollScheduled = true
            }
        }
    }

    /**
     * 简单的连接线绘制View
     */
    inner class ConnectionLinesView(context: android.content.Context) : View(context) {

        /**
         * Stroke paint in the outline theme color, 4 px wide; its alpha is rewritten on every draw
         * from lineAlpha.
         */
        private val paint = Paint().apply {
            color = this@TutorialPage3Fragment.getColorCompat(ColorRes.outline)
            strokeWidth = 4f
            style = Paint.Style.STROKE
            isAntiAlias = true
        }

        /**
         * Fade level from 0 to 1; at 0 onDraw draws nothing, which is the state hideViews and
         * resetAnimationState set.
         */
        private var lineAlpha = 0f
        private val paths = mutableListOf<Path>()

        fun addPath(path: Path) {
            paths.add(path)
        }

        /**
         * Does not invalidate; cleared or new paths show on the next redraw, which setLineAlpha
         * triggers.
         */
        fun clearPaths() {
            paths.clear()
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)

            if (lineAlpha > 0f) {
                // Maps the 0–1 fade onto Paint's 0–255 range, e.g. 0.5 becomes 127.
                paint.alpha = (lineAlpha * 255).toInt()
                paths.forEach { path ->
                    canvas.drawPath(path, paint)
                }
            }
        }

        /**
         * Called on every frame of the fade-in; invalidate makes onDraw repaint with the new
         * alpha.
         */
        fun setLineAlpha(alpha: Float) {
            lineAlpha = alpha
            invalidate()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTutorialPage3Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = "共享卡片夹"
        binding.tvSubtitle.text = "与重要的人共同维护\n分享美好时光"

        // Sets up the carousel before the avatar area; neither step starts scrolling or animation,
        // which wait for startAnimation.
        setupRecycler()

        setupViews()
    }

    /**
     * 设置初始状态的View
     */
    private fun setupViews() {

        // Runs before the avatars load, so the line view is already inserted under them.
        setupConnectionLines()

        // 加载头像图片并应用样式
        loadAvatarImages()
    }

    /**
     * 加载头像图片到 ShapeableImageView
     */
    private fun loadAvatarImages() {
        // 应用样式到图片
        applyAvatarStyles()

        // 加载中心头像
        binding.ivCenterAvatar.load(DrawableResIds.centerAvatar) {
            // Coil is told not to use hardware bitmaps for this image and to crossfade it in once
            // loaded.
            allowHardware(false)
            crossfade(true)
        }

        // 加载周围头像
        val avatarResIds =
            listOf(
                DrawableResIds.avatar1,
                DrawableResIds.avatar2,
                DrawableResIds.avatar3,
                DrawableResIds.avatar4,
                DrawableResIds.avatar5
            )
        // Paired with avatarResIds by index, so both lists must keep the same order and length.
        val avatarViews = listOf(
            binding.ivAvatar1,
            binding.ivAvatar2,
            binding.ivAvatar3,
            binding.ivAvatar4,
            binding.ivAvatar5
        )

        avatarViews.forEachIndexed { index, view ->
            view.load(avatarResIds[index]) {
                allowHardware(false)
                crossfade(true)
            }
        }
    }

    /**
     * 设置连接线
     */
    private fun setupConnectionLines() {
        // 创建连接线绘制View，位于relationshipContainer的最底层（第一个子View）
        connectionLinesView = ConnectionLinesView(requireContext())
        // 将连接线View添加到relationshipContainer的最底层（位置0）
        binding.relationshipContainer.addView(connectionLinesView, 0)

        // 设置连接线View的位置参数，覆盖整个relationshipContainer
        val layoutParams =
            connectionLinesView.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
        // addView has already given the view layout params from the container; the cast assumes
        // relationshipContainer is a ConstraintLayout and fails otherwise.
        layoutParams.apply {
            // Zero size with constraints on every side stretches the view over the whole
            // container, so its drawing coordinates equal the container's own.
            width = 0 // ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            height = 0// ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            // Pinned to the parent on all sides (PARENT_ID is 0).
            topToTop = 0
            bottomToBottom = 0
            startToStart = 0
            endToEnd = 0
            leftToLeft = 0
            rightToRight = 0
        }
        // Reassigning the params makes the container lay the view out again with the new
        // constraints.
        connectionLinesView.layoutParams = layoutParams
    }

    /**
     * Puts every animated view at the start values the animators below use: carousel transparent
     * and 100 px low, avatars invisible and scaled to zero, lines at zero alpha.
     */
    private fun hideViews() {
        binding.recyclerView.apply {
            alpha = 0f
            translationY = 100f
        }
        binding.ivCenterAvatar.apply {
            alpha = 0f
            scaleX = 0f
            scaleY = 0f
        }

        // 隐藏周围头像
        listOf(
            binding.ivAvatar1,
            binding.ivAvatar2,
            binding.ivAvatar3,
            binding.ivAvatar4,
            binding.ivAvatar5
        ).forEach { view ->
            view.apply {
                alpha = 0f
                scaleX = 0f
                scaleY = 0f
            }
        }

        // 隐藏连接线
        connectionLinesView.setLineAlpha(0f)
    }

    /**
     * 重置动画元素到初始隐藏状态
     */
    fun resetAnimationState() {
        // Sets the same hidden state as hideViews for callers outside this fragment; it needs the
        // view and the line view to exist.
        binding.recyclerView.alpha = 0f
        binding.recyclerView.translationY = 100f
        binding.ivCenterAvatar.alpha = 0f
        binding.ivCenterAvatar.scaleX = 0f
        binding.ivCenterAvatar.scaleY = 0f

        // 隐藏周围头像
        listOf(
            binding.ivAvatar1,
            binding.ivAvatar2,
            binding.ivAvatar3,
            binding.ivAvatar4,
            binding.ivAvatar5
        ).forEach { view ->
            view.alpha = 0f
            view.scaleX = 0f
            view.scaleY = 0f
        }

        // 隐藏连接线
        connectionLinesView.setLineAlpha(0f)
    }

    /**
     * 应用头像样式（描边）
     */
    private fun applyAvatarStyles() {
        // 2 dp converted to pixels; the same amount is used for both the stroke and the padding on
        // all six avatars.
        val strokeWidth = ConvertUtils.dp2px(2f).toFloat()
        val strokeColor = ContextCompat.getColorStateList(requireContext(), ColorRes.outline)

        // 中心头像样式
        binding.ivCenterAvatar.apply {
            this.strokeWidth = strokeWidth
            this.strokeColor = strokeColor
            setPadding(
                ConvertUtils.dp2px(2f),
                ConvertUtils.dp2px(2f),
                ConvertUtils.dp2px(2f),
                ConvertUtils.dp2px(2f)
            )
        }

        // 周围头像样式
        listOf(
            binding.ivAvatar1,
            binding.ivAvatar2,
            binding.ivAvatar3,
            binding.ivAvatar4,
            binding.ivAvatar5
        ).forEach { view ->
            view.apply {
                this.strokeWidth = strokeWidth
                this.strokeColor = strokeColor
                setPadding(
                    ConvertUtils.dp2px(2f),
                    ConvertUtils.dp2px(2f),
                    ConvertUtils.dp2px(2f),
                    ConvertUtils.dp2px(2f)
                )
            }
        }
    }

    private fun setupRecycler() {
        if (initialized) return
        // Also stores the RecyclerView in the field the scroll code reads.
        val rv = binding.recyclerView.also { recyclerView = it }
        val items = listOf(
            ItemData(DrawableResIds.cardOurDays, "我们的日子"),
            ItemData(DrawableResIds.cardStudy, "学习每一天"),
            ItemData(DrawableResIds.cardWork, "工作的记录"),
            ItemData(DrawableResIds.cardLife, "人生的时刻"),
            ItemData(DrawableResIds.cardPets, "萌宠相关日"),
            ItemData(DrawableResIds.cardHolidays, "喜爱的节日"),
            ItemData(DrawableResIds.cardHobbies, "兴趣和爱好")
        )
        adapter = ImageCarouselAdapter(items)
        rv.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.HORIZONTAL,
            false
        )
        rv.adapter = adapter
        // Posted so the jump to the start position happens after the current layout work;
        // scrollToPosition moves there without animating.
        rv.post {
            val scrollDistance = computeScrollOffset(items.size)
            rv.scrollToPosition(scrollDistance)
        }
        initialized = true
    }

    private fun startEntranceAnimation() {
        // Hides first so the 300 ms pause shows an empty page, then starts the chain; the binding
        // check covers a view destroyed during the delay.
        hideViews()
        binding.root.postDelayed({
            if (_binding != null) animateRecyclerView()
        }, 300)
    }

    /**
     * 开始入场动画
     */
    fun startAnimation() {
        // Calling this again restarts the chain from the hidden state, while the scrollScheduled
        // flag keeps a single scroll loop.
        startEntranceAnimation()
    }

    /**
     * 动画显示RecyclerView
     */
    private fun animateRecyclerView() {
        // Fades the carousel in while sliding it up from 100 px below its place, over 600 ms.
        val animator = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(binding.recyclerView, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(binding.recyclerView, "translationY", 100f, 0f)
            )
            duration = 600
            interpolator = AccelerateDecelerateInterpolator()
        }

        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (_binding == null) return
                // Auto-scroll starts only after the carousel is fully shown, together with the
                // center avatar pop-in.
                startScrolling()
                runCenterAvatarAnimation()
            }
        })

        animator.start()
    }

    /**
     * 运行中心头像动画
     */
    private fun runCenterAvatarAnimation() {
        animateCenterAvatar()
    }

    /**
     * 动画显示中心头像
     */
    private fun animateCenterAvatar() {
        // Reset here as well, so this step shows the same start state even when reached without
        // hideViews.
        binding.ivCenterAvatar.apply {
            alpha = 0f
            scaleX = 0f
            scaleY = 0f
        }

        // Pops the center avatar in by fading and scaling it from zero to full size over 600 ms.
        val animator = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(binding.ivCenterAvatar, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(binding.ivCenterAvatar, "scaleX", 0f, 1f),
                ObjectAnimator.ofFloat(binding.ivCenterAvatar, "scaleY", 0f, 1f)
            )
            duration = 600
            interpolator = AccelerateDecelerateInterpolator()
        }

        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (_binding == null) return
                // 中心头像完成后，显示周围头像动画
                animateAvatarsStaggered()
            }
        })

        animator.start()
    }

    /**
     * 动画显示周围头像
     */
    private fun animateAvatarsStaggered() {
        val avatars = listOf(
            binding.ivAvatar1,
            binding.ivAvatar2,
            binding.ivAvatar3,
            binding.ivAvatar4,
            binding.ivAvatar5
        )

        // 隐藏所有头像
        avatars.forEach { view ->
            view.apply {
                alpha = 0f
                scaleX = 0f
                scaleY = 0f
            }
        }

        // 创建所有头像的入场动画（同时执行）
        val allAnimations = mutableListOf<android.animation.Animator>()

        // Five views with three property animators each give fifteen animators, all started
        // together with no per-view offset, so the avatars grow in unison.
        avatars.forEach { view ->
            val animators = listOf(
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f)
            )
            allAnimations.addAll(animators)
        }

        // 使用AnimatorSet同时播放所有动画
        val animatorSet = AnimatorSet().apply {
            playTogether(allAnimations)
            // The set's 800 ms duration and interpolator are applied to every child animator.
            duration = 800
            interpolator = AccelerateDecelerateInterpolator()
        }

        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (_binding == null) return
                // 头像动画完成后，绘制连接线
                postConnectionDrawing()
                fadeInConnectionLines()
            }
        })

        animatorSet.start()
    }

    /**
     * 绘制连接线
     */
    private fun postConnectionDrawing() {
        // 使用view.post确保布局完成后再获取位置
        binding.relationshipContainer.post {
            // The view can be destroyed before this runnable runs.
            if (_binding == null) return@post
            val centerAvatar: View = binding.ivCenterAvatar

            // 周围5个头像
            val peripheralAvatars = listOf(
                binding.ivAvatar1,
                binding.ivAvatar2,
                binding.ivAvatar3,
                binding.ivAvatar4,
                binding.ivAvatar5
            )

            // 中心头像在容器内的中心点
            val startX = centerAvatar.left + centerAvatar.width / 2f
            // left and top are relative to each avatar's parent, and scale animations do not
            // change them, so each point is the center of the unscaled layout box.
            val startY = centerAvatar.top + centerAvatar.height / 2f

            // 为每个周围头像创建连接线
            connectionLinesView.clearPaths()
            // Paths were cleared just above, so rerunning the chain replaces the five lines
            // instead of stacking them.
            peripheralAvatars.forEach { peripheral ->
                val endX = peripheral.left + peripheral.width / 2f
                val endY = peripheral.top + peripheral.height / 2f
                val path = Path().apply {
                    moveTo(startX, startY)
                    lineTo(endX, endY)
                }
                connectionLinesView.addPath(path)
            }
        }
    }

    /**
     * 淡入连接线动画
     */
    private fun fadeInConnectionLines() {
        // Drives lineAlpha from 0 to 1 over 600 ms; each update repaints the line view.
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 600
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation ->
                val alpha = animation.animatedValue as Float
                connectionLinesView.setLineAlpha(alpha)
            }
        }
        animator.start()
    }

    override fun onResume() {
        super.onResume()
        // Only restarts scrolling that onPause found running; startScrolling may still defer to a
        // layout pass.
        if (resumeScrolling) {
            resumeScrolling = false
            startScrolling()
        }
    }

    override fun onPause() {
        super.onPause()
        // Must be read before stopScrolling clears scrollScheduled.
        resumeScrolling = scrollScheduled
        stopScrolling()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // 释放adapter和清理handler
        stopScrolling()
        // releaseAdapter resets initialized, so setupRecycler runs again for the next view.
        releaseAdapter()
        // Removes everything still queued on this handler, not only the scroll runnable.
        handler.removeCallbacksAndMessages(null)

        // 清理recyclerView引用
        recyclerView = null

        // 释放binding引用
        _binding = null
    }
}
