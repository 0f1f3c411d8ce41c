/*
 * Shows the flow records of one card inside a parent detail screen, as a list built on
 * BaseListFragment. The card comes from the fragment arguments, and its ids pick which flows load
 * and which events apply. Lists load from a cache or the network, and further pages load on
 * demand. After that, changes arrive over EventBus: new, updated and deleted flows are applied to
 * mViewModel.listData and listAdapter together, at the same index. The list stays newest-first by
 * targetTime. Delete and remove requests only post a DeleteFlowEvent, and this fragment's own
 * subscriber then drops the row.
 */
package com.fendato.days.module.detail

import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.LogUtils
import com.fendato.core_network.parseState
import com.fendato.days.R
import com.fendato.days.base.list.BaseListFragment
import com.fendato.days.base.list.ListConfig
import com.fendato.days.common.event.DeleteFlowEvent
import com.fendato.days.common.event.NewFlowEvent
import com.fendato.days.common.event.UpdateFlowEvent
import com.fendato.days.common.util.CardDateUtils
import com.fendato.days.common.util.UserPrefs
import com.fendato.days.data.model.Card
import com.fendato.days.data.model.CardInfoFlow
import com.fendato.days.data.model.PicUrl
import com.fendato.days.databinding.FragmentFlowListBinding
import com.fendato.days.viewmodel.request.RequestFlowVM
import com.google.android.material.appbar.AppBarLayout
import app.util.showConfirmDialog
import app.util.showActivityToast
import app.util.showConfirmDialogNoCancel
import app.dialog.FlowActionDialog
import app.dialog.FlowActionSheet
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Card Detail 页面中使用的Flow Fragment
 * 父 Fragment 为 CardDetailFragment
 */
class CardInfoFlowFragment : BaseListFragment<CardInfoFlowFragmentVM, FragmentFlowListBinding, CardInfoFlow>() {

    /**
     * Scoped to this fragment, so its delete and remove states are separate from any other
     * screen's.
     */
    private val requestVM: RequestFlowVM by viewModels()

    /**
     * Read from the arguments in onCreate and stays null if none were given, in which case edit
     * and delete actions return without doing anything.
     */
    private var card: Card? = null

    private var hasNewFlow = false  // 收到属于其他 Fragment 可见期间的新记录时置为 true

    private var isAppBarCollapsed = false  // 追踪AppBar是否完全折叠

    /**
     * Kept with the listener below so onDestroyView can detach the listener from the parent's
     * AppBarLayout, which can outlive this fragment's view.
     */
    private var observedAppBar: AppBarLayout? = null

    private var appBarOffsetListener: AppBarLayout.OnOffsetChangedListener? = null

    /**
     * Ascending order by targetTime, with id breaking ties, so two flows never compare equal
     * unless both fields match.
     */
    private fun compareFlows(a: CardInfoFlow, b: CardInfoFlow): Int {
        val targetCompare = a.targetTime.compareTo(b.targetTime)
        if (targetCompare != 0) return targetCompare
        return a.id.compareTo(b.id)
    }

    /**
     * Binary search over a list ordered descending by compareFlows, giving the index just before
     * the first element that is not greater than flow. Example: for targetTimes [30, 20, 10] and a
     * flow at 25, mid=1 (20 < 25) sets right=0, then mid=0 (30 > 25) sets left=1, so it inserts at
     * 1. An empty list returns 0.
     */
    private fun findInsertIndex(flow: CardInfoFlow, list: List<CardInfoFlow>): Int {
        var left = 0
        var right = list.size - 1

        while (left <= right) {
            // The unsigned shift gives the right midpoint even if left + right overflows Int.
            val mid = (left + right) ushr 1
            if (compareFlows(list[mid], flow) > 0) {
                left = mid + 1
            } else {
                right = mid - 1
            }
        }

        return left.coerceIn(0, list.size)
    }

    companion object {
        fun newInstance(card: Card): CardInfoFlowFragment {
            val fragment = CardInfoFlowFragment()
            val args = Bundle()
            // The whole Card is stored under "card_id" and read back with the same key in
            // onCreate.
            args.putParcelable("card_id", card)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // 监听 requestVM 加载状态
        addLoadingObserve(requestVM)

        // 设置AppBar监听
        setupAppBarListener()

        // cardId 为空时，用卡片的 sourceObjectId（为空则用 objectId）设置
        if (mViewModel.cardId.isEmpty()) {
            // Uses sourceObjectId when it is set and otherwise objectId, and only when the view
            // model has no cardId yet, so an id kept across view rebuilds is not overwritten.
            card?.let {
                mViewModel.cardId = if (it.sourceObjectId.isNotEmpty()) {
                    it.sourceObjectId
                } else {
                    it.objectId
                }
            }
        }
    }

    /**
     * 设置AppBar监听
     * 监听父Fragment(CardDetailFragment)中的AppBarLayout状态
     */
    private fun setupAppBarListener() {
        val parent = parentFragment
        if (parent != null) {
            val appBarLayout = parent.view?.findViewById<AppBarLayout>(R.id.app_bar)
            if (appBarLayout != null) {
                // Collapsed means the offset has reached the full scroll range. With
                // totalScrollRange 300, an offset of -300 gives true and -120 gives false. A range
                // of 0 always gives true.
                val listener = AppBarLayout.OnOffsetChangedListener { layout, offset ->
                    isAppBarCollapsed = Math.abs(offset) >= layout.totalScrollRange
                }
                appBarLayout.addOnOffsetChangedListener(listener)
                observedAppBar = appBarLayout
                appBarOffsetListener = listener
            }
        }
    }

    override fun onDestroyView() {
        // Detaches before the references are cleared, so the parent's AppBarLayout no longer holds
        // a listener that captures this fragment.
        appBarOffsetListener?.let { observedAppBar?.removeOnOffsetChangedListener(it) }
        appBarOffsetListener = null
        observedAppBar = null
        super.onDestroyView()
    }

    override fun getListConfig(): ListConfig {
        val config = super.getListConfig()
        config.mContainerEmptyRes = R.layout.layout_empty
        config.mContainerErrorRes = R.layout.layout_error
        config.mContainerProgressRes = R.layout.loading_skeleton
        config.mRefreshAble = true  // 启用下拉刷新
        return config
    }

    override fun createObserver() {
        super.createObserver()
        // 删除 observer（删除记录）
        requestVM.deleteDataState.observe(viewLifecycleOwner) { state ->
            parseState(state,
                { message ->
                    EventBus.getDefault().post(DeleteFlowEvent(message))
                    // The success payload is posted as the flow id, and onFlowDelete removes the
                    // matching row. The list is only updated if this fragment is registered, which
                    // it is between onStart and onStop.
                    showActivityToast(this, "记录已删除")
                },
                { e ->
                    showConfirmDialogNoCancel(this, "操作失败", e.errorMsg, "好的") { }
                }
            )
        }

        // 移除 observer（移除记录）
        requestVM.removeDataState.observe(viewLifecycleOwner) { state ->
            parseState(state,
                { message ->
                    EventBus.getDefault().post(DeleteFlowEvent(message))
                    showActivityToast(this, "记录已移除")
                },
                { e ->
                    showConfirmDialogNoCancel(this, "操作失败", e.errorMsg, "好的") { }
                }
            )
        }
    }

    override fun getViewHolder(parent: ViewGroup, viewType: Int): FlowViewHolder {
        // The two callbacks route image taps to the viewer and the more button to the action menu
        // for that adapter position.
        return FlowViewHolder(parent, R.layout.item_caller_flow, { urls, index ->
            openPicViewer(urls, index)
        }, { position ->
            showItemActionMenu(position)
        })
    }

    override fun getViewModelClass(): Class<CardInfoFlowFragmentVM> = CardInfoFlowFragmentVM::class.java

    /**
     * 打开图片查看器
     */
    private fun openPicViewer(urls: List<PicUrl>, index: Int) {
        navigationViewModel.navigateToPicViewer(
            urls,
            index,
            false
        )
    }

    /**
     * 响应更多操作按钮点击
     * 根据 flow 的创建者 ID 显示不同的菜单
     */
    private fun showItemActionMenu(position: Int) {
        val flow = mViewModel.listData[position]
        // This decides between the owner's dialog and the other-user sheet by comparing the
        // author's objectId with the signed-in user's.
        val isOwner = flow.user?.objectId == UserPrefs.getObjectId()

        if (!isOwner) {
            showOtherItemMenu(position)
        } else {
            showOwnItemMenu(position)
        }
    }

    /**
     * 显示自己的Flow操作菜单
     */
    private fun showOwnItemMenu(position: Int) {
        val flow = mViewModel.listData[position]
        // The flow is captured when the menu opens, so each action applies to that flow even if
        // the list shifts before a button is tapped.
        val dialog = FlowActionDialog(requireContext(), 0)
        dialog.setListener(object : FlowActionDialog.Listener {
            override fun onEdit() {
                val cardId = card?.objectId ?: return
                navigationViewModel.navigateToEditFlow(cardId, flow)
            }

            override fun onShare() {
                // Sharing uses the card held by the parent CardDetailFragment, not this fragment's
                // argument, and does nothing if the parent is of another type or has no card.
                val detailFragment = parentFragment as? CardDetailFragment
                val shareCard = detailFragment?.getCard() ?: return
                navigationViewModel.navigateToShareFlow(shareCard, flow)
            }

            override fun onDelete() {
                val cardId = card?.objectId ?: return
                showConfirmDialog(this@CardInfoFlowFragment,
                    getString(R.string.deleteTitle),
                    getString(R.string.deleteMessage),
                    getString(R.string.confirmText),
                    getString(R.string.cancelText),
                    { requestVM.deleteReq(cardId, flow.objectId) },
                    { })
            }
        })
        dialog.show()
    }

    /**
     * 显示他人Flow的操作菜单（相册创建者可移除）
     */
    private fun showOtherItemMenu(position: Int) {
        val flow = mViewModel.listData[position]
        // Passed to the sheet so it can offer removal when the current user created the album,
        // even though they did not write the flow.
        val isAlbumCreator = flow.albumCreatorId == UserPrefs.getObjectId()
        val sheet = FlowActionSheet(requireContext(), flow.user, isAlbumCreator)
        sheet.setListener(object : FlowActionSheet.ActionListener {
            override fun onDelete() {
                showConfirmDialog(this@CardInfoFlowFragment,
                    getString(R.string.deleteTitle),
                    getString(R.string.removeMessage),
                    getString(R.string.removeText),
                    getString(R.string.cancelText),
                    { requestVM.removeReq(flow.objectId) },
                    { })
            }

            override fun onEdit() {
                val cardId = card?.objectId ?: return
                navigationViewModel.navigateToEditFlow(cardId, flow)
            }

            override fun onShare() {
                val detailFragment = parentFragment as? CardDetailFragment
                val shareCard = detailFragment?.getCard() ?: return
                navigationViewModel.navigateToShareFlow(shareCard, flow)
            }
        })
        sheet.show()
    }

    override fun onMoreShow() {
        // Requests the next page with false, while the first load in lazyLoadData passes true.
        viewModel.getFlowList(false)
    }

    override fun lazyLoadData() {
        // 检查是否已经加载过数据
        if (mViewModel.hasData()) {
            LogUtils.i("CardInfoFlowFragment", "使用缓存数据，避免重复请求")
            // 恢复缓存数据
            mViewModel.restoreCachedData()
        } else {
            // 没有缓存，从网络加载
            viewModel.getFlowList(true)
        }
    }

    override fun onUserRefresh() {
        // The cache must be cleared before lazyLoadData, or hasData() would still be true and the
        // refresh would only restore the old list.
        LogUtils.i("CardInfoFlowFragment", "用户下拉刷新，清除缓存并重新请求")
        // 清除缓存
        mViewModel.clearCache()
        // 从网络重新加载
        lazyLoadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // On API 33 and above, the typed getParcelable overload is used; older versions fall
            // back to the untyped call.
            card = if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable("card_id", Card::class.java)
            } else {
                it.getParcelable<Card>("card_id")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateFlow(event: UpdateFlowEvent) {
        // Events are ignored while isFirst() returns true.
        if (isFirst()) {
            return
        }
        val updateFlow = event.flow
        // 在列表中查找该 flow
        val index = mViewModel.listData.indexOfFirst { it.objectId == updateFlow.objectId }
        if (index != -1) {
            // 比较 targetTime 是否改变
            val oldFlow = mViewModel.listData[index]
            // A changed targetTime moves the row. Example: in [30, 20, 10], updating the flow at
            // index 2 to 25 removes it to give [30, 20], and then findInsertIndex puts it at 1,
            // giving [30, 25, 20]. The row is removed before the search so its old entry cannot
            // affect the position.
            if (oldFlow.targetTime != updateFlow.targetTime) {
                // targetTime 改变：需要重新排序
                mViewModel.listData.removeAt(index)
                listAdapter.remove(index)

                // 重新插入到正确的位置
                val newPos = findInsertIndex(updateFlow, mViewModel.listData)
                mViewModel.listData.add(newPos, updateFlow)
                listAdapter.insert(updateFlow, newPos)
                listView?.scrollToPosition(newPos)
            } else {
                // targetTime 不变：只更新列表项内容
                mViewModel.listData[index] = updateFlow
                listAdapter.update(updateFlow, index)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewFlow(event: NewFlowEvent) {
        if (isFirst()) {return}
        // Set before the card check below, so a new flow for another card also sets it.
        hasNewFlow = true  // 标记收到新数据
        val flow = CardDateUtils.copyFlow(event.newFlow)

        // 只添加属于当前卡片的 flow
        val flowCard = flow.card ?: return
        // Flows without a card, or for a different card, are dropped so the list only holds this
        // card's records.
        if (flowCard.objectId != card?.objectId) {
            return
        }

        // 新建的flow按 targetTime 插入到正确的位置
        val newPos = findInsertIndex(flow, mViewModel.listData)
        mViewModel.listData.add(newPos, flow)
        listAdapter.insert(flow, newPos)
        listView?.scrollToPosition(newPos)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFlowDelete(event: DeleteFlowEvent) {
        if (isFirst()) {return}
        val delFlowId = event.flowId
        LogUtils.i("删除记录: $delFlowId")
        // 在列表中找位置
        val delPos = mViewModel.listData.indexOfFirst { it.objectId == delFlowId }
        // An id that is not in the loaded pages is ignored.
        if (delPos != -1) {
            mViewModel.listData.removeAt(delPos)
            listAdapter.remove(delPos)
        }
    }

    override fun onStart() {
        super.onStart()
        // Subscribers run only while the fragment is started. Events posted while it is stopped
        // are missed, including the one posted when a delete finishes in the background.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
