/*
 * Shows a tutorial page with three sample countdown cards and makes them appear one after another.
 * onCreateView inflates the view binding into _binding, and onDestroyView clears it. onViewCreated
 * sets the page text and calls bindCards, which builds sample Card values and passes three of them
 * to CardStatusBinder, CountdownBinder and CircleProgressBinder, one per card view. The host
 * drives the animation: resetCardViews hides the cards first, then startCardAnimation waits 300 ms
 * and fades in each card over 600 ms, with starts staggered by 200 ms.
 */
package app.tutorial

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.Fragment
import app.countdown.CircleProgressBinder
import app.countdown.CardStatusBinder
import app.countdown.CountdownBinder
import app.res.StringResIds
import com.fendato.days.common.util.CardDateUtils
import com.fendato.days.common.util.applyFontFromSettings
import com.fendato.days.common.util.ZodiacUtil
import com.fendato.days.data.model.Card
import com.fendato.days.databinding.FragmentTutorialPage1Binding

/**
 * 教程页 - 卡片列表功能
 *
 * 展示三种卡片类型：
 * 1. 星标卡片（已过 + 置顶）
 * 2. 顺时卡片（未来事件）
 * 3. 进度卡片（当年进度）
 *
 * 动画效果：
 * - 第一张卡片延迟 0ms 淡入
 * - 第二张卡片延迟 200ms 淡入
 * - 第三张卡片延迟 400ms 淡入
 */
class TutorialPage1Fragment : Fragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView; the delayed animation callback
     * checks it for null before touching views.
     */
    var _binding: FragmentTutorialPage1Binding? = null
    /**
     * Throws NullPointerException if read while _binding is null, so use it only while the view
     * exists.
     */
    val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment machinery adds the returned root to the
        // container itself.
        _binding = FragmentTutorialPage1Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops references to the destroyed views and makes a still-pending
        // scheduleCardAnimation callback do nothing.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化标题和描述文本
        binding.tvTitle.text = "Mark人生重要日子"
        binding.tvSubtitle.text = "记录每一个值得纪念的瞬间\n让美好时光永远珍藏"

        // 初始化三张卡片的示例数据并绑定显示
        bindCards()
    }

    /**
     * 重置卡片视图状态，为动画做准备
     */
    fun resetCardViews() {
        // 重置卡片位置和透明度，为动画做准备
        binding.card1.alpha = 0f
        // 50f equals the start value in animateCardIn, so the slide starts exactly where the reset
        // left the card, with no jump.
        binding.card1.translationY = 50f
        binding.card2.alpha = 0f
        binding.card2.translationY = 50f
        binding.card3.alpha = 0f
        binding.card3.translationY = 50f
    }

    /**
     * 启动卡片动画
     */
    fun startCardAnimation() {
        scheduleCardAnimation()
    }

    /**
     * 绑定三张卡片数据
     * 使用示例数据直接绑定到卡片View
     */
    fun bindCards() {
        // Returns four cards, indexed 0 to 3.
        val cards = buildCards()

        bindFirstCard(cards[0])
        bindSecondCard(cards[1])
        // The third card view gets cards[3], the current-year card that runs from this year's
        // start to next year's start.
        bindThirdCard(cards[3])
    }

    /**
     * 构造示例卡片数据
     * @return 包含4张卡片的列表
     */
    private fun buildCards(): List<Card> {
        // 获取生肖和农历新年数据
        val cnYearStart = ZodiacUtil.getZodiacYearStartMillis()
        // The zodiac name is put into the second card's title.
        val zodiacAnimal = ZodiacUtil.getCurrentZodiacYear()

        // 获取动态时间
        val currentYear = CardDateUtils.getCurrentYear()
        val endOfYear = CardDateUtils.getNextYearStartMillis()
        // Start and target are the same instant, 1 January 2001, so the first card counts from a
        // single fixed date.
        val centuryStartTime = CardDateUtils.dateToMillis(2001, 1, 1)
        val centuryStartBaseTime = CardDateUtils.dateToMillis(2001, 1, 1)

        // Each sample Card goes through CardDateUtils.copyCard before use; all four share repeat
        // "0-0", and styleType runs from 1 to 4.
        val cards = listOf(
            // 第1张：星标卡片（已过 + 置顶）
            CardDateUtils.copyCard(
                Card(
                    name = "21世纪",
                    styleType = 1,
                    targetTime = centuryStartTime,
                    startTime = centuryStartBaseTime,
                    isPinned = true,
                    repeat = "0-0",
                    calendarType = 0
                )
            ),
            // 第2张：顺时卡片（未来事件 - 大年初一）
            CardDateUtils.copyCard(
                Card(
                    name = "${zodiacAnimal}年大年初一",
                    styleType = 2,
                    targetTime = cnYearStart,
                    startTime = cnYearStart,
                    isPinned = false,
                    repeat = "0-0",
                    calendarType = 1
                )
            ),
            // 第3张：进度卡片（下一年）
            CardDateUtils.copyCard(
                Card(
                    name = "${currentYear + 1}年",
                    styleType = 3,
                    targetTime = CardDateUtils.getNextYearStartMillis(),
                    startTime = endOfYear,
                    isPinned = false,
                    repeat = "0-0",
                    calendarType = 0
                )
            ),
            // 第4张：进度卡片（当年）
            CardDateUtils.copyCard(
                Card(
                    name = "${currentYear}年",
                    styleType = 4,
                    targetTime = CardDateUtils.getNextYearStartMillis(),
                    startTime = CardDateUtils.getYearStartMillis(),
                    isPinned = false,
                    repeat = "0-0",
                    calendarType = 0
                )
            ),
        )

        return cards
    }

    /**
     * 绑定第一张星标卡片
     */
    fun bindFirstCard(card: Card) {
        // 标题
        binding.tvTitle1.apply {
            // Sets the sample card's name and then applies the title font chosen in settings.
            text = card.name
            // 应用字体到标题
            applyFontFromSettings(StringResIds.cardTitleFont)
        }
        // 顶部装饰条
            binding.viewTop1.visibility = if (card.isPinned) View.VISIBLE else View.GONE

        // 天数
        binding.tvDays1.let {
            // Keeps the day count on one centered line so a long number does not wrap.
            it.maxLines = 1
            it.gravity = Gravity.CENTER
        }

        // 使用 CardStatusBinder 绑定星标卡片
        val targetTime = card.targetTime
        // Only targetTime is passed, not the whole card; null is given for the unit label view, so
        // no "天" label is bound.
        CardStatusBinder.bindCard(
            targetTime,
            binding.tvDays1,          // 天数视图
            null,                 // 不需要"天"字
            binding.tvHint1,          // hint 1
            binding.tvHint11,         // hint 2
            binding.viewColor1,       // 颜色条
            requireContext()
        )
    }

    /**
     * 绑定第二张顺时卡片
     */
    fun bindSecondCard(card: Card) {
        binding.tvTitle2.apply {
            text = card.name
            // 应用字体到标题
            applyFontFromSettings(StringResIds.cardTitleFont)
        }
        // Both branches give GONE.
        binding.viewTop2.visibility = if (card.isPinned) View.GONE else View.GONE

        val targetTime = card.targetTime
        // Gets the Chinese New Year start as its target and fills the days, two hint views and the
        // color bar.
        CountdownBinder.bindCountdown(
            targetTime,
            binding.tvDays2,
            binding.tvHint2,
            binding.tvHint21,
            binding.viewColor2,
            requireContext(),
        )
    }

    /**
     * 绑定第三张进度卡片
     */
    fun bindThirdCard(card: Card) {
        binding.tvTitle3.apply {
            text = card.name
            // 应用字体到标题
            applyFontFromSettings(StringResIds.cardTitleFont)
        }
        // Both branches give GONE.
        binding.viewTop3.visibility = if (card.isPinned) View.GONE else View.GONE

        // 天数
        binding.tvDays3.let {
            it.maxLines = 1
            it.gravity = Gravity.CENTER
        }

        // Unlike the other two binders, this one receives the whole Card, plus the progress view.
        CircleProgressBinder.bindCard(
            card,
            binding.progress3, binding.viewColor3,
            binding.tvDays3,
            binding.tvHint3,
            binding.tvHint31,
            requireContext()
        )
    }

    /**
     * 启动三张卡片依次出现动画
     * 延迟300ms后启动，每张卡片间隔200ms
     */
    fun scheduleCardAnimation() {
        // The null check covers the case where the view is destroyed within the 300 ms wait.
        // Timeline: the last card starts at 300 + 400 ms and ends at 1300 ms.
        binding.root.postDelayed({ if (_binding != null) animateCards() }, 300)
    }

    /**
     * 依次动画显示三张卡片
     * - 第一张卡片延迟 0ms 淡入
     * - 第二张卡片延迟 200ms 淡入
     * - 第三张卡片延迟 400ms 淡入
     */
    private fun animateCards() {
        // 第一张卡片立即显示，动画时长 600ms
        animateCardIn(binding.card1, 0)

        // 第二张卡片延迟 200ms 动画
        animateCardIn(binding.card2, 200)

        // 第三张卡片延迟 400ms 动画
        animateCardIn(binding.card3, 400)
    }

    /**
     * 单张卡片淡入动画
     * 动画效果：alpha 0->1, translationY 50->0
     * @param card 要动画的卡片视图
     * @param delay 延迟时间（毫秒）
     */
    fun animateCardIn(card: View, delay: Long) {
        // 创建淡入动画
        val alphaAnimator = ObjectAnimator.ofFloat(card, "alpha", 0f, 1f)

        // 创建位移动画
        val translationAnimator = ObjectAnimator.ofFloat(card, "translationY", 50f, 0f)

        // 组成动画集合
        AnimatorSet().apply {
            // The set's 600 ms duration and interpolator apply to both child animators; startDelay
            // gives the 0, 200 or 400 ms stagger.
            playTogether(alphaAnimator, translationAnimator)
            duration = 600
            startDelay = delay
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }
}
