/*
 * Holds one month of calendar cards and narrows them to a selected day. getCardList fetches a
 * month, copies the cards into allData, derives the dotted day numbers and records year, month and
 * load flags in SavedStateHandle. Those saved values survive process recreation, but allData
 * itself lives only in memory. updateListData serves a day from allData when the last successful
 * load matches its year and month, and otherwise refetches; a day of -1 means the whole month.
 * Selection changes go through updateListData, which is blocked while a request is in flight.
 */
package com.fendato.days.module.calendar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.fendato.core_network.requestList
import com.fendato.days.base.list.BaseListViewModel
import com.fendato.days.common.network.CalendarListRequest
import com.fendato.days.common.util.CardDateUtils
import com.fendato.days.data.model.Card
import app.network.ApiServiceProvider
import app.state.PageState
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

class CalendarFragmentVM(private val savedStateHandle: SavedStateHandle) : BaseListViewModel<Card>() {
    companion object {
        private const val KEY_CURRENT_YEAR = "current_year"
        private const val KEY_CURRENT_MONTH = "current_month"
        private const val KEY_DATA_LOADED = "data_loaded"
        private const val KEY_LAST_LOAD_SUCCESS = "last_load_success"
    }

    /**
     * Holds every card of the last fetched month. Day views are filtered copies of it, and
     * listData is a separate list from the base class.
     */
    var allData = ArrayList<Card>()
    var pageDataStateOne: MutableLiveData<PageState<Card>> = MutableLiveData()

    /**
     * Count of the cards currently published, set next to each pageDataState emission.
     */
    private val _dataSize = MutableLiveData<Int>()
    val dataSize: LiveData<Int> = _dataSize


    /**
     * Emits 1 after a fetch that completes while a date is selected, because that path publishes
     * through chooseDataListAfterRefresh instead of directly.
     */
    private val _stopRefresh = MutableLiveData<Int>()
    val stopRefresh: LiveData<Int> = _stopRefresh

    /**
     * Reads 0 until the first successful fetch, because the saved-state getter defaults to 0.
     */
    var currentMonth: Int
        get() = savedStateHandle.get<Int>(KEY_CURRENT_MONTH) ?: 0
        set(value) = savedStateHandle.set(KEY_CURRENT_MONTH, value)

    var currentYear: Int
        get() = savedStateHandle.get<Int>(KEY_CURRENT_YEAR) ?: 0
        set(value) = savedStateHandle.set(KEY_CURRENT_YEAR, value)

    /**
     * Becomes true after any completed fetch, success or error, and is cleared by resetLoadStatus
     * and clearCache.
     */
    private val isDataLoaded: Boolean
        get() = savedStateHandle.get<Boolean>(KEY_DATA_LOADED) ?: false

    private val lastLoadSuccess: Boolean
        get() = savedStateHandle.get<Boolean>(KEY_LAST_LOAD_SUCCESS) ?: false

    /**
     * Not saved across recreation. It is set when a request starts and cleared in both callbacks,
     * and while it is true updateListData returns at once.
     */
    private var isLoadingData = false

    private fun setDataLoaded(value: Boolean) = savedStateHandle.set(KEY_DATA_LOADED, value)

    private fun setLastLoadSuccess(value: Boolean) {
        savedStateHandle.set(KEY_LAST_LOAD_SUCCESS, value)
    }

    private val _specialDays = MutableLiveData<List<Int>>()
    val specialDays: LiveData<List<Int>> = _specialDays

    private val _selectedDate = MutableLiveData<LocalDate?>()
    val selectedDate: LiveData<LocalDate?> = _selectedDate

    init {
        setSpecialDays(emptyList())
        _dataSize.value = 0
    }

    // 检查是否有有效数据
    fun hasData(year: Int, month: Int): Boolean {
        // Needs the saved flags and a non-empty in-memory list. After process recreation allData
        // starts empty, so this is false even though year and month were restored.
        return isDataLoaded && currentYear == year && currentMonth == month && allData.isNotEmpty()
    }

    // 更新特殊日期
    fun setSpecialDays(days: List<Int>) {
        // Uses value, so callers must be on the main thread.
        _specialDays.value = days
    }

    // 处理卡片数据并更新小红点
    fun processCardsAndUpdateSpecialDays(cardList: List<Card>) {
        // 直接从cards列表获取所有date值并去重
        val uniqueDates = cardList.mapTo(HashSet()) { card ->
            Instant.ofEpochMilli(card.targetTime)
                .atZone(ZoneId.systemDefault())
                .toLocalDate()
                .dayOfMonth
        }

        // 更新特殊日期列表
        setSpecialDays(uniqueDates.toList().sorted())
    }

    // 获取卡片列表
    fun getCardList(year: Int, month: Int) {
        isLoadingData = true
        // On success, dots are the sorted distinct day-of-month numbers of each targetTime in the
        // system zone. For example, cards on the 3rd, 3rd and 15th give [3, 15]. On error, an
        // empty failed state is published and the load is marked unsuccessful, so the next request
        // for a day refetches the month.
        requestList(block = { ApiServiceProvider.apiService.getCalendarListData(9, CalendarListRequest(year, month)) },
            success = {
                allData = CardDateUtils.copyCards(it.data as ArrayList<Card>)
                val state = PageState(
                    isSuccess = true,
                    isRefresh = true,
                    isEmpty = it.isEmpty(),
                    hasMore = it.hasMore(),
                    data = allData
                )

                // 用全部数据更新小红点
                processCardsAndUpdateSpecialDays(it.data)

                if (_selectedDate.value == null) {
                    // With no day selected, the full month is published directly.
                    _dataSize.value = (it.data as ArrayList<Card>).size
                    pageDataState.value = state
                    isLoadingData = false
                } else {
                    // The flag must be cleared before chooseDataListAfterRefresh, or
                    // updateListData would return early.
                    isLoadingData = false
                    chooseDataListAfterRefresh()
                    _stopRefresh.value = 1
                }

                // 完整记录数据状态
                currentYear = year
                currentMonth = month
                setDataLoaded(true)
                setLastLoadSuccess(true)
            },
            error = {
                isLoadingData = false
                val state = PageState<Card>(
                    isSuccess = false,
                    message = it.errorMsg,
                    isRefresh = true,
                    data = arrayListOf()
                )
                pageDataState.value = state
                setDataLoaded(true)
                setLastLoadSuccess(false)
            }
        )
    }

    // 重置加载状态
    fun resetLoadStatus() {
        // Drops the loaded flag, the selection, both lists and the dots. currentYear, currentMonth
        // and lastLoadSuccess stay in saved state.
        setDataLoaded(false)
        _selectedDate.value = null
        setSpecialDays(emptyList())
        allData.clear()
        listData.clear()
        _dataSize.value = 0
    }

    // 恢复缓存数据
    fun restoreCachedData() {
        // Does nothing when allData is empty, for example after recreation. With a date selected,
        // it re-filters through updateListData, which refetches if the saved month differs.
        if (allData.isNotEmpty()) {
            if (_selectedDate.value == null) {
                pageDataState.value = PageState(
                    isSuccess = true,
                    isRefresh = true,
                    isEmpty = allData.isEmpty(),
                    hasMore = false,
                    data = allData
                )
                _dataSize.value = allData.size
            } else {
                selectedDate.value?.let{ localDate ->
                    updateListData(localDate.year, localDate.monthValue, localDate.dayOfMonth)
                }
            }
        }
    }

    // 清除缓存
    fun clearCache() {
        // Unlike resetLoadStatus, this keeps allData, the selection and the dots. Only the loaded
        // flag drops, so the next request for a specific day refetches.
        setDataLoaded(false)
        listData.clear()
    }

    // 选择日期
    fun selectDate(date: LocalDate?) {
        _selectedDate.value = date
        // A null date becomes day -1, the whole-month value.
        if(date == null){
            updateListData(-1, -1,-1)
        }else{
            updateListData(date.year, date.monthValue, date.dayOfMonth)
        }
    }

    // 不更新卡片数据
    fun selectDateWithoutUpdateList(date: LocalDate?) {
        // Only records the date. The shown list changes when chooseDataListAfterRefresh or a later
        // fetch reads it.
        _selectedDate.value = date
    }

    // 根据日期更新数据
    fun updateListData(year: Int, month: Int, day: Int){
        // Calls made during a fetch are dropped, not queued. The fetch's success path then
        // publishes according to the current selection.
        if(isLoadingData) return
        // 如果没选择日期，给allData全部数据
        if(day == -1){
            pageDataState.value = PageState(
                isSuccess = true,
                isRefresh = true,
                isEmpty = allData.isEmpty(),
                hasMore = false,
                data = allData
            )
            _dataSize.value = allData.size
            return
        }
        // 如果数据加载成功 + 已有数据 + 年月一致 == 在已有的数据里匹配当前日期的卡片
        if (lastLoadSuccess && isDataLoaded && currentYear == year && currentMonth == month) {
            // Matching uses the system time zone. For example, a card at 23:30 UTC on the 4th
            // falls on the 5th in UTC+8.
            val filteredCards = allData.filter { card ->
                val localDate = Instant.ofEpochMilli(card.targetTime)
                    .atZone(ZoneId.systemDefault())
                localDate.year == year &&
                        localDate.monthValue == month &&
                        localDate.dayOfMonth == day
            }.toCollection(ArrayList())

            val state = PageState(
                isSuccess = true,
                isRefresh = true,
                isEmpty = filteredCards.isEmpty(),
                hasMore = false,
                data = filteredCards
            )
            _dataSize.value = filteredCards.size
            pageDataState.value = state

        } else {
            // The day argument is not kept. After the fetch, filtering happens only through
            // _selectedDate, so a direct call with no selected date ends up showing the whole
            // month.
            getCardList(year, month)
        }
    }

    // 刷新后重新确定当前所在页面负载
    fun chooseDataListAfterRefresh(){
        if(selectedDate.value == null){
            updateListData(-1,-1,-1)
        }else{
            selectedDate.value?.let { date ->
                updateListData(date.year, date.monthValue, date.dayOfMonth)
            }
        }
    }

    // 更新数据大小
    fun updateDataSize() {
        // Counts the inherited listData, not allData.
        _dataSize.value = listData.size
    }
}
