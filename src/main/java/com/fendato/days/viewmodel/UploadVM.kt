/*
 * Gets upload settings from the API and PUTs image files to the returned URLs. With response type
 * 0, getOSSInfo publishes one UploadOssInfo to ossResult and caches it for 30 minutes. With type
 * 1, it publishes a per-file UploadOssInfoOne list to ossResultOne, which is not cached.
 * uploadMultipleImagesWithRxHttp then sends each file to the list entry at the same index and
 * returns the keys.
 */
package com.fendato.days.viewmodel

import androidx.lifecycle.MutableLiveData
import app.network.ApiServiceProvider.apiService
import com.blankj.utilcode.util.LogUtils
import com.fendato.core.base.BaseViewModel
import com.fendato.core_network.ResultState
import com.fendato.core_network.paresException
import com.fendato.core_network.paresResult
import com.fendato.core_network.request
import com.fendato.days.common.network.UploadReq
import com.fendato.days.common.util.UserAgentProvider
import com.fendato.days.data.model.UploadOssInfo
import com.fendato.days.data.model.UploadOssInfoOne
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp
import java.io.File

class UploadVM : BaseViewModel() {
    /**
     * Holds only type 0 results; clearOssInfoCache resets it so the next getOSSInfo goes to the
     * network.
     */
    private var cachedOssInfo: OssInfoCache? = null

    private var currentUploadType = 0

    var ossResult = MutableLiveData<ResultState<UploadOssInfo>>()

    var ossResultOne = MutableLiveData<ResultState<List<UploadOssInfoOne>>>()

    // 上传信息缓存有效期：30 分钟
    private val cacheDuration = 30 * 60 * 1000L

    fun clearOssInfoCache() {
        cachedOssInfo = null
    }

    fun getOSSInfo(filesCount: Int) {
        val cachedOssInfo = this.cachedOssInfo
        // Cache age is in milliseconds: 29 minutes is 1,740,000, which is under 1,800,000, so the
        // cache is used; at 31 minutes a new request is sent. filesCount is not checked against
        // the cached entry.
        if (cachedOssInfo != null && System.currentTimeMillis() - cachedOssInfo.timestamp < cacheDuration) {
            currentUploadType = 0
            // If the cached info is null, nothing is posted, and the call still returns without a
            // request.
            cachedOssInfo.info?.let { ossResult.value = ResultState.Success(it) }
            return
        }
        request(
            { apiService.getOSSInfo(0, UploadReq(0, filesCount, 0L)) },
            { res ->
                LogUtils.i("获取上传信息成功")
                currentUploadType = res.type
                when (res.type) {
                    0 -> {
                        // A null ossInfo is cached too, so calls within 30 minutes after that post
                        // nothing.
                        this.cachedOssInfo = OssInfoCache(res.ossInfo, System.currentTimeMillis())
                        res.ossInfo?.let { paresResult(ossResult, it) }
                    }
                    1 -> {
                        res.ossInfoList?.let { paresResult(ossResultOne, it) }
                    }
                }
            },
            { e ->
                LogUtils.i("获取上传信息失败")
                // Failures are always posted to ossResult, even when the caller expects a type 1
                // list on ossResultOne.
                paresException(ossResult, e)
            },
            false
        )
    }

    /**
     * 使用 RxHttp 上传单张图片，返回对象 key
     */
    private suspend fun uploadImageWithRxHttp(filePath: String, ossInfoOne: UploadOssInfoOne): String {
        val file = File(filePath)

        val result = RxHttp.putBody(ossInfoOne.uploadUrl)
            .addHeader("Content-Type", "image/jpg")
            .addHeader("User-Agent", UserAgentProvider.getUserAgent())
            .setBody(file)
            .toAwait<String>()
            .await()
        // The key comes from the supplied upload info, not from the PUT response, which is
        // discarded.
        return ossInfoOne.key

    }

    /**
     * 批量上传所有图片
     */
    suspend fun uploadMultipleImagesWithRxHttp(
        files: List<Pair<String, Any?>>,
        ossInfoList: List<UploadOssInfoOne>
    ): List<String> {
        // Uploads run one after another in file order. ossInfoList needs at least as many entries
        // as files, or indexing throws. A failed upload throws and stops the files after it. The
        // second element of each pair is ignored.
        return files.mapIndexed { index, item ->
            val key = uploadImageWithRxHttp(item.first, ossInfoList[index])
            key
        }
    }

    /**
     * timestamp is System.currentTimeMillis() at the moment of caching.
     */
    data class OssInfoCache(val info: UploadOssInfo?, val timestamp: Long)

}
