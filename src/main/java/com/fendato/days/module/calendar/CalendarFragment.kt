/*
 * Shows a scrollable month calendar above a list of cards for the shown month, or for one selected
 * day, backed by CalendarFragmentVM's listData, allData, selectedDate, specialDays and dataSize.
 * Month scrolls update the year and month fields, then either restore cached data for that month
 * or request it. Day taps select or clear a date in the view model, and the title and date text
 * follow. EventBus events about card changes elsewhere edit listData and allData in place and
 * mirror each change in the adapter at the same index. After each edit, specialDays is recomputed
 * so the calendar repaints. The insert helpers treat listData as pinned cards first and the rest
 * after, each run in descending id order. Between onResume and onPause, a main-thread handler asks
 * every attached ListenerCardHolder to refresh its progress once a second.
 */
package com.fendato.days.module.calendar

import com.fendato.days.base.list.BaseViewHolder
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.viewModels
import app.cardmenu.CardActionSheet
import app.cardmenu.CardStateHandler
import app.ui.ext.setOnDebouncedClickListener
import com.blankj.utilcode.util.LogUtils
import com.fendato.core_network.AppException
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
import com.fendato.days.common.event.CardInsertEvent
import com.fendato.days.common.event.CardUIChangeEvent
import com.fendato.days.common.event.CardUpdateEvent
import com.fendato.days.common.util.CardDateUtils
import com.fendato.days.common.util.TimeUtils
import com.fendato.days.common.util.UserPrefs
import com.fendato.days.data.model.Card
import com.fendato.days.databinding.FragmentCalendarBinding
import com.fendato.days.databinding.HeaderCalendarBinding
import com.fendato.days.databinding.ItemCalendarDayBinding
import com.fendato.days.viewmodel.request.RequestCardVM
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.daysOfWeek
import com.kizitonwose.calendar.core.nextMonth
import com.kizitonwose.calendar.core.previousMonth
import com.kizitonwose.calendar.view.MonthDayBinder
import com.kizitonwose.calendar.view.MonthHeaderFooterBinder
import com.kizitonwose.calendar.view.ViewContainer
import app.dialog.ConfirmDialog
import app.dialog.ShareCardActionDialog
import app.util.formatYearMonth
import app.util.replaceCard
import app.util.runIfLoggedIn
import app.util.setInvisible
import app.util.setPrimaryTextColor
import app.util.setTertiaryTextColor
import app.util.setVisible
import app.util.showActivityToast
import app.util.showConfirmDialog
import app.util.showFragmentToast
import app.util.showHintDialog
import app.card.CardViewHolder
import app.card.CompactCardHolder
import app.card.ListenerCardHolder
import app.card.ProgressCardHolder
import app.network.TopToggleResult
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.YearMonth
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Collections
import java.util.WeakHashMap
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.res.DrawableResIds
import app.res.LayoutIds
import app.res.StringResources
import app.res.ViewResIds

class CalendarFragment : BaseListFragment<CalendarFragmentVM, FragmentCalendarBinding, Card>() {

    /**
     * Month currently shown, with month 1-based as from getMonthValue. Set from today in
     * initCalendar and by the month scroll listener, it is the key for the view model's cache and
     * the filter for inserted or restored cards.
     */
    private var year = 0
    private var month = 0

    /**
     * Both listeners are kept in fields so onDestroyView can remove the same instances it added.
     */
    private var topOffsetListener: AppBarLayout.OnOffsetChangedListener? = null
    private var alphaOffsetListener: AppBarLayout.OnOffsetChangedListener? = null

    /**
     * Captured once when the fragment is created, so the today highlight and the past/future split
     * of special days stay on that date for the fragment's lifetime.
     */
    private val today = LocalDate.now()
    /**
     * Written by the month scroll listener with the month it reports.
     */
    private var selectedDay: CalendarMonth? = null
    /**
     * The first month-scroll callback only clears this flag and loads nothing, leaving the first
     * month's data to lazyLoadData.
     */
    private var firstLoad = true

    /**
     * Mirrors the app bar: flipped by the expand button and corrected by the offset listener once
     * the bar reaches either end.
     */
    private var expanded = true
    /**
     * Backed by a WeakHashMap, so a holder that is garbage collected without detaching drops out
     * of the set by itself.
     */
    private val holders = Collections.newSetFromMap(WeakHashMap<ListenerCardHolder, Boolean>())
    private val handler = Handler(Looper.getMainLooper())
    private val tickTask = object : Runnable {
        override fun run() {
            // Iterates over a copy, so holders that register or unregister during a refresh cannot
            // break the loop.
            val current = holders.toList()
            for (h in current) {
                try {
                    h.refreshProgress()
                } catch (t: Throwable) {
                    LogUtils.e("tick", "holder tick error", t)
                }
            }
            // Reposts itself every 1000 ms; only stopTicking's removeCallbacks ends the cycle.
            handler.postDelayed(this, 1000)
        }
    }

    private val requestCardVM by viewModels<RequestCardVM>()

    /**
     * Lazy, so it is first built when createObserver calls observeStates after the view exists.
     */
    private val cardStateHandler by lazy {
        CardStateHandler(this, requestCardVM, 6)
    }
    /**
     * Maps each menu action back to a list position; the callbacks read listData at that position,
     * so positions must still match listData when an action fires. Setting a cover is a no-op
     * here.
     */
    private val cardMenuHelper by lazy {
        CardActionSheet(
            this,
            6,
            navigationViewModel,
            actionArchiveReq = { type, opType, position -> onArchiveCard(position, type, opType) },
            actionHideReq = { type, opType, position -> onHideCard(position, type, opType) },
            actionEditReq = { position -> onEditCard(position) },
            deleteReq = { position -> onDeleteCard(position) },
            setCoverReq = {},
            getCardAt = { position -> mViewModel.listData[position] },
            topToggleReq = { position, isTop, isAlbum -> onToggleTop(position, isTop, isAlbum) },
        )
    }

    override fun getViewModelClass() = CalendarFragmentVM::class.java

    override fun getListConfig(): ListConfig {
        var config = super.getListConfig()
        config.mContainerEmptyRes = LayoutIds.layout_container_empty
        config.mContainerErrorRes = LayoutIds.layout_container_error
        config.mContainerProgressRes = LayoutIds.layout_container_progress
        // Needed for onListItemLongClick to be called at all.
        config.mItemLongClickAble = true

        return config
    }

    /**
     * Returns null while the fragment has no activity, since the adapter needs a Context.
     */
    override fun getDataAdapter(): DataAdapter? {
        val context = activity
        return if (context != null) CalendarCardAdapter(context) else null
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        addLoadingObserve(requestCardVM)
        // The list sits under the collapsing app bar, and disabling its nested scrolling keeps
        // list flings from driving the bar.
        listView?.isNestedScrollingEnabled = false
        // The empty view's add button opens the card editor preset to the selected day, like the
        // floating add button.
        listView?.emptyView?.let { emptyView ->
            emptyView.findViewById<View>(ViewResIds.layout_add)
                .setOnDebouncedClickListener { view -> onAddCardClick(view) }
            emptyView.findViewById<TextView>(ViewResIds.tv_empty).text = "这一天还没有卡片噢 ~"
        }

        initCalendar()
        mViewBind.ivAddCard.setOnDebouncedClickListener() { view -> onAddCardFabClick(view) }
        mViewBind.ivExpend.setOnDebouncedClickListener { view -> onExpandToggleClick(view) }

        // Two separate listeners on the same app bar: one tracks the expanded state and icon, the
        // other fades the info block.
        topOffsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onOffsetChangedExpand(appBarLayout, verticalOffset)
        }
        mViewBind.appbarLayout.addOnOffsetChangedListener(topOffsetListener!!)
        alphaOffsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onOffsetChangedAlpha(appBarLayout, verticalOffset)
        }
        mViewBind.appbarLayout.addOnOffsetChangedListener(alphaOffsetListener!!)
    }

    override fun createObserver() {
        super.createObserver()

        // A login change resets the load state and reloads; see onLoadStatusChanged.
        AppViewModelHolder.getAppViewModel().isLogin.observe(viewLifecycleOwner) { onLoadStatusChanged(it) }
        // A new specialDays list repaints every day cell so the special backgrounds follow it.
        mViewModel.specialDays.observe(viewLifecycleOwner) { onCalendarRefreshed(it) }
        mViewModel.selectedDate.observe(viewLifecycleOwner) { onSelectedDateChanged(it) }
        mViewModel.dataSize.observe(viewLifecycleOwner) { onDataSizeChanged(it) }
        // Must run after the view exists, because the handler observes requestCardVM states for
        // this fragment.
        cardStateHandler.observeStates()

        mViewModel.stopRefresh.observe(viewLifecycleOwner) { onStopRefresh(it) }
        requestCardVM.pinnedHomeDataState.observe(viewLifecycleOwner) { onPinnedHomeState(it) }
        requestCardVM.topDataState.observe(viewLifecycleOwner) { onTopState(it) }
    }

    /**
     * Chooses cache, network or empty view for the current year and month; it is also the reload
     * path after login changes, album deletion and pull-to-refresh.
     */
    override fun lazyLoadData() {
        // A month that was loaded before is restored from the view model without a request.
        if (mViewModel.hasData(year, month)) {
            LogUtils.i("CalendarFragment", "使用缓存数据，避免重复请求 $year-$month")
            mViewModel.restoreCachedData()
        } else {
            // Logged-out users get the empty view and no request.
            if (UserPrefs.isLoggedIn()) {
                viewModel.getCardList(year, month)
            } else {
                listView?.showEmpty()
            }
        }
    }

    /**
     * Sets year and month to today before any text is drawn, then builds the calendar with its
     * binders, range and scroll listener.
     */
    private fun initCalendar() {
        year = today.getYear()
        month = today.getMonthValue()
        updateDateText()
        updateTitleText()

        val ymdList = daysOfWeek()
        val now = YearMonth.now()
        // The calendar spans 100 months on each side of the current month, 201 months in all.
        // Scrolling stops at those ends.
        val start = now.minusMonths(100)
        val end = now.plusMonths(100)
        setupDayBinders(ymdList)

        val calendarView = mViewBind.calendarView
        val mDaysOfWeek = ymdList
        // The week starts on the first entry of daysOfWeek(), which orders weekdays from the
        // locale's first day.
        calendarView.setup(start, end, mDaysOfWeek.first())
        calendarView.scrollToMonth(now)

        // Runs each time the calendar settles on a month, including the initial scrollToMonth. It
        // moves the fragment to that month before deciding whether to load.
        mViewBind.calendarView.monthScrollListener = { date ->
            selectedDay = date
            year = date.yearMonth.year
            month = date.yearMonth.monthValue
            mViewBind.tvDate.text = formatYearMonth(date.yearMonth)
            updateTitleText()

            if (!firstLoad) {
                // A month without cached data scrolls the list back to the top and requests that
                // month; a cached month is restored without a request.
                if (!mViewModel.hasData(year, month)) {
                    listView?.scrollToTop()
                    mViewModel.getCardList(year, month)
                } else {
                    LogUtils.i("CalendarFragment", "月份切换使用缓存 $year-$month")
                    mViewModel.restoreCachedData()
                }
            } else {
                // Skips loading on the first callback, since lazyLoadData covers the month shown
                // at start.
                firstLoad = false
            }
        }

        mViewBind.ivNextMonth.setOnClickListener { view -> onNextMonthClick(view) }
        mViewBind.ivPreviousMonth.setOnClickListener { view -> onPreviousMonthClick(view) }
    }

    /**
     * Installs the day and header binders. The day containers created here share one selection
     * reference.
     */
    private fun setupDayBinders(daysOfWeek: List<DayOfWeek>) {
        // One ObjectRef is shared by every DayViewContainer this binder creates. A tap on a new
        // day can then read the old selection and refresh that cell too.
        val selected = Ref.ObjectRef<LocalDate?>()

        mViewBind.calendarView.dayBinder = object : MonthDayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(view, selected)
            override fun bind(container: DayViewContainer, data: CalendarDay) {
                container.bindDay(data)
            }
        }

        mViewBind.calendarView.monthHeaderBinder = object : MonthHeaderFooterBinder<MonthHeaderContainer> {
            override fun create(view: View) = MonthHeaderContainer(view)

            override fun bind(container: MonthHeaderContainer, data: CalendarMonth) {
                // The tag marks a header view whose legend has already been coloured, so recycled
                // headers skip the pass.
                if (container.legendLayout.tag == null) {
                    container.legendLayout.tag = true
                    container.legendLayout.children.filterIsInstance<TextView>().forEach { tv ->
                        tv.setPrimaryTextColor()
                    }
                }
            }
        }
    }

    /**
     * Redraws all visible days; bindDay reads specialDays straight from the view model, so the
     * argument is not needed for the redraw.
     */
    private fun onCalendarRefreshed(specialDays: List<Int>) {
        mViewBind.calendarView.notifyCalendarChanged()  // 日历刷新
    }

    private fun onSelectedDateChanged(date: LocalDate?) {
        updateTitleText()
    }

    private fun onDataSizeChanged(size: Int?) {
        updateTitleText()
    }

    private fun onLoadStatusChanged(isLoggedIn: Boolean?) {
        // Returns early while isFirst() is true.
        if (isFirst()) return
        // Resets the view model's load status before lazyLoadData checks it, then redraws the
        // calendar and texts and returns the list to the top.
        mViewModel.resetLoadStatus() // 重置加载状态
        mViewBind.calendarView.notifyCalendarChanged()
        updateDateText()
        updateTitleText()
        listView?.scrollToTop()
        lazyLoadData()
    }

    private fun onStopRefresh(flag: Int?) {
        listView?.ptrLayout?.finishRefresh()
    }

    /**
     * Result of the pin request sent from the shared-card dialog in onListItemLongClick.
     */
    private fun onPinnedHomeState(resultState: ResultState<Any>) {
        parseState(
            resultState,
            onSuccess = { onPinnedHomeSuccess(it) },
            onError = { onPinnedHomeError(it) }
        )
    }

    /**
     * Converts the untyped result to a JSONObject through a Gson round trip, then moves the card
     * with that objectId to its new section in both listData and the adapter.
     */
    private fun onPinnedHomeSuccess(result: Any?) {
        // If the conversion throws, only a success toast is shown and the list is left alone.
        val pinned = try {
            JSONObject(Gson().toJson(result))
        } catch (e: Exception) {
            println("转换失败：${e.message}")
            null
        }
        if (pinned == null) {
            showActivityToast("操作成功")
            return
        }
        val isPinned = pinned.getBoolean("isPinned")
        val cardId = pinned.getString("objectId")
        // An empty objectId ends the handling, and a card that is not in listData (cardPos -1) is
        // not moved in any branch.
        if (cardId.isEmpty()) return

        val cards = mViewModel.listData
        val cardPos = cards.indexOfFirst { it.objectId == cardId }
        // In each branch, the card is removed before the insert index is computed, so the pinned
        // count and positions do not include the card itself.
        if (isPinned) {
            if (cardPos != -1) {
                val card = cards[cardPos]
                cards.removeAt(cardPos)
                listAdapter.remove(cardPos)
                card.isPinned = true
                // Example: pinned ids [9, 5] and card id 7 give index 1, so the pinned run becomes
                // [9, 7, 5].
                val insertPos = findPinnedInsertIndex(card)
                cards.add(insertPos, card)
                listAdapter.insert(card, insertPos)
                listView?.scrollToPosition(insertPos)
            }
        } else if (!hasMoreData) {
            if (cardPos != -1) {
                val card = cards[cardPos]
                cards.removeAt(cardPos)
                listAdapter.remove(cardPos)
                card.isPinned = false
                val insertPos = findUnpinnedInsertIndex(card)
                cards.add(insertPos, card)
                listAdapter.insert(card, insertPos)
                listView?.scrollToPosition(insertPos)
            }
        } else {
            if (cardPos != -1) {
                val card = cards[cardPos]
                cards.removeAt(cardPos)
                listAdapter.remove(cardPos)
                card.isPinned = false
                // With more pages still to load, a slot equal to the loaded size means every
                // loaded unpinned card has a larger id. The card is then left out of the loaded
                // list. Example: unpinned ids [7, 3] and card id 1 give slot 2, which is not less
                // than 2, so nothing is inserted.
                if (findUnpinnedInsertIndex(card) < mViewModel.listData.size) {
                    val insertPos = findUnpinnedInsertIndex(card)
                    cards.add(insertPos, card)
                    listAdapter.insert(card, insertPos)
                    listView?.scrollToPosition(insertPos)
                }
            }
        }
    }

    private fun onPinnedHomeError(error: AppException) {
        showFragmentToast(error.errorMsg)
    }

    private fun onTopState(resultState: ResultState<TopToggleResult>) {
        parseState(
            resultState,
            onSuccess = { onTopSuccess(it) },
            onError = { onTopError(it) }
        )
    }

    private fun onTopSuccess(result: TopToggleResult) {
    }

    private fun onTopError(error: AppException) {
        showFragmentToast(error.errorMsg)
    }

    /**
     * Clears the cache first, so the reload that follows requests the current month.
     */
    override fun onUserRefresh() {
        mViewModel.clearCache()
        lazyLoadData()
    }

    /**
     * Loading more calls the same getCardList for the shown year and month.
     */
    override fun onMoreShow() {
        viewModel.getCardList(year, month)
    }

    @SuppressLint("SetTextI18n")
    private fun updateDateText() {
        // Shows the year, then the zero-padded month: month 3 prints as 03.
        mViewBind.tvDate.text = "$year - ${formatMonth()}"
    }

    @SuppressLint("SetTextI18n")
    private fun updateDateTextWithDay() {
        // Does nothing when no day is selected; otherwise the zero-padded day of month is
        // appended.
        mViewModel.selectedDate.value?.let { date ->
            val dayStr = date.dayOfMonth.toString().padStart(2, '0')
            mViewBind.tvDate.text = "$year - ${formatMonth()} - $dayStr"
        }
    }

    /**
     * Builds month, optional selected day and optional card count. With month 5, day 12 selected
     * and a dataSize of 3, the result is 5月12日（3 张卡片）.
     */
    private fun updateTitleText() {
        // Nothing is written until the view model has posted a dataSize at least once.
        val dataSize = mViewModel.dataSize.value ?: return
        val select = mViewModel.selectedDate.value?.let { date -> "${date.dayOfMonth}日" } ?: ""
        // A dataSize of 0 leaves the count part out entirely.
        val count = if (dataSize > 0) "（$dataSize 张卡片）" else ""
        mViewBind.tvTitleDate.text = "$month" + "月" + "$select" + "$count"
    }

    private fun formatMonth(): String {
        return month.toString().padStart(2, '0')
    }

    /**
     * Progress ticking runs only while the fragment is resumed.
     */
    override fun onResume() {
        startTicking()
        super.onResume()
    }

    override fun onPause() {
        stopTicking()
        super.onPause()
    }

    private fun startTicking() {
        // Removing pending callbacks first keeps a second onResume from starting a second,
        // parallel tick chain.
        handler.removeCallbacks(tickTask)
        handler.post(tickTask)
    }

    private fun stopTicking() {
        handler.removeCallbacks(tickTask)
    }

    /**
     * Non-pro users get the pro hint dialog, and the month does not change. Nothing happens when
     * no month is visible.
     */
    private fun onPreviousMonthClick(view: View) {
        if (!UserPrefs.isPro()) {
            showHintDialog(getString(StringResources.pro_feature_tip), object : ConfirmDialog.OnConfirmListener {
                override fun onConfirm() {
                    navigationViewModel.navigateToPro()
                }
            })
            return
        }
        mViewBind.calendarView.findFirstVisibleMonth()?.let {
            runIfLoggedIn(navigationViewModel) {
                // Clears the selected day and special days before scrolling, so the new month does
                // not show the old month's selection or markers. The scroll listener then loads or
                // restores that month.
                mViewModel.selectDateWithoutUpdateList(null)
                mViewModel.setSpecialDays(emptyList())
                mViewBind.calendarView.smoothScrollToMonth(it.yearMonth.previousMonth)
            }
        }
    }

    /**
     * Mirrors onPreviousMonthClick, one month forward.
     */
    private fun onNextMonthClick(view: View) {
        if (!UserPrefs.isPro()) {
            showHintDialog(getString(StringResources.pro_feature_tip), object : ConfirmDialog.OnConfirmListener {
                override fun onConfirm() {
                    navigationViewModel.navigateToPro()
                }
            })
            return
        }

        mViewBind.calendarView.findFirstVisibleMonth()?.let {
            runIfLoggedIn(navigationViewModel) {
                mViewModel.selectDateWithoutUpdateList(null)
                mViewModel.setSpecialDays(emptyList())
                mViewBind.calendarView.smoothScrollToMonth(it.yearMonth.nextMonth)
            }
        }
    }

    /**
     * Preselects the card time as local midnight of the selected day, converted to epoch millis
     * and then through TimeUtils.toUtcMillis. With no day selected, the timestamp is null.
     */
    private fun onAddCardClick(view: View) {
        val timestamp = mViewModel.selectedDate.value?.let { date ->
            ZonedDateTime.of(date, LocalTime.MIDNIGHT, ZoneId.systemDefault())
                .toInstant()
                .toEpochMilli()
                .let { TimeUtils.instance.toUtcMillis(it) }
        }
        navigationViewModel.navigateToEditCard(preselectTargetTimeUtc = timestamp)
    }

    override fun onListItemClick(position: Int) {
        val card = mViewModel.listData[position]
        navigationViewModel.navigateToCardDetail(card, 6)
    }

    /**
     * Sends logged-out users to login. A shared card (non-empty sourceObjectId plus a sourceUser)
     * gets the share dialog; every other card gets the card action sheet.
     */
    override fun onListItemLongClick(position: Int) {
        super.onListItemLongClick(position)

        if (!UserPrefs.isLoggedIn()) {
            navigationViewModel.navigateToLogin()
            return
        }
        val card = mViewModel.listData[position]
        if (card.sourceObjectId.isNotEmpty() && card.sourceUser != null) {
            ShareCardActionDialog(requireContext(), 6, card.sourceUser, card.isPinned)
                .apply {
                    setListener(object : ShareCardActionDialog.ActionListener {
                        override fun onTop() {
                            // Requests the opposite of the card's pin state. The reply arrives
                            // through pinnedHomeDataState and is applied in onPinnedHomeSuccess.
                            requestCardVM.pinnedHomeLinkReq(card.objectId, !card.isPinned)
                        }
                        override fun onSave() { super.onSave() }
                        override fun onEdit() { super.onEdit() }
                        override fun onRemove() {
                            showConfirmDialog(getString(StringResources.remove_share_title),
                                getString(StringResources.remove_share_message),
                                getString(StringResources.confirm), getString(StringResources.cancel),
                                confirmListener = { requestCardVM.deleteReq(card) },
                                cancelListener = {}
                            )
                        }
                    })
                    setTimestamp(card.targetTime)
                }
                .show()
        } else {
            // The action sheet gets the card's targetTime along with the position its callbacks
            // will use.
            cardMenuHelper.show(position, mViewModel.listData[position].targetTime)
        }
    }

    /**
     * Events are received only between onStart and onStop. Card changes made while the fragment is
     * stopped are not applied here.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    private fun onAddCardFabClick(view: View) {
        val timestamp = mViewModel.selectedDate.value?.let { date ->
            ZonedDateTime.of(date, LocalTime.MIDNIGHT, ZoneId.systemDefault())
                .toInstant()
                .toEpochMilli()
                .let { TimeUtils.instance.toUtcMillis(it) }
        }
        navigationViewModel.navigateToEditCard(preselectTargetTimeUtc = timestamp)
    }

    /**
     * Animates the bar to the new state and swaps the icon right away. The offset listener
     * confirms the state once the bar reaches an end.
     */
    private fun onExpandToggleClick(view: View) {
        expanded = !expanded
        mViewBind.appbarLayout.setExpanded(expanded, true)
        updateExpandIcon()
    }

    /**
     * Only an offset of 0 (fully expanded) or an absolute offset of at least totalScrollRange
     * (fully collapsed) changes the state. Offsets in between leave it as it was.
     */
    private fun onOffsetChangedExpand(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val totalScrollRange = appBarLayout.totalScrollRange
        if (verticalOffset == 0) {
            // 完全展开
            expanded = true
            updateExpandIcon()
        } else if (abs(verticalOffset) >= totalScrollRange) {
            // 完全收起
            expanded = false
            updateExpandIcon()
        }
    }

    /**
     * The info block fades linearly with collapse: with a range of 300 and an offset of -150,
     * alpha is 1 - 150/300 = 0.5.
     */
    private fun onOffsetChangedAlpha(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val totalScrollRange = appBarLayout.totalScrollRange
        val offset = abs(verticalOffset).toFloat()
        val percentage = offset / totalScrollRange
        val alpha = 1 - percentage // 从1渐变到0
        mViewBind.layoutInfo.alpha = alpha
    }

    private fun updateExpandIcon() {
        mViewBind.ivExpend.setImageDrawable(
            // 更新 ivExpend 的图标
            if (expanded) ContextCompat.getDrawable(requireContext(), DrawableResIds.ic_collapse) else ContextCompat.getDrawable(requireContext(), DrawableResIds.ic_expand)
        )
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Removes both listeners while the binding is still valid, before super.onDestroyView.
     */
    override fun onDestroyView() {
        topOffsetListener?.let {
            mViewBind.appbarLayout.removeOnOffsetChangedListener(it)
        }
        topOffsetListener = null
        alphaOffsetListener?.let {
            mViewBind.appbarLayout.removeOnOffsetChangedListener(it)
        }
        alphaOffsetListener = null

        super.onDestroyView()
    }

    /**
     * Drops the load state and reloads the current month.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAlbumDelete(event: AlbumDeleteEvent) {
        if (isFirst()) return
        mViewModel.resetLoadStatus()
        lazyLoadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardArchive(event: CardArchiveEvent) {
        // Only events with opType 0 remove the card.
        if (!isFirst() && event.opType == 0) {
            val cardId = event.cardId
            LogUtils.i("归档卡片: $cardId")
            removeCardById(cardId)
        }
    }

    /**
     * Removes the card from the shown list with the matching adapter removal, and from allData
     * when it has items. It then refreshes the count and special days.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardDelete(event: CardDeleteEvent) {
        if (isFirst()) return
        val cardId = event.cardId
        LogUtils.i("删除卡片: $cardId")
        if (mViewModel.listData.isNotEmpty()) {
            removeCardFromList(mViewModel.listData, cardId) { removeListItem(it) }
        }
        if (mViewModel.allData.isNotEmpty()) {
            removeCardFromList(mViewModel.allData, cardId)
        }
        // updateDataSize runs before the special-day recompute, and both run even when the card
        // was not found.
        mViewModel.updateDataSize()
        mViewModel.processCardsAndUpdateSpecialDays(mViewModel.allData)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardHide(event: CardHideEvent) {
        if (!isFirst() && event.opType == 0) {
            val cardId = event.cardId
            LogUtils.i("加密卡片: $cardId")
            removeCardById(cardId)
        }
    }

    /**
     * Inserts the new card only if its date falls in the shown month and either no day is selected
     * or the day matches the selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardInsert(event: CardInsertEvent) {
        if (isFirst()) return
        val card = event.card
        LogUtils.i("新卡片: ${card.objectId}")
        val cardDate = with(CardDateUtils) { card.getCardDate() }
        val selectedDate = mViewModel.selectedDate.value
        if (cardDate.year == year && cardDate.month == month &&
            (selectedDate == null || cardDate.day == selectedDate.dayOfMonth)
        ) {
            insertCardSorted(mViewModel.listData, card) { inserted, index -> insertListItem(inserted, index) }
            // allData is touched only when it already has items.
            if (mViewModel.allData.isNotEmpty()) {
                insertCardSorted(mViewModel.allData, card)
            }
            mViewModel.updateDataSize()
            mViewModel.processCardsAndUpdateSpecialDays(mViewModel.allData)
        }
    }

    /**
     * Rebinds every row so a card-display change applies to all visible cards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardNameFontUpdate(event: CardUIChangeEvent) {
        listAdapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardRestoreFromArchive(event: CancelCardArchiveEvent) {
        if (isFirst()) return
        val card = event.card
        LogUtils.i("还原卡片: ${card.objectId}")
        restoreCard(card)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardRestoreFromHide(event: CancelCardHideEvent) {
        if (isFirst()) return
        val card = event.card
        LogUtils.i("还原卡片: ${card.objectId}")
        restoreCard(card)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardUpdate(event: CardUpdateEvent) {
        if (isFirst()) return
        val card = event.card
        LogUtils.i("11111更新卡片: ${card.objectId}")
        onCardUpdated(card)
    }

    private fun removeListItem(position: Int) {
        listAdapter.remove(position)
    }

    private fun insertListItem(card: Card, position: Int) {
        listAdapter.insert(card, position)
        listView?.scrollToPosition(position)
    }

    private fun getCardAt(position: Int): Card = mViewModel.listData[position]

    /**
     * Removes only the first card with that objectId. The callback gets the index it occupied, so
     * the adapter can remove the same row. A missing id does nothing.
     */
    private fun removeCardFromList(list: MutableList<Card>, cardId: String, onRemoved: ((Int) -> Unit)? = null) {
        val index = list.indexOfFirst { it.objectId == cardId }
        if (index != -1) {
            list.removeAt(index)
            onRemoved?.invoke(index)
        }
    }

    // 置顶卡片插到最前，其余插到最后一张置顶卡片之后
    private fun insertCardSorted(list: MutableList<Card>, card: Card, onInserted: ((Card, Int) -> Unit)? = null) {
        // Example: pinned, pinned, unpinned gives index 0 for a pinned card and index 2 for an
        // unpinned one. In an empty list, or one with no pinned cards, both go to 0.
        val insertIndex = if (card.isPinned) {
            0
        } else {
            val lastPinned = list.indexOfLast { it.isPinned }
            if (lastPinned != -1) lastPinned + 1 else 0
        }
        list.add(insertIndex, card)
        onInserted?.invoke(card, insertIndex)
    }

    /**
     * Shared removal for archive and hide. Only the first match in each list is removed.
     */
    private fun removeCardById(cardId: String) {
        if (mViewModel.listData.isNotEmpty()) {
            removeCardFromList(mViewModel.listData, cardId) { removeListItem(it) }
        }
        if (mViewModel.allData.isNotEmpty()) {
            removeCardFromList(mViewModel.allData, cardId)
        }
        mViewModel.updateDataSize()
        mViewModel.processCardsAndUpdateSpecialDays(mViewModel.allData)
    }

    /**
     * Re-adds a card coming back from archive or hide, under the same date filter as onCardInsert.
     */
    private fun restoreCard(card: Card) {
        val cardDate = with(CardDateUtils) { card.getCardDate() }
        val selectedDate = mViewModel.selectedDate.value
        val shouldInsert = cardDate.year == year && cardDate.month == month &&
                (selectedDate == null || cardDate.day == selectedDate.dayOfMonth)

        if (shouldInsert) {
            // The adapter row and allData are updated only when CardDateUtils.insertCard reports a
            // listData index other than -1. The count and special days are refreshed either way.
            val insertIndex = CardDateUtils.insertCard(mViewModel.listData, card)
            if (insertIndex != -1) {
                insertListItem(card, insertIndex)
                CardDateUtils.insertCard(mViewModel.allData, card)
            }
            mViewModel.updateDataSize()
            mViewModel.processCardsAndUpdateSpecialDays(mViewModel.allData)
        }
    }

    /**
     * Replaces the card's data in both lists, then keeps listData and the adapter in step for
     * three cases: pin unchanged, newly pinned, newly unpinned.
     */
    private fun onCardUpdated(updatedCard: Card) {
        val index = mViewModel.listData.indexOfFirst { it.objectId == updatedCard.objectId }
        // Read before replaceCard, which puts the updated card at the same index.
        val currentPinned = if (index != -1) mViewModel.listData[index].isPinned else updatedCard.isPinned
        replaceCard(mViewModel.listData, updatedCard)
        replaceCard(mViewModel.allData, updatedCard)

        // A card not in the shown list still has its data replaced in both lists above, but no row
        // moves.
        if (index == -1) return

        val newPinned = updatedCard.isPinned

        // With the pin state unchanged, only that row is rebound, at the same index.
        if (currentPinned == newPinned) {
            // 置顶状态未变：仅更新内容
            (listAdapter as? CalendarCardAdapter)?.update(updatedCard, index)
            mViewModel.processCardsAndUpdateSpecialDays(mViewModel.allData)
            return
        }
        // Newly pinned: the card is taken out at its old index and reinserted inside the pinned
        // run by descending id.
        if (newPinned) {
            // 从非置顶 -> 置顶：移动到置顶区域
            mViewModel.listData.removeAt(index)
            (listAdapter as? CalendarCardAdapter)?.remove(index)
            val insertPos = findPinnedInsertIndex(updatedCard)
            mViewModel.listData.add(insertPos, updatedCard)
            (listAdapter as? CalendarCardAdapter)?.insert(updatedCard, insertPos)
            listView?.scrollToPosition(insertPos)
            mViewModel.processCardsAndUpdateSpecialDays(mViewModel.allData)
            return
        }
        // 从置顶 -> 非置顶：移动到有序区域
        mViewModel.listData.removeAt(index)
        (listAdapter as? CalendarCardAdapter)?.remove(index)
        val insertPos = findUnpinnedInsertIndex(updatedCard)
        // Clamps the unpinned slot to the list size before inserting into listData and the
        // adapter.
        val safePos = if (insertPos > mViewModel.listData.size) mViewModel.listData.size else insertPos
        mViewModel.listData.add(safePos, updatedCard)
        (listAdapter as? CalendarCardAdapter)?.insert(updatedCard, safePos)
        listView?.scrollToPosition(safePos)
        mViewModel.processCardsAndUpdateSpecialDays(mViewModel.allData)
    }

    /**
     * Finds the spot for a pinned card within the first pinnedCount entries. It assumes the pinned
     * cards occupy the front of listData in descending id order.
     */
    private fun findPinnedInsertIndex(card: Card): Int {
        // 在置顶区域内按 id 降序查找插入位置
        val pinnedCount = if (mViewModel.listData.isNotEmpty()) mViewModel.listData.count { it.isPinned } else 0
        val targetId = card.id
        // Example: pinned ids [9, 5, 2] and card id 6 return 1. Card id 1 passes all of them and
        // returns 3, the end of the pinned run.
        for (i in 0 until pinnedCount) {
            val c = mViewModel.listData[i]
            if (targetId > c.id) {
                return i // 保持降序
            }
        }
        return pinnedCount // 放到置顶区域末尾
    }

    /**
     * Finds the spot for an unpinned card after the pinned run, keeping the unpinned cards in
     * descending id order.
     */
    private fun findUnpinnedInsertIndex(card: Card): Int {
        val pinnedCount = mViewModel.listData.count { it.isPinned }
        val baseIndex = pinnedCount
        val targetId = card.id
        // Example: one pinned card followed by unpinned ids [8, 4], with card id 6, starts at
        // index 1, skips 8 and returns 2.
        for (i in baseIndex until mViewModel.listData.size) {
            val c = mViewModel.listData[i]
            if (targetId > c.id) { // 插入到第一个比它小的位置，保持降序
                return i
            }
        }
        // No smaller id among the unpinned cards puts the card at the end of the list.
        return mViewModel.listData.size
    }

    /**
     * The action-sheet callbacks resolve the position to the card in listData at the moment of the
     * action, then hand it to requestCardVM or navigation.
     */
    private fun onArchiveCard(position: Int, type: Int, opType: Int) {
        requestCardVM.actionArchiveReq(type, opType, getCardAt(position))
    }

    private fun onHideCard(position: Int, type: Int, opType: Int) {
        requestCardVM.actionHideReq(type, opType, getCardAt(position))
    }

    private fun onEditCard(position: Int) {
        navigationViewModel.navigateToEditCard(getCardAt(position))
    }

    private fun onDeleteCard(position: Int) {
        val card = getCardAt(position)
        requestCardVM.deleteReq(card)
    }

    /**
     * isAlbum chooses between the album and home pin requests for the same card.
     */
    private fun onToggleTop(position: Int, isTop: Boolean, isAlbum: Boolean) {
        val card = getCardAt(position)
        if (isAlbum) {
            requestCardVM.toggleTopInAlbum(card, isTop)
        } else {
            requestCardVM.toggleTopInHome(card, isTop)
        }
    }

    // --- ViewHolder holders ---
    private fun registerHolder(holder: ListenerCardHolder) { holders.add(holder) }
    private fun unregisterHolder(holder: ListenerCardHolder) { holders.remove(holder) }

    // --- ViewHolder creator ---
    override fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return when (viewType) {
            2 -> CardViewHolder(parent)
            3 -> ListenerCardHolder(
                parent,
                style = 6,
                onAttached = { registerHolder(it) },
                onDetached = { unregisterHolder(it) }
            )
            4 -> ProgressCardHolder(parent)
            else -> CompactCardHolder(parent)
        }
    }

    /**
     * One calendar cell. It binds a day's number and background and turns taps into selecting or
     * clearing that date.
     */
    inner class DayViewContainer(view: View, private val _selected: Ref.ObjectRef<LocalDate?>) : ViewContainer(view) {
        /**
         * Set on every bind; taps read it to know which day the recycled view currently shows.
         */
        lateinit var day: CalendarDay
        val dayText: TextView = ItemCalendarDayBinding.bind(view).exThreeDayText

        init {
            view.setOnClickListener {
                runIfLoggedIn(navigationViewModel) { onDayClick() }
            }
        }

        /**
         * Taps on in or out dates are ignored, and runIfLoggedIn gates every tap.
         */
        private fun onDayClick() {
            // Check the calendar has this day's, and is not an in (or out) date.
            if (day.position == DayPosition.MonthDate) {
                val date = day.date
                // Tapping the selected day clears the selection and drops the day from the date
                // text. Tapping any other day selects it, then redraws both the previous and the
                // new cell so only one shows the selected background.
                if (mViewModel.selectedDate.value == date) {
                    updateDateText()
                    mViewModel.selectDate(null)
                    _selected.element = null
                    mViewBind.calendarView.notifyDateChanged(date)
                } else {
                    // 保存之前的选择状态
                    val previousSelection = _selected.element
                    // Set the new selection.
                    mViewModel.selectDate(date)
                    _selected.element = date

                    // 如果有之前的选择，刷新之前的选中日期
                    previousSelection?.let { mViewBind.calendarView.notifyDateChanged(it) }
                    // 刷新当前日期
                    mViewBind.calendarView.notifyDateChanged(date)

                    updateDateTextWithDay()
                }
            }
        }

        /**
         * Resets visibility, colour and background before choosing a style, so a recycled cell
         * does not keep the previous day's look.
         */
        fun bindDay(data: CalendarDay) {
            day = data
            dayText.text = data.date.dayOfMonth.toString()

            // 先清除背景
            if (data.position == DayPosition.MonthDate) {
                dayText.setVisible()
                dayText.setPrimaryTextColor()
                dayText.background = null
                // The first match wins: the selected date, then today, then a special past day,
                // then a special future day. specialDays holds day-of-month numbers, so only
                // dayOfMonth is compared. Today is matched earlier, so the special checks never
                // apply to it.
                when {
                    data.date == mViewModel.selectedDate.value -> {
                        dayText.setPrimaryTextColor()
                        dayText.setBackgroundResource(DrawableResIds.bg_day_selected)
                    }
                    data.date == today -> {
                        dayText.setTertiaryTextColor()
                        dayText.setBackgroundResource(DrawableResIds.bg_day_today)
                    }
                    (mViewModel.specialDays.value ?: emptyList()).contains(data.date.dayOfMonth)
                            && data.date.isBefore(today) -> {
                        dayText.setTertiaryTextColor()
                        dayText.setBackgroundResource(DrawableResIds.bg_day_special_past)
                    }
                    (mViewModel.specialDays.value ?: emptyList()).contains(data.date.dayOfMonth)
                            && data.date.isAfter(today) -> {
                        dayText.setTertiaryTextColor()
                        dayText.setBackgroundResource(DrawableResIds.bg_day_special_future)
                    }
                }
            } else {
                // Days from neighbouring months stay in the grid but are invisible.
                dayText.setInvisible()
            }
        }
    }

    /**
     * Header cell whose legend views bindDay's sibling binder recolours once.
     */
    class MonthHeaderContainer(view: View) : ViewContainer(view) {
        val legendLayout = HeaderCalendarBinding.bind(view).legendLayout
    }

    // 列表适配器，按卡片样式返回 ViewType
    inner class CalendarCardAdapter(context: Context) : DataAdapter(context) {
        override fun getViewType(position: Int): Int {
            return if (position in mViewModel.listData.indices) mViewModel.listData[position].styleType else 1
        }
    }

}
