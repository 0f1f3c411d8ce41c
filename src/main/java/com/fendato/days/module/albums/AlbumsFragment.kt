/*
 * Shows the signed-in user's albums, or search results for a given text, as a paged list built on
 * BaseListFragment, with data held in AlbumListVM and album creation sent through RequestAlbumVM.
 * When the list is empty and no search is active, the empty view fills a horizontal RecyclerView
 * of album categories and scrolls it slowly through a main-thread Handler loop. EventBus events
 * for deleted, inserted, updated or shared albums patch the list and the adapter at the same
 * index. A card change only records its album id, and on the next resume or unhide the fragment
 * fetches just those albums and merges their card count and cover into the list.
 */
package com.fendato.days.module.albums

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.fendato.core_network.parseState
import com.fendato.days.R
import com.fendato.days.app.AppViewModelHolder
import com.fendato.days.base.list.BaseListFragment
import com.fendato.days.base.list.ListConfig
import com.fendato.days.common.event.AlbumDeleteEvent
import com.fendato.days.common.event.AlbumInsertEvent
import com.fendato.days.common.event.AlbumUpdateEvent
import com.fendato.days.common.event.CardUpdateToAlbumEvent
import com.fendato.days.common.event.UpdateSharedStatusEvent
import com.fendato.days.common.util.UserPrefs
import com.fendato.days.data.model.Album
import com.fendato.days.databinding.FragmentBaseListBinding
import com.fendato.days.viewmodel.request.RequestAlbumVM
import com.fendato.days.base.list.BaseViewHolder
import app.dialog.ConfirmDialog
import app.dialog.InputDialog
import app.ui.ext.setOnDebouncedClickListener
import app.util.runIfLoggedIn
import app.util.showErrorDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AlbumsFragment : BaseListFragment<AlbumListVM, FragmentBaseListBinding, Album>() {

    /**
     * Scoped to this fragment; its addResult feeds insertAlbumAtTop when a newly created album
     * comes back.
     */
    private val requestViewModel: RequestAlbumVM by viewModels()

    /**
     * Null means the normal album list; a non-null value switches loading, paging and the empty
     * layout to search mode.
     */
    private var searchText: String? = null

    //空状态下自动横向滚动的分类列表
    private var emptyRecyclerView: RecyclerView? = null
    //存储需要单独更新的专辑ID
    private val pendingUpdateAlbumIds: MutableSet<String> = mutableSetOf()
    //已发出请求、等待结果的专辑ID
    private val requestedUpdateAlbumIds: MutableSet<String> = mutableSetOf()
    /**
     * Set only by setupEmptyAlbumCategories and cleared by releaseEmptyAdapter, so its lifetime
     * follows the visible empty view.
     */
    private var emptyAdapter: InfiniteImageAdapter? = null

    /**
     * Blocks a second call to startScrollLoop from posting the runnable again while it is already
     * running.
     */
    private var scrollScheduled = false

    /**
     * Stops setupEmptyAlbumCategories from building a new adapter each time the empty view is
     * shown again.
     */
    private var emptyListReady = false
    private val mainHandler = Handler(Looper.getMainLooper())

    //负责自动滚动emptyView的Runnable
    private val scrollRunnable = object : Runnable {
        // Each run scrolls 4 pixels and reposts itself after 80 ms, about 50 pixels per second; it
        // stops reposting once the view is gone, detached or hidden.
        override fun run() {
            val rv = emptyRecyclerView ?: return
            if (!rv.isAttachedToWindow || rv.visibility != View.VISIBLE) return
            rv.smoothScrollBy(4, 0)
            mainHandler.postDelayed(this, 80L)
        }
    }

    //起始位置远离开头，便于循环滚动
    fun computeStartPosition(itemCount: Int): Int {
        // For 7 items, mid is 7000, 7000 / 7 * 7 is again 7000, and the result is 7002.
        if (itemCount == 0) return 0
        val mid = itemCount * 1000
        return mid / itemCount * itemCount + 2
    }

    /**
     * Dropping the adapter and resetting the flag lets the next empty state rebuild the
     * categories.
     */
    fun releaseEmptyAdapter() {
        emptyRecyclerView?.adapter = null
        emptyAdapter = null
        emptyListReady = false
    }

    //专辑分类
    fun setupEmptyAlbumCategories() {
        // Category scrolling only exists outside search mode, which matches getListConfig only
        // giving the album empty layout when searchText is null.
        if (emptyListReady || searchText != null) return

        val loadingView = listView ?: return
        val emptyContainer = loadingView.emptyView ?: return
        val recyclerView = emptyContainer.findViewById<RecyclerView?>(R.id.rv_album_categories) ?: return

        emptyRecyclerView = recyclerView
        val images = listOf(
            ItemData(R.drawable.img_album_our_days, "我们的日子"),
            ItemData(R.drawable.img_album_study, "学习每一天"),
            ItemData(R.drawable.img_album_work, "工作的记录"),
            ItemData(R.drawable.img_album_life, "人生的时刻"),
            ItemData(R.drawable.img_album_pet, "萌宠相关日"),
            ItemData(R.drawable.img_album_festival, "喜爱的节日"),
            ItemData(R.drawable.img_album_hobby, "兴趣和爱好")
        )
        emptyAdapter = InfiniteImageAdapter(images)
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = emptyAdapter

        // Posting waits until the RecyclerView has been attached to its layout manager and adapter
        // before jumping to the start position.
        recyclerView.post { scrollToStartPosition(images, recyclerView) }
        emptyListReady = true
    }

    private fun scrollToStartPosition(images: List<ItemData>, recyclerView: RecyclerView) {
        recyclerView.scrollToPosition(computeStartPosition(images.size))
    }

    /**
     * The login observer skips its first delivery through isFirst, so only a later login or logout
     * clears the cache, resets the list and loads again.
     */
    override fun createObserver() {
        super.createObserver()
        AppViewModelHolder.getAppViewModel().isLogin.observe(viewLifecycleOwner) { isLogin ->
            if (isFirst) return@observe
            mViewModel.clearCache()
            listView?.reset()
            lazyLoadData()
        }

        // A successful create puts the album at the top; a failure shows the error dialog.
        requestViewModel.addResult.observe(viewLifecycleOwner) { result ->
            parseState(
                result,
                onSuccess = { album ->
                    insertAlbumAtTop(album)
                },
                onError = {
                    showErrorDialog(this, it.errCode, it.errorMsg, true, navigationViewModel)
                }
            )
        }

        //卡片变动引起专辑变动时的更新
        mViewModel.updateTargetDataState.observe(viewLifecycleOwner) { result ->
            parseState(
                result!!,
                onSuccess = { newList ->
                    requestedUpdateAlbumIds.clear()
                    applyTargetUpdates(newList)
                },
                onError = {
                    pendingUpdateAlbumIds.addAll(requestedUpdateAlbumIds)
                    requestedUpdateAlbumIds.clear()
                }
            )
        }
    }

    /**
     * Called when the targeted fetch from onResume or onHiddenChanged succeeds; ids in that
     * request were moved to requestedUpdateAlbumIds, and on error they go back to
     * pendingUpdateAlbumIds so the next resume tries again.
     */
    private fun applyTargetUpdates(newList: ArrayList<Album>) {
        if (!isLoadData || mViewModel.listData.isEmpty()) {
            LogUtils.w("AlbumsFragment", "列表未初始化完成，跳过目标更新")
            return
        }

        // Keying by objectId makes each old album a single map lookup; if newList repeats an id,
        // the last entry wins.
        val newMap = newList.associateBy { it.objectId }
        mViewModel.listData.forEachIndexed { index, oldAlbum ->
            val newAlbum = newMap[oldAlbum.objectId]
            if (newAlbum != null && oldAlbum.objectId == newAlbum.objectId) {
                // Only cardsCount and coverCard come from the fetched album; name, sharing state
                // and the other fields stay as the list already has them.
                val updatedAlbum = oldAlbum.copy(
                    cardsCount = newAlbum.cardsCount,
                    coverCard = newAlbum.coverCard
                )
                mViewModel.listData[index] = updatedAlbum
                // The data list and the adapter can briefly differ in length, so the adapter is
                // only touched at indices it holds.
                if (index < listAdapter.count) {
                    listAdapter.update(updatedAlbum, index)
                }
            }
        }
    }

    private fun onEmptyViewClick(v: View) {
        runIfLoggedIn(this, navigationViewModel) {
            checkPhoneBindingThenCreate()
        }
    }

    /**
     * Without a bound phone the user is sent to the binding screen instead of the create dialog.
     */
    private fun checkPhoneBindingThenCreate() {
        if (!UserPrefs.isBindPhone()) {
            val dialog = ConfirmDialog(requireActivity()).apply {
                setTitle("绑定手机号")
                setInfoText("依据国家网络安全及信息服务管理相关规定，需绑定手机号才能进行更多操作。")
                setConfirmText("去绑定")
                setListener(object : ConfirmDialog.OnConfirmListener {
                    override fun onConfirm() {
                        navigationViewModel.navigateToBindPhone(false)
                    }
                })
            }
            dialog.show()
        } else {
            showCreateAlbumDialog()
        }
    }

    /**
     * Both the view model list and the adapter get the album at index 0, so list positions keep
     * pointing at the same album.
     */
    fun insertAlbumAtTop(album: Album) {
        mViewModel.listData.add(0, album)
        listAdapter.addDataToPosition(0, album)
        listView?.scrollToPosition(0)
    }

    fun showCreateAlbumDialog() {
        val dialog = InputDialog.Builder(requireActivity())
            .setTitle("新建卡片夹")
            .setHint("输入卡片夹名称")
            .setOnConfirm { newName -> onCreateAlbumInput(newName) }
            .build()
        // Clears the input so the dialog opens empty.
        dialog.setInputText("")
        dialog.show()
    }

    private fun onCreateAlbumInput(albumName: String) {
        requestViewModel.addAlbum(albumName)
    }

    /**
     * Search mode keeps the base class's empty layout, so it has no create button and no category
     * strip.
     */
    override fun getListConfig(): ListConfig {
        val config = super.getListConfig()
        if (searchText == null) {
            config.mContainerEmptyRes = R.layout.layout_album_empty
        }
        return config
    }

    override fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return AlbumItemViewHolder(parent)
    }

    override fun getViewModelClass(): Class<AlbumListVM> {
        return AlbumListVM::class.java
    }

    fun startScrollLoop() {
        if (scrollScheduled || searchText != null) return
        val rv = emptyRecyclerView ?: return
        mainHandler.removeCallbacks(scrollRunnable)
        // Before the first layout there are no children to scroll, so the loop waits for a global
        // layout that has children, then removes the listener and starts.
        if (!rv.isLaidOut || rv.childCount == 0) {
            rv.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (rv.childCount == 0) return
                        rv.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        mainHandler.removeCallbacks(scrollRunnable)
                        mainHandler.post(scrollRunnable)
                        scrollScheduled = true
                    }
                })
            return
        }
        mainHandler.post(scrollRunnable)
        scrollScheduled = true
    }

    /**
     * Clears the flag so a later startScrollLoop can post the loop again.
     */
    fun stopScrollLoop() {
        mainHandler.removeCallbacks(scrollRunnable)
        scrollScheduled = false
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // After initParams the fragment takes its search text back from the view model, and every
        // later check uses that value.
        mViewModel.initParams(searchText)
        searchText = mViewModel.searchText
        listView?.emptyView?.findViewById<View?>(R.id.btn_create_album)?.setOnDebouncedClickListener { v ->
            onEmptyViewClick(v)
        }
    }

    override fun lazyLoadData() {
        // Cached data from an earlier load is shown again without a network request; onUserRefresh
        // and the login observer clear that cache first.
        if (mViewModel.hasData()) {
            LogUtils.i("AlbumsFragment", "使用缓存数据，避免重复请求")
            mViewModel.restoreCachedData()
            return
        }
        if (UserPrefs.isLoggedIn()) {
            // A null or empty search text loads the normal album list with type 1 and getType 1.
            if (searchText?.isNotEmpty() == true)
                mViewModel.searchAlbumList(true, searchText!!)
            else
                mViewModel.getAlbumList(true, type = 1, getType = 1)
        } else {
            // Signed-out users get the empty state straight away, and onPageDataOrEmptyShow sets
            // up and starts the category strip.
            listView?.showEmpty()
            onPageDataOrEmptyShow()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAlbumDelete(event: AlbumDeleteEvent) {
        // Delete events are ignored until the first load has run; the other list events check
        // isLoadData instead.
        if (isFirst) return
        val albumId = event.albumId
        LogUtils.i("删除卡片夹: $albumId")
        // When no album matches the id, position is -1 and nothing changes.
        val position = mViewModel.listData.indexOfFirst { it.objectId == albumId }
        if (position != -1) {
            mViewModel.listData.removeAt(position)
            listAdapter.remove(position)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAlbumInsert(event: AlbumInsertEvent) {
        if (!isLoadData) return
        insertAlbumAtTop(event.album)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAlbumUpdate(event: AlbumUpdateEvent) {
        if (!isLoadData) return
        val updatedAlbum = event.album
        val position = mViewModel.listData.indexOfFirst { it.objectId == updatedAlbum.objectId }
        // The event's album replaces the whole entry, unlike applyTargetUpdates, which merges only
        // two fields.
        if (position != -1 && position < listAdapter.count) {
            mViewModel.listData[position] = updatedAlbum
            listAdapter.update(updatedAlbum, position)
            LogUtils.i("已更新专辑: ${updatedAlbum.name}, 位置: $position")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardUpdateToAlbumUpdate(event: CardUpdateToAlbumEvent) {
        val targetAlbumId = event.albumId
        // Only albums in the loaded list are recorded; the set ignores repeated ids, so many card
        // changes to one album lead to one fetch.
        val position = mViewModel.listData.indexOfFirst { it.objectId == targetAlbumId }
        if (position != -1) {
            pendingUpdateAlbumIds.add(targetAlbumId)
        }
    }

    //共享状态变更时更新对应专辑
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSharedStatusUpdate(event: UpdateSharedStatusEvent) {
        if (!isLoadData) return

        val albumId = event.albumId
        val isShared = event.isShared
        val position = mViewModel.listData.indexOfFirst { it.objectId == albumId }

        if (position != -1 && position < listAdapter.count) {
            // The album in the list is changed in place and then handed to the adapter to redraw
            // that row.
            mViewModel.listData[position].isShared = isShared
            listAdapter.update(mViewModel.listData[position], position)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the argument written by newInstance; onCreate runs before initView, which passes
        // this value to the view model.
        searchText = arguments?.getString("search_text")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stopScrollLoop()
        releaseEmptyAdapter()
        // Drops anything still queued on the handler so no runnable outlives the view it scrolls.
        mainHandler.removeCallbacksAndMessages(null)
        emptyRecyclerView = null
    }

    /**
     * Hiding and showing a fragment does not call onResume, so this repeats the resume work when
     * the fragment becomes visible again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (listView?.emptyView?.isVisible == true)
                startScrollLoop()

            // The ids are copied with toSet before the request, then moved to
            // requestedUpdateAlbumIds, so the pending set can clear at once while the failure path
            // can restore them.
            if (pendingUpdateAlbumIds.isNotEmpty() && mViewModel.listData.isNotEmpty()) {
                mViewModel.getTargetAlbumList(pendingUpdateAlbumIds.toSet())
                requestedUpdateAlbumIds.addAll(pendingUpdateAlbumIds)
                pendingUpdateAlbumIds.clear()
            }
        }
    }

    /**
     * The position indexes mViewModel.listData, which the event handlers keep in step with the
     * adapter.
     */
    override fun onListItemClick(position: Int) {
        val album = mViewModel.listData[position]
        navigationViewModel.navigateToAlbumDetail(album)
    }

    /**
     * Passing false asks for the next page in the same mode as the first load.
     */
    override fun onMoreShow() {
        if (searchText?.isNotEmpty() == true)
            mViewModel.searchAlbumList(false, searchText!!)
        else
            mViewModel.getAlbumList(false, type = 1, getType = 1)
    }

    /**
     * Runs whenever the base list shows data or its empty view; the empty view gets the category
     * strip and its scroll, and any other state stops the loop and frees that adapter.
     */
    override fun onPageDataOrEmptyShow() {
        super.onPageDataOrEmptyShow()
        if (listView?.emptyView?.isVisible == true) {
            setupEmptyAlbumCategories()
            startScrollLoop()
        } else {
            stopScrollLoop()
            releaseEmptyAdapter()
        }
    }

    /**
     * Pausing stops the handler loop so no scrolling runs while the fragment is not in front.
     */
    override fun onPause() {
        super.onPause()
        stopScrollLoop()
    }

    override fun onResume() {
        super.onResume()
        if (listView?.emptyView?.isVisible == true)
            startScrollLoop()

        // Same flush as in onHiddenChanged, covering a fragment that comes back through onResume.
        if (pendingUpdateAlbumIds.isNotEmpty() && mViewModel.listData.isNotEmpty()) {
            mViewModel.getTargetAlbumList(pendingUpdateAlbumIds.toSet())
            requestedUpdateAlbumIds.addAll(pendingUpdateAlbumIds)
            pendingUpdateAlbumIds.clear()
        }
    }

    override fun onStart() {
        super.onStart()
        // Events are received from the first onStart until onDestroy, so a card update posted
        // while this fragment is stopped is still recorded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregistered only here, matching the registration in onStart, so events that arrive while
     * the view is gone still reach the handlers.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Clearing the cache first makes lazyLoadData go to the network instead of restoring cached
     * data.
     */
    override fun onUserRefresh() {
        LogUtils.i("AlbumsFragment", "用户下拉刷新，清除缓存并重新请求")
        mViewModel.clearCache()
        lazyLoadData()
    }

    companion object {
        /**
         * A null searchText is stored as a null argument, which onCreate reads back as null,
         * giving the normal album list.
         */
        fun newInstance(searchText: String? = null): AlbumsFragment {
            val fragment = AlbumsFragment()
            val args = Bundle()
            args.putString("search_text", searchText)
            fragment.arguments = args
            return fragment
        }
    }
}
