/*
 * Copies a picked image into the app's cache, hands it to an external app through the
 * com.android.camera.action.CROP intent, and reports the outcome through ImageCropListener.
 * cropImage stores the callback and crop settings in fields and writes the copy. startCrop then
 * creates the output file, records its path in currentCropPath and launches the intent through
 * cropLauncher. handleCropResult later reads those fields and prefers the output file, then a
 * returned URI, then a returned thumbnail. Each temporary file stays in tempFiles until
 * clearTempFiles deletes it. Because cropLauncher registers in a field initializer, the instance
 * must be constructed before the fragment reaches STARTED.
 */
package com.fendato.days.common.util

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.LogUtils
import java.io.File
import java.io.FileOutputStream
import app.util.showFragmentToast

/**
 * 图片裁剪器，封装系统裁剪功能
 *
 * 该类用于处理图片复制和裁剪功能，封装了以下功能：
 * 1. 将图片复制到应用私有空间
 * 2. 启动系统裁剪功能
 * 3. 处理裁剪结果
 * 4. 提供裁剪工具方法
 *
 * @property fragment 关联的 Fragment 实例，用于启动 Activity 和显示提示
 */
class ImageCropper(private val fragment: Fragment) {

    // 裁剪图片的本地路径
    private var currentCropPath: String? = null

    // 裁剪回调
    private var listener: ImageCropListener? = null

    // 临时文件列表，用于最后清理
    private val tempFiles = mutableListOf<File>()

    /**
     * 裁剪比例 - 横向
     */
    private var aspectX = 1

    /**
     * 裁剪比例 - 纵向
     */
    private var aspectY = 1

    /**
     * 输出图片宽度
     */
    private var outputX = 500

    /**
     * 输出图片高度
     */
    private var outputY = 500


    // 注册系统裁剪结果处理器
    private val cropLauncher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleCropResult(result)
    }


    /**
     * 图片裁剪回调接口
     */
    interface ImageCropListener {
        /**
         * 裁剪成功回调
         *
         * @param uri 裁剪后的图片URI
         */
        fun onSuccess(uri: Uri)

        /**
         * 裁剪失败回调
         *
         * @param message 错误信息
         */
        fun onError(message: String?)
    }


    /**
     * 处理裁剪结果
     *
     * @param result 裁剪结果
     */
    private fun handleCropResult(result: ActivityResult) {
        // Any non-OK code, including the user backing out, ends here and leaves the temp files for
        // clearTempFiles.
        if (result.resultCode != Activity.RESULT_OK) {
            LogUtils.d("裁剪被取消或失败, resultCode: ${result.resultCode}")
            listener?.onError("裁剪被取消")
            return
        }

        try {
            // 获取裁剪后的文件
            val file = currentCropPath?.let { File(it) }

            // 检查文件是否存在且有效
            if (file == null || !file.exists() || file.length() == 0L) {
                LogUtils.e("裁剪文件不存在或路径无效: $currentCropPath")

                // 如果文件不存在，尝试从Intent获取URI或缩略图
                if (result.data?.data != null) {
                    // The crop app may ignore EXTRA_OUTPUT and return its own URI; that URI is
                    // passed through unchanged.
                    val cropResultUri = result.data?.data!!
                    LogUtils.d("使用裁剪结果的直接URI: $cropResultUri")
                    listener?.onSuccess(cropResultUri)
                    return
                } else if (result.data?.extras?.getParcelable<android.graphics.Bitmap>("data") != null) {
                    LogUtils.d("使用裁剪返回的缩略图")
                    // 直接处理裁剪返回的缩略图数据
                    val thumbnail = result.data?.extras?.getParcelable<android.graphics.Bitmap>("data")
                    // A bitmap under the "data" extra is written to a new tracked temp JPEG before
                    // it is reported.
                    saveThumbnail(thumbnail)
                    return
                }

                // When neither fallback is present, both the listener and the user are told.
                listener?.onError("裁剪图片未找到")
                showFragmentToast(fragment,"裁剪图片未找到，请重试")
                return
            }

            // createTempImageFile already created this file before the crop started, so an empty
            // file means the crop app wrote nothing. The fallbacks above run when the path is
            // null, the file was deleted (for example by clearTempFiles) or the file is empty.
            LogUtils.d("裁剪成功: ${file.absolutePath}, 大小: ${file.length()} 字节")
            // 将File转为URI
            val uri = Uri.fromFile(file)
            listener?.onSuccess(uri)
        } catch (e: Exception) {
            LogUtils.e("处理裁剪图片失败: ${e.message}")
            listener?.onError(e.message)
            showFragmentToast(fragment,"处理图片失败: ${e.message}")
        }
    }


    /**
     * 清理临时文件
     */
    fun clearTempFiles() {
        // Deletes every tracked file, including outputs already delivered to the listener, so
        // callers must finish with a returned URI first; the list is emptied even if a delete
        // fails.
        tempFiles.forEach { file ->
            if (file.exists()) {
                try {
                    file.delete()
                } catch (e: Exception) {
                    LogUtils.e("删除临时文件失败: ${file.absolutePath}, ${e.message}")
                }
            }
        }
        tempFiles.clear()
    }


    /**
     * 裁剪图片 - 实现一个完整的复制-裁剪流程
     *
     * 此方法是完整流程入口点:
     * 1. 将输入的图片复制到应用私有缓存
     * 2. 通过 FileProvider 获取私有空间中图片的 URI
     * 3. 启动系统裁剪功能处理私有空间中的图片
     *
     * @param sourceUri 源图片URI
     * @param callback 裁剪结果回调
     * @param aspectX 裁剪比例 - 横向
     * @param aspectY 裁剪比例 - 纵向
     * @param outputX 输出图片宽度
     * @param outputY 输出图片高度
     */
    fun cropImage(
        sourceUri: Uri,
        callback: ImageCropListener,
        aspectX: Int = 1,
        aspectY: Int = 1,
        outputX: Int = 500,
        outputY: Int = 500
    ) {
        // These fields are overwritten on each call, so starting a second crop before the first
        // returns sends the first result to the new callback.
        this.listener = callback
        this.aspectX = aspectX
        this.aspectY = aspectY
        this.outputX = outputX
        this.outputY = outputY

        try {
            // 第一步: 将源图片复制到私有空间
            // 创建用于存储复制图片的临时文件
            val tempFile = createTempImageFile("temp")


            // The copy lets the crop app receive a URI served by this app's FileProvider, which
            // startCrop can grant read and write access to.
            fragment.requireContext().contentResolver.openInputStream(sourceUri)?.use { input ->
                FileOutputStream(tempFile).use { output ->
                    input.copyTo(output)
                }
            }

            // 第二步: 通过 FileProvider 获取私有空间中图片的 URI
            // 使用 FileProvider 将 File 转换为 Content URI，以便其他应用可以读取

            val privateUri = FileProvider.getUriForFile(
                fragment.requireContext(),
                "${fragment.requireContext().packageName}.fileprovider",
                tempFile
            )

            LogUtils.d("已将图片复制到应用私有空间，准备裁剪: $privateUri")
            startCrop(privateUri)
        } catch (e: Exception) {
            LogUtils.e("复制图片失败: ${e.message}")
            e.printStackTrace()
            showFragmentToast(fragment,"处理图片失败，请稍后再试")
            // Copy failures go to the passed callback, which is already stored as listener.
            callback.onError("复制图片失败: ${e.message}")
        }
    }


    /**
     * 创建临时图片文件
     *
     * @param prefix 文件名前缀
     * @return 创建的临时文件
     */
    private fun createTempImageFile(prefix: String): File {
        // createTempFile adds random digits between the prefix and ".jpg", and the file exists,
        // empty, when it returns.
        val timeStamp = System.currentTimeMillis()
        val stampedFileName = "${prefix}_$timeStamp"
        val file = File.createTempFile(
            stampedFileName,
            ".jpg",
            fragment.requireContext().cacheDir
        )

        // 将文件添加到临时文件列表，以便后续清理
        tempFiles.add(file)

        return file
    }


    /**
     * 保存缩略图
     *
     * @param thumbnail 缩略图Bitmap
     */
    private fun saveThumbnail(thumbnail: Bitmap?) {
        if (thumbnail == null) {
            listener?.onError("裁剪返回的缩略图为空")
            return
        }
        try {
            // Saved as JPEG at quality 95, and tracked for cleanup like the other temp files.
            val tempFile = createTempImageFile("thumb")

            // 保存Bitmap到文件
            FileOutputStream(tempFile).use { fos ->
                thumbnail.compress(Bitmap.CompressFormat.JPEG, 95, fos)
            }

            // 转换为URI返回
            val uri = Uri.fromFile(tempFile)
            listener?.onSuccess(uri)
        } catch (e: Exception) {
            LogUtils.e("保存缩略图失败: ${e.message}")
            e.printStackTrace()
            listener?.onError("保存缩略图失败: ${e.message}")
        }
    }


    /**
     * 启动裁剪流程
     *
     * @param sourceUri 源图片URI
     */
    private fun startCrop(sourceUri: Uri) {
        try {
            // 提前创建一个临时文件用于保存裁剪结果
            val outputFile = createTempImageFile("crop")

            // 处理输入URI
            val inputUri = when {
                // 已为content://格式，直接使用
                sourceUri.toString().startsWith("content://") -> sourceUri
                // 从文件系统URI转换为ContentProvider URI
                sourceUri.toString().startsWith("file://") -> {
                    // getUriForFile throws IllegalArgumentException for files outside the
                    // provider's configured paths; the outer catch reports it to the listener.
                    val file = File(sourceUri.path!!)
                    androidx.core.content.FileProvider.getUriForFile(
                        fragment.requireContext(),
                        "com.fendato.days.fileprovider",
                        file
                    )
                }

                else -> sourceUri
            }

            // 为输出文件创建FileProvider URI
            val outputUri = FileProvider.getUriForFile(
                fragment.requireContext(),
                "com.fendato.days.fileprovider",
                outputFile
            )

            // 保存裁剪结果文件路径
            currentCropPath = outputFile.absolutePath

            // Handlers of this action may honour or ignore the extras below, which is why
            // handleCropResult checks the output file, the data URI and a thumbnail.
            val intent = Intent("com.android.camera.action.CROP").apply {
                setDataAndType(inputUri, "image/*")
                putExtra("crop", "true")

                // 设置宽高比例
                putExtra("aspectX", aspectX)
                putExtra("aspectY", aspectY)

                // 设置输出图片大小
                putExtra("outputX", outputX)
                putExtra("outputY", outputY)

                // 设置裁剪框属性
                putExtra("scale", true)

                // 设置不返回Bitmap，直接将裁剪结果保存到指定URI
                putExtra("return-data", false)

                // 输出文件设置
                putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
                // The enum's toString yields "JPEG".
                putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
                putExtra("noFaceDetection", true) // 不要人脸检测

                // 确保授权URI
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }

            // 确保有应用能处理此Intent
            val resolveInfos = fragment.requireContext().packageManager.queryIntentActivities(intent, 0)
            // With no handler, nothing is launched and no result will follow, so the listener gets
            // this error instead.
            if (resolveInfos.isEmpty()) {
                LogUtils.e("没有应用可以处理裁剪操作")
                listener?.onError("没有应用可以处理裁剪操作")
                return
            }

            // 授予临时URI权限
            resolveInfos.forEach { info ->
                fragment.requireContext().grantUriPermission(
                    info.activityInfo.packageName,
                    inputUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                // Grants go to every package that can handle the intent, because which one the
                // system picks is not known in advance.
                fragment.requireContext().grantUriPermission(
                    info.activityInfo.packageName,
                    outputUri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
            }

            LogUtils.d("启动裁剪，源图像: $inputUri, 目标: $outputUri")
            // The result arrives asynchronously in handleCropResult through the launcher
            // registered at construction.
            cropLauncher.launch(intent)

        } catch (e: Exception) {
            LogUtils.e("启动裁剪失败: ${e.message}")
            e.printStackTrace()
            listener?.onError("启动裁剪失败: ${e.message}")
        }
    }
}
