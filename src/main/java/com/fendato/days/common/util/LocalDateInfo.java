/*
 * Holds an immutable year, month and day, compared and hashed by value so equal dates can serve as
 * map keys or set members; values are stored as given, with no range check.
 */
package com.fendato.days.common.util;

/**
 * 日期的年、月、日
 */
public final class LocalDateInfo {
  public final int year;
  public final int month;
  public final int day;

  public LocalDateInfo(int year, int month, int day) {
    this.year = year;
    this.month = month;
    this.day = day;
  }

  public final int getDay() {
    return day;
  }

  public final int getMonth() {
    return month;
  }

  public final int getYear() {
    return year;
  }

  @Override public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof LocalDateInfo)) return false;
    LocalDateInfo that = (LocalDateInfo) other;
    if (this.year != that.year) return false;
    if (this.month != that.month) return false;
    if (this.day != that.day) return false;
    return true;
  }

  /**
   * Combines the three fields with the usual 31 multiplier, matching equals so equal dates share a
   * hash.
   */
  @Override public int hashCode() {
    int result = java.lang.Integer.hashCode(year);
    result = 31 * result + java.lang.Integer.hashCode(month);
    result = 31 * result + java.lang.Integer.hashCode(day);
    return result;
  }

  @Override public String toString() {
    return "LocalDateInfo(year=" + year + ", month=" + month + ", day=" + day + ")";
  }
}
