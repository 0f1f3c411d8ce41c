/*
 * An immutable bundle of font names, the before, future and today colours, and two display
 * switches.
 */
package com.fendato.days.data.model

data class DiySettingsSnapshot(
    val cardNameFont: String,
    val cardNameFontName: String,
    val flowTextFont: String,
    val flowTextFontName: String,
    val colorBefore: String,
    val colorFuture: String,
    val colorToday: String,
    val showTargetTimeText: Boolean,
    val userTodayText: Boolean
)
