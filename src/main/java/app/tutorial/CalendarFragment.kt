/*
 * A tutorial page that shows the current month's calendar, marking today and six other random days
 * of the month with their own backgrounds. onViewCreated sets the texts and calls setupCalendar.
 * That method fills selectedDays before installing the binders, because each DayViewContainer
 * reads that set from the fragment whenever a cell is bound. The entrance animation fades and
 * slides tvDate first, then starts the calendar view's animation when the first one ends. Each
 * delayed step first checks that the binding it captured is still the current one. startAnimations
 * and resetViews are public and are not called within this fragment.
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
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.children
import androidx.fragment.app.Fragment

import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.daysOfWeek
import com.kizitonwose.calendar.view.MonthDayBinder
import com.kizitonwose.calendar.view.MonthHeaderFooterBinder
import com.kizitonwose.calendar.view.ViewContainer

import app.res.DrawableResIds
import app.util.formatYearMonth
import app.util.setInvisible
import app.util.setSecondaryTextColor
import app.util.setTertiaryTextColor
import app.util.setVisible

import com.fendato.days.databinding.FragmentTutorialPage4Binding
import com.fendato.days.databinding.HeaderCalendarBinding
import com.fendato.days.databinding.ItemCalendarDayBinding

import java.time.LocalDate
import java.time.YearMonth

import kotlin.random.Random

/**
 * 引导页第四页 - 日历视图
 * 展示日历功能，标记今日及部分随机日期
 */
class CalendarFragment : Fragment() {
    
    /**
     * Set only between onCreateView and onDestroyView; reading binding outside that window fails
     * in checkNotNull.
     */
    private var _binding: FragmentTutorialPage4Binding? = null
    private val binding get() = checkNotNull(_binding)
    
    /**
     * Holds day-of-month numbers only, with no month, so any cell whose dayOfMonth matches is
     * treated as selected.
     */
    private val selectedDays = mutableSetOf<Int>() // 存储随机选中的日期
    
    /**
     * Holds one cell; date is the today value from DayBinder, and a day is judged today, past or
     * future against it.
     */
    class DayViewContainer(
        private val date: LocalDate,
        private val fragment: CalendarFragment,
        view: View
    ) : ViewContainer(view) {
        private val dayText = ItemCalendarDayBinding.bind(view).exThreeDayText
        private lateinit var data: CalendarDay

        init {
            view.setOnClickListener { this.onViewClick(it) }
        }

        fun onViewClick(view: View?) {
            // 无需处理点击
        }

        // Visibility, color and background are reset before one look is chosen, since a container
        // can be rebound to another day. Example: today is the 15th and selectedDays holds 3 and
        // 20, so the 3rd gets lower_b, the 20th gets lower_a and the 15th gets lower_d.
        fun bindDay(data: CalendarDay) {
            this.setData(data)
            dayText.text = data.date.dayOfMonth.toString()
            if (data.position == DayPosition.MonthDate) {
                dayText.setVisible()
                dayText.setSecondaryTextColor()
                dayText.background = null

                // Today is tested first; randomizeSelectedDays never puts today's number in the
                // set, so for the current month this branch and the selected branches don't
                // overlap.
                if (data.date == this.date) {
                    // 今日日期 - 使用 lower_d 背景
                    dayText.setTertiaryTextColor()
                    dayText.setBackgroundResource(DrawableResIds.drawableIdLowerD)
                } else if (fragment.selectedDays.contains(data.date.dayOfMonth) && data.date.isBefore(date)) {
                    // 过去的选中日期 - 使用 lower_b 背景
                    dayText.setTertiaryTextColor()
                    dayText.setBackgroundResource(DrawableResIds.drawableIdLowerB)
                } else if (fragment.selectedDays.contains(data.date.dayOfMonth) && data.date.isAfter(date)) {
                    // 未来的选中日期 - 使用 lower_a 背景
                    dayText.setTertiaryTextColor()
                    dayText.setBackgroundResource(DrawableResIds.drawableIdLowerA)
                } else {
                    // 普通日期
                    dayText.setSecondaryTextColor()
                }
            } else {
                dayText.setInvisible()
            }
        }

        fun setData(data: CalendarDay) {
            this.data = data
        }
    }

    class HeaderViewContainer(view: View) : ViewContainer(view) {
        private val legendLayout = HeaderCalendarBinding.bind(view).legendLayout
        fun getLegendLayout(): LinearLayout = legendLayout
    }
    
    /**
     * Gives every cell container the same today and fragment, and hands all binding to bindDay.
     */
    class DayBinder(private val today: LocalDate, private val fragment: CalendarFragment) : MonthDayBinder<DayViewContainer> {
        override fun bind(container: DayViewContainer, data: CalendarDay) {
            container.bindDay(data)
        }
        override fun create(view: View): DayViewContainer = 
            DayViewContainer(today, fragment, view)
    }
    
    class MonthHeaderBinder : MonthHeaderFooterBinder<HeaderViewContainer> {
        override fun bind(container: HeaderViewContainer, data: CalendarMonth) {
            // The null tag marks a legend not yet styled, so its text colors are set once per
            // header view even though bind runs for each month.
            if (container.getLegendLayout().tag == null) {
                container.getLegendLayout().tag = true
                container.getLegendLayout().children
                    .filterIsInstance<TextView>()
                    .forEach { it.setSecondaryTextColor() }
            }
        }
        override fun create(view: View): HeaderViewContainer = 
            HeaderViewContainer(view)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment manager attaches the returned root, so the layout is not attached to
        // container here.
        _binding = FragmentTutorialPage4Binding.inflate(inflater, container, false)
        return binding.root
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed views aren't held. Pending animation callbacks compare their
        // captured binding against this field.
        _binding = null
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        binding.tvTitle.text = "\u65e5\u5386\u89c6\u56fe"
        binding.tvSubtitle.text =
            "\u76f4\u89c2\u67e5\u770b\u5173\u952e\u65e5\u671f\u8282\u70b9\n\u4e00\u76ee\u4e86\u7136\u7684\u91cd\u8981\u65f6\u523b"
        
        // 配置日历
        setupCalendar()
    }
    
    private fun setupCalendar() {
        // Both values come from the system clock; the random days and the day binder use the same
        // today.
        val today = LocalDate.now()
        val currentMonth = YearMonth.now()
        // 更新标题
        binding.tvDate.text = formatYearMonth(currentMonth)
        
        // 随机选择几个日期标记
        randomizeSelectedDays(today, currentMonth)
        
        val daysOfWeek = daysOfWeek()
        // This gives a range of 201 months, 100 on each side of the current month.
        val startMonth = currentMonth.minusMonths(100)
        val endMonth = currentMonth.plusMonths(100)
        
        setupCalendarBinders(daysOfWeek, today)
        
        // 先设置其他月份范围，再设置目标月份
        binding.calendarView.apply {
            setup(startMonth, endMonth, daysOfWeek.first())
            // 直接导航到目标月份
            scrollToMonth(currentMonth)
            // The second setup replaces the range with currentMonth alone, so the calendar ends up
            // holding one month. The first entry of daysOfWeek() sets the week's first column.
            setup(currentMonth, currentMonth, daysOfWeek.first())
        }
    }
    
    private fun setupCalendarBinders(daysOfWeek: List<java.time.DayOfWeek>, today: LocalDate) {
        // Installed before setupCalendar calls setup on the calendar view.
        binding.calendarView.dayBinder = DayBinder(today, this)
        binding.calendarView.monthHeaderBinder = MonthHeaderBinder()
    }
    
    /**
     * 在当月中随机选出 6 个不同于今天的日期
     */
    fun randomizeSelectedDays(today: LocalDate, currentMonth: YearMonth) {
        selectedDays.clear()
        val currentDay = today.dayOfMonth
        val daysInMonth = currentMonth.lengthOfMonth()
        // Loops until the set holds six distinct numbers; repeats are absorbed by the set, and
        // today is skipped by the check. Example: in a 30-day month with today on the 12th, 29
        // candidates remain. Every month has at least 28 days, so six can always be reached.
        while (selectedDays.size < 6) {
            // The upper bound of nextInt is exclusive, so the + 1 lets the last day of the month
            // be drawn.
            val day = Random.nextInt(1, daysInMonth + 1)
            if (day != currentDay) {
                selectedDays.add(day)
            }
        }
    }
    
    /**
     * 隐藏所有元素以便动画展示
     */
    private fun hideViews() {
        // These match the from-values in animateTitle and animateCalendarView, so each animation
        // starts exactly where the view was left.
        binding.tvDate.alpha = 0f
        binding.tvDate.translationX = -200f
        binding.calendarView.alpha = 0f
        binding.calendarView.translationY = 100f
    }
    
    private fun startEntranceAnimation() {
        hideViews()
        // Captured so that, after the 300 ms wait, the identity check skips the animation if the
        // view was destroyed or recreated.
        val postedBinding = binding
        postedBinding.root.postDelayed({
            if (_binding === postedBinding) animateTitle()
        }, 300)
    }
    
    private fun animateTitle() {
        // Captured for the end listener, so the calendar animation only starts if this same
        // binding is still live.
        val animatedBinding = binding
        val titleAlpha = ObjectAnimator.ofFloat(binding.tvDate, "alpha", 0f, 1f)
        val titleTranslation = ObjectAnimator.ofFloat(binding.tvDate, "translationX", -200f, 0f)
        
        AnimatorSet().apply {
            playTogether(titleAlpha, titleTranslation)
            duration = 600
            interpolator = DecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (_binding === animatedBinding) animateCalendarView()
                }
            })
            start()
        }
    }
    
    private fun animateCalendarView() {
        // Reads binding directly; this is reached only after animateTitle's listener has confirmed
        // the binding is current.
        val calendarAlpha = ObjectAnimator.ofFloat(binding.calendarView, "alpha", 0f, 1f)
        val calendarTranslation = ObjectAnimator.ofFloat(binding.calendarView, "translationY", 100f, 0f)
        
        AnimatorSet().apply {
            playTogether(calendarAlpha, calendarTranslation)
            duration = 600
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }
    
    fun startAnimations() {
        startEntranceAnimation()
    }
    
    /**
     * 将视图恢复到动画开始前的状态
     */
    fun resetViews() {
        // Sets the same values as hideViews, but without posting the delayed animation.
        binding.tvDate.alpha = 0f
        binding.tvDate.translationX = -200f
        binding.calendarView.alpha = 0f
        binding.calendarView.translationY = 100f
    }
}
