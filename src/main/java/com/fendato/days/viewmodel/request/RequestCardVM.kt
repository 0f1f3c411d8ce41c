/*
 * Sends card operations to the API service and reports each outcome into one of the UnPeekLiveData
 * fields below. Every request runs through `request`; most success paths also post EventBus events
 * for the affected album id or the changed card. Two fields are shared: `topDataState` takes
 * results from both pin toggles, and the hide and archive calls each split their results between
 * two fields by `opType`. Callers must observe the right field, because nothing in a result says
 * which call produced it.
 */
package com.fendato.days.viewmodel.request

import app.network.ApiServiceProvider
import app.network.SetCoverResult
import app.network.TopToggleResult
import com.fendato.core.base.BaseViewModel
import com.fendato.core.callback.livedata.UnPeekLiveData
import com.fendato.core_network.AppException
import com.fendato.core_network.ResultState
import com.fendato.core_network.paresException
import com.fendato.core_network.paresResult
import com.fendato.core_network.request
import com.fendato.days.common.event.CancelCardArchiveEvent
import com.fendato.days.common.event.CancelCardHideEvent
import com.fendato.days.common.event.CardUpdateEvent
import com.fendato.days.common.event.CardUpdateToAlbumEvent
import com.fendato.days.common.event.SharedCardUpdateToAlbumEvent
import com.fendato.days.common.network.CardActionRequest
import com.fendato.days.common.network.CardUpdateRequest
import com.fendato.days.common.util.CardDateUtils
import com.fendato.days.data.model.Album
import com.fendato.days.data.model.Card
import org.greenrobot.eventbus.EventBus

/**
 * 卡片操作 ViewModel
 * 只负责网络请求发起 + 事件总线通知。
 */
class RequestCardVM : BaseViewModel() {

    var createDataState = UnPeekLiveData<ResultState<Card>>()
    var updateDataState = UnPeekLiveData<ResultState<Card>>()
    var deleteDataState = UnPeekLiveData<ResultState<String>>()
    /**
     * Filled by `addToHomeReq`, which hands this field to `request` directly and posts no events.
     */
    var addToMyListDataState = UnPeekLiveData<ResultState<Any>>()
    var pinnedHomeDataState = UnPeekLiveData<ResultState<Any>>()
    var removeSharedCardDataState = UnPeekLiveData<ResultState<Any>>()
    var archiveDataState = UnPeekLiveData<ResultState<String>>()
    /**
     * Together with `hideDataState`, fed only by `actionHideReq`. The value 1 for `opType` routes
     * there; any other value goes to `hideDataState`.
     */
    var cancelHideDataState = UnPeekLiveData<ResultState<String>>()
    /**
     * Paired with `archiveDataState` in `actionArchiveReq` by the same `opType` split.
     */
    var cancelArchiveDataState = UnPeekLiveData<ResultState<String>>()
    var hideDataState = UnPeekLiveData<ResultState<String>>()
    var setCoverDataState = UnPeekLiveData<ResultState<SetCoverResult>>()
    /**
     * Both `toggleTopInHome` and `toggleTopInAlbum` write here, so an observer can't tell home
     * pins from album pins.
     */
    var topDataState = UnPeekLiveData<ResultState<TopToggleResult>>()

    /**
     * The three shared-card requests use the same `sharedCardAction` call with the same first
     * argument. They differ only in `opType` (1, 2 or 4) and the keys in the map.
     */
    fun addToHomeReq(cardId: String) {
        val map = HashMap<String, Any>()
        map["opType"] = 1
        map["targetCardId"] = cardId
        request({ ApiServiceProvider.apiService.sharedCardAction(17, map) }, addToMyListDataState, true)
    }

    fun pinnedHomeLinkReq(cardId: String, isPinned: Boolean) {
        val map = HashMap<String, Any>()
        map["opType"] = 2
        // The `cardId` argument is sent under the key `targetLinkId`, not `targetCardId`.
        map["targetLinkId"] = cardId
        map["isPinned"] = isPinned
        request({ ApiServiceProvider.apiService.sharedCardAction(17, map) }, pinnedHomeDataState, true)
    }

    fun removeSharedCardReq(cardId: String) {
        val map = HashMap<String, Any>()
        map["opType"] = 4
        map["targetCardId"] = cardId
        request(
            { ApiServiceProvider.apiService.sharedCardAction(17, map) },
            removeSharedCardDataState,
            true
        )
    }

    /**
     * Only the keys present in `modifiedFields` drive which albums get events. `album` is the
     * card's album before the change.
     */
    fun updateReq(album: Album?, card: Card, modifiedFields: Map<String, Any?>) {
        request({
            ApiServiceProvider.apiService.cardUpdateAction(2, CardUpdateRequest(card, modifiedFields))
        }, {
            // A non-Album value under "album" yields null here, the same as no new album.
            val newAlbumId = (modifiedFields["album"] as? Album)?.objectId
            // True when the album is being removed: either "albumRemove" is true, or the key
            // "album" is present with a null value. An absent key does not count.
            val clearedAlbum = newAlbumId == null && (
                modifiedFields["albumRemove"] == true
                || (modifiedFields.containsKey("album") && modifiedFields["album"] == null)
            )

            // Example: old album A, `modifiedFields` = {"album": Album B} posts for B, then for A.
            // With {"albumRemove": true}, it posts for A only. With no old album, a removal posts
            // nothing.
            when {
                newAlbumId != null -> {
                    EventBus.getDefault().post(CardUpdateToAlbumEvent(newAlbumId))
                    EventBus.getDefault().post(SharedCardUpdateToAlbumEvent(newAlbumId))
                    if (album != null) {
                        EventBus.getDefault().post(CardUpdateToAlbumEvent(album.objectId))
                        EventBus.getDefault().post(SharedCardUpdateToAlbumEvent(album.objectId))
                    }
                }
                clearedAlbum -> {
                    if (album != null) {
                        EventBus.getDefault().post(CardUpdateToAlbumEvent(album.objectId))
                        EventBus.getDefault().post(SharedCardUpdateToAlbumEvent(album.objectId))
                    }
                }
            }

            // Renaming or retiming a card without moving it still changes what its current album
            // shows. For example, {"name": "x"} with old album A posts both events for A.
            val shouldRefreshOriginAlbum = newAlbumId == null && !clearedAlbum &&
                    (modifiedFields.containsKey("name") || modifiedFields.containsKey("targetTime"))

            if (shouldRefreshOriginAlbum && album != null) {
                EventBus.getDefault().post(CardUpdateToAlbumEvent(album.objectId))
                EventBus.getDefault().post(SharedCardUpdateToAlbumEvent(album.objectId))
            }
            // The LiveData gets `CardDateUtils.copyCard` applied to the response, not the raw
            // response. The events above are posted before observers see the result.
            paresResult(updateDataState, CardDateUtils.copyCard(it))
        }, {
            paresException(updateDataState, it)
        }, true)
    }

    fun createReq(card: Card) {
        request({
            ApiServiceProvider.apiService.cardInsertAction(0, card)
        }, {
            // The album comes from the card passed in, not from the server response. A card
            // without an album posts no events.
            card.album?.let { album ->
                EventBus.getDefault().post(CardUpdateToAlbumEvent(album.objectId))
                EventBus.getDefault().post(SharedCardUpdateToAlbumEvent(album.objectId))
            }
            paresResult(createDataState, CardDateUtils.copyCard(it))
        }, {
            paresException(createDataState, it)
        }, true)
    }

    fun deleteReq(card: Card) {
        request({
            ApiServiceProvider.apiService.cardDeleteAction(5, card)
        }, {
            // The events use the caller's card album. The result type here is a String rather than
            // a Card.
            card.album?.let { album ->
                EventBus.getDefault().post(CardUpdateToAlbumEvent(album.objectId))
                EventBus.getDefault().post(SharedCardUpdateToAlbumEvent(album.objectId))
            }
            paresResult(deleteDataState, it)
        }, {
            paresException(deleteDataState, it)
        }, true)
    }

    /**
     * `type` is forwarded as-is to `cardArchiveAction`. Only `opType` decides which LiveData and
     * which extra event are used.
     */
    fun actionHideReq(type: Int, opType: Int, card: Card) {
        request({
            ApiServiceProvider.apiService.cardArchiveAction(
                type,
                CardActionRequest(opType, card.objectId)
            )
        }, {
            card.album?.let { album ->
                EventBus.getDefault().post(CardUpdateToAlbumEvent(album.objectId))
                EventBus.getDefault().post(SharedCardUpdateToAlbumEvent(album.objectId))
            }
            // For `opType` 1, the cancel-hide state is set first, then `CancelCardHideEvent`
            // carries the caller's original card.
            if (opType == 1) {
                paresResult(cancelHideDataState, it)
                EventBus.getDefault().post(CancelCardHideEvent(card))
            } else {
                paresResult(hideDataState, it)
            }
        }, {
            // Failures follow the same `opType` split as successes, so each call reports to
            // exactly one field.
            if (opType == 1) {
                paresException(cancelHideDataState, it)
            } else {
                paresException(hideDataState, it)
            }
        }, true)
    }

    /**
     * This mirrors `actionHideReq` with the same API call. It differs only in the archive-specific
     * LiveData fields and `CancelCardArchiveEvent`.
     */
    fun actionArchiveReq(type: Int, opType: Int, card: Card) {
        request({
            ApiServiceProvider.apiService.cardArchiveAction(
                type,
                CardActionRequest(opType, card.objectId)
            )
        }, {
            card.album?.let { album ->
                EventBus.getDefault().post(CardUpdateToAlbumEvent(album.objectId))
                EventBus.getDefault().post(SharedCardUpdateToAlbumEvent(album.objectId))
            }
            if (opType == 1) {
                paresResult(cancelArchiveDataState, it)
                EventBus.getDefault().post(CancelCardArchiveEvent(card))
            } else {
                paresResult(archiveDataState, it)
            }
        }, {
            if (opType == 1) {
                paresException(cancelArchiveDataState, it)
            } else {
                paresException(archiveDataState, it)
            }
        }, true)
    }

    /**
     * No EventBus events are posted; only `setCoverDataState` is updated.
     */
    fun setAlbumCoverReq(cardId: String) {
        val requestMap = HashMap<String, Any>()
        requestMap["cardId"] = cardId
        request(
            { ApiServiceProvider.apiService.setCoverAction(21, requestMap) },
            setCoverDataState,
            true
        )
    }

    /**
     * Sends the requested pin state, not a flip of the card's current one. For example,
     * `targetPinned` = true always pins.
     */
    fun toggleTopInHome(card: Card, targetPinned: Boolean) {
        val requestMap = HashMap<String, Any>()
        requestMap["cardId"] = card.objectId
        requestMap["isPinned"] = targetPinned
        request({
            ApiServiceProvider.apiService.topCardHome(19, requestMap)
        }, {
            // A modified copy is broadcast, so the caller's `card` object keeps its old
            // `isPinned`. Listeners get the new value only on success.
            val updated = card.copy(isPinned = targetPinned)
            EventBus.getDefault().post(CardUpdateEvent(updated))
            paresResult(topDataState, it)
        }, {
            paresException(topDataState, it)
        }, true)
    }

    /**
     * The same flow as `toggleTopInHome`, but it uses the key `isPinnedAlbum` and the
     * `topCardAlbum` call. Its result also lands in `topDataState`.
     */
    fun toggleTopInAlbum(card: Card, targetPinned: Boolean) {
        val requestMap = HashMap<String, Any>()
        requestMap["cardId"] = card.objectId
        requestMap["isPinnedAlbum"] = targetPinned
        request({
            ApiServiceProvider.apiService.topCardAlbum(20, requestMap)
        }, {
            // Only `isPinnedAlbum` changes in the broadcast copy; `isPinned` keeps the caller's
            // value.
            val updated = card.copy(isPinnedAlbum = targetPinned)
            EventBus.getDefault().post(CardUpdateEvent(updated))
            paresResult(topDataState, it)
        }, {
            paresException(topDataState, it)
        }, true)
    }
}
