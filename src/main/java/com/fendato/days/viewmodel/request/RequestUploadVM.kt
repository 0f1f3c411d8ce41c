/*
 * Gets OSS upload authorization and uploads image files with it. getOSSInfo serves a cached
 * single-target result for 30 minutes; otherwise it calls the API, and the response type decides
 * whether one cached info goes to ossResult or an uncached per-file list goes to ossResultOne.
 * Errors are posted only to ossResult. The per-file list is then passed to
 * uploadMultipleImagesWithRxHttp, which PUTs each file in order and returns the keys.
 * clearOssInfoCache makes the next getOSSInfo call go to the network.
 */
package com.fendato.days.viewmodel.request

import app.network.ApiServiceProvider.apiService
import com.blankj.utilcode.util.LogUtils
import com.fendato.core.base.BaseViewModel
import com.fendato.core.callback.livedata.UnPeekLiveData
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

/**
 * 获取 OSS 上传授权并上传文件
 */
class RequestUploadVM : BaseViewModel() {

    // 添加缓存变量
    private var cachedOssInfo: OssInfoCache? = null
    /**
     * 30 × 60 × 1000 = 1,800,000 ms, compared against the age of the cached timestamp.
     */
    private val cacheDuration = 30 * 60 * 1000L // 30分钟缓存时间（毫秒）
    private var currentUploadType: Int = 0 // 记录当前上传类型

    // 添加缓存数据类
    data class OssInfoCache(
        val info: UploadOssInfo?,
        val timestamp: Long
    )

    var ossResult = UnPeekLiveData<ResultState<UploadOssInfo>>()

    var ossResultOne = UnPeekLiveData<ResultState<List<UploadOssInfoOne>>>()

    /**
     * 获取 Oss 授权
     *
     * @param picType     上传文件类型
     * @param filesCount  上传文件数量或视频上传的视频数量
     * @param filesSize   文件大小总和或者视频的总大小
     */
    fun getOSSInfo(
        picType: Int,
        filesCount: Int,
        filesSize: Long
    ) {
        // 检查缓存是否有效
        cachedOssInfo?.let { cache ->
            if (System.currentTimeMillis() - cache.timestamp < cacheDuration) {
                // 使用缓存数据
                currentUploadType = 0
                // A cached entry with null info posts nothing, but the method still returns early,
                // so no request is made until the entry expires.
                cache.info?.let { 
                    ossResult.value = ResultState.Success(it)
                }
                return
            }
        }
        
        // 缓存无效，发起网络请求
        request(
            { apiService.getOSSInfo(0, UploadReq(picType, filesCount, filesSize)) },
            {
                LogUtils.i("获取上传信息成功")
                currentUploadType = it.type

                // Only type 0 results are cached; type 1 lists are posted without caching, and any
                // other type posts nothing.
                when (it.type) {
                    0 -> {
                        // 更新缓存
                        cachedOssInfo = OssInfoCache(it.ossInfo, System.currentTimeMillis())
                        it.ossInfo?.let { ossInfo -> paresResult(ossResult, ossInfo) }
                    }

                    1 -> {
                        it.ossInfoList?.let { ossInfoList -> paresResult(ossResultOne, ossInfoList) }
                    }
                }
            },
            {
                LogUtils.i("获取上传信息失败")
                // Failures go to ossResult even for callers that were waiting on ossResultOne.
                paresException(ossResult, it)
            },
            false
        )
    }

    /**
     * 使用 RxHttp 上传单个图片
     */
    private suspend fun uploadImageWithRxHttp(
        filePath: String,
        ossInfoOne: UploadOssInfoOne
    ): String {
        val file = File(filePath)

        // 使用 RxHttp 的协程方式执行上传
        RxHttp.putBody(ossInfoOne.uploadUrl)
            .addHeader("Content-Type", "image/jpg")
            .addHeader("User-Agent", UserAgentProvider.getUserAgent())
            .setBody(file)
            .toAwait<String>()
            .await()

        // 上传成功后返回key
        return ossInfoOne.key
    }

    /**
     * 批量使用 RxHttp 依次上传多个文件
     *
     * @param files 要上传的文件列表，first 为文件路径
     * @param ossInfoList OSS信息列表
     * @return 返回上传后的文件key列表
     */
    suspend fun uploadMultipleImagesWithRxHttp(
        files: List<Pair<String, Any?>>,
        ossInfoList: List<UploadOssInfoOne>
    ): List<String> {
        // Files are uploaded one after another, each paired with the entry at the same index, so
        // ossInfoList needs at least as many entries as files. The first failure stops the
        // remaining uploads and propagates to the caller.
        val uploadTasks = files.mapIndexed { index, item ->
            val ossInfoOne = ossInfoList[index]

            // 直接调用挂起函数，而不是使用 async
            val key = uploadImageWithRxHttp(item.first, ossInfoOne)

            // 返回上传后的key
            key
        }

        // 返回所有上传结果
        return uploadTasks
    }

    /**
     * 清除OSS信息缓存
     */
    fun clearOssInfoCache() {
        cachedOssInfo = null
    }
}
