/*
 * Turns navigation requests from screens into NavDestination values posted on a single event
 * source, which observers read through a read-only LiveData. Most methods only wrap their
 * arguments in the matching destination and pass them on unchanged. navigateToEditCard and
 * navigateToEditFlow first check UserPrefs and may send a login or bind-phone destination instead.
 * Every method sets value directly, so LiveData requires it to be called on the main thread.
 */
package com.fendato.days.module

import androidx.lifecycle.LiveData
import com.fendato.core.base.BaseViewModel
import com.fendato.core.event.SingleLiveEvent
import com.fendato.days.common.util.UserPrefs
import com.fendato.days.data.model.Album
import com.fendato.days.data.model.Card
import com.fendato.days.data.model.CardInfoFlow
import com.fendato.days.data.model.FAQ
import com.fendato.days.data.model.PicUrl
import com.fendato.days.module.albums.AlbumPasswordSetup

class NavigationViewModel : BaseViewModel() {
    /**
     * Only this class writes events; outside code sees them through the read-only navigation
     * property.
     */
    private val _navigation = SingleLiveEvent<NavDestination>()
    val navigation: LiveData<NavDestination> = _navigation

    /**
     * Also reached from navigateToEditCard when no user is logged in.
     */
    fun navigateToLogin() {
        _navigation.value = NavDestination.ToLogin
    }

    /**
     * Login is checked before phone binding, so a logged-out user with no bound phone is sent to
     * login. A logged-in user without a bound phone gets ShowBindPhoneConfirmDialog. Only a user
     * who is logged in and bound reaches ToEditCard, with card, album and preselectTargetTimeUtc
     * passed through as given (null when omitted).
     */
    fun navigateToEditCard(card: Card? = null, album: Album? = null, preselectTargetTimeUtc: Long? = null) {
        when {
            !UserPrefs.isLoggedIn() -> navigateToLogin()
            !UserPrefs.isBindPhone() -> _navigation.value = NavDestination.ShowBindPhoneConfirmDialog
            else -> _navigation.value = NavDestination.ToEditCard(card, album, preselectTargetTimeUtc)
        }
    }

    fun navigateToScanner() {
        _navigation.value = NavDestination.ToScanner
    }

    fun navigateToDiy() {
        _navigation.value = NavDestination.ToDiy
    }

    /**
     * position is forwarded without checking it against the size of urls.
     */
    fun navigateToPicViewer(urls: List<PicUrl>, position: Int, showActions: Boolean = false) {
        _navigation.value = NavDestination.ToPicViewer(urls, position, showActions)
    }

    fun navigateToNotifications() {
        _navigation.value = NavDestination.ToNotifications
    }

    // Settings related navigation
    fun navigateToAbout() {
        _navigation.value = NavDestination.ToAbout
    }

    fun navigateToAccountAndSafe() {
        _navigation.value = NavDestination.ToAccountAndSafe
    }

    fun navigateToFAQ() {
        _navigation.value = NavDestination.ToFAQ
    }

    fun navigateToPro() {
        _navigation.value = NavDestination.ToPro
    }

    fun navigateToSetting() {
        _navigation.value = NavDestination.ToSetting
    }

    fun navigateToSafePassword(mode: AlbumPasswordSetup.Mode) {
        _navigation.value = NavDestination.ToSafePassword(mode)
    }

    // Settings submenu navigation
    fun navigateToAccountPassword() {
        _navigation.value = NavDestination.ToAccountPassword
    }

    fun navigateToDeleteAccount() {
        _navigation.value = NavDestination.ToDeleteAccount
    }

    fun navigateToFAQDetail(faq: FAQ) {
        _navigation.value = NavDestination.ToFAQDetail(faq)
    }

    fun navigateToUserInfo() {
        _navigation.value = NavDestination.ToUserInfo
    }

    // Utility navigation
    fun navigateBack() {
        // Only emits Back; the observer of navigation does the actual popping.
        _navigation.value = NavDestination.Back
    }

    fun navigateRoot() {
        _navigation.value = NavDestination.ToRoot
    }

    //search
    fun navigateToSearch() {
        _navigation.value = NavDestination.ToSearch
    }

    /**
     * searchType is forwarded as a raw Int and is not checked here.
     */
    fun navigateToSearchResult(searchType: Int, searchText: String) {
        _navigation.value = NavDestination.ToSearchResult(searchType, searchText)
    }

    // Album
    fun navigateToEditAlbum(album: Album) {
        _navigation.value = NavDestination.ToEditAlbum(album)
    }

    fun navigateToShareCard(card: Card) {
        _navigation.value = NavDestination.ToShareCard(card)
    }

    fun navigateToSharedMembers(albumId: String) {
        _navigation.value = NavDestination.ToSharedMembers(albumId)
    }

    //Gallery
    fun navigateToGallery() {
        _navigation.value = NavDestination.ToGallery
    }

    //Card Flow
    fun navigateToEditFlow(cardId: String, flow: CardInfoFlow) {
        // Unlike navigateToEditCard, only phone binding is checked here, not login state.
        when {
            !UserPrefs.isBindPhone() -> _navigation.value = NavDestination.ShowBindPhoneConfirmDialog
            else -> _navigation.value = NavDestination.ToEditFlow(cardId, flow)
        }
    }

    fun navigateToShareFlow(card: Card, flow: CardInfoFlow) {
        _navigation.value = NavDestination.ToShareFlow(card, flow)
    }

    fun navigateToAddFlow(cardId: String) {
        _navigation.value = NavDestination.ToAddFlow(cardId)
    }

    fun navigateToAlbumDetail(album: Album) {
        _navigation.value = NavDestination.ToAlbumDetail(album)
    }

    /**
     * getType is forwarded unchanged.
     */
    fun navigateToCardDetail(card: Card, getType: Int) {
        _navigation.value = NavDestination.ToCardDetail(card, getType)
    }

    fun navigateToCardsTab(getType: Int) {
        _navigation.value = NavDestination.ToCardsTab(getType)
    }

    fun navigateToPresetCard() {
        _navigation.value = NavDestination.ToPresetCard
    }

    fun navigateToPasswordLogin() {
        _navigation.value = NavDestination.ToPasswordLogin
    }

    fun navigateToPhoneCode() {
        _navigation.value = NavDestination.ToPhoneCode
    }

    /**
     * Both arguments are forwarded unchanged, and the default is used when the caller does not
     * pass currentBoundPhone.
     */
    fun navigateToBindPhone(isChangeBind: Boolean, currentBoundPhone: String = "") {
        _navigation.value = NavDestination.ToBindPhone(isChangeBind, currentBoundPhone)
    }

    fun navigateToSharedAlbumInfo(album: Album) {
        _navigation.value = NavDestination.ToSharedAlbumInfo(album)
    }

}
