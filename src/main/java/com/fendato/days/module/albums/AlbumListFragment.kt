/*
 * Shows the albums as a list that cannot be pulled to refresh, and caches each successful page in
 * EditCardSharedVM, which is scoped to the parent edit fragment, so a new instance can show the
 * cached list without a request. While started, it listens on EventBus and puts newly inserted
 * albums at the top. A tap posts AlbumChooseOnEditEvent and closes the enclosing AlbumSheet.
 */
package com.fendato.days.module.albums

import com.fendato.days.base.list.BaseViewHolder
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.fendato.days.base.list.BaseListFragment
import com.fendato.days.base.list.ListConfig
import com.fendato.days.common.event.AlbumChooseOnEditEvent
import com.fendato.days.common.event.AlbumInsertEvent
import com.fendato.days.data.model.Album
import com.fendato.days.databinding.FragmentBaseListBinding
import app.dialog2.AlbumSheet
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.state.PageState
import app.util.findParentEditFragment

/**
 * Description:AlbumList
 */
class AlbumListFragment : BaseListFragment<AlbumListVM, FragmentBaseListBinding, Album>() {
    /**
     * Scoped to the fragment that findParentEditFragment returns, so the cached albums and
     * more-text live as long as that fragment, not this one.
     */
    val editCardVm by viewModels<EditCardSharedVM>(ownerProducer = {
        findParentEditFragment()
    })

    override fun getListConfig(): ListConfig {
        val listConfig = super.getListConfig()
        listConfig.mRefreshAble = false
        return listConfig
    }

    override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop, so an AlbumInsertEvent posted while this
        // fragment is stopped is not received.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun getViewModelClass(): Class<AlbumListVM> = AlbumListVM::class.java

    override fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<out Any?> {
        return AlbumSimpleViewHolder(parent)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setEmptyViewHintText("还没有创建过卡片夹")
    }

    /**
     * Failed states leave the cache as it is; only successful ones update simpleMoreText and
     * simpleAlbums.
     */
    private fun bindPageData(data: PageState<Album>) {
        if (data.isSuccess) {
            editCardVm.simpleMoreText = mViewModel.moreText
            // For a load-more page, the cache stores the view model's listData rather than
            // data.data, with hasMore copied from the incoming state.
            if (!data.isRefresh) {
                // cache a state holding the view model's list
                val item = PageState(
                    isSuccess = true,
                    isRefresh = false,
                    isEmpty = false,
                    hasMore = data.hasMore,
                    data = mViewModel.listData
                )
                editCardVm.simpleAlbums = item
            } else {
                editCardVm.simpleAlbums = data
            }
        }
    }

    override fun lazyLoadData() {
        val simpleAlbums = editCardVm.simpleAlbums
        // Cached data is shown once and marks the fragment as loaded, so the check below skips the
        // network request; with no cache, the first page is fetched as a refresh.
        if (simpleAlbums != null && !isLoadData) {
            /**
             * 有缓存数据
             */
            mViewModel.showExistsList(simpleAlbums, editCardVm.simpleMoreText)
            isLoadData = true
        }
        if (!isLoadData) {
            viewModel.getAlbumList(true, 1, 0)
        }
    }

    override fun onMoreShow() {
        // Loads the next page as a non-refresh request, which bindPageData then caches with the
        // view model's whole list.
        viewModel.getAlbumList(false, 1, 0)
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.pageDataState.observe(viewLifecycleOwner){ xPageData ->
            bindPageData(xPageData)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAlbumInsert(event: AlbumInsertEvent) {
        // The insert is ignored until a first load has happened.
        if (!isLoadData) return
        /**
         * 说明已加载过数据
         */
        addAlbumToTop(event.album)
    }


    /**
     * Inserts into both the view model list and the adapter at index 0, so positions used by
     * onListItemClick stay in step.
     */
    fun addAlbumToTop(album: Album) {
        viewModel.listData.add(0, album)
        listAdapter.addDataToPosition(0, album)
        listView?.scrollToItem(0)
    }

    override fun onListItemClick(position: Int) {
        val album = mViewModel.listData[position] as Album
        EventBus.getDefault().post(AlbumChooseOnEditEvent(album))
        /**
         * 关闭弹窗
         */

        (parentFragment?.parentFragment as? AlbumSheet)?.dismiss()
    }
}
