/*
 * Shows the history-of-today list on top of the shared list fragment. lazyLoadData either replays
 * the rows HistoryDaysVM already holds or requests the first page. Reaching the end of the list
 * asks for the next page. Pull-to-refresh empties the cache and then goes through the same
 * lazy-load path, so it always fetches again.
 */
package com.fendato.days.module.calendar

import android.os.Bundle
import android.view.ViewGroup
import com.fendato.days.base.list.BaseViewHolder
import app.res.LayoutIds
import com.blankj.utilcode.util.LogUtils
import com.fendato.days.base.list.BaseListFragment
import com.fendato.days.base.list.ListConfig
import com.fendato.days.data.model.HistoryDay
import com.fendato.days.databinding.FragmentBaseListBinding

/**
 * 历史今日Fragment
 */
class HistoryDaysFragment : BaseListFragment<HistoryDaysVM, FragmentBaseListBinding, HistoryDay>() {

    override fun createObserver() {
        super.createObserver()
    }

    override fun getViewModelClass(): Class<HistoryDaysVM> {
        return HistoryDaysVM::class.java
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
    }

    /**
     * 懒加载数据
     * 使用ViewModel保存已加载数据，避免重复请求
     */
    override fun lazyLoadData() {
        // 检查是否已有数据，避免重复请求
        if (mViewModel.hasData()) {
            // 恢复缓存的数据状态到当前Fragment
            LogUtils.i("HistoryDaysFragment", "使用缓存数据，避免重复请求")
            // Republishes the held rows as a fresh page state, so the list redraws without a
            // network call.
            mViewModel.restoreCachedData()
            return
        }
        
        // 没有数据才请求
        viewModel.getHistoryDayList(true)
    }
    
    /**
     * 处理用户下拉刷新
     * 重写此方法以清除缓存并重新请求
     */
    override fun onUserRefresh() {
        // Clearing first makes hasData false, so the lazyLoadData call below always reaches the
        // refreshing request.
        LogUtils.i("HistoryDaysFragment", "用户下拉刷新，清除缓存并重新请求")
        // 清除ViewModel缓存
        mViewModel.clearCache()
        // 重新请求
        lazyLoadData()
    }

    override fun onMoreShow() {
        viewModel.getHistoryDayList(false)
    }

    override fun onListItemClick(pos: Int) {
        // 历史今日是只读列表，暂不实现点击事件
    }

    override fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return HistoryDayViewHolder(parent)
    }

    /**
     * 获取列表配置
     */
    override fun getListConfig(): ListConfig {
        return super.getListConfig().apply {
            // The shared empty-container layout is shown when the list has no rows.
            this.mContainerEmptyRes = LayoutIds.EMPTY_CONTAINER
        }
    }
}
