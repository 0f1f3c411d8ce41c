/*
 * Shows the shared albums this user has joined, lets the user open or leave them, and keeps each
 * album's card count and cover current. lazyLoadData either restores the view model's cache or
 * fetches the list. Card-update events record album ids in sharedAlbumIds, and onResume or
 * onHiddenChanged moves those ids into requestedAlbumIds and starts a targeted fetch.
 * onUpdateTargetResult then patches matching rows in place, or puts the ids back on failure.
 * Leaving an album, by request result or by event, removes the row from listData and the adapter
 * at the same index so the two stay aligned.
 */
package com.fendato.days.module.albums

import com.fendato.days.base.list.BaseViewHolder
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.LogUtils
import com.fendato.core_network.AppException
import com.fendato.core_network.ResultState
import com.fendato.core_network.parseState
import com.fendato.days.app.appViewModel
import com.fendato.days.base.list.BaseListFragment
import com.fendato.days.base.list.ListConfig
import com.fendato.days.common.event.ExitSharedAlbumEvent
import com.fendato.days.common.event.SharedCardUpdateToAlbumEvent
import com.fendato.days.common.util.UserPrefs
import com.fendato.days.data.model.Album
import com.fendato.days.data.model.response.SharedAlbumApplyResult
import com.fendato.days.databinding.FragmentBaseListBinding
import com.fendato.days.viewmodel.request.RequestAlbumVM
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.res.StringResources
import app.util.showActivityToast
import app.util.showConfirmDialogNoCancel
import app.util.showForcedConfirmDialog
import app.dialog.ConfirmDialog

class SharedAlbumsFragment : BaseListFragment<AlbumListVM, FragmentBaseListBinding, Album>() {

    // 记录有卡片更新的相册id,用于页面恢复的时候重新获取数据
    val sharedAlbumIds = LinkedHashSet<String>()
    // 已发出请求、等待结果的相册id
    private val requestedAlbumIds = LinkedHashSet<String>()

    /**
     * viewType is ignored, so every row uses AlbumSharedViewHolder.
     */
    override fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Album> {
        return AlbumSharedViewHolder(parent)
    }

    private val requestViewModel by viewModels<RequestAlbumVM>()


    /**
     * Observers are bound to viewLifecycleOwner, so they stop delivering once the view is
     * destroyed.
     */
    override fun createObserver() {
        super.createObserver()
        appViewModel.isLogin.observe(viewLifecycleOwner) {
            onLoginStateChanged(it)
        }
        requestViewModel.actionExitResult.observe(viewLifecycleOwner) {
            onActionExitResult(it)
        }
        mViewModel.updateTargetDataState.observe(viewLifecycleOwner) {
            onUpdateTargetResult(it)
        }
    }

    private fun onLoginStateChanged(isLogin: Boolean) {
        // Returns early while isFirst() is true. Otherwise clearCache runs before lazyLoadData, so
        // the hasData check there sees the state after clearing.
        if (isFirst()) return
        // 登录状态变化时,清空缓存并重新获取数据

        mViewModel.clearCache()
        listView?.showProgress()
        lazyLoadData()
    }

    private fun onActionExitResult(it: ResultState<SharedAlbumApplyResult>) {
        parseState(it, {
            removeExitedAlbum(it)
        }, {
            showExitError(it)
        })

    }

    /**
     * The toast appears even if no row matched the exited album's objectId.
     */
    private fun removeExitedAlbum(it: SharedAlbumApplyResult) {
        val index = mViewModel.listData.indexOfFirst { data -> data.objectId == it.objectId }
        if (index != -1) {
            mViewModel.listData.removeAt(index)
            listAdapter.remove(index)
        }
        showActivityToast(this, "已退出共享卡片夹")
    }

    /**
     * The only button calls emptyAction, so the dialog just closes.
     */
    private fun showExitError(it: AppException) {
        showForcedConfirmDialog(
            title = "操作失败",
            content = it.errorMsg,
            confirmText = "好的",
            confirmListener = this::emptyAction
        )
    }

    private fun emptyAction() {

    }

    /**
     * The second lambda receives an AppException. On success, the ids that were in flight are
     * forgotten because their rows are now patched.
     */
    private fun onUpdateTargetResult(it: ResultState<ArrayList<Album>>) {
        parseState(it, { newList ->
            requestedAlbumIds.clear()
            updateListData(newList)
        }, {
            // A failed fetch puts its ids back, so they are fetched again on the next return.
            sharedAlbumIds.addAll(requestedAlbumIds)
            requestedAlbumIds.clear()
        })
    }

    /**
     * Only cardsCount and coverCard are taken from the fetched album; every other field keeps its
     * list value. For example, with list [A, B, C] and newList holding B with cardsCount 5, only
     * index 1 is replaced. Fetched albums not in the list are ignored. If newList repeats an
     * objectId, associateBy keeps the last one.
     */
    private fun updateListData(newList: ArrayList<Album>) {
        val albumMap = newList.associateBy { it.objectId }
        mViewModel.listData.forEachIndexed { index, album ->
            val updatedAlbum = albumMap[album.objectId]
            if (updatedAlbum != null && album.objectId == updatedAlbum.objectId) {
                val newAlbum = album.copy(
                    cardsCount = updatedAlbum.cardsCount,
                    coverCard = updatedAlbum.coverCard
                )
                viewModel.listData[index] = newAlbum
                listAdapter.update(newAlbum, index)
            }
        }
    }

    override fun getListConfig(): ListConfig {
        return super.getListConfig().apply {
            this.mRefreshAble = true
        }
    }

    override fun getViewModelClass(): Class<AlbumListVM> {
        return AlbumListVM::class.java
    }

    /**
     * initParams(null) runs before any load is triggered. addLoadingObserve hooks
     * requestViewModel's loading state, which covers the exit request.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mViewModel.initParams(null)
        setEmptyViewHintText("加入其他人创建的\n共享卡片夹会显示在这里")

        addLoadingObserve(requestViewModel)
    }


    /**
     * A cached list is restored without a network call. A logged-out user gets the empty view.
     * Otherwise the list is fetched with true as the first argument, while onMoreShow passes
     * false.
     */
    override fun lazyLoadData() {
        if (mViewModel.hasData()) {
            LogUtils.i("SharedAlbumsFragment", "使用缓存数据，避免重复请求")
            mViewModel.restoreCachedData()
        } else {
            val isLogin = UserPrefs.isLoggedIn()
            if (isLogin) {
                viewModel.getAlbumList(true, 9, 1)
            } else {
                listView?.showEmpty()
            }
        }
    }


    /**
     * Only ids of albums already in the list are recorded. Repeated events for one album add it
     * once, because the set drops duplicates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardUpdateToAlbumUpdate(event: SharedCardUpdateToAlbumEvent) {
        // 先从列表中获取是否存在相关相册，存在则将id加入
        val index = viewModel.listData.indexOfFirst { data -> data.objectId == event.albumId }
        LogUtils.i("进来了呀 ${event.albumId}")
        if (index != -1) {
            LogUtils.i("成功添加")
            sharedAlbumIds.add(event.albumId)
        }
    }

    /**
     * Does the same removal as removeExitedAlbum but shows no toast, and does nothing while
     * isFirst() is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExitAlbum(event: ExitSharedAlbumEvent) {
        if (isFirst()) {
            return
        }
        val id = event.albumId
        LogUtils.i("删除卡片夹: $id")
        val index = mViewModel.listData.indexOfFirst { data -> data.objectId == id }
        if (index != -1) {
            mViewModel.listData.removeAt(index)
            listAdapter.remove(index)
        }
    }

    /**
     * Becoming visible again triggers the same targeted refresh as onResume. Nothing is fetched
     * when there are no recorded ids or the list is empty.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            LogUtils.i("什么数量： ${sharedAlbumIds.size}")
            // 重新获取有更新的相册数据
            if (sharedAlbumIds.isEmpty() || mViewModel.listData.isEmpty()) {
                return
            }
            viewModel.getTargetAlbumList(sharedAlbumIds.toSet())
            // Ids are kept in requestedAlbumIds so that a failed result can move them back into
            // sharedAlbumIds.
            requestedAlbumIds.addAll(sharedAlbumIds)
            sharedAlbumIds.clear()
        }
    }

    // 下拉刷新时清空缓存后重新加载
    override fun onUserRefresh() {
        // Clearing first forces lazyLoadData to decide again instead of reusing the cached list.
        mViewModel.clearCache()
        lazyLoadData()
    }

    /**
     * A shared album opens its detail page. An album whose sharing was turned off cannot be
     * entered. The first dialog leads to a second confirmation, and only that one sends the exit
     * request, whose result arrives in onActionExitResult.
     */
    override fun onListItemClick(position: Int) {
        val album = viewModel.listData[position]
        if (album.isShared) {
            navigationViewModel.navigateToAlbumDetail(album)
        } else {
            val confirmDialog = ConfirmDialog(requireContext())
            confirmDialog.setListener(object : ConfirmDialog.OnConfirmListener {
                override fun onConfirm() {
                    showConfirmDialogNoCancel(
                        this@SharedAlbumsFragment,
                        getString(StringResources.confirm_exit_title),
                        "确认要退出共享卡片夹「${album.name}」吗？",
                        "退出",
                        ) {
                        requestViewModel.exitSharedAlbumAction(album.objectId)
                        // The outer dialog is dismissed only after the exit request is sent.
                        confirmDialog.dismiss()
                    }
                }
            })
            confirmDialog.setInfoText("此卡片夹已被创建者关闭共享，在创建者重新开启共享前将不可访问。")
            confirmDialog.setConfirmText("退出共享卡片夹")
            confirmDialog.show()
            // 不可进入, 提问是否退出
        }
    }

    override fun onMoreShow() {
        // The same page-size and page arguments as the first load, with false as the first
        // argument.
        viewModel.getAlbumList(false, 9, 1)
    }

    override fun onStart() {
        super.onStart()
        // Events are received from the first onStart until onDestroy, so a card update posted
        // while this fragment is stopped is still recorded.
        if (!EventBus.getDefault().isRegistered(this)) {
            // onStart runs on every return to the foreground, so the isRegistered check keeps the
            // fragment from registering twice.
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        // Unregistering here pairs with the one registration made in onStart.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
    override fun onResume() {
        super.onResume()
        LogUtils.i("什么数量： ${sharedAlbumIds.size}")
        // 重新获取有更新的相册数据
        if (sharedAlbumIds.isNotEmpty() && mViewModel.listData.isNotEmpty()) {
            // toSet() copies the ids before the clear below, so the request still gets them. Each
            // id is fetched once; a failed fetch puts them back.
            viewModel.getTargetAlbumList(sharedAlbumIds.toSet())
            // Filled only after the request is issued, so its failure handler can restore exactly
            // these ids.
            requestedAlbumIds.addAll(sharedAlbumIds)
            sharedAlbumIds.clear()
        }
    }
}
