/*
 * Finds the next lunar New Year that has not yet begun, in the device's default time zone. It
 * builds local midnight of day 1, month 1 of the current lunar year and compares it with the
 * clock, moving to the following lunar year once that moment has been reached. One function
 * returns that year's animal name and the other its start in epoch milliseconds.
 */
package com.fendato.days.common.util

import java.util.Calendar
import java.util.TimeZone
import lunar.LunarDate

object ZodiacUtil {

    /**
     * 获取下一个尚未到来的农历新年（正月初一）所属的生肖。
     * 生肖年从农历正月初一开始计算。
     * 根据当前时间和农历新年的边界来确定是哪一年。
     *
     * @return 下一个农历新年的生肖。
     */
    fun getCurrentZodiacYear(): String {
        // Both the lunar year and the midnight boundary depend on the default time zone, so
        // changing it can shift the boundary by hours.
        val timeZone = TimeZone.getDefault()

        // 获取当前的农历年份
        val currentLunarDate = LunarDate(timeZone)
        val currentLunarYear = currentLunarDate.lunarYear

        // 获取当前农历年的正月初一
        val currentLunarYearStart = LunarDate(currentLunarYear, 1, 1, false)

        // 设置农历新年的时间为当天的开始时间，去除时间部分
        currentLunarYearStart.setTimeZone(timeZone)
        // Clearing the time fields puts the boundary at local midnight of New Year's Day, so the
        // result flips exactly at that midnight.
        currentLunarYearStart.set(Calendar.HOUR_OF_DAY, 0)
        currentLunarYearStart.set(Calendar.MINUTE, 0)
        currentLunarYearStart.set(Calendar.SECOND, 0)
        currentLunarYearStart.set(Calendar.MILLISECOND, 0)

        // The comparison is strict, so at exactly the boundary millisecond the next lunar year is
        // chosen.
        val currentTimeMillis = System.currentTimeMillis()

        // 如果当前日期早于当前农历年的正月初一，返回当前农历年的生肖
        return if (currentTimeMillis < currentLunarYearStart.timeInMillis) {
            currentLunarYearStart.animalYearNameSimplified
        } else {
            // 如果当前日期已经过了当前农历年的正月初一，返回下一个农历年的生肖
            val nextLunarYearStart = LunarDate(currentLunarYear + 1, 1, 1, false)
            // Built the same way as the current year's start, one lunar year later.
            nextLunarYearStart.setTimeZone(timeZone)
            nextLunarYearStart.set(Calendar.HOUR_OF_DAY, 0)
            nextLunarYearStart.set(Calendar.MINUTE, 0)
            nextLunarYearStart.set(Calendar.SECOND, 0)
            nextLunarYearStart.set(Calendar.MILLISECOND, 0)
            nextLunarYearStart.animalYearNameSimplified
        }
    }

    /**
     * 获取下一个尚未到来的农历新年（正月初一）的开始时间。
     * 返回的是毫秒时间戳。
     *
     * @return 下一个农历新年开始时间的毫秒时间戳。
     */
    fun getZodiacYearStartMillis(): Long {
        // Mirrors getCurrentZodiacYear step for step but returns the boundary instant; each
        // function reads the clock on its own, so calls made around the boundary can refer to
        // different years.
        val timeZone = TimeZone.getDefault()

        // 获取当前的农历年份
        val currentLunarDate = LunarDate(timeZone)
        val currentLunarYear = currentLunarDate.lunarYear

        // 获取当前农历年的正月初一
        val currentLunarYearStart = LunarDate(currentLunarYear, 1, 1, false)

        // 设置农历新年的时间为当天的开始时间，去除时间部分
        currentLunarYearStart.setTimeZone(timeZone)
        currentLunarYearStart.set(Calendar.HOUR_OF_DAY, 0)
        currentLunarYearStart.set(Calendar.MINUTE, 0)
        currentLunarYearStart.set(Calendar.SECOND, 0)
        currentLunarYearStart.set(Calendar.MILLISECOND, 0)

        val currentTimeMillis = System.currentTimeMillis()

        // 如果当前日期早于当前农历年的正月初一，返回当前农历年正月初一的时间戳
        return if (currentTimeMillis < currentLunarYearStart.timeInMillis) {
            currentLunarYearStart.timeInMillis
        } else {
            // 如果当前日期已经过了当前农历年的正月初一，返回下一个农历年正月初一的时间戳
            val nextLunarYearStart = LunarDate(currentLunarYear + 1, 1, 1, false)
            nextLunarYearStart.setTimeZone(timeZone)
            nextLunarYearStart.set(Calendar.HOUR_OF_DAY, 0)
            nextLunarYearStart.set(Calendar.MINUTE, 0)
            nextLunarYearStart.set(Calendar.SECOND, 0)
            nextLunarYearStart.set(Calendar.MILLISECOND, 0)
            nextLunarYearStart.timeInMillis
        }
    }

}
