/*
 * Shows a paged list of interactive notifications, where the user can mark a row read, mark every
 * row read through an event, and agree to or reject join requests. A row click sets isRead
 * locally, queues the row in pendingReads and sends a read request. readResult then removes the
 * oldest queued row, and restores its unread state only on failure. Agree and reject go through a
 * confirm dialog to mViewModel.notifAction, and actionResult writes the returned fields back onto
 * the row with the same objectId. Loading reuses cached data when mViewModel.hasData() is true,
 * and pull-to-refresh clears that cache first.
 */
package com.fendato.days.module.me

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.LogUtils
import com.fendato.core_network.parseState
import com.fendato.days.base.list.BaseListFragment
import com.fendato.days.common.event.AllMessageReadEvent
import com.fendato.days.data.model.InteractiveNotif
import com.fendato.days.databinding.FragmentBaseListBinding
import com.fendato.days.viewmodel.request.RequestNotificationVM
import com.fendato.days.base.list.BaseViewHolder
import app.res.StringResources
import app.util.showConfirmDialogNoCancel
import app.util.showErrorDialog
import app.util.showFragmentToast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的动态 - 互动通知页
 */
class InteractiveNotifFragment : BaseListFragment<InteractiveNotifFragmentVM, FragmentBaseListBinding, InteractiveNotif>() {

    private val requestViewModel by viewModels<RequestNotificationVM>()
    /**
     * Queue of rows marked read whose request has no reply yet; the head is paired with the next
     * readResult, so the pairing holds only while replies arrive once per request and in the order
     * the requests were sent.
     */
    private val pendingReads = mutableListOf<InteractiveNotif>()

    override fun createObserver() {
        super.createObserver()
        // On success the oldest queued row is simply dropped, since its isRead is already true.
        requestViewModel.readResult.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, { pendingReads.removeFirstOrNull() }, {
                // A read is marked optimistically in onListItemClick; when the request fails, this
                // reverts the oldest pending row and redraws it if it is still in the list.
                val item = pendingReads.removeFirstOrNull()
                if (item != null) {
                    item.isRead = false
                    // The row is matched by identity (===), so after a refresh has replaced the
                    // row objects it is not found and only the detached object is reverted.
                    val index = viewModel.listData.indexOfFirst { it === item }
                    if (index != -1) listAdapter.notifyItemChanged(index)
                }
                showErrorDialog(this,it.errCode, it.errorMsg)
            })
        }

        // Rows are found by objectId rather than by the position passed to notifAction, so the
        // reply reaches the right row even if the list changed meanwhile.
        mViewModel.actionResult.observe(viewLifecycleOwner) { state ->
            parseState(state, { resultData ->
                val id = resultData.objectId
                // A null id, or an id no longer in the list, leaves every row untouched.
                if (id == null) return@parseState
                val index = viewModel.listData.indexOfFirst { it.objectId == id }
                if (index == -1) return@parseState
                // Only non-null fields overwrite the row, so a reply carrying just hasAction =
                // false hides the buttons and keeps the earlier actionResult.
                resultData.actionResult?.let { viewModel.listData[index].actionResult = it }
                resultData.hasAction?.let { viewModel.listData[index].hasAction = it }

                listAdapter.notifyItemChanged(index)
                LogUtils.i("已更新: ${viewModel.listData[index].actionResult}, 位置: $index")
            }, {
                // On failure no row is changed; only the message is shown.
                showFragmentToast(it.errorMsg)
            })
        }
    }

    override fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // Each holder gets callbacks that open the confirm dialogs with the adapter position read
        // at click time.
        return InteractiveNotifViewHolder(
            parent = parent,
            onAgreeClick = { position ->
                showAgreeConfirm(position)
            },
            onCancelClick = { position ->
                showRejectConfirm(position)
            }
        )
    }

    override fun getViewModelClass(): Class<InteractiveNotifFragmentVM> {
        return InteractiveNotifFragmentVM::class.java
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        addLoadingObserve(requestViewModel)
        setEmptyViewHintText("暂无互动通知")

    }
    /**
     * 懒加载（检查缓存）
     */
    override fun lazyLoadData() {
        // 如果已有缓存数据，不需要重新请求
        if (mViewModel.hasData()) {
            LogUtils.i("InteractiveNotifFragment", "使用缓存数据，避免重复请求")
            // The list is refilled from the cache and the method returns without calling
            // getNotifications.
            mViewModel.restoreCachedData()
            return
        }
        // 第一次加载数据
        viewModel.getNotifications(isRefresh = true)
    }
    override fun onListItemClick(position: Int) {
        if(!(viewModel.listData[position].isRead)){
            // The flag flips before the request so the unread dot clears at once; the row is
            // queued in pendingReads so a failed read can be rolled back.
            pendingReads.add(viewModel.listData[position])
            viewModel.listData[position].isRead = true
            listAdapter.notifyItemChanged(position)
            requestViewModel.readNotification(viewModel.listData[position].objectId,3)
        }
    }
    /**
     * 刷新通知列表
     */
    fun refreshNotifications() {
        // Skipped while isFirst() is true; otherwise it shows the refresh indicator and reloads
        // page one directly, without the cache check in lazyLoadData.
        if (isFirst()) return
        listView?.startRefresh()
        viewModel.getNotifications(isRefresh = true)
    }
    override fun onMoreShow() {
        // The only call here with isRefresh = false, made when the list asks for more rows.
        viewModel.getNotifications(isRefresh = false)
    }

    override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop, so an AllMessageReadEvent posted while the
        // fragment is stopped is not received here.
        EventBus.getDefault().register(this)
    }
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onUserRefresh() {
        LogUtils.i("InteractiveNotifFragment", "用户下拉刷新，清除缓存并重新请求")
        // The cache is cleared first so that the hasData() check in lazyLoadData fails and page
        // one is requested.
        mViewModel.clearCache()
        lazyLoadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAllRead(event: AllMessageReadEvent) {
        viewModel.listData.forEachIndexed { index, notification ->
            if (!notification.isRead) {
                notification.isRead = true
                // Rows that are already read are not notified, and each changed row gets the
                // "mark_read" payload; pendingReads is not touched.
                listAdapter.notifyItemChanged(index, "mark_read")
            }
        }
    }

    private fun showAgreeConfirm(position: Int) {
        // 弹出确认对话框
        showConfirmDialogNoCancel(this, getString(StringResources.confirmTitle), "确认要同意此用户加入共享卡片夹吗？", "同意") {
            // notifAction receives 0 from the agree dialog and 1 from the reject dialog.
            mViewModel.notifAction(position,0)
        }
    }
    // 拒绝申请
    private fun showRejectConfirm(position: Int) {
        showConfirmDialogNoCancel(this, getString(StringResources.confirmTitle), "确认要拒绝此用户加入共享卡片夹吗？", "拒绝") {
            mViewModel.notifAction(position,1)
        }
    }

}
