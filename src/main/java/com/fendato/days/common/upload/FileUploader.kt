/*
 * Uploads a list of local files and reports the stored keys or one error message through
 * callbacks. There are two ways to upload: straight to an OSS bucket with temporary STS
 * credentials, or by PUTting each file to its own URL through RxHttp. uploadCore picks the way
 * from uploadType. The OSS way starts every upload at once; its SDK callbacks share a key list and
 * counters under a lock and post results through a main-looper Handler. The RxHttp way uploads one
 * file at a time inside the coroutine, stops at the first failure, and calls the callbacks
 * directly in the caller's context.
 */
package com.fendato.days.common.upload

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.LogUtils
import com.fendato.days.common.util.UserAgentProvider
import com.fendato.days.data.model.UploadOssInfo
import com.fendato.days.data.model.UploadOssInfoOne
import rxhttp.awaitResult
import rxhttp.toAwait
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.param.RxHttp
import java.io.File
import java.util.UUID

class FileUploader(private val context: Context) {
    
    /**
     * Every OSS progress, success and error callback is posted through this main-looper handler,
     * so the caller's lambdas run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Logs whichever exception is non-null and sends a fixed user message. If both exceptions are
     * present, onError runs twice. If both are null, onError is not called at all.
     */
    private fun reportError(
        clientException: ClientException?,
        serviceException: ServiceException?,
        onError: (String) -> Unit
    ) {
        clientException?.let {
            LogUtils.e("上传失败(客户端): ${it.message}")
            it.printStackTrace()
            onError("上传图片失败，请稍后再试")
        }
        serviceException?.let {
            LogUtils.e("上传失败(服务端)")
            LogUtils.e("ErrorCode: ${it.errorCode}")
            LogUtils.e("RequestId: ${it.requestId}")
            LogUtils.e("HostId: ${it.hostId}")
            LogUtils.e("RawMessage: ${it.rawMessage}")
            onError("上传图片失败，请稍后再试")
        }
    }

    /**
     * 批量上传图片
     * @param fileInfoList 原始文件列表和重命名后文件列表
     * @param ossInfo OSS上传信息
     * @param onSuccess 上传成功回调
     * @param onError 上传失败回调
     */
    suspend fun uploadCore(
        uploadType: Int, // 0 为 OSS；1 为对象存储！
        fileInfoList: List<Pair<String, String>>,
        ossInfo: UploadOssInfo? = null,
        uploadInfo: List<UploadOssInfoOne>? = null,
        onProgress: ((String, Long, Long) -> Unit)? = null,
        onSuccess: (List<String>) -> Unit,
        onError: (String) -> Unit
    ) {
        // Any uploadType other than 0 or 1 matches no branch, so neither callback runs. Each
        // branch needs its own argument to be non-null. The !! throws NullPointerException to this
        // function's caller, before either method's try block is entered.
        when (uploadType) {
            0 -> {
                startOssUpload(
                    fileInfoList = fileInfoList,
                    ossInfo = ossInfo!!,
                    onProgress = onProgress,
                    onSuccess = onSuccess,
                    onError = onError
                )
            }
            1 -> {
                uploadAllSuspend(
                    fileInfoList = fileInfoList,
                    uploadInfos = uploadInfo!!,
                    onSuccess = onSuccess,
                    onError = onError
                )
            }
        }
    }

    // RxHttp上传文件
    private suspend fun uploadFile(filePath: String, uploadInfo: UploadOssInfoOne): Await<String> {
        // Only builds a PUT request with the file as its body. Nothing is sent until the caller
        // awaits the returned Await.
        val file = File(filePath)
        return RxHttp.putBody(uploadInfo.uploadUrl) // 使用RxHttp的putBody方法
            .addHeader("Content-Type", "image/jpg")
            .addHeader("User-Agent", UserAgentProvider.getUserAgent())
            .setBody(file) // 设置文件内容
            .toAwait<String>()

    }

    /**
     * OSS上传方法
     */
    private fun startOssUpload(
        fileInfoList: List<Pair<String, String>>,
        ossInfo: UploadOssInfo,
        onProgress: ((String, Long, Long) -> Unit)?,
        onSuccess: (List<String>) -> Unit,
        onError: (String) -> Unit
    ) {
        try {
            LogUtils.i("开始 OSS 上传配置")

            val credentialProvider = OSSStsTokenCredentialProvider(
                ossInfo.accessKeyId,
                ossInfo.accessKeySecret,
                ossInfo.securityToken
            )

            val conf = ClientConfiguration().apply {
                // Connect and socket timeouts are 15 × 1000 = 15000 ms. Up to 5 requests run in
                // parallel, and each failed request is retried up to 2 times.
                connectionTimeout = 15 * 1000
                socketTimeout = 15 * 1000
                maxConcurrentRequest = 5
                maxErrorRetry = 2
            }

            val oss = OSSClient(context, ossInfo.endpoint, credentialProvider, conf)
            // The SDK calls the completion callbacks on its own threads. This list,
            // allUploadSuccess and completedCount are read and written only inside
            // synchronized(uploadedKeys).
            val uploadedKeys = mutableListOf<String>()
            var allUploadSuccess = true
            var completedCount = 0

            LogUtils.i("开始上传 ${fileInfoList.size} 个文件")

            // Each upload is only queued here, and the method returns before any upload finishes.
            // An empty list queues nothing, so neither onSuccess nor onError is ever called.
            fileInfoList.forEach { fileItem ->
                val filePath = fileItem.first
                // The second element of the pair is used as the OSS object key as it is.
                val objectKey = fileItem.second

                LogUtils.i("准备上传: $objectKey")

                val put = PutObjectRequest(ossInfo.bucketName, objectKey, filePath)

                put.progressCallback =
                    OSSProgressCallback<PutObjectRequest> { request: PutObjectRequest, currentSize: Long, totalSize: Long ->
                        handler.post {
                            onProgress?.invoke(objectKey, currentSize, totalSize)
                        }
                    }

                oss.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                    override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                        // After the first failure, later successes are ignored, so onSuccess
                        // cannot follow onError. Keys are added in the order uploads finish, not
                        // in list order. For example, with 3 files, onSuccess fires only when the
                        // third success brings completedCount to 3.
                        synchronized(uploadedKeys) {
                            if (allUploadSuccess) {
                                LogUtils.i("文件上传成功：$objectKey")
                                uploadedKeys.add(objectKey)
                                completedCount++

                                if (completedCount == fileInfoList.size) {
                                    LogUtils.i("所有文件上传完成")
                                    handler.post {
                                        onSuccess(uploadedKeys)
                                    }
                                }
                            }
                        }
                    }

                    override fun onFailure(
                        request: PutObjectRequest,
                        clientException: ClientException?,
                        serviceException: ServiceException?
                    ) {
                        synchronized(uploadedKeys) {
                            // Only the first failure reaches onError. Uploads that are already
                            // running are not cancelled, and any later failures are dropped.
                            if (allUploadSuccess) {
                                allUploadSuccess = false
                                LogUtils.i("文件上传失败：$objectKey")
                                handler.post {
                                    reportError(clientException, serviceException, onError)
                                }
                            }
                        }
                    }
                })
            }

        } catch (e: Exception) {
            // This catch covers only client setup and queuing the requests. Errors that happen
            // later arrive through onFailure instead.
            LogUtils.e("OSS上传异常: ${e.message}")
            e.printStackTrace()
            handler.post {
                onError("上传图片失败，请稍后再试")
            }
        }
    }

    // suspend版本：依次通过 RxHttp 上传，任一文件失败即停止
    private suspend fun uploadAllSuspend(
        fileInfoList: List<Pair<String, String>>,
        uploadInfos: List<UploadOssInfoOne>,
        onSuccess: (List<String>) -> Unit,
        onError: (String) -> Unit
    ) {
        try {
            // A size mismatch is reported before any file is sent.
            if (fileInfoList.size != uploadInfos.size) {
                onError("上传信息不匹配，请重试")
                return
            }

            val uploadedKeys = mutableListOf<String>()
            var allSuccess = true
            var errorMessage = ""

            for ((index, fileItem) in fileInfoList.withIndex()) {
                val filePath = fileItem.first
                // Each file is paired with its upload info by position. The pair's second element
                // is not used here; the reported key comes from uploadInfo.key.
                val uploadInfo = uploadInfos[index]

                // awaitResult suspends until this file's PUT finishes and turns any failure into a
                // Result, so the files go out strictly one after another.
                val result = uploadFile(filePath, uploadInfo).awaitResult()

                result.fold(
                    onSuccess = {
                        LogUtils.i("文件上传成功：${File(filePath).name}")
                        LogUtils.i("Response: $it")
                        uploadedKeys.add(uploadInfo.key)
                    },
                    onFailure = { e ->
                        allSuccess = false
                        val fileName = File(filePath).name
                        LogUtils.e("文件上传失败：$fileName")
                        LogUtils.e("错误信息: ${e.message}")
                        errorMessage = "文件 $fileName 上传失败"
                    }
                )

                // The first failed file ends the loop. Files already sent stay on the server, but
                // their keys are not passed to any callback.
                if (!allSuccess) {
                    onError(errorMessage)
                    return
                }
            }

            onSuccess(uploadedKeys)

        } catch (e: Exception) {
            // CancellationException is an Exception, so cancelling the coroutine lands here and is
            // reported through onError. An exception thrown by onSuccess is caught here too, which
            // then calls onError.
            LogUtils.e("RxHttp上传异常: ${e.message}")
            e.printStackTrace()
            onError("上传图片失败，请稍后再试")
        }
    }

    companion object {
        // 生成 "时间戳_随机串.扩展名" 形式的文件名
        fun generateFileName(originalFileName: String): String {
            val timestamp = System.currentTimeMillis()
            val uuid = UUID.randomUUID().toString().take(6)
            // With no dot in the name, the extension is empty and the result ends with a bare ".".
            // "a.tar.gz" gives "gz".
            val extension = originalFileName.substringAfterLast(".", "")
            // For "photo.jpg" the result looks like "<millis>_a1b2c3.jpg", where the suffix is the
            // first 6 characters of a random UUID string.
            return "${timestamp}_$uuid.$extension"
        }
    }
}
