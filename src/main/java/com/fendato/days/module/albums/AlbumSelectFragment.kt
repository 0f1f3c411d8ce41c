/*
 * Lists the user's albums so one can be picked while a card is being edited, and keeps the loaded
 * pages in a view model owned by the parent edit fragment. The observer in createObserver copies
 * every successful page result into that shared view model. When the fragment opens again,
 * lazyLoadData replays the cached list once instead of requesting it, and otherwise fetches the
 * first page; onMoreShow fetches later pages. A click checks sharing and permission, posts the
 * album on EventBus, then closes an enclosing AlbumSheet.
 */
package com.fendato.days.module.albums

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.fendato.days.base.list.BaseListFragment
import com.fendato.days.base.list.ListConfig
import com.fendato.days.common.event.AlbumChooseOnEditEvent
import com.fendato.days.data.model.Album
import com.fendato.days.databinding.FragmentBaseListBinding
import app.dialog2.AlbumSheet
import com.fendato.days.base.list.BaseViewHolder
import org.greenrobot.eventbus.EventBus
import app.state.PageState
import app.res.StringResources
import app.util.findParentEditFragment
import app.util.showActivityToast
import app.util.showForcedConfirmDialog

class AlbumSelectFragment : BaseListFragment<AlbumListVM, FragmentBaseListBinding, Album>() {

    // 共享数据的 ViewModel 由父级页面持有
    private val sharedViewModel: EditCardSharedVM by viewModels(ownerProducer = { findParentEditFragment() })


    override fun createObserver() {
        super.createObserver()
        // 加载成功后把卡片夹列表缓存到共享 ViewModel
        mViewModel.pageDataState.observe(viewLifecycleOwner, Observer { listItem ->
            if (listItem.isSuccess) {
                sharedViewModel.sharedMoreText = mViewModel.moreText

                // A non-empty result or any load-more result caches the whole accumulated list.
                // Only an empty refresh reaches the else branch and is stored unchanged, so a
                // restore shows the empty view again.
                if(!listItem.isEmpty || !listItem.isRefresh){
                    // The cached state stores the full mViewModel.listData with isRefresh false,
                    // so reopening shows every loaded album, not just the last page.
                    sharedViewModel.sharedAlbums = PageState(
                        isSuccess = true,
                        isRefresh = false,
                        isEmpty = false,
                        hasMore = listItem.hasMore,
                        data = mViewModel.listData
                    )
                }else{
                    sharedViewModel.sharedAlbums = listItem
                }
            }
        })
    }

    override fun getListConfig(): ListConfig {
        val listConfig = super.getListConfig()
        // Turns off the refresh flag in the inherited list config, so further loading goes only
        // through onMoreShow paging.
        listConfig.mRefreshAble = false
        return listConfig
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setEmptyViewHintText("还没有创建过卡片夹")
    }

    override fun lazyLoadData() {
        val sharedAlbums = sharedViewModel.sharedAlbums
        sharedAlbums?.let {
            // The cache is replayed only before the first load, and setting isLoadData skips the
            // network request below. Without a cache, the first page is requested with refresh
            // true.
            if (!isLoadData) {
                mViewModel.showExistsList(sharedAlbums, sharedViewModel.sharedMoreText)
                isLoadData = true
            }
        }
        if (!isLoadData) {
            viewModel.getAlbumList(true, 9, 0)
        }
    }


    override fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return AlbumSimpleViewHolder2(parent)
    }

    override fun onMoreShow() {
        // Refresh is false here, so the observer's cache branch stores the grown listData along
        // with the new hasMore.
        viewModel.getAlbumList(false, 9, 0)
    }

    override fun onListItemClick(position: Int) {
        // Unshared albums are rejected with a toast before the permission check runs.
        if (!mViewModel.listData[position].isShared) {
            showActivityToast("此卡片夹未开启共享")
            return
        }
        // A permissionsType below 3 shows a dialog whose confirm action does nothing and ends the
        // click. For example, 2 is blocked and 3 passes.
        if (mViewModel.listData[position].permissionsType < 3) {
            showForcedConfirmDialog(getString(StringResources.permission_dialog_title), "此卡片夹成员无权限添加日期卡片", "我知道了") {
            }
            return
        }
        // Only an album that passes both checks is posted as the chosen one.
        EventBus.getDefault().post(AlbumChooseOnEditEvent(album = mViewModel.listData[position]))
        // The sheet's dismiss() is called only when the grandparent fragment is an AlbumSheet.
        var dialog = parentFragment?.parentFragment
        if (dialog is AlbumSheet) {
            dialog.dismiss()
        }
    }

    override fun getViewModelClass(): Class<AlbumListVM> {
        return AlbumListVM::class.java
    }
}
