/*
 * Hosts the calendar tab, a ViewPager2 holding the two calendar pages. The pager is linked to a
 * tab layout with fixed titles, and the tabs are pushed below the status bar.
 */
package com.fendato.days.module.calendar

import android.os.Bundle
import android.view.View
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import app.util.setupTabTitles
import com.blankj.utilcode.util.BarUtils
import com.fendato.days.base.BaseFragment
import com.fendato.days.databinding.FragmentCalendarTabBinding

/**
 * 日历tab的Fragment
 * 包含卡片日历和历史今日两个子页面
 */
class CalendarTabFragment : BaseFragment<CalendarTabFragmentVM,FragmentCalendarTabBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // 设置ViewPager2适配器
        val adapter = CalendarPagerAdapter(this)
        // The adapter takes this fragment as its owner, so the child pages follow this fragment's
        // child fragment manager and lifecycle.
        mViewBind.viewpager.adapter = adapter
        
        // 设置预加载数量，确保两个页面都会被预加载
        mViewBind.viewpager.offscreenPageLimit = 2
        
        // 设置 TabLayout 与 ViewPager2 联动
        mViewBind.tabs.setupViewPager(
            ViewPager2Delegate(
                mViewBind.viewpager,
                mViewBind.tabs,
                false
            )
        )
        
        // 设置 Tab 标题
        setupTabTitles(
            this,
            mViewBind.tabs,
            listOf("卡片日历", "历史今日")
        )
    }

    /**
     * The top margin equals the status bar height, so the tabs sit below the status bar rather
     * than under it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 设置状态栏间距
        BarUtils.addMarginTopEqualStatusBarHeight(mViewBind.tabs)
    }
}
