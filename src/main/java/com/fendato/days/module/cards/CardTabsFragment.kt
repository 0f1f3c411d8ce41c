/*
 * Shows a tabbed card list for the type passed in the arguments. onCreate parses that type, and
 * initView later relies on it. Types 3, 4 and 5 get a ViewPager2 backed by CardsPagerAdapter, tabs
 * linked to that pager, a toolbar title chosen per type and four fixed tab titles. Any other type
 * navigates straight back.
 */
package com.fendato.days.module.cards

import android.os.Bundle
import app.util.setupTabTitles
import com.fendato.core.base.BaseViewModel
import com.fendato.days.R
import com.fendato.days.base.BaseFragment
import com.fendato.days.databinding.FragmentBaseTabsBinding
import com.angcyo.tablayout.delegate2.ViewPager2Delegate

class CardTabsFragment : BaseFragment<BaseViewModel, FragmentBaseTabsBinding>() {

    // 参数字段
    private var type: Int = 1

    companion object {
        /**
         * 创建新实例的静态方法
         */
        fun newInstance(type: Int) = CardTabsFragment().apply {
            arguments = Bundle().apply {
                // The key must match the one read in onCreate, or the type silently stays at its
                // default.
                putInt("get_type", type)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val ivClose = getMViewBind().ivClose
        setBackIconClick(ivClose)
        // ===== 分支处理：只有这些type才显示tabs布局 =====
        when (type) {
            // Only these three values build the tab UI; for example, type 1 (the default) or 6
            // goes to the branch that calls navigateBack.
            3,
            4,
            5 -> {
                // 这些type显示tabs布局
                // 设置状态栏边距
                com.blankj.utilcode.util.BarUtils.addMarginTopEqualStatusBarHeight(getMViewBind().layoutToolbar)
                // 1. 创建Fragment适配器（使用type参数）
                val pagerAdapter =
                    CardsPagerAdapter(this@CardTabsFragment, type)
                getMViewBind().viewpager.adapter = pagerAdapter
                // 关键：设置ViewPager2缓存数量
                getMViewBind().viewpager.offscreenPageLimit = 3
                // 2. 关联TabLayout和ViewPager2
                getMViewBind().tabs.setupViewPager(ViewPager2Delegate(getMViewBind().viewpager, getMViewBind().tabs, false))

                // 3. 设置标题（根据type设置不同标题）
                when (type) {
                    3 -> getMViewBind().tvToolbarTitle.text =
                        getString(R.string.combined_timeline)

                    4 -> getMViewBind().tvToolbarTitle.text =
                        getString(R.string.main_floating_card)

                    5 -> getMViewBind().tvToolbarTitle.text =
                        getString(R.string.today_cards_title)

                    else -> getMViewBind().tvToolbarTitle.text = ""
                }
                // Tab titles are the same for every type; only the toolbar title varies.
                setupTabTitles(
                    this@CardTabsFragment,
                    getMViewBind().tabs,
                    listOf("全部", "倒数日", "正数日", "今天")
                )
            }
            else -> {
                // 其他type：不显示tabs布局，关闭页面
                navigationViewModel.navigateBack()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 解析参数
        arguments?.let {
            // A missing key also yields 1, which initView treats as unsupported.
            type = it.getInt("get_type", 1)
        }
    }

}
