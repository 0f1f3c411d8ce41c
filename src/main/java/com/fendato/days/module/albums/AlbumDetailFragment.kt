/*
 * Shows the cards of one album in a paged, pull-to-refresh list under a collapsing header, with
 * the album passed in as a Parcelable argument. Each list change edits mViewModel.listData and the
 * adapter at the same index, in the same order, so that list positions stay aligned with rows.
 * Card and album actions start from CardActionSheet, ShareCardActionDialog and the album dialogs.
 * They go to RequestCardVM or RequestAlbumVM, whose LiveData results createObserver routes to
 * success and error handlers. EventBus subscriptions, active between onStart and onStop, keep the
 * list in step with changes made elsewhere. A main-thread handler refreshes attached
 * ListenerCardHolders once a second between onResume and onPause.
 */
package com.fendato.days.module.albums

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.fragment.app.viewModels
import coil3.load
import coil3.request.crossfade
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.fendato.core_network.AppException
import com.fendato.core_network.ResultState
import com.fendato.core_network.parseState
import com.fendato.days.base.list.BaseListFragment
import com.fendato.days.base.list.ListConfig
import com.fendato.days.common.event.AlbumDeleteEvent
import com.fendato.days.common.event.AlbumUpdateEvent
import com.fendato.days.common.event.CardArchiveEvent
import com.fendato.days.common.event.CardDeleteEvent
import com.fendato.days.common.event.CardHideEvent
import com.fendato.days.common.event.CardHomeRefreshEvent
import com.fendato.days.common.event.CardInsertEvent
import com.fendato.days.common.event.CardUpdateEvent
import com.fendato.days.common.event.ExitSharedAlbumEvent
import com.fendato.days.common.event.UpdateSharedStatusEvent
import com.fendato.days.common.network.AlbumDeleteRequest
import com.fendato.days.common.util.UserPrefs
import com.fendato.days.data.model.Album
import com.fendato.days.data.model.Card
import com.fendato.days.data.model.response.PermissionInfo
import com.fendato.days.data.model.response.SharedAlbumApplyResult
import com.fendato.days.databinding.FragmentAlbumDetailBinding
import com.fendato.days.viewmodel.request.RequestAlbumVM
import com.fendato.days.viewmodel.request.RequestCardVM
import com.google.android.material.appbar.AppBarLayout
import com.fendato.days.base.list.BaseViewHolder
import anim.DecelerateItemAnimator
import app.card.CardViewHolder
import app.card.CompactCardHolder
import app.card.ListenerCardHolder
import app.card.ProgressCardHolder
import app.cardmenu.CardActionSheet
import app.cardmenu.CardStateHandler
import app.dialog.AlbumActionDialog
import app.dialog.CardOrderSheet
import app.dialog.ConfirmDialog
import app.dialog.ShareCardActionDialog
import app.dialog.SharedAlbumInfoSheet
import app.ui.ext.setOnDebouncedClickListener
import app.network.SetCoverResult
import app.network.TopToggleResult
import app.res.ColorResIds
import app.res.DrawableResIds
import app.res.LayoutIds
import app.res.StringResources
import app.res.ViewResIds
import app.theme.ColorRes
import app.theme.DefaultLayoutIds
import app.util.calcDateOffset
import app.util.getColorCompat
import app.util.setGone as gone
import app.util.showActivityToast
import app.util.showCheckConfirmDialog
import app.util.showConfirmDialogNoCancel
import app.util.showForcedConfirmDialog
import app.util.showFragmentToast
import app.util.setVisible as visible
import java.util.Collections
import java.util.WeakHashMap
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AlbumDetailFragment :
    BaseListFragment<AlbumDetailFragmentVM, FragmentAlbumDetailBinding, Card>() {

    companion object {
        /**
         * Stores the album under the "album" key, which initView reads back; the two keys must
         * stay identical.
         */
        fun newInstance(album: Album): AlbumDetailFragment {
            val fragment = AlbumDetailFragment()
            val bundle = Bundle()
            bundle.putParcelable("album", album)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Built lazily through cardStateHandler, so the first access (observeStates in createObserver)
     * creates it after cardViewModel is available; getType is passed as 2.
     */
    private fun createCardStateHandler(): CardStateHandler {
        return CardStateHandler(
            fragment = this,
            requestCardVM = cardViewModel,
            getType = 2,
        )
    }

    private val cardStateHandler by lazy { createCardStateHandler() }
    /**
     * The action menu is built on its first long press and keeps the album creatorId it saw then,
     * so later album changes do not reach it.
     */
    private val cardActionMenu by lazy { createCardActionMenu() }

    /**
     * Kept so onDestroyView can remove the exact listener instance that initView added to the app
     * bar.
     */
    private var offsetListener: AppBarLayout.OnOffsetChangedListener? = null
    private var album: Album? = null
    private var permissionInfo: PermissionInfo? = null
    /**
     * Computed in initView from the logged-in user's object id and the album creatorId;
     * onMoreButtonClick uses it to choose album actions or the shared-permission sheet.
     */
    private var isOwner: Boolean = false
    /**
     * Set once a card is saved to the user's own list; onDestroy then posts a single
     * CardHomeRefreshEvent and clears it.
     */
    private var needRefreshHome: Boolean = false

    private val albumViewModel by viewModels<RequestAlbumVM>()
    private val cardViewModel by viewModels<RequestCardVM>()

    /**
     * Holds the ListenerCardHolders that are currently attached, with weak keys so that a holder
     * dropped from memory leaves the set; filled and emptied by the onAttached and onDetached
     * callbacks from getViewHolder.
     */
    private val attachedHolders = Collections.newSetFromMap(WeakHashMap<ListenerCardHolder, Boolean>())

    /**
     * Bound to the main looper, so refreshProgress always runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val tickRunnable = object : Runnable {
        override fun run() {
            // Iterates over a copy, so holders attaching or detaching during a refresh cannot
            // change the set being looped over.
            for (holder in attachedHolders.toList()) {
                try {
                    holder.refreshProgress()
                } catch (
                    @Suppress("TooGenericExceptionCaught")
                    e: Throwable,
                ) {
                    // A failing holder is only logged; the loop goes on to the others, and the
                    // next tick is still scheduled.
                    LogUtils.e("tick", "holder tick error", e)
                }
            }
            // Reschedules itself every 1000 ms; the chain ends only when stopTicking removes the
            // callback.
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it is detached with the view and attached
     * again for each new view.
     */
    override fun createObserver() {
        super.createObserver()

        //退出共享卡片夹
        albumViewModel.actionExitResult.observe(viewLifecycleOwner, this::onActionExitState)
        //删除卡片夹
        albumViewModel.deleteResult.observe(viewLifecycleOwner, this::onDeleteState)
        //共享权限信息
        albumViewModel.sharedInfoResult.observe(viewLifecycleOwner, this::onPermissionState)
        //卡片操作
        cardStateHandler.observeStates()
        //添加到我的
        cardViewModel.addToMyListDataState.observe(viewLifecycleOwner, this::onAddToListState)
        //移除共享卡片
        cardViewModel.removeSharedCardDataState.observe(viewLifecycleOwner, this::onRemoveSharedState)
        //设置封面卡片
        cardViewModel.setCoverDataState.observe(viewLifecycleOwner, this::onSetCoverState)
        //置顶卡片
        cardViewModel.topDataState.observe(viewLifecycleOwner, this::onTopState)

    }

    private fun createCardActionMenu(): CardActionSheet {
        return CardActionSheet(
            fragment = this,
            viewMode = 2,
            navigationViewModel = navigationViewModel,
            actionArchiveReq = ::archiveCard,
            actionHideReq = ::hideCard,
            actionEditReq = ::openEditCard,
            deleteReq = ::deleteCard,
            setCoverReq = ::setAsCover,
            getCardAt = ::getCardAt,
            topToggleReq = ::toggleTop,
            albumId = album?.creatorId,
        )
    }

    /**
     * Position indexes mViewModel.listData, which mirrors the adapter, so it must be the current
     * adapter position.
     */
    private fun openEditCard(position: Int) {
        val card: Card = mViewModel.listData[position]
        navigationViewModel.navigateToEditCard(card)
    }

    private fun deleteCard(position: Int) {
        val card: Card = mViewModel.listData[position]
        cardViewModel.deleteReq(card)
    }

    /**
     * Skips the request when the card is already the cover; when the album has no cover card, the
     * request is always sent.
     */
    private fun setAsCover(position: Int) {
        val card: Card = mViewModel.listData[position]
        val srcCoverId: String? = album?.coverCard?.objectId
        if (null != srcCoverId &&
            srcCoverId == card.objectId
        ) {
            showActivityToast("已是封面卡片")
            return
        }
        cardViewModel.setAlbumCoverReq(card.objectId)
    }

    /**
     * Passed to the menu so that it reads the card at the moment an action runs, not when the menu
     * opened.
     */
    private fun getCardAt(position: Int): Card = mViewModel.listData[position]

    /**
     * The album flag chooses album pinning or home pinning; onTopState ignores a successful
     * result, so this fragment does not reorder the list itself.
     */
    private fun toggleTop(
        position: Int,
        top: Boolean,
        album: Boolean,
    ) {
        val card: Card = mViewModel.listData[position]
        if (album) {
            cardViewModel.toggleTopInAlbum(card, top)
        } else {
            cardViewModel.toggleTopInHome(card, top)
        }
    }

    /** 操作状态 */
    private fun onActionExitState(resultState: ResultState<SharedAlbumApplyResult>) {
        // parseState sends the result to the success callback or the error callback.
        parseState(resultState, ::onExitSharedAlbumSuccess, ::onExitSharedAlbumError)
    }

    /**
     * The exit and home-refresh events are posted only if an album is bound; the toast and the
     * navigation back happen in every case.
     */
    private fun onExitSharedAlbumSuccess(result: SharedAlbumApplyResult) {
        album?.let {
            EventBus.getDefault().post(ExitSharedAlbumEvent(it.objectId))
            EventBus.getDefault().post(CardHomeRefreshEvent())
        }
        showActivityToast("已退出共享卡片夹")
        navigationViewModel.navigateBack()
    }

    private fun onExitSharedAlbumError(error: AppException) {
        // The empty trailing action means confirming only closes the dialog.
        showForcedConfirmDialog(
            content = error.errorMsg,
            title = "操作失败",
            confirmText = "好的",
        ) {
        }
    }

    /** 删除卡片夹 */
    private fun onDeleteState(resultState: ResultState<AlbumDeleteRequest>) {
        parseState(resultState, ::onAlbumDeleted, ::onDeleteError)
    }

    /**
     * deleteType carries the actionType that showAlbumActions set from the checkbox: 1 when it was
     * checked, otherwise 0.
     */
    private fun onAlbumDeleted(result: AlbumDeleteRequest) {
        EventBus.getDefault().post(
            AlbumDeleteEvent(
                albumId = result.albumId,
                deleteType = result.actionType,
            ),
        )
        showActivityToast("卡片夹已删除")
        navigationViewModel.navigateBack()
    }

    private fun onDeleteError(error: AppException) {
        showForcedConfirmDialog(
            content = error.errorMsg,
            title = "操作失败",
            confirmText = "好的",
        ) {
        }
    }

    /** 共享权限信息 */
    private fun onPermissionState(resultState: ResultState<PermissionInfo>) {
        parseState(resultState, ::onPermissionLoaded, ::onPermissionError)
    }

    /**
     * Caching the info lets later More clicks show the sheet without a new request.
     */
    private fun onPermissionLoaded(info: PermissionInfo) {
        permissionInfo = info
        showPermissionMenu()
    }

    private fun onPermissionError(error: AppException) {
        showFragmentToast(error.errorMsg)
    }

    /** 添加到我的 */
    private fun onAddToListState(resultState: ResultState<Any>) {
        parseState(resultState, ::onAddedToList, ::showErrorToast)
    }

    /**
     * The result is unused; the home refresh is put off until onDestroy through needRefreshHome.
     */
    private fun onAddedToList(result: Any?) {
        showActivityToast("已保存到卡片列表")
        needRefreshHome = true
    }

    private fun showErrorToast(error: AppException) {
        showFragmentToast(error.errorMsg)
    }

    /** 移除共享卡片 */
    private fun onRemoveSharedState(resultState: ResultState<Any>) {
        parseState(
            resultState = resultState,
            onSuccess = ::removeCardByResultId,
            onError = ::showErrorMessage,
        )
    }

    /**
     * The result's string form is taken as the card id; a null or empty result leaves the list
     * unchanged.
     */
    private fun removeCardByResultId(result: Any?) {
        val cardId: String = result?.toString().orEmpty()
        if (cardId.isNotEmpty()) {
            removeCardById(cardId)
        }
    }

    private fun showErrorMessage(error: AppException) {
        showFragmentToast(error.errorMsg)
    }

    /** 设置封面卡片 */
    private fun onSetCoverState(resultState: ResultState<SetCoverResult>) {
        parseState(resultState, ::applyCover, ::showSetCoverError)
    }

    /**
     * The header changes only when the result belongs to this album and the card is among the
     * loaded cards. For a cover card on a page not yet loaded, only the toast appears.
     */
    private fun applyCover(result: SetCoverResult) {
        val albumId = result.albumId
        val cardId = result.cardId
        if (album?.objectId == albumId) {
            val card: Card? = mViewModel.listData.find { it.objectId == cardId }
            card?.let {
                album?.apply {
                    coverCard = card
                    bindAlbum(this)
                    // Other screens learn of the new cover from this event; this fragment's own
                    // onAlbumUpdate also receives it and binds the album again.
                    EventBus.getDefault().post(AlbumUpdateEvent(album = this))
                }
            }
        }
        showActivityToast("已设为封面卡片")
    }

    private fun showSetCoverError(error: AppException) {
        showFragmentToast(error.errorMsg)
    }

    /** 置顶卡片 */
    private fun onTopState(resultState: ResultState<TopToggleResult>) {
        parseState(resultState, ::ignoreUnusedResult, ::showTopError)
    }

    /**
     * A successful toggle needs no handling here.
     */
    private fun ignoreUnusedResult(result: TopToggleResult) = Unit

    private fun showTopError(error: AppException) {
        showFragmentToast(error.errorMsg)
    }


    /**
     * Finds where a newly pinned card goes inside the pinned block, taking the first pinnedCount
     * slots to be pinned cards with ids in descending order. Example: pinned ids [9, 5, 2] and
     * card id 6 give 1, because 6 > 5 at index 1; card id 1 gives 3. It is called after the card
     * has been removed from the list.
     */
    private fun countPinnedBefore(card: Card): Int {
        val listData = mViewModel.listData

        val pinnedCount = listData.count { it.isPinnedAlbum }
        val id = card.id

        for (i in 0 until pinnedCount) {
            if (id > listData[i].id) {
                return i
            }
        }

        return pinnedCount
    }


    /**
     * Called from the holder's attach callback, so only visible progress rows get ticks.
     */
    private fun addHolder(holder: ListenerCardHolder) {
        attachedHolders.add(holder)
    }

    private fun removeHolder(holder: ListenerCardHolder) {
        attachedHolders.remove(holder)
    }

    /**
     * viewType comes from CardDataAdapter.getViewType, which returns the card's styleType. Types
     * 2, 3 and 4 get their own holders and every other value gets CompactCardHolder; all of them
     * use style 2, and only ListenerCardHolder joins the tick set.
     */
    override fun getViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder<*> {
        // viewType is the card's styleType
        return when (viewType) {
            2 -> CardViewHolder(
                parent = parent,
                style = 2,
            )
            3 -> ListenerCardHolder(
                parent = parent,
                onAttached = { addHolder(it) },
                onDetached = { removeHolder(it) },
                style = 2,
            )
            4 -> ProgressCardHolder(
                parent = parent,
                style = 2,
            )
            else -> {
                CompactCardHolder(
                    parent = parent,
                    style = 2,
                )
            }
        }
    }

    //获取ViewModel的Class
    override fun getViewModelClass(): Class<AlbumDetailFragmentVM> {
        return AlbumDetailFragmentVM::class.java
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // Registers both request view models with the base class's loading observation.
        addLoadingObserve(albumViewModel)
        addLoadingObserve(cardViewModel)

        // Moves the toolbar and the info block down by the status bar height so they are not drawn
        // under it.
        BarUtils.addMarginTopEqualStatusBarHeight(mViewBind.toolbar)
        BarUtils.addMarginTopEqualStatusBarHeight(mViewBind.layoutInfo)


        mViewModel.apply {
            // Resets the filter to type 1, all cards, each time the view is created.
            listType = 1
        }

        offsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            updateTitleAlpha(appBarLayout, verticalOffset)
        }
        // The listener is kept in offsetListener so onDestroyView can detach it.
        mViewBind.appbarLayout.addOnOffsetChangedListener(offsetListener!!)

        mViewBind.ivClose.setOnDebouncedClickListener(action = ::onCloseClick)


        // The album is read from the arguments when there is no saved state or no album is held
        // yet. Without an album the screen navigates back.
        if ((null == savedInstanceState) || (null == album)) {
            // API 33 and above use the typed getParcelable; older versions use the deprecated
            // untyped call.
            album = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable(
                    "album",
                    Album::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelable("album")
            }

            if (null != album) {
                // isOwner is set only on this path, so when the branch is skipped it keeps its
                // previous value.
                isOwner = UserPrefs.getObjectId() == album?.creatorId
                album?.let {
                    bindAlbum(album = it)
                    mViewBind.tvShared.also {
                        // The shared label is hidden only for an album that the user owns and has
                        // not shared; it shows for shared albums and for albums created by others.
                        if ((!album!!.isShared) && isOwner) {
                            it.gone()
                        } else {
                            it.visible()
                        }
                    }
                }
            } else {
                navigationViewModel.navigateBack()
            }
        }

        // All four item animations last 150 ms, using a decelerate interpolator with factor 0.5.
        val animator = DecelerateItemAnimator(DecelerateInterpolator(0.5f)).apply {
            addDuration = 150
            removeDuration = 150
            moveDuration = 150
            changeDuration = 150
        }
        listView?.itemAnimator = animator

        val emptyView = listView?.emptyView
        emptyView?.apply {
            // The empty view's add button opens the card editor for this album, and its hint text
            // follows the current filter.
            findViewById<View>(ViewResIds.emptyAddButton).setOnDebouncedClickListener(action = ::onEmptyAddClick)
            refreshEmptyHint()
        }

        mViewBind.ivAddCard.setOnDebouncedClickListener(action = ::onAddCardClick)
        // The order label and ivOrder both open the order sheet; ivMore opens the owner or member
        // actions.
        mViewBind.tvOrder.setOnDebouncedClickListener(action = ::onOrderClick)
        mViewBind.ivOrder.setOnDebouncedClickListener(action = ::onMoreClick)
        mViewBind.ivMore.setOnDebouncedClickListener(action = ::onMoreButtonClick)

    }

    /**
     * Returns null when the fragment is not attached to an activity.
     */
    override fun getDataAdapter(): DataAdapter? {
        return activity?.let {
            CardDataAdapter(it)
        }
    }

    /**
     * Sets the empty, error and progress layouts and turns on long-press and pull-to-refresh for
     * the base list.
     */
    override fun getListConfig(): ListConfig {
        return super.getListConfig().also {
            it.mContainerEmptyRes = LayoutIds.CONTAINER_EMPTY
            it.mContainerErrorRes = DefaultLayoutIds.CONTAINER_ERROR
            it.mContainerProgressRes = DefaultLayoutIds.CONTAINER_PROGRESS
            it.mItemLongClickAble = true
            it.mRefreshAble = true
        }
    }

    //懒加载时触发
    override fun lazyLoadData() {
        // Loads the first page from the start; onSharedStatusUpdate calls this too, to reload.
        viewModel.getCardList(isRefresh = true)
    }

    /**
     * Stores the album, hands it to mViewModel for later list requests and redraws the header. A
     * non-empty backgroundUrl selects image mode, with a mask and light text colours; otherwise
     * the cover image or the default drawable is shown with the normal text colours.
     */
    private fun bindAlbum(album: Album) {
        this.album = album

        mViewModel.setAlbum(album)

        mViewBind.apply {
            tvTitle.text = album.name
            tvTitleSmall.text = album.name

            // The description is cleared when info is empty, so text from an earlier binding does
            // not stay on screen.
            if (album.info.isNotEmpty()) {
                tvDescription.text = album.info
            } else {
                tvDescription.text = ""
            }

            if (album.backgroundUrl.isNotEmpty()) {
                // INVISIBLE rather than GONE keeps the header layout the same size in both modes.
                ivCover.visibility = View.INVISIBLE
                ivImageBackground.visibility = View.VISIBLE
                mask.visibility = View.VISIBLE

                tvTitle.setTextColor(getColorCompat(ColorResIds.textOnImage))
                tvDescription.setTextColor(getColorCompat(ColorRes.textOnImageSecondary))

                ivImageBackground.load(album.backgroundUrl) {
                    crossfade(true)
                }
            } else {
                if (album.coverUrl.isNotEmpty()) {
                    ivCover.load(album.coverUrl) {
                        crossfade(true)
                    }
                } else {
                    ivCover.load(DrawableResIds.DEFAULT_ALBUM_COVER)
                }
                ivCover.visibility = View.VISIBLE
                ivImageBackground.visibility = View.INVISIBLE
                mask.visibility = View.INVISIBLE

                tvTitle.setTextColor(getColorCompat(ColorRes.textPrimary))
                tvDescription.setTextColor(getColorCompat(ColorRes.textSecondary))
            }
        }
    }

    /**
     * progress = |offset| / totalScrollRange. With a 400 px range and an offset of -200, progress
     * is 0.5, the big title and info are at alpha 0.5, and the small title is hidden. At -380,
     * progress is 0.95, so the small title shows at (0.95 - 0.90) * 10 = 0.5; full collapse brings
     * it to 1.
     */
    private fun updateTitleAlpha(
        appBarLayout: AppBarLayout,
        verticalOffset: Int,
    ) {
        val offset = abs(verticalOffset).toFloat()
        val scrollRange = appBarLayout.totalScrollRange.toFloat()
        val progress = offset / scrollRange
        val infoAlpha = 1f - progress

        mViewBind.tvTitle.alpha = infoAlpha
        mViewBind.layoutInfo.alpha = infoAlpha

        mViewBind.tvTitleSmall.visibility =
            if (progress >= 0.90) View.VISIBLE else View.INVISIBLE
        mViewBind.tvTitleSmall.alpha =
            if (progress >= 0.90) (progress - 0.90f) * 10 else 0f
    }

    private fun onCloseClick(v: View) {
        navigationViewModel.navigateBack()
    }

    private fun onOrderClick(v: View) {
        showOrderMenu()
    }

    private fun onEmptyAddClick(v: View) {
        navigationViewModel.navigateToEditCard(album = album)
    }

    private fun onAddCardClick(v: View) {
        navigationViewModel.navigateToEditCard(album = album)
    }

    private fun onMoreClick(v: View) {
        showOrderMenu()
    }

    /**
     * Owners get the album actions. Others get the permission sheet; if the permission info is not
     * cached yet, the request is sent first and onPermissionLoaded shows the sheet.
     */
    private fun onMoreButtonClick(v: View) {
        if (isOwner) {
            showAlbumActions()
        } else {
            if (permissionInfo == null) {
                album?.let { album ->
                    albumViewModel.getSharedPermissionInfo(album.objectId)
                }
            } else {
                showPermissionMenu()
            }
        }
    }

    /**
     * Removing the callback before posting keeps one tick chain running even when onResume runs
     * again.
     */
    private fun startTicking() {
        handler.removeCallbacks(tickRunnable)
        handler.post(tickRunnable)
    }

    private fun stopTicking() {
        handler.removeCallbacks(tickRunnable)
    }

    /**
     * Asks for the next page without clearing the cards already loaded.
     */
    override fun onMoreShow() {
        viewModel.getCardList(isRefresh = false)
    }

    /**
     * Opens the card detail for the tapped card, passing 2 as the second argument.
     */
    override fun onListItemClick(position: Int) {
        navigationViewModel.navigateToCardDetail(mViewModel.listData[position], 2)
    }

    /**
     * Users who are not logged in are sent to login. A card owned by someone else opens the
     * share-card dialog; the user's own card opens CardActionSheet.
     */
    override fun onListItemLongClick(position: Int) {
        super.onListItemLongClick(position)

        if (!UserPrefs.isLoggedIn()) {
            navigationViewModel.navigateToLogin()
            return
        }

        val card = mViewModel.listData[position]
        if (card.user?.objectId != UserPrefs.getObjectId()) {
            if (!UserPrefs.isLoggedIn()) {
                navigationViewModel.navigateToLogin()
                return
            }

            ShareCardActionDialog(
                context = requireContext(),
                cardType = 2,
                user = card.user,
                isTop = card.isPinned,
                fromFolder = UserPrefs.getObjectId() == album?.creatorId,
            ).apply {
                setListener(
                    object : ShareCardActionDialog.ActionListener{

                        // Only the default implementation runs; no pin request is sent from this
                        // dialog.
                        override fun onTop() {
                            super.onTop()
                        }

                        override fun onSave() {
                            // Asks for confirmation before addToHomeReq; the result comes back
                            // through onAddToListState.
                            val dialog = ConfirmDialog(requireContext())
                            dialog.setListener(
                                object : ConfirmDialog.OnConfirmListener {
                                    override fun onConfirm() {
                                        cardViewModel.addToHomeReq(card.objectId)
                                    }
                                },
                            )
                            dialog.setInfoText(getString(StringResources.addToHomeInfo))
                            dialog.setConfirmText(getString(StringResources.addToHomeConfirm))
                            dialog.show()
                        }

                        override fun onEdit() {
                            navigationViewModel.navigateToEditCard(card)
                        }

                        override fun onRemove() {
                            showConfirmDialogNoCancel(
                                title = getString(StringResources.confirmTitle),
                                content =
                                    "确认要移除日期卡片「" +
                                        card.name +
                                        "」？",
                                confirmText = getString(StringResources.confirmButton),
                            ) {
                                // The card removed is the one captured when the menu was opened,
                                // even if the list changed while the dialog was shown.
                                cardViewModel.removeSharedCardReq(card.objectId)
                            }
                        }
                    }
                )
                // The card's target time is passed to the dialog.
                setTimestamp(card.targetTime)
            }.show()

            return
        }

        // The sheet gets only the position, and its callbacks look the card up in listData when an
        // action runs.
        cardActionMenu.show(
            position = position,
            date = card.targetTime,
        )
    }

    /**
     * type and opType are passed on unchanged; onCardArchive removes the row when the event's
     * opType is 0.
     */
    private fun archiveCard(
        type: Int,
        opType: Int,
        position: Int,
    ) {
        val card: Card = mViewModel.listData[position]
        cardViewModel.actionArchiveReq(type, opType, card)
    }

    private fun hideCard(
        type: Int,
        opType: Int,
        position: Int,
    ) {
        val card: Card = mViewModel.listData[position]
        cardViewModel.actionHideReq(type, opType, card)
    }

    /**
     * Detaches the offset listener before the view goes away, so later offset changes cannot call
     * updateTitleAlpha on a destroyed binding.
     */
    override fun onDestroyView() {
        offsetListener?.let {
            mViewBind.appbarLayout.removeOnOffsetChangedListener(it)
        }
        offsetListener = null
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardInsert(event: CardInsertEvent) {
        // Insert events are ignored while the base class flag isFirst is set.
        if (isFirst) {
            return
        }
        val card: Card = event.card

        LogUtils.i("新卡片: ${card.objectId}")

        // A new card appears only if it matches the current filter; calcDateOffset status 2, 0 and
        // 1 match filters 2, 3 and 4.
        val dayInfo = calcDateOffset(card.targetTime)

        // list types: 1 all, 2 counting down, 3 counting up, 4 today
        val match =
            when (mViewModel.listType) {
                1 -> true
                2 -> dayInfo.status == 2
                3 -> dayInfo.status == 0
                4 -> dayInfo.status == 1
                else -> false
            }

        if (!match) {
            return
        }

        // Cards pinned in this album go to the top. Other cards go right after the last card with
        // isPinnedAlbum set.
        // Example: pinned cards at 0 and 1 put a new card at 2, and with no pinned card it goes to
        // 0.
        val targetIndex =
            if (card.isPinnedAlbum) {
                0
            } else {
                val lastPinned = mViewModel.listData.indexOfLast { it.isPinnedAlbum }
                if (lastPinned != -1) lastPinned + 1 else 0
            }

        // Inserting into listData first and then the adapter at the same index keeps positions
        // aligned.
        mViewModel.listData.add(targetIndex, card)

        listAdapter.insert(card, targetIndex)
        listView?.scrollToPosition(targetIndex)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardUpdate(event: CardUpdateEvent) {
        if (isFirst) {
            return
        }

        val card: Card = event.card
        LogUtils.i("更新卡片: ${card.objectId} ${card.album} ${album?.objectId}")

        val index = mViewModel.listData.indexOfFirst { it.objectId == card.objectId }
        if (index == -1) {
            return
        }

        val oldIsPinnedAlbum = card.album?.objectId == album?.objectId

        if (!oldIsPinnedAlbum) {
            removeCardById(card.objectId)
        } else {
            updateCard(card)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardArchive(event: CardArchiveEvent) {
        if (isFirst || event.opType != 0) {
            return
        }

        LogUtils.i("归档卡片: ${event.cardId}")
        removeCardById(event.cardId)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardHide(event: CardHideEvent) {
        if (isFirst || event.opType != 0) {
            return
        }

        LogUtils.i("加密卡片: ${event.cardId}")
        removeCardById(event.cardId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardDelete(event: CardDeleteEvent) {
        if (isFirst) {
            return
        }

        LogUtils.i("删除卡片: ${event.cardId}")

        val index = mViewModel.listData.indexOfFirst { it.objectId == event.cardId }
        if (index != -1) {
            mViewModel.listData.removeAt(index)

            (listAdapter as? CardDataAdapter)?.remove(index)
        }
    }

    /**
     * Binds the event's album to the header without comparing ids; the event this fragment posts
     * in applyCover also arrives here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAlbumUpdate(event: AlbumUpdateEvent) {
        bindAlbum(album = event.album)
    }

    /**
     * Reloads from the first page only when the event concerns the album shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSharedStatusUpdate(event: UpdateSharedStatusEvent) {

        if (event.albumId == album?.objectId) {
            lazyLoadData()
        }
    }

    /**
     * Ticking runs only while the fragment is resumed.
     */
    override fun onResume() {
        startTicking()
        super.onResume()
    }

    override fun onPause() {
        stopTicking()
        super.onPause()
    }

    /**
     * Subscribers are active only between onStart and onStop; non-sticky events posted while the
     * fragment is stopped do not reach these handlers.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Posts the home refresh once, when the fragment is destroyed, if a card was saved during its
     * life.
     */
    override fun onDestroy() {
        if (needRefreshHome) {
            EventBus.getDefault().post(CardHomeRefreshEvent())
            needRefreshHome = false
        }
        super.onDestroy()
    }

    /**
     * Removes only the first card with the id; an unknown id does nothing.
     */
    fun removeCardById(cardId: String) {
        val index = mViewModel.listData.indexOfFirst { it.objectId == cardId }
        if (index != -1) {
            mViewModel.listData.removeAt(index)
            listAdapter.remove(index)
        }
    }

    /**
     * Runs only while a context exists. Deleting asks for confirmation, and the checkbox sets
     * actionType to 1 when checked and 0 when not.
     */
    private fun showAlbumActions() {
        context?.let { context ->
            val dialog =
                AlbumActionDialog(context).apply {
                    setListener(
                        object : AlbumActionDialog.OnActionListener {
                            override fun onEdit() {
                                album?.let { navigationViewModel.navigateToEditAlbum(it) }
                            }

                            override fun onShare() {
                                album?.let { navigationViewModel.navigateToSharedAlbumInfo(it) }
                            }

                            override fun onDelete() {
                                if (null != album) {
                                    showCheckConfirmDialog(
                                        title = getString(StringResources.confirmTitle),
                                        content = getString(StringResources.deleteAlbumMessage),
                                        checkText = getString(StringResources.checkLabel),
                                        confirmText = getString(StringResources.confirmText),
                                        cancelText = getString(StringResources.cancelText),
                                        confirmListener = { isChecked ->
                                            album?.let {
                                                albumViewModel.deleteReq(
                                                    albumId = it.objectId,
                                                    actionType = if (isChecked) 1 else 0,
                                                )
                                            }
                                        },
                                        cancelListener = {},
                                    )
                                }
                            }
                        },
                    )
                }
            dialog.show()
        }
    }

    /**
     * Sheet index 0 to 3 stands for listType 1, 4, 3 and 2 as selected below; choosing the current
     * type does nothing. Any other choice sets the type, relabels the order text, updates the
     * empty hint, shows progress and reloads from the first page.
     */
    private fun showOrderMenu() {
        val dialog =
            CardOrderSheet(context = requireContext()).apply {
                when (mViewModel.listType) {
                    2 -> setSelectedIndex(1)
                    3 -> setSelectedIndex(2)
                    4 -> setSelectedIndex(3)
                    else -> setSelectedIndex(0)
                }

                setListener(
                    object : CardOrderSheet.CardOrderListener {
                        override fun onToday() {
                            if (mViewModel.listType == 4) {
                                return
                            }
                            mViewModel.listType = 4

                            mViewBind.tvOrder.text = "今天"

                            refreshEmptyHint()
                            listView?.showProgress()
                            mViewModel.getCardList(isRefresh = true)
                        }

                        override fun onBefore() {
                            if (mViewModel.listType == 3) {
                                return
                            }
                            mViewModel.listType = 3

                            mViewBind.tvOrder.text = "正数日"

                            refreshEmptyHint()
                            listView?.showProgress()
                            mViewModel.getCardList(isRefresh = true)
                        }

                        override fun onAll() {
                            if (mViewModel.listType == 1) {
                                return
                            }
                            mViewModel.listType = 1

                            mViewBind.tvOrder.text = "全部卡片"

                            refreshEmptyHint()
                            listView?.showProgress()
                            mViewModel.getCardList(isRefresh = true)
                        }

                        override fun onFuture() {
                            if (mViewModel.listType == 2) {
                                return
                            }
                            mViewModel.listType = 2

                            mViewBind.tvOrder.text = "倒数日"

                            refreshEmptyHint()
                            listView?.showProgress()
                            mViewModel.getCardList(isRefresh = true)
                        }
                    },
                )
            }
        dialog.show()
    }

    /**
     * There are four cases. With the pin state unchanged, the card is replaced in place. A newly
     * pinned card moves into the pinned block at the index from countPinnedBefore. A newly
     * unpinned card moves after the pinned block at the index from countPinnedAfter, which is
     * clamped to the list size when more pages remain.
     */
    fun updateCard(updatedCard: Card) {
        val index = mViewModel.listData.indexOfFirst { it.objectId == updatedCard.objectId }
        if (index == -1) {
            return
        }

        val oldIsPinnedAlbum = mViewModel.listData[index].isPinnedAlbum
        val newIsPinnedAlbum = updatedCard.isPinnedAlbum

        val adapter = listAdapter as? CardDataAdapter

        if (oldIsPinnedAlbum == newIsPinnedAlbum) {
            mViewModel.listData[index] = updatedCard
            adapter?.update(updatedCard, index)
            return
        }

        if (newIsPinnedAlbum) {
            mViewModel.listData.removeAt(index)
            adapter?.remove(index)

            val pinnedInsertIndex = countPinnedBefore(updatedCard)
            mViewModel.listData.add(pinnedInsertIndex, updatedCard)
            adapter?.insert(updatedCard, pinnedInsertIndex)
            listView?.scrollToPosition(pinnedInsertIndex)
            return
        }

        // With pages still to load, a card that sorts after every loaded card is placed at the end
        // of the loaded part.
        if (hasMoreData) {
            mViewModel.listData.removeAt(index)
            adapter?.remove(index)

            var unpinnedInsertIndex = countPinnedAfter(updatedCard)
            if (unpinnedInsertIndex > mViewModel.listData.size) {
                unpinnedInsertIndex = mViewModel.listData.size
            }

            mViewModel.listData.add(unpinnedInsertIndex, updatedCard)
            adapter?.insert(updatedCard, unpinnedInsertIndex)
            listView?.scrollToPosition(unpinnedInsertIndex)
            return
        }

        mViewModel.listData.removeAt(index)
        adapter?.remove(index)

        val pinnedInsertIndex = countPinnedAfter(updatedCard)
        mViewModel.listData.add(pinnedInsertIndex, updatedCard)
        adapter?.insert(updatedCard, pinnedInsertIndex)
        listView?.scrollToPosition(pinnedInsertIndex)
    }

    /**
     * Without cached permission info, the info is requested instead, and onPermissionLoaded calls
     * this method again to show the sheet. With info, the sheet is shown with permission type 3
     * and the username and avatar.
     */
    private fun showPermissionMenu() {
        SharedAlbumInfoSheet(requireContext()).apply sheet@{
            permissionInfo
                ?.let { info ->
                    setPermissionType(3)
                    bind(
                        username = info.username.orEmpty(),
                        avatarUrl = info.avatarUrl.orEmpty(),
                    )

                    setListener(
                        object : SharedAlbumInfoSheet.SharedAlbumInfoListener {
                            override fun onConfirm() {
                                showConfirmDialogNoCancel(
                                    title = getString(StringResources.confirmTitle),
                                    content =
                                        "确认要退出共享卡片夹「" +
                                            album?.name + "」吗？",
                                    confirmText = getString(StringResources.exitButton),
                                ) {
                                    album?.objectId?.let {
                                        albumViewModel.exitSharedAlbumAction(albumId = it)
                                    }
                                    // The sheet closes as soon as the exit request is sent; the
                                    // outcome arrives through onActionExitState.
                                    this@sheet.dismiss()
                                }
                            }
                        },
                    )
                    show()
                }
                ?: run {
                    album?.let { album ->
                        albumViewModel.getSharedPermissionInfo(album.objectId)
                    }
                }
        }
    }

    /**
     * Finds the first index after the pinned block whose card id is lower than this card's.
     * Example: ids [9p, 4p, 8, 5, 3] with card id 6 give pinnedCount 2, no match at index 2 (8),
     * and a match at 3 (5); card id 1 gives the size, 5.
     */
    private fun countPinnedAfter(card: Card): Int {
        val listData = mViewModel.listData

        val pinnedCount = listData.count { it.isPinnedAlbum }
        val id = card.id

        for (i in pinnedCount until listData.size) {
            if (id > listData[i].id) {
                return i
            }
        }

        return listData.size
    }

    /**
     * Sets the empty-view hint for the current filter, and does nothing when the list has no empty
     * view.
     */
    private fun refreshEmptyHint() {
        val emptyRoot = listView?.emptyView ?: return
        val text =
            when (mViewModel.listType) {
                2 -> "这里没有在倒数的卡片噢 ~"
                3 -> "这里没有在正数的卡片噢 ~"
                4 -> "这里没有今日的卡片噢 ~"
                else -> "快添加卡片夹的第一张卡片吧 ~"
            }
        emptyRoot.findViewById<TextView>(ViewResIds.emptyHintText).text = text
    }

    /**
     * Makes each card's styleType its view type, which getViewHolder turns into a holder class.
     */
    inner class CardDataAdapter(
        context: Context,
    ) : BaseListFragment<AlbumDetailFragmentVM, FragmentAlbumDetailBinding, Card>.DataAdapter(context) {
        override fun getViewType(position: Int): Int {
            return mViewModel.listData[position].styleType
        }
    }
}
