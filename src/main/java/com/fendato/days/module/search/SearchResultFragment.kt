/*
 * Shows results for one search term across three tabbed pages, reading the term and the starting
 * tab from fragment arguments set by newInstance. onCreate fills the fields, then initView builds
 * the pager, and an empty term sends the user straight back.
 */
package com.fendato.days.module.search

import android.os.Bundle
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.blankj.utilcode.util.BarUtils
import com.fendato.core.base.BaseViewModel
import com.fendato.days.base.BaseFragment
import com.fendato.days.databinding.FragmentSearchResultBinding
import app.util.setupTabTitles

class SearchResultFragment : BaseFragment<BaseViewModel, FragmentSearchResultBinding>() {
    private var searchType = 0
    private var searchText = ""

    override fun initView(savedInstanceState: Bundle?) {
        setBackIconClick(mViewBind.ivClose)

        // With no term, for example when arguments are missing, there is nothing to search, so the
        // screen leaves before any pager is built.
        if (searchText.isEmpty()) {
            navigationViewModel.navigateBack()
            return
        }

        BarUtils.addMarginTopEqualStatusBarHeight(mViewBind.layoutToolbar)

        mViewBind.viewpager.adapter = SearchResultPagerAdapter(this, searchText)
        // With three pages, a limit of 3 lets every page stay alive alongside the current one.
        mViewBind.viewpager.offscreenPageLimit = 3
        mViewBind.tabs.setupViewPager(ViewPager2Delegate(mViewBind.viewpager, mViewBind.tabs, false))

        // 设置标题
        mViewBind.tvToolbarTitle.text = searchText

        // 设置初始标签
        mViewBind.viewpager.setCurrentItem(searchType, false)
        // Highlights the tab for the same searchType page the pager was moved to, so both start in
        // step.
        mViewBind.tabs.setTabDefaultIndex(searchType)

        // 设置标签标题
        val titles = listOf("日期卡片", "卡片夹", "时光记录")
        setupTabTitles(this, mViewBind.tabs, titles)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            searchType = it.getInt("search_type", 0)
            searchText = it.getString("search_text", "")
        }
    }

    companion object {
        fun newInstance(searchType: Int, searchText: String): SearchResultFragment {
            val fragment = SearchResultFragment()
            val args = Bundle()
            args.putInt("search_type", searchType)
            args.putString("search_text", searchText)
            fragment.arguments = args
            return fragment
        }
    }
}
