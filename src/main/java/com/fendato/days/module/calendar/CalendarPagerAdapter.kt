/*
 * Builds the calendar tab's two ViewPager2 pages: the card calendar at position 0 and
 * history-of-today at position 1.
 */
package com.fendato.days.module.calendar

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 日历tab页面适配器
 * 包含卡片日历和历史今日两个页面
 */
class CalendarPagerAdapter(
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        // Positions other than 0 or 1 fall back to CalendarFragment.
        return when (position) {
            0 -> CalendarFragment()
            1 -> HistoryDaysFragment()
            else -> CalendarFragment()
        }
    }
}
