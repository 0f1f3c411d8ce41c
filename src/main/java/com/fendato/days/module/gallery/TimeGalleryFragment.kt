/*
 * Shows a refreshable, paged list of gallery flow items and gives each item an action menu to edit
 * it, open its card, delete it or share it. Pages come from TimeGalleryFragmentVM through
 * lazyLoadData and onMoreShow. Deletes go through a separate RequestFlowVM, and a successful
 * delete is posted as a DeleteFlowEvent on EventBus. Between onStart and onStop the fragment
 * listens for that event and removes the matching item from both the view model list and the
 * adapter, so the two lists have to stay in the same order. A capacity dialog shows the used and
 * total counts that the list view model stores on refresh.
 */
package com.fendato.days.module.gallery

import android.os.Bundle
import android.view.ViewGroup
import com.fendato.days.base.list.BaseViewHolder
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.dialog.CapacityDialog
import app.dialog.FlowActionDialog
import app.res.LayoutIds
import app.res.StringResources
import app.ui.ext.setOnDebouncedClickListener
import app.util.setVisible
import app.util.showActivityToast
import app.util.showBottomSheetToast
import app.util.showConfirmDialog
import app.util.showForcedConfirmDialog
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.fendato.core_network.parseState
import com.fendato.days.base.list.BaseListFragment
import com.fendato.days.base.list.ListConfig
import com.fendato.days.common.event.DeleteFlowEvent
import com.fendato.days.common.util.CardDateUtils
import com.fendato.days.common.util.UserPrefs
import com.fendato.days.data.model.CardInfoFlow
import com.fendato.days.databinding.FragmentGalleryBinding
import com.fendato.days.module.detail.FlowViewHolder
import com.fendato.days.viewmodel.request.RequestFlowVM
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 时光记录列表
 */
class TimeGalleryFragment : BaseListFragment<TimeGalleryFragmentVM, FragmentGalleryBinding, CardInfoFlow>() {

    /**
     * Fragment-scoped view model, separate from the list view model; here it serves the delete
     * request and its result state.
     */
    private val flowVM by viewModels<RequestFlowVM>()

    /**
     * Held so onDestroy can dismiss the capacity dialog if it is still open; each click on the
     * capacity icon replaces it.
     */
    private var loadingDialog: CapacityDialog? = null

    override fun getViewModelClass(): Class<TimeGalleryFragmentVM> = TimeGalleryFragmentVM::class.java

    override fun getListConfig(): ListConfig {
        // Turns on refreshing and keeps every other setting from the base list config.
        return super.getListConfig().apply {
            mRefreshAble = true
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        addLoadingObserve(flowVM)

        setBackIconClick(mViewBind.ivClose)
        mViewBind.tvToolbarTitle.text = "时光记录"

        // Adds a top margin equal to the status bar height so the status bar does not cover the
        // toolbar.
        BarUtils.addMarginTopEqualStatusBarHeight(mViewBind.layoutToolbar)

        mViewBind.ivCapacity.run {
            setOnDebouncedClickListener {
                showCapacityDialog()
            }
        }

    }

    override fun createObserver() {
        super.createObserver()
        // On success the event is posted instead of editing the list here, so every registered
        // subscriber, this fragment's onFlowDelete included, can drop the item.
        flowVM.deleteDataState.observe(viewLifecycleOwner, Observer {
            parseState(it, {
                EventBus.getDefault().post(DeleteFlowEvent(it))
                showActivityToast("记录已删除")
            }, {
                showForcedConfirmDialog("操作失败", it.errorMsg, "好的") {}
            })
        })
    }

    override fun lazyLoadData() {
        // true starts from the first page and clears the view model's paging cursor.
        viewModel.getFlowList(true)
    }

    override fun onMoreShow() {
        // false continues from the cursor saved by the last successful response.
        viewModel.getFlowList(false)
    }

    override fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // The position that onMoreClick passes back is used as an index into mViewModel.listData,
        // so it must match the adapter's order.
        return FlowViewHolder(
            parent, LayoutIds.itemFlow,
            onPicClick = { urls, pos ->
                navigationViewModel.navigateToPicViewer(urls, pos, false)
            },
            onMoreClick = { pos -> showItemMenu(pos) }
        )
    }

    /**
     * The capacity button stays hidden until the first page or the empty state has been shown.
     */
    override fun onPageDataOrEmptyShow() {
        // 显示容量按钮
        mViewBind.ivCapacity.setVisible()
    }

    private fun showItemMenu(pos: Int) {

        // The item is read once here, so every menu action works on this flow even if the list
        // changes while the dialog is open.
        val flow = mViewModel.listData[pos]

        val dialog = FlowActionDialog(requireContext(), 1)
        dialog.setListener(object : FlowActionDialog.Listener {
            override fun onEdit() {
                // Edit, delete and share do nothing when the flow has no card or the card has no
                // objectId.
                flow.card?.objectId?.let { cardId ->
                    navigationViewModel.navigateToEditFlow(cardId, flow)
                }
            }

            override fun onCard() {
                // The card opens only if its album is shared or the card belongs to the current
                // user. A null album counts as not shared, so another user's card with no album
                // shows the toast.
                if (flow.card != null) {
                    flow.card?.let { card ->
                        if (card.album?.isShared != true && card.user?.objectId != UserPrefs.getObjectId()) {
                            // 不是自己的卡片 && 所属卡片夹未开启分享权限
                            dialog.showBottomSheetToast("所属卡片夹未开启共享")
                            return
                        }
                        navigationViewModel.navigateToCardDetail(card, 1)
                    }
                    return
                }
                // Reached only when flow.card is null.
                dialog.showBottomSheetToast("卡片不存在")
            }

            override fun onDelete() {
                // The request sends the card id together with the flow id. The list is not changed
                // here; it is updated later through the DeleteFlowEvent.
                flow.card?.objectId?.let { cardId ->
                    showConfirmDialog(
                        title = getString(StringResources.deleteFlowTitle),
                        content = getString(StringResources.deleteFlowMessage),
                        confirmText = getString(StringResources.dialogConfirm),
                        cancelText = getString(StringResources.dialogCancel),
                        confirmListener = { flowVM.deleteReq(cardId, flow.objectId) },
                        cancelListener = {})
                }
            }

            override fun onShare() {
                flow.card?.let { card ->
                    navigationViewModel.navigateToShareFlow(
                        CardDateUtils.copyCard(card),
                        flow
                    )
                }
            }
        })
        dialog.show()
    }

    fun showCapacityDialog() {

        // Guards against a click after detach, when requireContext would throw.
        if (context == null) return

        loadingDialog = CapacityDialog(requireContext())
        loadingDialog?.apply {
            setCanceledOnTouchOutside(true)
            show()
            // Counts are read when the dialog opens; null falls back to 0, and the view model also
            // seeds both counts with 0.
            updateProgress(
                mViewModel.useCount.value ?: 0L,
                mViewModel.totalCount.value ?: 0L
            )
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Closes the dialog if it is still showing so it does not outlive the fragment.
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so delete events posted while the fragment is stopped are not
        // received.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFlowDelete(event: DeleteFlowEvent) {
        if (isFirst()) return
        LogUtils.i("删除记录: ${event.flowId}")
        // Matches on the flow's objectId. If no item matches, for example because it is already
        // removed, nothing changes.
        val pos = mViewModel.listData.indexOfFirst {
            it.objectId == event.flowId
        }
        if (pos != -1) {
            // Both lists are trimmed at the same index so later menu positions still line up.
            mViewModel.listData.removeAt(pos)
            listAdapter.remove(pos)
        }

    }

}
