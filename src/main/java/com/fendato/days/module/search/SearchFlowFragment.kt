/*
 * Shows the search results for one keyword as a list backed by SearchFlowFragmentVM, with
 * RequestFlowVM handling deletions. The keyword comes in through the fragment arguments, is read
 * in onCreate, then passed through the view model's initParams in initView before any search runs.
 * Loading first reuses the view model's cached results and searches only when there are none, and
 * pull-to-refresh clears that cache first. While started, the fragment listens on EventBus for
 * update and delete events and edits listData and listAdapter together, so that item positions
 * from the adapter still index listData.
 */
package com.fendato.days.module.search

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.fendato.days.base.list.BaseViewHolder
import app.dialog.FlowActionDialog
import app.res.LayoutIds
import app.res.StringResources
import app.theme.DefaultLayoutIds
import app.util.showActivityToast
import app.util.showConfirmDialog
import app.util.showForcedConfirmDialog
import com.blankj.utilcode.util.LogUtils
import com.fendato.core_network.parseState
import com.fendato.days.base.list.BaseListFragment
import com.fendato.days.base.list.ListConfig
import com.fendato.days.common.event.DeleteFlowEvent
import com.fendato.days.common.event.UpdateFlowEvent
import com.fendato.days.common.util.CardDateUtils
import com.fendato.days.data.model.CardInfoFlow
import com.fendato.days.databinding.FragmentFlowListBinding
import com.fendato.days.module.detail.FlowViewHolder
import com.fendato.days.viewmodel.request.RequestFlowVM
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 搜索记录列表 Fragment
 */
class SearchFlowFragment : BaseListFragment<SearchFlowFragmentVM, FragmentFlowListBinding, CardInfoFlow>() {

    companion object {
        private const val TAG = "SearchFlowFragment"
        private const val ARG_SEARCH_TEXT = "search_text"

        /**
         * 创建搜索 Fragment
         *
         * @param searchText 搜索关键词
         */
        fun newInstance(searchText: String): SearchFlowFragment {
            // Putting the keyword in the arguments Bundle, not in a field, lets Android restore it
            // when it re-creates the fragment; onCreate reads it back.
            return SearchFlowFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_SEARCH_TEXT, searchText)
                }
            }
        }
    }

    // 请求 ViewModel
    private val requestViewModel: RequestFlowVM by viewModels()

    // 搜索关键词
    private var searchText: String = ""

    override fun getViewModelClass(): Class<SearchFlowFragmentVM> {
        return SearchFlowFragmentVM::class.java
    }

    /**
     * This runs after onCreate, so searchText already holds the argument value here; it is then
     * replaced by whatever form initParams leaves in mViewModel.searchText.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // 添加加载状态监听
        addLoadingObserve(requestViewModel)

        // 将搜索参数传递给 ViewModel 进行预处理
        mViewModel.initParams(searchText)

        // 从 ViewModel 获取处理后的搜索关键词
        searchText = mViewModel.searchText
    }

    override fun createObserver() {
        super.createObserver()

        // 监听删除情况
        requestViewModel.deleteDataState.observe(viewLifecycleOwner) { resultState ->
            parseState(
                resultState,
                {
                    // 删除成功，发送删除事件
                    EventBus.getDefault().post(DeleteFlowEvent(it))
                    showActivityToast("记录已删除")
                },
                {
                    // On failure the server's errorMsg is shown in a forced dialog whose confirm
                    // action does nothing.
                    showForcedConfirmDialog(
                        "操作失败",
                        it.errorMsg,
                        "好的"
                    ) {}
                }
            )
        }

        // 监听移除情况
        requestViewModel.removeDataState.observe(viewLifecycleOwner) { resultState ->
            parseState(
                resultState,
                {
                    // 移除成功，发送删除事件
                    EventBus.getDefault().post(DeleteFlowEvent(it))
                    showActivityToast("记录已移除")
                },
                {
                    showForcedConfirmDialog(
                        "操作失败",
                        it.errorMsg,
                        "好的"
                    ) {}
                }
            )
        }
    }

    /**
     * Sets the empty, error and progress layouts and turns on pull-to-refresh, which leads to
     * onUserRefresh.
     */
    override fun getListConfig(): ListConfig {
        val superConfig = super.getListConfig()
        superConfig.mContainerEmptyRes = LayoutIds.containerEmpty
        superConfig.mContainerErrorRes = LayoutIds.containerError
        superConfig.mContainerProgressRes = DefaultLayoutIds.containerProgress
        superConfig.mRefreshAble = true

        return superConfig
    }

    override fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // The first callback opens the picture viewer at the tapped image; the second opens the
        // action menu for the row's adapter position.
        return FlowViewHolder(
            parent,
            LayoutIds.itemFlow,
            { pics, curIndex ->
                navigationViewModel.navigateToPicViewer(pics, curIndex, false)
            },
            { position ->
                showItemMenu(position)
            }
        )
    }

    /**
     * The position is used as an index into mViewModel.listData, so it is only correct while
     * listData and listAdapter stay in the same order.
     */
    private fun showItemMenu(position: Int) {
        // 获取搜索列表中的数据
        val flow = mViewModel.listData[position]

        val actionDlg = FlowActionDialog(requireContext(), 0)
        actionDlg.setListener(object : FlowActionDialog.Listener {
            override fun onEdit() {
                // Edit is offered only when the row has a card with a non-null objectId; otherwise
                // nothing happens.
                flow.card?.objectId?.let { flowId ->
                    // 使用 listData 中的数据跳转编辑页
                    navigationViewModel.navigateToEditFlow(flowId, flow)
                }
            }

            override fun onShare() {
                flow.card?.let { cardInfo ->
                    // 使用 listData 中的数据跳转分享页
                    navigationViewModel.navigateToShareFlow(
                        CardDateUtils.copyCard(cardInfo),
                        flow
                    )
                }
            }

            override fun onCard() {
                super.onCard()
            }

            override fun onDelete() {
                // The request is sent only after the user confirms, with the card's objectId and
                // the record's own objectId.
                flow.card?.objectId?.let {
                    showConfirmDialog(
                        getString(StringResources.deleteFlowTitle),
                        getString(StringResources.deleteFlowContent),
                        getString(StringResources.ok),
                        getString(StringResources.cancel),
                        { deleteFlowRequest(it, flow.objectId) },
                        {}
                    )
                }
            }
        })
        actionDlg.show()
    }

    private fun deleteFlowRequest(objectId: String, flowId: String) {
        requestViewModel.deleteReq(objectId, flowId)
    }

    /**
     * Order matters: the cache is cleared before lazyLoadData, because lazyLoadData restores
     * cached data whenever hasData() is true.
     */
    override fun onUserRefresh() {
        // 搜索模式支持下拉刷新：清除搜索缓存，重新搜索
        LogUtils.i(TAG, "用户下拉刷新，清除缓存并重新请求")
        mViewModel.clearCache()
        lazyLoadData()
    }

    override fun lazyLoadData() {
        // 检查是否有缓存数据，如果有则跳过重复请求
        if (mViewModel.hasData()) {
            LogUtils.i(TAG, "使用缓存数据，避免重复请求")
            mViewModel.restoreCachedData()
        } else {
            // The boolean is true here and false in onMoreShow, which requests further results for
            // the same searchText.
            viewModel.searchFlowList(true, searchText)
        }
    }

    override fun onMoreShow() {
        viewModel.searchFlowList(false, searchText)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 从 arguments 获取搜索参数
        searchText = arguments?.getString(ARG_SEARCH_TEXT) ?: ""
    }

    /**
     * Registering in onStart and unregistering in onStop means events posted while the fragment is
     * stopped are not delivered to it.
     */
    override fun onStart() {
        super.onStart()
        // 注册 EventBus
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // 注销 EventBus
        EventBus.getDefault().unregister(this)
    }

    /**
     * 监听更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateFlow(event: UpdateFlowEvent) {
        // Events are ignored while isFirst() is true.
        if (isFirst()) return

        val updatedFlow = event.flow
        val listData = mViewModel.listData

        val index = listData.indexOfFirst {
            it.objectId == updatedFlow.objectId
        }

        if (index != -1) {
            val oldFlow = listData[index]
            val timeChanged = oldFlow.targetTime != updatedFlow.targetTime

            // The record is removed before its new position is searched, so its old entry cannot
            // affect where it goes; each list change is mirrored on listAdapter at the same index.
            if (timeChanged) {
                // 时间变化，需要重新定位
                // 1. 从原位置移除
                mViewModel.listData.removeAt(index)
                listAdapter.remove(index)

                // 2. 找到新的插入位置
                val newIndex = findInsertPosition(updatedFlow, mViewModel.listData)

                // 3. 插入到正确位置
                mViewModel.listData.add(newIndex, updatedFlow)
                listAdapter.insert(updatedFlow, newIndex)

                // 4. 滚动到该位置
                listView?.scrollToPosition(newIndex)
            } else {
                // 时间未变化，原位更新
                mViewModel.listData[index] = updatedFlow
                listAdapter.update(updatedFlow, index)
            }
        }
    }

    /**
     * 计算新记录的插入位置
     * 使用二分查找确定新记录应该插入的位置
     */
    private fun findInsertPosition(newFlow: CardInfoFlow, list: MutableList<CardInfoFlow>): Int {
        // The list is kept in descending order by compareFlows. The search moves start past every
        // element greater than newFlow, so start ends at the first element that is not greater.
        // Example: times [30, 20, 10] and a new time of 15: mid=1 (20>15) sets start=2, then mid=2
        // (10 is not greater) sets end=1, so the result is 2, between 20 and 10. An equal element
        // puts the new record before it, and an empty list gives 0.
        var start = 0
        var end = list.size - 1

        while (start <= end) {
            val mid = (start + end) / 2
            val midFlow = list[mid]

            if (compareFlows(midFlow, newFlow) > 0) {
                start = mid + 1
            } else {
                end = mid - 1
            }
        }

        return start.coerceIn(0, list.size)
    }

    /**
     * 比较两个记录
     * 规则：先比较 targetTime，相同时再比较 id
     * 返回值：正数表示 flow1 大于 flow2（列表中较大者排在前面）
     */
    private fun compareFlows(flow1: CardInfoFlow, flow2: CardInfoFlow): Int {
        // 先比较 targetTime
        val timeCompare = flow1.targetTime.compareTo(flow2.targetTime)
        // Any difference in targetTime decides the order, and id only breaks ties, so two records
        // are equal only when both match.
        if (timeCompare != 0) {
            return timeCompare
        }

        // targetTime 相同时，再比较 id
        return flow1.id.compareTo(flow2.id)
    }

    /**
     * 监听删除事件，从搜索列表中移除对应记录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFlowDelete(event: DeleteFlowEvent) {
        if (isFirst()) return

        val flowId = event.flowId
        LogUtils.i("删除记录: $flowId")

        // 在 List<CardInfoFlow> 中查找匹配的 flowId
        val index = mViewModel.listData.indexOfFirst { it.objectId == flowId }

        if (index != -1) {
            // 从数据源中移除
            mViewModel.listData.removeAt(index)

            // 从列表适配器中移除
            listAdapter.remove(index)
        }
    }
}
