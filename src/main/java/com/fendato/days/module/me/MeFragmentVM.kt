/*
 * Backs the "me" screen with user data and the scan-to-join-a-shared-album flow. On construction
 * any entry in MeDataCache is copied into meDataCache and meDataCacheResult, so cached data can
 * show before getMeData's network result reaches meDataResult. A loaded flag kept in
 * SavedStateHandle is set when getMeData finishes, whether it succeeds or fails, and hasData needs
 * both that flag and a non-null meDataCache. sendScanCode must run before applySharedAlbum,
 * because it stores the scanned link that applySharedAlbum sends.
 */
package com.fendato.days.module.me

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.network.ApiServiceProvider
import com.blankj.utilcode.util.LogUtils
import com.fendato.core.base.BaseViewModel
import com.fendato.core.callback.livedata.UnPeekLiveData
import com.fendato.core_network.ResultState
import com.fendato.core_network.request
import com.fendato.days.common.network.SharedAlbumApplyRequest
import com.fendato.days.data.model.PermissionDetailInfo
import com.fendato.days.data.model.response.MeData
import cache.MeDataCache

class MeFragmentVM(private val savedStateHandle: SavedStateHandle) : BaseViewModel() {

    companion object {
        private const val KEY_DATA_LOADED = "data_loaded"
    }

    /**
     * Receives both the success and the error of getMeData; this class never copies the result
     * into meDataCache, so a caller has to call saveMeDataToCache.
     */
    var meDataResult = UnPeekLiveData<ResultState<MeData>>()
    /**
     * Set only by loadCacheToLive and restoreCachedData, so it can keep showing the old data after
     * resetLoadStatus clears meDataCache.
     */
    var meDataCacheResult = MutableLiveData<MeData>()//用于展示缓存数据

    /**
     * Set from MeDataCache in init and by saveMeDataToCache, and set to null by resetLoadStatus.
     */
    var meDataCache: MeData? = null //实际缓存数据

    var applyResult = UnPeekLiveData<ResultState<String>>()
    var parseCodeResult = UnPeekLiveData<ResultState<PermissionDetailInfo>>()

    /**
     * Stays empty until sendScanCode runs, and applySharedAlbum sends whatever it holds at that
     * moment.
     */
    var codeLinkCache = "" // 用于申请加入共享时缓存当前二维码值

    init {
        // 初始化时加载缓存数据到 LiveData
        loadCacheToLive()
    }

    /**
     * 检查数据是否已加载
     */
    private fun isDataLoaded(): Boolean {
        // A missing key reads as false, so a fresh handle counts as not loaded.
        return savedStateHandle.get<Boolean>(KEY_DATA_LOADED) ?: false
    }

    /**
     * 加载缓存数据到 LiveData
     */
    private fun loadCacheToLive() {
        val includeList = MeDataCache.get()
        // When MeDataCache has nothing, neither field changes and meDataCacheResult emits nothing.
        if (includeList != null) {
            LogUtils.i("有缓存Me数据， 直接用")
            meDataCache = includeList
            // Set synchronously in the constructor, so an observer registered later still receives
            // this as the latest value.
            meDataCacheResult.value = includeList
        }
    }

    /**
     * 设置数据加载状态
     */
    private fun setDataLoaded(loaded: Boolean) {
        savedStateHandle[KEY_DATA_LOADED] = loaded
    }

    /**
     * 申请加入共享
     */
    fun applySharedAlbum() {
        // A non-null codeLink makes this an apply; actionType only selects among member actions.
        val data = SharedAlbumApplyRequest(
            albumId = null, codeLink = codeLinkCache, notifId = null, targetUserId = null, actionType = 0
        )
        // The outcome goes straight into applyResult; no local state changes here.
        request({
            ApiServiceProvider.apiService.sharedAlbumApplyAction(
                8,
                data
            )
        }, applyResult, true)
    }

    /**
     * 获取用户信息
     */
    fun getMeData() {
        // Both callbacks set the loaded flag, so a failed request still counts as loaded, and
        // hasData then depends only on meDataCache.
        request({ ApiServiceProvider.apiService.getMeData(4) }, {
            meDataResult.value = ResultState.onSuccess(it)
            setDataLoaded(true)
        }, {
            meDataResult.value = ResultState.onError(it)
            setDataLoaded(true)
        }, false)
    }

    /**
     * 检查是否有缓存数据
     */
    fun hasData(): Boolean {
        // For example, after a failed getMeData with no cached entry the flag is true but
        // meDataCache is null, so this returns false.
        return isDataLoaded() && meDataCache != null
    }

    /**
     * 重置加载状态
     */
    fun resetLoadStatus() {
        // Clears the flag, the in-memory copy and the stored copy together, so a later hasData is
        // false until data is loaded and saved again.
        setDataLoaded(false)
        meDataCache = null
        // 清除MeDataCache缓存
        MeDataCache.clear()
    }

    /**
     * 恢复缓存数据到 LiveData
     */
    fun restoreCachedData() {
        // Does nothing when meDataCache is null.
        meDataCache?.let { cache ->
            meDataCacheResult.value = cache
        }
    }


    /**
     * 保存数据到缓存
     */
    fun saveMeDataToCache(meData: MeData) {
        meDataCache = meData
        // Updates the in-memory copy and the stored copy together.
        MeDataCache.put(meData)
    }

    /**
     * 发送扫码结果到服务器解析
     */
    fun sendScanCode(codeLink: String) {
        // Stored before the request, so the link stays available for applySharedAlbum even if
        // parsing fails.
        codeLinkCache = codeLink
        val data = HashMap<String, Any>()
        data["codeLink"] = codeLink
        request({
            ApiServiceProvider.apiService.parseScanCode(
                16, data
            )
        }, parseCodeResult, true)
    }

    /**
     * 保存数据到缓存
     */
    fun updateMeDataToCache() {
        // Writes the current in-memory object back to MeDataCache, for example after its fields
        // were changed in place; it passes meDataCache as is, even when it is null.
        MeDataCache.put(meDataCache)
    }

}
