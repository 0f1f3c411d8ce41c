/*
 * Home screen that reuses the four-tab card pager with a fixed type of 1 and adds a button that
 * opens the card editor. The toolbar is pushed below the status bar, and the tab layout is linked
 * to the pager before its titles are set.
 */
package com.fendato.days.module.cards

import android.os.Bundle
import android.view.View
import app.ui.ext.setOnDebouncedClickListener
import app.util.setupTabTitles
import com.fendato.core.base.BaseViewModel
import com.fendato.days.base.BaseFragment
import com.fendato.days.databinding.FragmentHomeBinding
import com.angcyo.tablayout.delegate2.ViewPager2Delegate

class HomeFragment : BaseFragment<BaseViewModel, FragmentHomeBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // 设置状态栏边距
        com.blankj.utilcode.util.BarUtils.addMarginTopEqualStatusBarHeight(getMViewBind().layoutToolbar)

        // 1. 创建Fragment适配器
        val pagerAdapter = CardsPagerAdapter(this, 1)
        // Page type is hard-coded to 1 here, whereas CardTabsFragment only accepts 3 to 5.
        getMViewBind().viewpager.adapter = pagerAdapter

        // 关键：设置ViewPager2缓存数量
        getMViewBind().viewpager.offscreenPageLimit = 3

        // 2. 关联TabLayout和ViewPager2
        getMViewBind().tabs.setupViewPager(ViewPager2Delegate(getMViewBind().viewpager, getMViewBind().tabs, false))
        // 4. 绑定添加按钮点击事件
        getMViewBind().ivAdd.setOnDebouncedClickListener {
            onAddClick(it)
        }
        // 3. 设置Tab标题
        setupTabTitles(
            this,
            getMViewBind().tabs,
            listOf("全部", "倒数日", "正数日", "今天")
        )
    }

    /**
     * 添加按钮点击事件处理
     * 跳转到卡片编辑页面，准备创建新卡片
     */
    private fun onAddClick(view: View) {
        // No card is passed, so the editor opens for a new card rather than an existing one.
        navigationViewModel.navigateToEditCard()
    }

}
