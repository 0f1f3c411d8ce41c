/*
 * Declares every target the app's navigation can go to as one sealed hierarchy, so a `when` over
 * NavDestination can cover all cases without an else branch. Targets that need no input are data
 * objects, each a single instance. Targets that need input carry it as data class properties,
 * which gives them value equality and copy.
 */
package com.fendato.days.module

import com.fendato.days.data.model.Album
import com.fendato.days.data.model.Card
import com.fendato.days.data.model.CardInfoFlow
import com.fendato.days.data.model.FAQ
import com.fendato.days.data.model.PicUrl
import com.fendato.days.module.albums.AlbumPasswordSetup

/**
 * 应用内导航目标的声明。
 */
sealed class NavDestination {
    /**
     * As data objects, these are equal only to their one instance, and each prints as its own
     * name.
     */
    data object ToLogin : NavDestination()
    data object ToRoot : NavDestination()
    data object Back : NavDestination()
    
    data class ToCardsTab(val getType: Int) : NavDestination()
    /**
     * Equality covers both card and getType, so the same card with a different getType is a
     * different destination.
     */
    data class ToCardDetail(val card: Card, val getType: Int) : NavDestination()
    data object ToSearch : NavDestination()   
    data object ToNotifications : NavDestination()
    data object ToUserInfo : NavDestination()
    data object ToDiy : NavDestination()
    data object ToPresetCard : NavDestination()
    data object ToPro : NavDestination()
    
    data object ToGallery : NavDestination()
    data object ToAccountAndSafe : NavDestination()
    data object ToPasswordLogin : NavDestination()
    data object ToAccountPassword : NavDestination()
    data object ToPhoneCode : NavDestination()

    data class ToShareCard(val card: Card) : NavDestination()
    data class ToShareFlow(val card: Card, val flow: CardInfoFlow) : NavDestination()
    data class ToAddFlow(val cardId: String) : NavDestination()
    data class ToEditFlow(val cardId: String, val flow: CardInfoFlow) : NavDestination()
    /**
     * All three arguments may be null, so ToEditCard(null, null, null) is a valid value.
     */
    data class ToEditCard(val card: Card?, val album: Album?, val preselectTargetTimeUtc: Long?) : NavDestination()
    data class ToSearchResult(val searchType: Int, val searchText: String) : NavDestination()
    data class ToBindPhone(val isChangeBind: Boolean, val currentBoundPhone: String) : NavDestination()
    data object ShowBindPhoneConfirmDialog : NavDestination()
    data class ToSafePassword(val mode: AlbumPasswordSetup.Mode) : NavDestination()
    data object ToDeleteAccount : NavDestination()
    data object ToSetting : NavDestination()
    /**
     * Nothing here checks that position lies inside urls; with three urls, position 5 is still
     * accepted.
     */
    data class ToPicViewer(
        val urls: List<PicUrl>,
        val position: Int,
        val showActions: Boolean
    ) : NavDestination()
    data class ToFAQDetail(val faq: FAQ) : NavDestination()
    data object ToFAQ : NavDestination()

    /**
     * These album destinations hold the whole Album, while ToSharedMembers holds only an id
     * string.
     */
    data class ToAlbumDetail(val album: Album) : NavDestination()
    data class ToSharedMembers(val albumId: String) : NavDestination()
    data class ToEditAlbum(val album: Album) : NavDestination()
    data object ToScanner : NavDestination()
    data class ToSharedAlbumInfo(val album: Album) : NavDestination()
    data object ToAbout : NavDestination()
}
