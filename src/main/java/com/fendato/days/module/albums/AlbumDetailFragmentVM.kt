/*
 * Loads the cards of one album page by page and posts each result to pageDataState. setAlbum
 * supplies the album and also writes it into the SavedStateHandle, so the init block can restore
 * it when the view model is recreated. Until an album is set, getCardList posts nothing. Each
 * successful page returns a moreText cursor, which the next request sends and a refresh clears.
 */
package com.fendato.days.module.albums

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.fendato.core_network.requestList
import com.fendato.days.base.list.BaseListViewModel
import com.fendato.days.common.network.AlbumCardRequest
import com.fendato.days.common.util.CardDateUtils
import com.fendato.days.data.model.Album
import com.fendato.days.data.model.Card
import app.network.ApiServiceProvider.apiService
import app.state.PageState

class AlbumDetailFragmentVM(private val savedStateHandle: SavedStateHandle) : BaseListViewModel<Card>() {

    private val _album = MutableLiveData<Album>()
    val album: LiveData<Album> = _album

    /**
     * This is the paging cursor from the last successful response. A null cursor in the response
     * is stored as an empty string.
     */
    private var moreText = ""
    /**
     * Every AlbumCardRequest sends listType unchanged, so a new value takes effect on the next
     * getCardList call.
     */
    var listType = 1

    init {
        // 尝试从保存状态中恢复album
        savedStateHandle.get<Album>(KEY_ALBUM)?.let {
            _album.value = it
        }
    }

    /*
    获取当前相册详情内容列表
     */
    fun getCardList(isRefresh: Boolean) {

        // A refresh clears the cursor and sends isFirstLoad true. A load-more keeps the cursor
        // from the last success to fetch the following page.
        if (isRefresh) {
            moreText = ""
        }
        // The album is read once here; if setAlbum replaces it while a request is running, the
        // running request keeps the old album's id.
        album.value?.let { currentAlbum ->
            // 调用带分页的请求方法
            requestList(
                block = {
                    apiService.getAlbumCardData(
                        7,
                        AlbumCardRequest(
                            isFirstLoad = isRefresh,
                            albumId = currentAlbum.objectId,
                            moreText = moreText,
                            listType = listType
                        )
                    )
                },
                success = { listData ->
                    // 成功回调
                    val curListData = CardDateUtils.copyCards(listData.data)

                    val pageState = PageState(
                        isSuccess = true,
                        isRefresh = isRefresh,
                        isEmpty = listData.isEmpty(),
                        hasMore = listData.hasMore(),
                        data = curListData
                    )
                    moreText = listData.moreText ?: ""

                    pageDataState.value = pageState
                },
                error = {
                    // 错误回调
                    val pageState = PageState(
                        isSuccess = false,
                        message = it.errorMsg,
                        isRefresh = isRefresh,
                        data = arrayListOf<Card>()
                    )
                    pageDataState.value = pageState
                }
            )
        }
    }

    fun setAlbum(album: Album) {
        _album.value = album
        savedStateHandle.set(KEY_ALBUM, album)
    }

    companion object {
        private const val KEY_ALBUM = "album"
    }

}
