/*
 * Shows the notification list, marks a tapped unread notification as read at once and sends a read
 * request through RequestNotificationVM, undoing the change if that request fails. Each tap queues
 * its item in pendingReads, and the readResult observer takes the oldest queued item on every
 * success or error, so results are paired with items in the order the requests were sent. While
 * started, the fragment also listens on EventBus for AllMessageReadEvent and marks every unread
 * row as read. Loading goes through lazyLoadData, which restores the view model's cached list when
 * it has one, and a user refresh clears that cache before loading again.
 */
package com.fendato.days.module.me

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.fendato.days.base.list.BaseViewHolder
import app.util.showErrorDialog
import com.blankj.utilcode.util.LogUtils
import com.fendato.core_network.AppException
import com.fendato.core_network.parseState
import com.fendato.days.base.list.BaseListFragment
import com.fendato.days.common.event.AllMessageReadEvent
import com.fendato.days.data.model.Notification
import com.fendato.days.databinding.FragmentBaseListBinding
import com.fendato.days.module.web.WebViewActivity
import com.fendato.days.viewmodel.request.RequestNotificationVM
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NotificationsFragment : BaseListFragment<NotificationsFragmentVM, FragmentBaseListBinding, Notification>() {

    // 按发送顺序记录等待结果的已读请求对应的项目
    private val pendingReads = ArrayDeque<Notification>()
    private val requestVM: RequestNotificationVM by viewModels()

    override fun getViewModelClass(): Class<NotificationsFragmentVM> {
        return NotificationsFragmentVM::class.java
    }

    override fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // 传递 actionClickListener 到 ViewHolder
        return NotificationViewHolder(parent) { position ->
            onItemActionClick(position)
        }
    }
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        addLoadingObserve(requestVM)

        // 设置列表为空时的自定义文本
        setEmptyViewHintText("暂无系统通知")
    }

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
     * 重写懒加载方法，加载通知数据
     */
    override fun lazyLoadData() {
        // 检查ViewModel中是否已有数据
        if (mViewModel.hasData()) {
            LogUtils.i("NotificationsFragment", "使用缓存数据，避免重复请求")
            // 恢复缓存数据到UI
            mViewModel.restoreCachedData()
        } else {
            // 首次加载数据
            viewModel.getNotifications(true)
        }
    }

    /**
     * 监听全部已读事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAllRead(event: AllMessageReadEvent) {
        val notifications = viewModel.listData
        // Only rows that actually change are notified, so a list with no unread items causes no
        // redraw.
        for ((index, notification) in notifications.withIndex()) {
            if (!notification.isRead == true) {
                notification.isRead = true
                // 使用 payload 优化部分更新
                listAdapter.notifyItemChanged(index, "mark_read")
            }
        }
    }

    /**
     * 列表项点击事件，标记通知为已读
     * override if need listview item click
     * @param position 位置
     */
    override fun onListItemClick(position: Int) {
        val currentItem = viewModel.listData[position]

        // A row that is already read sends nothing, including a second tap while its first request
        // is still pending, because the flag was already set by the first tap.
        if (currentItem.isRead == false) {
            // This is an optimistic update: the row shows as read at once, and onReadError flips
            // the pending item back.
            pendingReads.addLast(currentItem)
            viewModel.listData[position].isRead = true
            // 只通知这一项已经标为已读
            listAdapter.notifyItemChanged(position)
            // Example: tapping rows 3 and then 5 queues both items; if the first result to arrive
            // is an error, row 3's item is the one reverted.
            requestVM.readNotification(viewModel.listData[position].objectId, 2)
        }
    }

    /**
     * 显示更多数据的回调
     *  override if need show more item
     */
    override fun onMoreShow() {
        viewModel.getNotifications(false)
    }

    override fun createObserver() {
        super.createObserver()

        // Both handlers remove the oldest queued item, one per result.
        requestVM.readResult.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, { onReadSuccess(it) }, { onReadError(it) })
        }
    }

    private fun onReadSuccess(result: Any) {
        // 已读操作成功，可以显示成功消息或其他处理
        pendingReads.removeFirstOrNull()
    }

    /**
     * 已读操作失败时，将本地 isRead 状态恢复为 false
     */
    fun onReadError(error: AppException) {
        // This reverts the oldest pending item, wherever it now is in the list.
        val item = pendingReads.removeFirstOrNull()
        if (item != null) {
            item.isRead = false
            // Searched by identity because the item may no longer sit at its old position; if the
            // list no longer holds this object, only its flag is reset and no row is redrawn.
            val index = viewModel.listData.indexOfFirst { it === item }
            if (index >= 0) {
                listAdapter.notifyItemChanged(index)
            }
        }
        // The error dialog is shown even when no item was waiting in the queue.
        showErrorDialog(error.errCode, error.errorMsg)
    }

    /**
     * 通知项的操作按钮点击处理
     */
    fun onItemActionClick(position: Int) {
        openNotificationAction(position)
    }

    /**
     * 打开通知操作
     */
    fun openNotificationAction(position: Int) {
        // Items without an action do nothing when their button is tapped.
        val action = viewModel.listData[position].action

        action?.let {
            // Only web_link opens a screen, passing the action target as the url extra; deep_link
            // and any other mode are ignored.
            when (it.mode) {
                "web_link" -> {
                    val intent = Intent(requireContext(), WebViewActivity::class.java)
                    intent.putExtra("url", action.target)
                    startActivity(intent)
                }

                "deep_link" -> {
                }
            }

        }
    }

    /**
     * 刷新列表数据
     */
    fun refreshList() {
        if (isFirst) {
            return
        }
        listView?.startRefresh()
        // Shows the refresh indicator first, then runs the same clear-and-reload path as a
        // pull-to-refresh.
        onUserRefresh()
    }

    override fun onUserRefresh() {
        LogUtils.i("NotificationsFragment", "用户下拉刷新，清除缓存并重新请求")
        // 清除缓存
        mViewModel.clearCache()
        // 重新加载数据
        lazyLoadData()
    }

}
