/*
 * Shows preset cards as a tab strip above a ViewPager2, one page per tab. The view model feeds two
 * separate streams: tab data builds the pager adapter and tab titles rebuild the strip, so either
 * may arrive first. Tab taps and page swipes are mirrored onto each other, and choosing a card on
 * any page navigates back.
 */
package com.fendato.days.module.edit

import android.os.Bundle
import android.util.TypedValue
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.fendato.days.base.BaseFragment
import com.fendato.days.data.model.PresetCard
import com.fendato.days.data.model.PresetCardTab
import com.fendato.days.databinding.FragmentPresetCardBinding
import app.res.StyleIds

class PresetCardFragment : BaseFragment<PresetCardFragmentVM, FragmentPresetCardBinding>() {

    private lateinit var adapter: PresetCardPagerAdapter

    companion object {
        @JvmStatic
        fun newInstance() = PresetCardFragment()
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.tabDataLiveData.observe(viewLifecycleOwner) { tabDataList ->
            handleTabData(tabDataList)
        }
        mViewModel.tabTitlesLiveData.observe(viewLifecycleOwner) { titles ->
            handleTabTitles(titles)
        }
    }

    /**
     * An empty list leaves the pager without an adapter rather than building one with zero pages.
     */
    private fun handleTabData(tabDataList: List<PresetCardTab>) {
        if (tabDataList.isNotEmpty()) {
            setupPager(tabDataList)
        }
    }

    private fun handleTabTitles(titles: List<String>) {
        setupTabs(titles)
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.addMarginTopEqualStatusBarHeight(mViewBind.ivClose)
        setBackIconClick(mViewBind.ivClose)

        // 返回当前界面处理
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigationViewModel.navigateBack()
            }
        })
    }

    override fun lazyLoadData() {
        // On re-entry the view model's cached data is restored instead of requesting the list
        // again.
        if (mViewModel.hasData()) {
            LogUtils.i("PresetCardFragment", "使用缓存数据，避免重复请求")
            mViewModel.restoreCachedData()
        } else {
            mViewModel.getPresetCardList()
        }
    }

    /**
     * 设置tabs
     */
    private fun setupTabs(titles: List<String>) {
        mViewBind.tabs.apply tabs@{
            removeAllViews()

            titles.forEach { title ->
                val textView = TextView(context).apply {
                    text = title
                    setTextAppearance(StyleIds.tabText)
                    // 15dp of horizontal padding in pixels, e.g. 30px on a density-2.0 screen.
                    val padding = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        15f,
                        this@tabs.resources.displayMetrics
                    ).toInt()
                    setPadding(padding, 0, padding, 0)
                }
                addView(textView)
            }
        }

        mViewBind.tabs.observeIndexChange { fromIndex, toIndex, fromClick, fromInitiative ->
            if (fromInitiative && fromIndex != toIndex) {
                LogUtils.i("切换tab页面：$fromIndex 到 $toIndex")
                mViewBind.viewPager.setCurrentItem(toIndex, true)
            }
        }

        mViewBind.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The check stops the tab update from re-triggering a change when both already
                // agree.
                if (mViewBind.tabs.currentItemIndex != position) {
                    mViewBind.tabs.setCurrentItem(position, true)
                }
            }
        })
    }

    /**
     * 设置viewPager2
     */
    private fun setupPager(dataList: List<PresetCardTab>) {
        // The listener is set before the adapter is attached because the adapter hands it to each
        // page only when that page is created.
        adapter = PresetCardPagerAdapter(this, dataList)
        adapter.setCardSelectListener { card ->
            onCardChosen(card)
        }
        mViewBind.viewPager.adapter = adapter
        mViewBind.viewPager.offscreenPageLimit = 1
    }

    /**
     * 卡片被选中
     */
    private fun onCardChosen(card: PresetCard) {
        // The card is not read here; the page has already posted it as an event before calling
        // this listener.
        navigationViewModel.navigateBack()
    }

}
