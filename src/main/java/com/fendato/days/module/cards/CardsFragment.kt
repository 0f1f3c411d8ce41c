/*
 * Shows a paged list of countdown cards in several styles and keeps it in step with card changes
 * made elsewhere in the app. The list_type, get_type and search_text arguments choose the filter
 * and the data source. Cards live in mViewModel.listData, and most edits change that list and then
 * apply the same index change to listAdapter, so the two must stay aligned position by position.
 * Loading goes through lazyLoadData, which picks a forced fetch, cached data, a network fetch or
 * search, or sample cards for signed-out users; login changes, pull-to-refresh and
 * CardHomeRefreshEvent all route back into it. EventBus subscribers, registered only between
 * onStart and onStop, insert, update, move or remove cards, and a one-second main-thread tick
 * refreshes registered ListenerCardHolder instances while the fragment is resumed.
 */
package com.fendato.days.module.cards

import com.fendato.days.base.list.BaseViewHolder
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.fragment.app.viewModels
import anim.DecelerateItemAnimator
import app.ui.ext.setOnDebouncedClickListener
import com.blankj.utilcode.util.LogUtils
import com.fendato.core_network.ResultState
import com.fendato.core_network.parseState
import com.fendato.days.app.AppViewModelHolder
import com.fendato.days.base.list.BaseListFragment
import com.fendato.days.base.list.ListConfig
import com.fendato.days.common.event.AlbumDeleteEvent
import com.fendato.days.common.event.CancelCardArchiveEvent
import com.fendato.days.common.event.CancelCardHideEvent
import com.fendato.days.common.event.CardArchiveEvent
import com.fendato.days.common.event.CardDeleteEvent
import com.fendato.days.common.event.CardHideEvent
import com.fendato.days.common.event.CardHomeRefreshEvent
import com.fendato.days.common.event.CardInsertEvent
import com.fendato.days.common.event.CardUIChangeEvent
import com.fendato.days.common.event.CardUpdateEvent
import com.fendato.days.common.util.CardDateUtils
import com.fendato.days.common.util.UserPrefs
import com.fendato.days.common.util.ZodiacUtil
import com.fendato.days.data.model.Card
import com.fendato.days.databinding.FragmentBaseListBinding
import com.fendato.days.viewmodel.request.RequestCardVM
import com.google.gson.Gson
import app.dialog.ShareCardActionDialog
import app.util.calcDateOffset
import app.util.setSiteHintByType
import app.util.showConfirmDialog
import app.util.showFragmentToast
import app.util.showActivityToast
import app.cardmenu.CardActionSheet
import app.cardmenu.CardStateHandler
import app.card.CardViewHolder
import app.card.CompactCardHolder
import app.card.ListenerCardHolder
import app.card.ProgressCardHolder
import lunar.LunarDate
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.res.LayoutIds
import app.res.StringResources
import app.res.ViewResIds
import app.network.TopToggleResult
import java.util.Collections
import java.util.WeakHashMap

/**
 * 卡片列表页面
 *
 * - **概述**:
 *   负责渲染多种样式的卡片列表，集成分页加载、下拉刷新、EventBus 实时更新、卡片状态切换（归档/隐藏/编辑/删除/置顶）等能力。
 * - **用途**:
 *   通过参数 `list_type`（列表筛选类型）与 `get_type`（数据来源类型）控制展示。
 *
 * **屏幕上有什么**:
 * - 卡片列表（`RecyclerView`），不同 `styleType` 渲染不同样式 Holder
 * - 分页底部加载、空状态占位视图
 * - 全局倒计时心跳（用于刷新已注册的卡片 Holder）
 *
 * **涉及哪些结构**:
 * - `ListConfig`：列表基础配置（空布局、长按等）
 * - `DataAdapter`：基于 `getViewType` 的多类型列表适配器
 * - ViewModel：`CardsFragmentVM`，请求：`RequestCardVM`
 *
 * **关键交互**:
 * - 点击：打开卡片详情（带来源参数）
 * - 长按：共享卡片弹出操作弹层（删除/置顶），其他卡片弹出操作菜单
 * - EventBus：
 *   - 新增卡片插入到置顶卡片之后
 *   - 卡片切换/归档/隐藏等状态变化产生列表项增删或重排
 *   - 界面样式变化时刷新列表
 * - 倒计时：
 *   - 维护 `holders` 注册集合
 *   - `mainHandler` + `tickRunnable` 驱动 `onTick`
 * - 首页刷新：
 *   - 登录或登出后：清缓存并重新加载
 *
 * **交互链接**:
 * - 导航：
 *   - 详情：`NavigationViewModel.navigateToCardDetail`
 *   - 编辑：`NavigationViewModel.navigateToEditCard`
 *   - 登录：`NavigationViewModel.navigateToLogin`
 * - 生命周期：恢复时启动倒计时，暂停时停止
 * - 登录：监听 `AppViewModel.isLogin`，状态变化时重新加载
 * - EventBus：在 `onStart`/`onStop` 中注册/反注册
 */
class CardsFragment : BaseListFragment<CardsFragmentVM, FragmentBaseListBinding, Card>() {

    /**
     * Filter used by shouldShowCard and by setSiteHintByType. onCreate sets it from the
     * "list_type" argument, and initView then replaces it with whatever value the view model
     * holds.
     */
    private var listType: Int = 1
    /**
     * Data source selector. 1 enables the empty layout, add button and sample cards; 3 and 4
     * change how archive, hide and restore events apply; 7 with a non-null searchText switches
     * loading to search.
     */
    private var getType: Int = 1
    /**
     * Only read when getType is 7. A null value means plain card loading even for that type.
     */
    private var searchText: String? = null

    /**
     * Set by pull-to-refresh and CardHomeRefreshEvent. When true, lazyLoadData skips the cache
     * check and clears the flag before fetching.
     */
    private var needReload = false

    /**
     * Weak-keyed set of tickable holders. Entries are added on attach and removed on detach, and a
     * holder that is garbage-collected drops out of the set without any callback.
     */
    private val holders = Collections.newSetFromMap(WeakHashMap<ListenerCardHolder, Boolean>())
    /**
     * Bound to the main looper, so tick callbacks run on the UI thread, where holders can update
     * their views.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private val requestViewModel: RequestCardVM by viewModels()
    /**
     * Lazy, so getType is captured at first access in createObserver. A later change to getType is
     * not seen by the handler.
     */
    private val cardStateHandler: CardStateHandler by lazy {
        CardStateHandler(this, requestViewModel, getType)
    }

    /**
     * Each callback receives an adapter position and indexes mViewModel.listData only when it is
     * invoked, so that position must still match the list at that moment.
     */
    private val actionHelper: CardActionSheet by lazy {
        CardActionSheet(
            this,
            getType,
            navigationViewModel,
            { type, opType, pos -> requestViewModel.actionArchiveReq(type, opType, mViewModel.listData[pos]) },
            { type, opType, pos -> requestViewModel.actionHideReq(type, opType, mViewModel.listData[pos]) },
            { pos -> navigationViewModel.navigateToEditCard(mViewModel.listData[pos]) },
            { pos -> requestViewModel.deleteReq(mViewModel.listData[pos]) },
            { },
            { pos -> mViewModel.listData[pos] },
            { pos, top, isAlbum ->
                val card = mViewModel.listData[pos]
                // The album flag only chooses which top-toggle request is sent. Both requests get
                // the same card and the same desired top state.
                if (isAlbum) {
                    requestViewModel.toggleTopInAlbum(card, top)
                } else {
                    requestViewModel.toggleTopInHome(card, top)
                }
            }
        )
    }

    /**
     * Self-rescheduling heartbeat. Each run refreshes the registered holders and posts itself
     * again one second later, until stopTicking removes it.
     */
    private val tickRunnable = object : Runnable {
        override fun run() {
            // 复制当前集合快照后逐个回调
            val snapshot = holders.toList()
            // Iterating the copy lets holders be added or removed during the callbacks without
            // disturbing the loop.
            snapshot.forEach {
                // A holder that throws is logged and skipped, so one failure neither stops the
                // other holders nor prevents the reschedule below.
                try {
                    it.refreshProgress()
                } catch (t: Throwable) {
                    LogUtils.e("tick", "holder tick error", t)
                }
            }
            // Reposted only after the loop, so the real interval is one second plus the time spent
            // refreshing.
            mainHandler.postDelayed(this, 1000L)
        }
    }

    /**
     * - **初始化视图与内部状态**:
     *   同步 VM 参数、设置列表动画并配置空视图。
     * - **参数**:
     *   - `savedInstanceState`: 可空，恢复的视图状态
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        addLoadingObserve(requestViewModel)
        // The argument-derived values are passed in and then read back. Whatever initParams leaves
        // in the view model becomes the fragment's copy from here on.
        mViewModel.initParams(listType, getType, searchText)
        listType = mViewModel.listType
        getType = mViewModel.getType
        searchText = mViewModel.searchText
        // 配置 RecyclerView 动画
        listView?.itemAnimator = DecelerateItemAnimator(DecelerateInterpolator(0.5f)).apply {
            addDuration = 150
            removeDuration = 150
            moveDuration = 150
            changeDuration = 150
        }
        // 设置空视图文本
        listView?.emptyView?.let { view ->
            if (getType == 1) {
                val addButton = view.findViewById<View>(ViewResIds.addCardButton)
                addButton.setOnDebouncedClickListener {
                    navigationViewModel.navigateToEditCard()
                }
                view.findViewById<TextView>(ViewResIds.emptyHintText)
                    .setSiteHintByType(listType)
            }
        }
    }

    /**
     * - **触发懒加载数据**:
     *   需要重载时直接请求数据；否则优先恢复缓存。未登录时首页展示示例卡片。
     */
    override fun lazyLoadData() {
        // Forced path. The flag is reset first, so the next call falls back to the normal
        // cache-first order.
        if (needReload) {
            needReload = false
            if (UserPrefs.isLoggedIn()) {
                val text = searchText
                // Search applies only to getType 7 with a query. Passing true asks for the first
                // page; onMoreShow passes false for the following pages.
                if (getType == 7 && text != null) {
                    mViewModel.searchCardList(true, text)
                } else {
                    mViewModel.getCardList(true)
                }
            } else {
                // The signed-out home list gets locally built samples instead of a request. Other
                // sources signed out just call requestFirstLoad on the list view.
                if (getType == 1) {
                    mViewModel.showDefaultCardList(buildSampleCards())
                } else {
                    listView?.requestFirstLoad()
                }
            }
            return
        }

        // Cache path. When the view model still holds data, that data is restored instead of
        // requested again, which is why reloads go through needReload or clearCache first.
        if (mViewModel.hasData()) {
            LogUtils.i("CardsFragment", "使用缓存数据，避免重复请求")
            mViewModel.restoreCachedData()
            return
        }

        // Same choice as the forced path, reached when nothing is cached.
        if (UserPrefs.isLoggedIn()) {
            val text = searchText
            if (getType == 7 && text != null) {
                mViewModel.searchCardList(true, text)
            } else {
                mViewModel.getCardList(true)
            }
        } else {
            if (getType == 1) {
                mViewModel.showDefaultCardList(buildSampleCards())
            } else {
                listView?.requestFirstLoad()
            }
        }
    }

    /**
     * - **创建页面状态观察者**:
     *   订阅登录状态与置顶请求的返回结果。
     */
    override fun createObserver() {
        super.createObserver()
        // 登录状态变化时清空缓存并重新加载
        val userInfoViewModel = AppViewModelHolder.getAppViewModel()
        // Every change to isLogin re-runs loading. Observing with viewLifecycleOwner ties the
        // observer to the view, not the fragment.
        userInfoViewModel.isLogin.observe(viewLifecycleOwner) { isLogin -> onLoginStateChanged(isLogin) }

        // Delegates the archive, hide and similar request results to cardStateHandler.
        cardStateHandler.observeStates()

        // The pin result of the shared-card dialog's onTop arrives here and is applied by
        // onPinnedHomeState.
        requestViewModel.pinnedHomeDataState.observe(viewLifecycleOwner) { onPinnedHomeState(it) }
        requestViewModel.topDataState.observe(viewLifecycleOwner) { onTopState(it) }
    }

    private fun onLoginStateChanged(isLogin: Boolean?) {
        // While isFirst() reports true, a login change neither clears nor reloads anything.
        if (isFirst()) {
            return
        }

        // 登录状态变化：清空缓存并重新加载数据
        mViewModel.clearCache() // 清除缓存数据
        listView?.clearData() // 清空列表UI
        lazyLoadData() // 重新加载数据（根据登录状态处理）
    }

    private fun onPinnedHomeState(resultState: ResultState<Any>) {
        parseState(resultState, { result ->
            val rootJson = try {
                // The result is typed as Any, so it is serialised with Gson and reparsed as a
                // JSONObject to read fields by name. A conversion failure leaves rootJson null,
                // which ends in the plain success toast.
                val json = Gson().toJson(result)
                JSONObject(json)
            } catch (e: Exception) {
                println("转换失败：${e.message}")
                null
            }
            if (rootJson != null) {
                val isPinned = rootJson.getBoolean("isPinned")
                val objectId = rootJson.getString("objectId")
                // An empty id gives nothing to move, so the list is left as it is.
                if (objectId.isEmpty()) return@parseState
                // idx is -1 when the card is not among the loaded data; every branch below then
                // leaves the list unchanged.
                val idx = mViewModel.listData.indexOfFirst { it.objectId == objectId }
                if (isPinned) {
                    // 置顶：从原位置移动到置顶区域
                    if (idx != -1) {
                        // The card is removed from both listData and the adapter before the target
                        // is computed, so findPinnedInsertIndex counts only the other pinned
                        // cards. Example: ids [P9, P5, U7] with pinning of 7: after removal
                        // pinnedCount is 2, 7 > 9 fails, 7 > 5 holds, so the card goes to index 1.
                        val card = mViewModel.listData[idx]
                        mViewModel.listData.removeAt(idx)
                        listAdapter.remove(idx)
                        card.isPinned = true
                        val targetPos = findPinnedInsertIndex(card)
                        mViewModel.listData.add(targetPos, card)
                        listAdapter.insert(card, targetPos)
                        listView?.scrollToPosition(targetPos)
                    }
                    return@parseState
                }
                // 取消置顶：从原位置移动到非置顶区域的目标位置
                if (!hasMoreData) {
                    if (idx != -1) {
                        val card = mViewModel.listData[idx]
                        mViewModel.listData.removeAt(idx)
                        listAdapter.remove(idx)
                        card.isPinned = false
                        val insertIdx = findInsertIndex(card)
                        mViewModel.listData.add(insertIdx, card)
                        listAdapter.insert(card, insertIdx)
                        listView?.scrollToPosition(insertIdx)
                    }
                } else {
                    if (idx != -1) {
                        val card = mViewModel.listData[idx]
                        mViewModel.listData.removeAt(idx)
                        listAdapter.remove(idx)
                        card.isPinned = false
                        var insertIdx = findInsertIndex(card)
                        if (insertIdx > mViewModel.listData.size) insertIdx = mViewModel.listData.size
                        mViewModel.listData.add(insertIdx, card)
                        listAdapter.insert(card, insertIdx)
                        listView?.scrollToPosition(insertIdx)
                    }
                }
            } else {
                // Reached only when the payload could not be converted. The list is untouched and
                // just a success toast is shown.
                showActivityToast("操作成功")
            }
        }, { e ->
            showFragmentToast(e.errorMsg)
        })
    }

    private fun onTopState(resultState: ResultState<TopToggleResult>) {
        // Success needs no list change here; only failures reach the user, as a toast.
        parseState(resultState, { _ ->
        }, { err ->
            showFragmentToast(err.errorMsg)
        })
    }

    /**
     * - **点击列表项**:
     *   处理单项点击，跳转卡片详情页并传递来源上下文。
     * - **参数**:
     *   - `position`: 列表项索引
     */
    override fun onListItemClick(position: Int) {
        // Passes getType so the detail screen receives the source this list was opened with.
        navigationViewModel.navigateToCardDetail(mViewModel.listData[position], getType)
    }

    /**
     * - **长按列表项**:
     *   未登录时跳转登录；共享卡片弹出操作弹层（删除/置顶），其他卡片弹出操作菜单。
     * - **参数**:
     *   - `position`: 列表项索引
     */
    override fun onListItemLongClick(position: Int) {
        super.onListItemLongClick(position)
        // Signed-out users are sent to login instead of seeing any menu, including on the sample
        // cards.
        if (!UserPrefs.isLoggedIn()) {
            navigationViewModel.navigateToLogin()
        } else {
            val card = mViewModel.listData[position]
            // A card counts as shared when it has a non-empty sourceObjectId and a sourceUser.
            // Those cards get the share dialog; every other card gets the general action sheet.
            if (card.sourceObjectId.isNotEmpty() && card.sourceUser != null) {
                val dialog = ShareCardActionDialog(
                    requireContext(),
                    getType,
                    card.sourceUser,
                    card.isPinned
                )
                dialog.setListener(object : ShareCardActionDialog.ActionListener {
                    override fun onEdit() {
                        super.onEdit()
                    }

                    override fun onSave() {
                        super.onSave()
                    }

                    override fun onTop() {
                        // Requests the opposite of the card's current pin state. The outcome comes
                        // back through pinnedHomeDataState, where onPinnedHomeState moves the
                        // card.
                        requestViewModel.pinnedHomeLinkReq(card.objectId, !card.isPinned)
                    }

                    override fun onRemove() {
                        // Deletion only happens after confirmation; the cancel callback does
                        // nothing.
                        this@CardsFragment.showConfirmDialog(
                            getString(StringResources.removeDialogTitle),
                            getString(StringResources.removeDialogContent),
                            getString(StringResources.removeDialogConfirm),
                            getString(StringResources.removeDialogCancel),
                            {
                                requestViewModel.deleteReq(card)
                            }, {

                            })
                    }
                })
                dialog.setTimestamp(card.targetTime)
                dialog.show()
            } else {
                // The sheet's callbacks look the card up again by this position when the user
                // picks an action.
                actionHelper.show(position, card.targetTime)
            }

        }
    }

    /**
     * - **加载更多**:
     *   当滚动到底部触发加载下一页数据。
     */
    override fun onMoreShow() {
        // Same search-or-list choice as lazyLoadData, but with false, to fetch the following page.
        val text = searchText
        if (getType == 7 && text != null) {
            mViewModel.searchCardList(false, text)
        } else {
            mViewModel.getCardList(false) // 加载更多数据
        }
    }

    /**
     * - **恢复前台回调**:
     *   启动倒计时心跳。
     */
    override fun onResume() {
        // Paired with stopTicking in onPause, so the heartbeat runs only while the fragment is
        // resumed.
        startTicking()
        super.onResume()
    }

    /**
     * - **暂停后台回调**:
     *   停止倒计时心跳。
     */
    override fun onPause() {
        stopTicking()
        super.onPause()
    }

    /**
     * - **启动全局倒计时心跳**:
     *   注册 `Handler` 定时回调，驱动卡片进度刷新。
     */
    private fun startTicking() {
        // Removing first means a repeated resume never leaves two chains of tickRunnable posting
        // each second.
        mainHandler.removeCallbacks(tickRunnable)
        // post, not postDelayed, so the first refresh happens right away instead of after one
        // second.
        mainHandler.post(tickRunnable)
    }

    /**
     * - **停止倒计时心跳**:
     *   移除定时任务，避免界面不可见时占用资源。
     */
    private fun stopTicking() {
        mainHandler.removeCallbacks(tickRunnable)
    }

    /**
     * - **创建列表适配器**:
     *   生成 `DataAdapter` 实例，根据类型派发不同 Holder。
     */
    override fun getDataAdapter(): DataAdapter? {
        // Returns null when the fragment is not attached to an activity.
        return activity?.let { CardAdapter(it) }
    }

    /**
     * - **获取列表配置**:
     *   首页设置空布局，并开启长按。
     * - **返回**: 组装好的 `ListConfig`
     */
    override fun getListConfig(): ListConfig {
        return super.getListConfig().apply {
            // Only the home source gets cardsEmptyLayout, the layout that initView searches for
            // the add button and hint text.
            if (getType == 1) {
                mContainerEmptyRes = LayoutIds.cardsEmptyLayout
            }
            // Long click is enabled for every source; onListItemLongClick decides what it shows.
            mItemLongClickAble = true
        }
    }
    /**
     * 获取列表数据类
     */
    override fun getViewModelClass(): Class<CardsFragmentVM> {
        return CardsFragmentVM::class.java
    }

    /**
     * - **根据 viewType 提供 Holder**:
     *   对不同的 `styleType` 返回对应的卡片 Holder，用于列表多类型渲染。
     * - **参数**:
     *   - `parent`: 父容器
     *   - `viewType`: 卡片类型
     * - **返回**: `BaseViewHolder` 实例
     */
    override fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // viewType comes from CardAdapter.getViewType, which returns the card's styleType. Type 1
        // and any value not listed here fall to CompactCardHolder.
        return when(viewType) {
            2 -> CardViewHolder(parent)
            // Only type 3 holders join the tick set, and only while attached, so holders that are
            // not on screen are not refreshed.
            3 -> ListenerCardHolder(
                parent,
                style = 1,
                onAttached = { holders.add(it) },
                onDetached = { holders.remove(it) }
            )
            4 -> ProgressCardHolder(parent)
            else -> CompactCardHolder(parent)
        }
    }

    /**
     * - **新建卡片插入事件**:
     *   在合适位置插入卡片并滚动到新项。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardInsert(event: CardInsertEvent) {
        // While isFirst() reports true, inserted cards are ignored.
        if (isFirst()) {
            return
        }
        LogUtils.i("新卡片: ${event.card.objectId}")
        val newCard = event.card
        // Cards whose date state does not match listType are left out of this list.
        if (shouldShowCard(newCard)) {
            // 置顶卡片插入到头部，其他卡片插入到所有置顶卡片之后
            var insertIndex = 0
            // Example: with pin flags [T, T, F, F], an unpinned card finds lastPinnedIndex 1 and
            // goes to index 2. With no pinned cards it goes to 0, and a pinned card always goes to
            // 0.
            if (!newCard.isPinned) {
                // 查找最后一个置顶卡片的位置
                val lastPinnedIndex = mViewModel.listData.indexOfLast { it.isPinned }
                if (lastPinnedIndex != -1) {
                    // 如果有置顶卡片，插入到最后一个置顶卡片之后
                    insertIndex = lastPinnedIndex + 1
                }
            }
            // The list is changed first and then the adapter at the same index, keeping the two
            // aligned.
            mViewModel.listData.add(insertIndex, newCard)
            listAdapter.insert(newCard, insertIndex)
            listView?.scrollToPosition(insertIndex)
        }
    }

    /**
     * - **卡片更新事件**:
     *   对目标卡片进行替换/移动（置顶/插入），并滚动到更新后的位置。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardUpdate(event: CardUpdateEvent) {
        if (isFirst()) {
            return
        }
        // Shares its logic with direct callers of updateCard, after the same first-load guard.
        updateCard(event.card)
    }

    /**
     * - **归档卡片事件**:
     *   `opType` 为 1 时仅在归档列表（`get_type` 为 3）中移除卡片；其他操作直接移除。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardArchive(event: CardArchiveEvent) {
        if (isFirst()) {
            return
        }
        // A restore-type operation (opType 1) only affects the archive source (3); any other
        // operation removes the card from every list.
        if (event.opType != 1 || getType == 3) {
            LogUtils.i("归档卡片: ${event.cardId}")
            // removeCardById ignores ids that are not loaded.
            removeCardById(event.cardId)
        }
    }

    /**
     * - **加密卡片事件**:
     *   `opType` 为 1 时仅在加密列表（`get_type` 为 4）中移除卡片；其他操作直接移除。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardHide(event: CardHideEvent) {
        if (isFirst()) {
            return
        }
        // Same rule as archiving, with the hidden source (4) in place of the archive source.
        if (event.opType != 1 || getType == 4) {
            LogUtils.i("加密卡片: ${event.cardId}")
            removeCardById(event.cardId)
        }
    }

    /**
     * - **卡片删除事件**:
     *   从列表中移除对应卡片并更新 UI。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardDelete(event: CardDeleteEvent) {
        if (isFirst()) {
            return
        }
        LogUtils.i("删除卡片: ${event.cardId}")
        // Ids that are not among the loaded cards are ignored.
        val index = mViewModel.listData.indexOfFirst { it.objectId == event.cardId }
        if (index != -1) {
            mViewModel.listData.removeAt(index)
            // listData is changed either way; the adapter is told only when it is a CardAdapter.
            if (listAdapter is CardAdapter) {
                listAdapter.remove(index)
            }
        }
    }

    /**
     * 卡片相册删除事件：`deleteType` 为 1 时移除相册内卡片，否则清空卡片的相册
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAlbumDelete(event: AlbumDeleteEvent) {
        if (isFirst()) {
            return
        }
        LogUtils.i("删除卡片夹: ${event.albumId}")
        if (event.deleteType == 1) {
            // The matches are collected into a separate list first, so listData is not modified
            // while it is being filtered.
            val cards = mViewModel.listData.filter { it.album?.objectId == event.albumId }
            cards.forEach {
                mViewModel.listData.remove(it)
                // Removed by object rather than by index, so the positions that shift after each
                // removal do not matter.
                listAdapter.remove(it)
            }
        }else {
            // Non-structural change. Cards stay in place and only their album is cleared, so each
            // index stays valid for update.
            mViewModel.listData.forEachIndexed { winnerIndex, card ->
                if (card.album?.objectId == event.albumId) {
                    card.album = null
                    listAdapter.update(card,winnerIndex)
                }
            }
        }
    }

    /**
     * - **字体样式更新事件**:
     *   卡片界面样式变化时刷新整个列表。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardNameFontUpdate(event: CardUIChangeEvent) {
        // No first-load guard and no data change. Every item is rebound so the new style applies.
        listAdapter.notifyDataSetChanged()
    }

    /**
     * - **从归档还原卡片事件**:
     *   计算插入位置后重新插入列表并滚动定位。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardRestoreFromArchive(event: CancelCardArchiveEvent) {
        // Restored cards are never added to the archive (3) or hidden (4) lists. An index of -1
        // from insertCard means the card is not inserted.
        if (isFirst() || getType == 3 || getType == 4) {
            return
        }
        val restoredCard = event.card
        LogUtils.i("还原卡片: ${restoredCard.objectId}")
        if (shouldShowCard(restoredCard)) {
            // 1. 计算插入位置
            val insertIndex = CardDateUtils.insertCard(mViewModel.listData, restoredCard)
            // 2. 插入到列表
            if (insertIndex != -1) {
                // Only the adapter is told about the insert here. listData itself was handed to
                // CardDateUtils.insertCard, which supplied the index.
                listAdapter.insert(restoredCard, insertIndex)
                // 3. 滚动到新添加的卡片
                listView?.scrollToPosition(insertIndex)
            }
        }
    }

    /**
     * - **从加密列表还原卡片事件**:
     *   计算插入位置后重新插入列表并滚动定位。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardRestoreFromHide(event: CancelCardHideEvent) {
        // Same rules as restoring from the archive: skipped before the first load and for the
        // archive and hidden sources.
        if (isFirst() || getType == 3 || getType == 4) {
            return
        }

        val restoredCard = event.card
        LogUtils.i("还原卡片: ${restoredCard.objectId}")
        if (shouldShowCard(restoredCard)) {
            // Same placement as the archive restore, with the same -1 convention for "not
            // inserted".
            val insertIndex = CardDateUtils.insertCard(mViewModel.listData, restoredCard)
            if (insertIndex != -1) {
                listAdapter.insert(restoredCard, insertIndex)
                listView?.scrollToPosition(insertIndex)
            }
        }
    }

    /**
     * - **刷新首页列表事件**:
     *   标记需要重载并重新加载数据。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardHomeRefresh(event: CardHomeRefreshEvent) {
        // 首页列表刷新：标记需要重载，并立即执行一次加载
        needReload = true
        // The flag makes lazyLoadData fetch fresh data instead of restoring the cached data.
        lazyLoadData()
    }

    /**
     * - **`onStart` 生命周期**:
     *   注册 EventBus。
     */
    override fun onStart() {
        // Events are delivered only while started. Non-sticky events posted while this fragment is
        // unregistered are not delivered to it.
        super.onStart()

        // 注册EventBus
        EventBus.getDefault().register(this)
    }

    /**
     * - **`onStop` 生命周期**:
     *   反注册 EventBus。
     */
    override fun onStop() {
        // Unregisters in the step that mirrors onStart, so the next onStart can register again
        // without a duplicate registration.
        super.onStop()
        // 反注册EventBus
        EventBus.getDefault().unregister(this)
    }

    /**
     * 读取参数
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so the fallback of 1 only applies when there
        // are no arguments at all.
        listType = arguments?.getInt("list_type") ?: 1
        getType = arguments?.getInt("get_type") ?: 1
        searchText = arguments?.getString("search_text")
    }
    override fun onUserRefresh() {
        // 用户手动下拉刷新：清除缓存并重新请求
        LogUtils.i("CardsFragment", "用户下拉刷新，清除缓存并重新请求")
        // Takes the same forced path as CardHomeRefreshEvent, bypassing the cache.
        needReload = true
        lazyLoadData()
    }

    /**
     * 替换或重排已更新的卡片，置顶状态变化时移动到对应区域
     */
    fun updateCard(updatedCard: Card) {
        LogUtils.i("更新卡片: ${updatedCard.objectId}")
        val index = mViewModel.listData.indexOfFirst { it.objectId == updatedCard.objectId }
        // oldPinned is read before the not-found return. Past that check it is never null.
        val oldPinned = if (index != -1) mViewModel.listData[index].isPinned else null
        val pinned = updatedCard.isPinned
        if (index == -1) {
            return
        }
        // With an unchanged pin state the card is replaced in place at the same index, with no
        // move.
        if (oldPinned != null && oldPinned == pinned) {
            mViewModel.listData[index] = updatedCard
            listAdapter.update(updatedCard, index)
            return
        }
        // A changed pin state moves the card. It is removed first so the index helpers see the
        // list without it. Example of unpinning 6 from [P9, P6, U8, U4]: after removal pinnedCount
        // is 1, 6 > 8 fails, 6 > 4 holds, so the card lands at index 2.
        if (pinned) {
            mViewModel.listData.removeAt(index)
            listAdapter.remove(index)
            val targetPos = findPinnedInsertIndex(updatedCard)
            mViewModel.listData.add(targetPos, updatedCard)
            listAdapter.insert(updatedCard, targetPos)
            listView?.scrollToPosition(targetPos)
        } else if (!hasMoreData) {
            mViewModel.listData.removeAt(index)
            listAdapter.remove(index)
            val insertIdx = findInsertIndex(updatedCard)
            mViewModel.listData.add(insertIdx, updatedCard)
            listAdapter.insert(updatedCard, insertIdx)
            listView?.scrollToPosition(insertIdx)
        } else {
            mViewModel.listData.removeAt(index)
            listAdapter.remove(index)
            var insertIdx = findInsertIndex(updatedCard)
            if (insertIdx > mViewModel.listData.size) insertIdx = mViewModel.listData.size
            mViewModel.listData.add(insertIdx, updatedCard)
            listAdapter.insert(updatedCard, insertIdx)
            listView?.scrollToPosition(insertIdx)
        }
    }

    /**
     * 根据当前列表类型与卡片日期状态判断卡片是否应显示
     */
    fun shouldShowCard(newCard: Card): Boolean {
        // calcDateOffset classifies the target time. listType 1 shows everything, each of 2, 3 and
        // 4 accepts exactly one state value, and any other listType shows nothing.
        val dayInfo = calcDateOffset(newCard.targetTime)
        return when (listType) {
            1 -> true
            2 -> dayInfo.state == 2
            3 -> dayInfo.state == 0
            4 -> dayInfo.state == 1
            else -> false
        }
    }

    /**
     * 在置顶区域内按 id 降序查找插入位置
     */
    private fun findPinnedInsertIndex(card: Card): Int {
        // Assumes the pinned cards fill the first pinnedCount positions. It scans only those and
        // returns the first position with a smaller id. Example: pinned ids [9, 5, 2] and id 6
        // give index 1; id 1 gives pinnedCount, 3.
        val pinnedCount = mViewModel.listData.count { it.isPinned }
        val id = card.id
        for (i in 0 until pinnedCount) {
            if (id > mViewModel.listData[i].id) {
                return i
            }
        }
        return pinnedCount
    }

    /**
     * 在非置顶区域内按 id 降序查找插入位置
     */
    private fun findInsertIndex(card: Card): Int {
        // Scans only the positions after the pinned block and returns the first one with a smaller
        // id. Example: ids [P9, P5 | 8, 4, 1] and id 6: the scan starts at 2, 6 > 8 fails, 6 > 4
        // holds, so the result is 3.
        val pinnedCount = mViewModel.listData.count { it.isPinned }
        val id = card.id
        val size = mViewModel.listData.size
        for (i in pinnedCount until size) {
            if (id > mViewModel.listData[i].id) {
                return i
            }
        }
        // When no smaller id is found, the card goes to the end of the loaded list.
        return size
    }

    /**
     * Used by the archive and hide events. The adapter is updated only when it is a CardAdapter.
     */
    private fun removeCardById(cardId: String) {
        val index = mViewModel.listData.indexOfFirst { it.objectId == cardId }
        if (index != -1) {
            mViewModel.listData.removeAt(index)
            if (listAdapter is CardAdapter) {
                listAdapter.remove(index)
            }
        }
    }

    /**
     * 未登录时首页展示的示例卡片
     */
    fun buildSampleCards(): List<Card> {
        // The sample dates come from the current clock, so the samples change with the day on
        // which they are built.
        val springFestivalTime = ZodiacUtil.getZodiacYearStartMillis()
        val yearName = ZodiacUtil.getCurrentZodiacYear()
        val currentYear = CardDateUtils.getCurrentYear()
        val lunarDate = LunarDate()
        val defaultTime = CardDateUtils.getNextSaturdayMillis()
        // Each sample passes through CardDateUtils.copyCard. The weekend and century samples are
        // pinned and the rest are not.
        val weekendCard = CardDateUtils.copyCard(
            Card(
                name = "周六假期",
                styleType = 1,
                targetTime = defaultTime,
                startTime = defaultTime,
                isPinned = true,
                repeat = "0-0",
                calendarType = 0
            )
        )
        val springFestivalCard = CardDateUtils.copyCard(
            Card(
                name = yearName + "年大年初一",
                styleType = 2,
                targetTime = springFestivalTime,
                startTime = springFestivalTime,
                isPinned = false,
                repeat = "0-0",
                calendarType = 1
            )
        )
        val centuryCard = CardDateUtils.copyCard(
            Card(
                name = "21世纪",
                styleType = 1,
                targetTime = CardDateUtils.dateToMillis(2001, 1, 1),
                startTime = CardDateUtils.dateToMillis(2001, 1, 1),
                isPinned = true,
                repeat = "0-0",
                calendarType = 0
            )
        )
        // startTime is this year's start and targetTime next year's start. styleType 4 renders it
        // with ProgressCardHolder.
        val yearCard = CardDateUtils.copyCard(
            Card(
                name = currentYear.toString() + "年",
                styleType = 4,
                targetTime = CardDateUtils.getNextYearStartMillis(),
                startTime = CardDateUtils.getYearStartMillis(),
                isPinned = false,
                repeat = "0-0",
                calendarType = 0
            )
        )
        val lunarCard = CardDateUtils.copyCard(
            Card(
                name = "农历" + lunarDate.format(true),
                styleType = 1,
                targetTime = CardDateUtils.getTodayStartMillis(),
                startTime = defaultTime,
                isPinned = false,
                repeat = "0-0",
                calendarType = 0
            )
        )
        val iphoneCard = CardDateUtils.copyCard(
            Card(
                name = "第一代Iphone发布",
                styleType = 1,
                targetTime = CardDateUtils.dateToMillis(2007, 1, 9),
                startTime = defaultTime,
                isPinned = false,
                repeat = "0-0",
                calendarType = 0
            )
        )
        // Returned in this order, which does not group the pinned samples at the front.
        return listOf(weekendCard, springFestivalCard, centuryCard, yearCard, lunarCard, iphoneCard)
    }

    inner class CardAdapter(context: Context) : DataAdapter(context) {
        override fun getViewType(position: Int): Int {
            // Positions outside listData get type 1, which getViewHolder maps to
            // CompactCardHolder.
            if (position >= 0 && position < mViewModel.listData.size) {
                return mViewModel.listData[position].styleType
            }
            return 1
        }
    }

    companion object {
        /**
         * Writes the same keys that onCreate reads. searchText may be null, which keeps loading
         * out of search mode.
         */
        fun newInstance(listType: Int, getType: Int, searchText: String? = null): CardsFragment {
            val fragment = CardsFragment()
            val bundle = Bundle()
            bundle.putInt("list_type", listType)
            bundle.putInt("get_type", getType)
            bundle.putString("search_text", searchText)
            fragment.arguments = bundle
            return fragment
        }
    }
}
