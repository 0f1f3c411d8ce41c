/*
 * Resolves image URIs to local file paths and passes them to FileUploader.uploadCore in a
 * coroutine on the fragment's lifecycleScope. The two entry points differ in how they name and
 * authorise uploads. uploadPictures uses one shared UploadOssInfo and builds each remote key from
 * a folder chosen by picType plus a generated name. uploadPicturesWithOssList sends bare file
 * names with a list of per-file UploadOssInfoOne. Both skip URIs that do not resolve, and they
 * report an error only when none resolve.
 */
package com.fendato.days.common.util

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.fendato.days.common.upload.FileUploader
import com.fendato.days.data.model.UploadOssInfo
import com.fendato.days.data.model.UploadOssInfoOne
import java.io.File
import kotlinx.coroutines.launch

class ImageUploader(
    private val fragment: Fragment,
    private val picType:Int
) {
    /**
     * 上传图片到OSS
     * @param ossInfo OSS配置信息
     * @param images 图片URI列表
     * @param onProgress 进度回调
     * @param onSuccess 上传成功回调
     * @param onError 错误回调
     */
    fun uploadPictures(
        ossInfo: UploadOssInfo,
        images: List<Uri>,
        onProgress: (fileName: String, current: Long, total: Long) -> Unit,
        onSuccess: (List<String>) -> Unit,
        onError: (String) -> Unit
    ) {
        // 根据picType确定OSS存储路径
        val prefix = when (picType) {
            // For example, picType 1 with a file named "a.jpg" gives the key "AlbumPics/" plus
            // FileUploader.generateFileName("a.jpg"); 2 and other unlisted values fall to
            // "OtherPics/".
            0 -> "FigurePics/"
            1 -> "AlbumPics/"
            3 -> "FlowPics/"
            else -> "OtherPics/"
        }

        // 准备上传的文件列表
        val itemList = mutableListOf<Pair<String, String>>()
        images.forEach { uri ->
            // 从URI获取文件路径
            val filePath = fragment.context?.let { UriPathResolver.getFilePath(uri, it) }
            // URIs that give no path are dropped without notice, so the upload may cover fewer
            // files than images holds.
            if (filePath != null) {
                val fileName = File(filePath).name
                // Each pair holds the local path and then the remote object key.
                itemList.add(filePath to prefix + FileUploader.generateFileName(fileName))
            }
        }

        if (itemList.isEmpty()) {
            onError("图片文件获取失败")
            return
        }

        // 创建FileUploader实例并上传
        val uploader = FileUploader(fragment.requireContext())
        // The coroutine belongs to the fragment's lifecycleScope and is cancelled when that
        // lifecycle is destroyed.
        fragment.lifecycleScope.launch {
            uploader.uploadCore(
                uploadType = 0,
                fileInfoList = itemList,
                ossInfo = ossInfo,
                onProgress = onProgress,
                onSuccess = onSuccess,
                onError = onError
            )
        }
    }

    /**
     * 使用预获取的单个OSS配置列表上传图片
     * @param ossInfoList 预获取的OSS单个文件配置列表
     * @param images 图片URI列表
     * @param onSuccess 上传成功回调
     * @param onError 错误回调
     */
    fun uploadPicturesWithOssList(
        ossInfoList: List<UploadOssInfoOne>,
        images: List<Uri>,
        onSuccess: (List<String>) -> Unit,
        onError: (String) -> Unit
    ) {

        // 准备上传的文件列表
        val itemList = mutableListOf<Pair<String, String>>()
        images.forEach { uri ->
            // 从URI获取文件路径
            val filePath = fragment.context?.let { UriPathResolver.getFilePath(uri, it) }
            if (filePath != null) {
                val fileName = File(filePath).name
                // Here the second element is the bare file name, with no folder prefix and no
                // generated name; naming is left to uploadCore together with ossInfoList.
                itemList.add(filePath to fileName)
            }
        }

        if (itemList.isEmpty()) {
            onError("图片文件获取失败")
            return
        }

        // 创建FileUploader实例并上传
        val uploader = FileUploader(fragment.requireContext())
        fragment.lifecycleScope.launch {
            // uploadType 1 selects the per-file configuration path, and no progress callback is
            // passed.
            uploader.uploadCore(
                uploadType = 1,
                fileInfoList = itemList,
                uploadInfo = ossInfoList,
                onSuccess = onSuccess,
                onError = onError
            )
        }
    }
}
