/*
 * Provides static and singleton helpers for epoch-millisecond times: the start of the current UTC
 * day, the elapsed share of a time span, and millisecond conversions through time zones.
 */
package com.fendato.days.common.util;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;

/**
 * 时间计算工具
 */
public final class TimeUtils {
  public static final ZoneOffset utcOffset = ZoneOffset.UTC;
  public static final TimeUtils instance = new TimeUtils();
  /**
   * UTC 时间模式下距离 1970.1.1 0:00 的毫秒数，以0时0分0秒为起点
   */
  public final static long startOfTodayUtcMillis() {  // 纯 UTC
    ZoneOffset utc = utcOffset;
    LocalDate  today = LocalDate.now(utc);
    return today.atStartOfDay(utc)
        .toInstant()
        .toEpochMilli();
  }
  private TimeUtils() {}

  /**
   * @return 当前时间在开始时间到结束时间之间的进度百分比，
   *         如果当前时间超过了结束时间则返回100
   */
  public final int progressPercent(long startTime, long targetTime) {
    long currentTime = System.currentTimeMillis();
    // Checked first so an empty or reversed span never reaches the division below.
    if (startTime >= targetTime) return 100;
    if (currentTime <= startTime) return 0;
    if (currentTime >= targetTime) return 100;
    // Truncates toward zero: start 0, target 300 and now 100 give 33.
    return (int) (((double) (currentTime - startTime) / (targetTime - startTime)) * 100);
  }

  public final long toUtcMillis(long instant) {
    return ZonedDateTime.ofInstant(Instant.ofEpochMilli(instant),
            ZoneId.systemDefault())
        .withZoneSameInstant(ZoneOffset.UTC)
        .toInstant()
        .toEpochMilli();
  }

  public final long toSystemZoneMillis(long instant) {
    Instant inst = Instant.ofEpochMilli(instant);
    return inst.atZone(ZoneId.systemDefault())
        .toInstant()
        .toEpochMilli();
  }

  public final long nowMillis(){
    return System.currentTimeMillis();
  }
}
