/*
 * Helpers for day-counting cards and their date text: sorted insertion into a card list,
 * relative-day calculation, day and year boundaries, date-range filtering, de-duplication of
 * flows, and progress-bar updates. The copy helpers rebuild each copied object's date strings
 * through formatDateByType, so displayed text always follows the copy's calendar type. Some
 * methods read the system default zone and others fix UTC, so a local-day result and a UTC-day
 * result can differ near midnight. insertCard mutates the list it is given, while
 * filterCardsByDate and excludeDuplicateFlows return new lists.
 */
package com.fendato.days.common.util

import com.fendato.days.common.ui.HorizontalProgressBarView
import com.fendato.days.data.model.Album
import com.fendato.days.data.model.Card
import com.fendato.days.data.model.CardInfoFlow
import app.util.DayInfo
import app.util.formatTimestamp
import app.util.toLocalTime
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import java.util.Calendar
import lunar.LunarDate
import lunar.LunarFormatter

/**
 * 卡片日期工具类
 */
object CardDateUtils {

    /**
     * 插入卡片到列表中，确保列表按以下规则排序：
     * - 置顶卡片始终排在前面
     * - 同一类型的卡片按 ID 降序排列
     *
     * @param list 待插入的卡片列表
     * @param newCard 待插入的卡片
     * @return -1 表示卡片已存在，否则返回插入的位置索引
     */
    fun insertCard(list: ArrayList<Card>, newCard: Card): Int {
        // A card whose objectId is already present leaves the list untouched and returns -1, even
        // when the list would otherwise accept it.
        if (list.any { it.objectId == newCard.objectId }) return -1
        if (list.isEmpty()) {
            list.add(newCard)
            return 0
        }

        // Insertion assumes the list is already pinned-first and id-descending within each group,
        // so only the indexes of the new card's group are scanned.
        val targetIsPinned = newCard.isPinned
        val indexes = list.withIndex()
            .filter { it.value.isPinned == targetIsPinned }.map { it.index }

        if (indexes.isNotEmpty()) {
            for (index in indexes) {
                // The new card goes before the first same-group card with a smaller id, keeping
                // ids descending; e.g. group ids 9, 5, 2 and new id 6 insert at the index holding
                // 5.
                if (list[index].id < newCard.id) {
                    list.add(index, newCard)
                    return index
                }
            }
            // No smaller id was found, so the new id is the smallest or ties the last one, and it
            // goes right after the group's last card.
            val insertIndex = indexes.last() + 1
            list.add(insertIndex, newCard)
            return insertIndex
        } else {
            // With no card of its group present, a pinned card goes to the front and an unpinned
            // one to the end, after all pinned cards.
            if (targetIsPinned) {
                list.add(0, newCard)
                return 0
            } else {
                val lastIndex = list.size
                list.add(newCard)
                return lastIndex
            }
        }
    }

    /**
     * 根据时间戳获取相对天数信息
     *
     * @param timestamp 时间戳
     * @return 相对天数与状态（0: 已过去, 1: 今天, 2: 未来）
     */
    fun getRelativeDay(timestamp: Long): DayInfo {
        // Days are compared in the system default zone, unlike the UTC boundary helpers below.
        val zone = ZoneId.systemDefault()
        val today = LocalDate.now(zone)
        val target = Instant.ofEpochMilli(timestamp).atZone(zone).toLocalDate()

        val status = when {
            target < today -> 0
            target > today -> 2
            else -> 1
        }

        // The count is never negative; direction lives in status, e.g. yesterday gives days 1 with
        // status 0 and tomorrow gives days 1 with status 2.
        val days = when (status) {
            0 -> ChronoUnit.DAYS.between(target, today).toInt()
            2 -> ChronoUnit.DAYS.between(today, target).toInt()
            else -> 0
        }

        return DayInfo(days, status)
    }

    /**
     * 获取今年开始时间（UTC 时区）。
     */
    fun getYearStartMillis(): Long {
        // The year is taken in UTC, so just after local New Year in a zone ahead of UTC this can
        // still return the previous year's start.
        val zone = ZoneOffset.UTC
        val year = ZonedDateTime.now(zone).year
        return LocalDate.of(year, 1, 1).atStartOfDay(zone).toInstant().toEpochMilli()
    }

    /**
     * 获取下一年开始时间（UTC 时区）
     */
    fun getNextYearStartMillis(): Long {
        val zone = ZoneOffset.UTC
        val nextYear = ZonedDateTime.now(zone).year + 1
        return LocalDate.of(nextYear, 1, 1).atStartOfDay(zone).toInstant().toEpochMilli()
    }

    /**
     * 获取今日开始时间（UTC 时区）。
     */
    fun getTodayStartMillis(): Long {
        // Yields the same UTC midnight that filterCardsByDate compares targetTime against.
        val zone = ZoneOffset.UTC
        return ZonedDateTime.now(zone)
            .toLocalDate()
            .atStartOfDay(zone)
            .toInstant()
            .toEpochMilli()
    }

    /**
     * 深拷贝卡片流列表。
     */
    fun copyFlows(flows: ArrayList<CardInfoFlow>): ArrayList<CardInfoFlow> {
        return flows.map { copyFlow(it) }.toCollection(ArrayList())
    }

    /**
     * 深拷贝卡片流。
     */
    fun copyFlow(flow: CardInfoFlow): CardInfoFlow {
        return flow.copy().apply {
            // Only targetTimeStr is regenerated; the other fields come from copy() as they are.
            targetTimeStr = formatDateByType(calendarType, targetTime)
        }
    }

    /**
     * 深拷贝相册列表。
     */
    fun copyAlbums(albums: ArrayList<Album>): ArrayList<Album> {
        return albums.map { copyAlbum(it) }.toCollection(ArrayList())
    }

    /**
     * 深拷贝相册对象。
     */
    fun copyAlbum(album: Album): Album {
        return album.copy().also { copy ->
            copy.coverCard = copy.coverCard?.copy()?.apply {
                targetTimeStr = formatDateByType(calendarType, targetTime)
            }
        }
    }

    /**
     * 深拷贝卡片列表。
     */
    fun copyCards(cards: ArrayList<Card>): ArrayList<Card> {
        return cards.map { copyCard(it) }.toCollection(ArrayList())
    }

    /**
     * 深拷贝卡片对象。
     */
    fun copyCard(card: Card): Card {
        return card.copy().apply {
            baseTargetTimeStr = formatDateByType(calendarType, baseTargetTime)
            targetTimeStr = formatDateByType(calendarType, targetTime)
            // startTimeStr uses startCalendarType, not calendarType, so a card's start and target
            // dates can use different calendars.
            startTimeStr = formatDateByType(startCalendarType, startTime)
        }
    }

    /**
     * 根据日期范围过滤卡片。
     *
     * @param cards 卡片列表
     * @param dateRange 日期过滤范围（2: 今天之后, 3: 今天之前, 4: 今天）
     * @return 过滤后的卡片列表（不修改原列表）
     */
    fun filterCardsByDate(cards: List<Card>, dateRange: Int): List<Card> {
        val zone = ZoneOffset.UTC
        // The threshold is today's UTC midnight in milliseconds.
        val initialDate = LocalDate.now(zone).atStartOfDay(zone).toInstant().toEpochMilli()

        return when (dateRange) {
            2 -> cards.filter { it.targetTime > initialDate }
            3 -> cards.filter { it.targetTime < initialDate }
            // Range 4 keeps only exact matches, so a targetTime stored at any other instant of
            // today lands in range 2 or 3; unknown range values return the input list unchanged.
            4 -> cards.filter { it.targetTime == initialDate }
            else -> cards
        }
    }

    /**
     * 过滤掉新数据中与现有数据重复的条目，避免列表中出现重复项。
     *
     * @param newList 新加载的数据
     * @param existingList 已存在的数据
     * @return 过滤后的新数据列表
     */
    fun excludeDuplicateFlows(
        newList: List<CardInfoFlow>,
        existingList: List<CardInfoFlow>
    ): List<CardInfoFlow> {
        // Blank ids are left out of the lookup set so they never count as duplicates.
        val existingIds = existingList.mapNotNull { it.objectId.takeIf { id -> id.isNotBlank() } }.toHashSet()
        // New items with blank ids are always kept, and repeats inside newList itself are not
        // removed.
        return newList.filter { it.objectId.isBlank() || it.objectId !in existingIds }
    }

    /**
     * 格式化日期为 MM-dd 格式。
     */
    fun formatMonthDay(timestamp: Long): String {
        val format = DateTimeFormatter.ofPattern("MM-dd")
        val zone = ZoneId.systemDefault()
        return Instant.ofEpochMilli(timestamp)
            .atZone(zone)
            .format(format)
    }

    /**
     * 格式化日期为简短年份格式（后两位）。
     */
    fun formatShortYear(timestamp: Long): String {
        val format = DateTimeFormatter.ofPattern("yy")
        val zone = ZoneId.systemDefault()
        return Instant.ofEpochMilli(timestamp)
            .atZone(zone)
            .format(format)
    }

    /**
     * 获取下一个周六的 Instant。
     *
     * @param zone 时区
     * @param includeToday 若为 true 且今天是周六，则返回今天；否则始终返回下一个周六
     */
    fun getNextSaturday(
        zone: ZoneId,
        includeToday: Boolean
    ): Instant {
        val now = ZonedDateTime.now(zone)
        val nextSaturday = if (includeToday) {
            // nextOrSame returns today when today is Saturday; next always moves forward, so on a
            // Saturday with includeToday false the result is a week later.
            now.with(TemporalAdjusters.nextOrSame(DayOfWeek.SATURDAY))
        } else {
            now.with(TemporalAdjusters.next(DayOfWeek.SATURDAY))
        }
        // Truncating the ZonedDateTime gives midnight in the given zone, not in UTC.
        return nextSaturday.truncatedTo(ChronoUnit.DAYS).toInstant()
    }

    /**
     * 获取下一个周六的毫秒时间戳。
     *
     * @param zone 时区，默认系统时区
     * @param includeToday 若为 true 且今天是周六，则返回今天；否则始终返回下一个周六
     */
    fun getNextSaturdayMillis(
        zone: ZoneId = ZoneId.systemDefault(),
        includeToday: Boolean = false
    ): Long {
        return getNextSaturday(zone, includeToday).toEpochMilli()
    }

    /**
     * 根据年月日构建给定时区当天开始时间的毫秒时间戳。
     *
     * @param year 年份
     * @param month 月份（1-12）
     * @param day 日期（1-31）
     * @param zone 时区，默认系统时区
     */
    fun dateToMillis(
        year: Int,
        month: Int,
        day: Int,
        zone: ZoneId = ZoneId.systemDefault()
    ): Long {
        // LocalDate.of throws DateTimeException for an invalid date such as month 2, day 30.
        return LocalDate.of(year, month, day)
            .atStartOfDay(zone)
            .toInstant()
            .toEpochMilli()
    }

    /**
     * 获取当前年份。
     */
    fun getCurrentYear(): Int {
        // Reads the year in the default Calendar zone, which can differ from the UTC year used by
        // getYearStartMillis.
        return Calendar.getInstance().get(Calendar.YEAR)
    }

    /**
     * 从 Card 对象提取日期信息
     */
    fun Card.getCardDate(): LocalDateInfo {
        val zone = ZoneId.systemDefault()
        val localDate = Instant.ofEpochMilli(targetTime).atZone(zone).toLocalDate()
        return LocalDateInfo(localDate.year, localDate.monthValue, localDate.dayOfMonth)
    }

    /**
     * 根据日历类型将时间戳格式化为日期文本。
     * 日历类型为 0 时按公历格式输出，否则按农历输出。
     */
    fun formatDateByType(calendarType: Int, timestamp: Long): String {
        val time = toLocalTime(timestamp)
        // Calendar type 0 selects the Gregorian pattern; every other value takes the lunar branch.
        return if (calendarType == 0) {
            formatTimestamp(time, "yyyy年MM月dd日")
        } else {
            val calendar = Calendar.getInstance().apply {
                // The calendar is cleared before the time is set so no fields remain from
                // getInstance's current time.
                clear()
                timeInMillis = time
            }
            val lunarDate = LunarDate.fromCalendar(calendar)
            LunarFormatter.formatYear(lunarDate.year) +
                    LunarFormatter.formatMonth(lunarDate.month) +
                    LunarFormatter.formatDay(lunarDate.day)
        }
    }

    /**
     * 根据数值更新进度条，自动处理总量为 0 和范围钳制。
     *
     * @param value 当前值
     * @param total 最大值
     * @param animate 是否启用平滑动画
     * @param clampToRange 是否将结果限制在 0~100 范围内
     */
    fun HorizontalProgressBarView.updateProgress(
        value: Long,
        total: Long,
        animate: Boolean,
        clampToRange: Boolean
    ) {
        // A total of zero or less gives 0 instead of dividing by zero; e.g. value 30, total 120
        // gives 25.0, and value 150, total 100 gives 150 unless clamped.
        val progress = if (total <= 0) 0F else (value * 100.0 / total).toFloat()
        val finalProgress = if (clampToRange) progress.coerceIn(0F, 100F) else progress

        if (animate) {
            // The target value is set before the animation starts, so the animation runs toward
            // the new progress.
            setProgressAnimated(finalProgress)
            startProgressAnimation()
        } else {
            setProgress(finalProgress)
        }
    }

}
