/*
 * Lets a fragment pick one or several JPEG or PNG images and hands back only those that pass type,
 * size and dimension checks. A pick call stores the callback and requests media-read permissions.
 * It then launches the system photo picker on API 33 and above, or an ACTION_PICK intent below
 * that. Each of the four launchers sends its result to a handler that trims, validates and shows
 * toasts before calling the callback, and results with no usable image end in onCancelled. All
 * launchers are registered in the constructor, so an instance must be created while the fragment
 * is being set up, before it starts, as the Activity Result API requires.
 */
package com.fendato.days.common.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.fragment.app.Fragment
import app.dialog.ConfirmDialog
import app.util.showActivityToast
import app.util.showFragmentToast
import com.blankj.utilcode.util.LogUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.hjq.permissions.permission.base.IPermission
import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia

/**
 * 图片选择器
 */
class PhotoPicker(private val fragment: Fragment,private val maxCount : Int=2) {


    // 回调接口
    interface PhotoPickCallback {
        /**
         * Receives the single validated image from pickSingle, and also from pickMultiple when an
         * ACTION_PICK app returns one item without clip data.
         */
        fun onImageSelected(uri: Uri)
        /**
         * Receives a non-empty list of validated images, at most maxCount long, in the order the
         * picker returned them.
         */
        fun onImagesSelected(uris: List<Uri>)
        /**
         * Default no-op; called on user cancellation, empty results, all-invalid selections,
         * launch failures and denied permissions.
         */
        fun onCancelled() {}  // 取消回调
    }
    /**
     * Set by pickSingle or pickMultiple and read by every result handler; a new pick call replaces
     * the previous callback, so only the latest caller hears about later results.
     */
    private var callback: PhotoPickCallback? = null

    /**
     * 单选模式使用 PICK 意图
     */
    private val singlePickLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleSingleResult(result)
    }

    /**
     * 单选模式使用系统照片选择器
     */
    private val singleDocLauncher = fragment.registerForActivityResult(
        PickVisualMedia(),
        ::handleSingleUri
    )

    /**
     * 多选模式使用系统照片选择器
     */
    private val multiDocLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(maxCount)
    ) { uris ->
        handleMultiUris(maxCount, uris)
    }

    /**
     * 多选模式使用 PICK 意图
     */
    private val multiPickLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleMultiResult(maxCount,result)
    }

    /**
     * 处理单图结果（PICK 意图）
     */
    private fun handleSingleResult(result: ActivityResult) {
        // 检查用户是否取消选择
        if (result.resultCode != Activity.RESULT_OK) {
            // A non-OK result code, such as the user backing out, ends the flow here without
            // looking at the returned intent.
            callback?.onCancelled()
            return
        }

        // The chosen image arrives as the intent's data URI, and it still goes through processUri
        // validation before reaching the callback.
        result.data?.data?.let { uri ->
            processUri(uri)
        } ?: callback?.onCancelled()  // 没有数据返回也视为取消
    }

    /**
     * 处理多图结果（PICK 意图）
     */
    private fun handleMultiResult(maxCount: Int, result: ActivityResult) {
        // 检查用户是否取消选择
        if (result.resultCode != Activity.RESULT_OK) {
            callback?.onCancelled()
            return
        }

        val data = result.data
        // ACTION_PICK apps that honor EXTRA_ALLOW_MULTIPLE put several selections in clipData;
        // when it is absent, the single-item branch below reads the intent data instead.
        val clipData = data?.clipData

        if (clipData != null) {  // 多选情况
            val originalUris = mutableListOf<Uri>()
            val validUris = mutableListOf<Uri>()

            // Only the first maxCount items are read. Example: with maxCount 2 and 5 selected
            // items, itemCount is 2, items 2 to 4 are ignored, and the truncation toast below
            // fires because 5 > 2.
            val itemCount = minOf(clipData.itemCount, maxCount)
            for (i in 0 until itemCount) {
                val uri = clipData.getItemAt(i).uri
                // originalUris holds only the items actually examined, so the filtered count below
                // is measured against the truncated set, not the full selection.
                originalUris.add(uri)
                if (validateImage(uri)) {
                    validUris.add(uri)
                } else {
                    LogUtils.w("图片无效 [$i]: $uri")
                }
            }

            // 提示信息
            if (clipData.itemCount > maxCount) {
                fragment.showActivityToast("最多只能选择${maxCount}张图片，已自动截取")
            }

            // 过滤部分无效图片
            if (validUris.size < originalUris.size) {
                // Example: 2 examined and 1 rejected shows a toast naming 1 filtered image, and
                // the remaining one is still delivered.
                fragment.showActivityToast("已过滤${originalUris.size - validUris.size}张不符合要求的图片")
            }

            // 回调只在存在有效地址时进行
            if (validUris.isNotEmpty()) {
                // A partial success still delivers the valid subset; onCancelled is used only when
                // nothing survived.
                callback?.onImagesSelected(validUris)
            } else {
                fragment.showFragmentToast("所选图片均不符合要求")
                callback?.onCancelled()
            }
        } else {  // 多选回传单图数据
            // A multi-select request can come back with one URI and no clipData; it is treated as
            // a single pick and reaches onImageSelected, not onImagesSelected.
            data?.data?.let { uri ->
                processUri(uri)
            } ?: callback?.onCancelled()
        }
    }

    /**
     * 处理多图结果（系统照片选择器）
     */
    private fun handleMultiUris(maxCount : Int, uris: List<Uri>) {
        // The photo picker contract returns an empty list when the user closes it without
        // choosing.
        if (uris.isEmpty()) {
            callback?.onCancelled()  // 用户未选择任何图片视为取消
            return
        }

        // take trims the list to maxCount; unlike the ACTION_PICK path, no truncation toast is
        // shown here.
        val limitedUris = uris.take(maxCount)
        val validUris = mutableListOf<Uri>()

        limitedUris.forEachIndexed { index, uri ->
            if (validateImage(uri)) {
                validUris.add(uri)
            }
        }

        // Each URI is validated once, and the size difference is the number rejected: 3 taken and
        // 2 valid shows 1 filtered.
        if (validUris.size < limitedUris.size) {
            fragment.showActivityToast("已过滤${limitedUris.size - validUris.size}张不符合要求的图片")
        }

        if (validUris.isNotEmpty()) {
            callback?.onImagesSelected(validUris)
        } else {
            fragment.showFragmentToast("所选图片均不符合要求")
            callback?.onCancelled()
        }
    }

    /**
     * 处理单图结果（系统照片选择器）
     */
    private fun handleSingleUri(uri: Uri?) {
        // The photo picker contract yields null when nothing was chosen; a non-null URI is
        // validated before the callback sees it.
        uri?.let { processUri(it) } ?: callback?.onCancelled()  // 用户取消选择视为取消
    }

// ----------------------- 图片验证工具方法 -----------------------

    companion object {
        /**
         * Used only to build the unsupported-format message; the actual type check is in
         * isSupportedImageType.
         */
        private const val FormatJPG = "JPG"
        private const val FormatPNG = "PNG"
        private const val MB = 1024 * 1024L
        /**
         * 20 × 1,048,576 = 20,971,520 bytes; a file of exactly that size passes, because both size
         * checks use <=.
         */
        private const val MaxSize = 20 * MB
        /**
         * Maximum width and height in pixels, with each side checked separately; both must also be
         * at least 1.
         */
        private const val MaxLength = 10000
    }

    /**
     * Prefers the provider-reported OpenableColumns.SIZE and falls back to reading the stream only
     * when the query gives no cursor, no row or no such column.
     */
    private fun isWithinSizeLimit(uri: Uri, contentResolver: ContentResolver): Boolean {
        val cursor = contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)
        cursor?.use { column ->
            if (column.moveToFirst()) {
                val sizeIndex = column.getColumnIndex(OpenableColumns.SIZE)
                if (sizeIndex != -1) {
                    val size = column.getLong(sizeIndex)
                    return size <= MaxSize
                }
            }
        }
        // A null stream or any exception lets the image pass this check, so a size that cannot be
        // read never rejects an image on its own.
        return try {
            contentResolver.openInputStream(uri)?.use { inputStream ->
                var size = 0L
                val buffer = ByteArray(8192)
                // Counting stops as soon as the running total passes MaxSize, so at most MaxSize
                // plus one 8,192-byte buffer is read; a 25 MB file returns false after about 20
                // MB.
                while (size <= MaxSize) {
                    val read = inputStream.read(buffer)
                    if (read == -1) break
                    size += read
                }
                size <= MaxSize
            } ?: true
        } catch (e: Exception) {
            LogUtils.e("获取文件大小失败: ${e.message}")
            true
        }
    }

    private fun isWithinDimensionLimit(uri: Uri, contentResolver: ContentResolver): Boolean {
        // A null stream or an exception returns true, so only images whose bounds fall outside
        // 1..MaxLength, or fail to decode, are rejected.
        return try {
            contentResolver.openInputStream(uri)?.use { inputStream ->
                val options = BitmapFactory.Options().apply {
                    // Only the header is parsed, so no pixel memory is allocated; decodeStream
                    // returns null here but fills outWidth and outHeight.
                    inJustDecodeBounds = true
                }
                BitmapFactory.decodeStream(inputStream, null, options)
                // BitmapFactory sets outWidth and outHeight to -1 when bounds cannot be decoded,
                // which fails the range; e.g. 12000 × 800 fails on width, while 4000 × 3000
                // passes.
                val width = options.outWidth
                val height = options.outHeight
                (width in 1..MaxLength) && (height in 1..MaxLength)
            } ?: true
        } catch (e: Exception) {
            LogUtils.e("获取图片分辨率失败: ${e.message}")
            true
        }
    }

    private fun isSupportedImageType(uri: Uri, contentResolver: ContentResolver): Boolean {
        // A null MIME type matches neither MIME branch below, leaving the decision to the URI
        // path.
        val mimeType = contentResolver.getType(uri) ?: ""
        val extensionFromMime = MimeTypeMap.getSingleton()
            .getExtensionFromMimeType(mimeType)
            ?.lowercase() ?: ""

        return when {
            // 检查 MIME 类型
            mimeType == "image/jpeg" ||
                    mimeType == "image/jpg" ||
                    extensionFromMime == "jpg" || extensionFromMime == "jpeg" -> true

            mimeType == "image/png" ||
                    extensionFromMime == "png" -> true

            // 检查路径扩展名
            else -> {
                // Last resort when no usable type was found: a path without a .jpg, .jpeg or .png
                // ending fails, e.g. one that ends in a numeric id.
                val path = uri.path?.lowercase().orEmpty()
                path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".png")
            }
        }
    }

    /**
     * Checks run in order: type from metadata, then size, then a header decode. The first failure
     * logs, appends its message to errorMessages if one is given, and returns false, so each call
     * adds at most one message.
     */
    fun validateImage(uri: Uri, errorMessages: StringBuilder? = null): Boolean {
        return try {
            // requireContext throws when the fragment is detached; the catch below turns that into
            // false with an error message.
            val contentResolver = fragment.requireContext().contentResolver

            if (!isSupportedImageType(uri, contentResolver)) {
                val message = "仅支持${FormatJPG}和${FormatPNG}格式图片"
                LogUtils.w(message)
                errorMessages?.append(message)
                return false
            }

            if (!isWithinSizeLimit(uri, contentResolver)) {
                val message = "图片大小超过限制: ${MaxSize / MB} MB"
                LogUtils.w(message)
                errorMessages?.append(message)
                return false
            }

            if (!isWithinDimensionLimit(uri, contentResolver)) {
                val message = "图片分辨率超出范围: $MaxLength 像素"
                LogUtils.w(message)
                errorMessages?.append(message)
                return false
            }

            true
        } catch (e: Exception) {
            val errorMessage = "验证图片发生错误: ${e.message}"
            LogUtils.e(errorMessage)
            errorMessages?.append(errorMessage)
            false
        }
    }

// ----------------------- 其他 -----------------------
    @SuppressLint("InlinedApi")
    fun launchMultiPicker() {
        // Launch failures, such as no app able to handle the intent, show a toast and report
        // onCancelled instead of propagating.
        try {
            // API 33 and above use the launchers built from PickVisualMedia and PickMultipleVisualMedia. Older versions use
            // ACTION_PICK with a JPEG/PNG MIME filter.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                multiDocLauncher.launch(
                    PickVisualMediaRequest(PickVisualMedia.ImageOnly)
                )
            } else {
                val intent = Intent(Intent.ACTION_PICK).apply {
                    setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                    putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/jpg", "image/png"))
                    // Asks ACTION_PICK apps to allow several selections; apps that ignore it
                    // return a single URI, which the single-item branch of handleMultiResult
                    // handles.
                    putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                }
                multiPickLauncher.launch(intent)
            }
        } catch (e: Exception) {
            LogUtils.e("启动多图片选择器失败: ${e.message}")
            fragment.showFragmentToast("启动多图片选择器失败，请重试")
            callback?.onCancelled()
        }
    }

    @SuppressLint("InlinedApi")
    fun launchSinglePicker() {
        try {
            // Same version split as launchMultiPicker but without EXTRA_ALLOW_MULTIPLE; results go
            // to handleSingleUri or handleSingleResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                singleDocLauncher.launch(
                    PickVisualMediaRequest(PickVisualMedia.ImageOnly)
                )
            } else {
                val intent = Intent(Intent.ACTION_PICK).apply {
                    setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*")
                    putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/jpg","image/png"))
                }
                singlePickLauncher.launch(intent)
            }
        } catch (e: Exception) {
            LogUtils.e("启动图片选择器失败: ${e.message}")
            fragment.showFragmentToast("启动图片选择器失败，请重试")
            callback?.onCancelled()
        }
    }

    /**
     * Requests both image-read permissions together and launches only when none is denied; the
     * multiple flag chooses which picker opens.
     */
    private fun requestPermissionAndLaunch(multiple: Boolean) {
        XXPermissions.with(fragment)
            .permission(PermissionLists.getReadMediaImagesPermission())
            .permission(PermissionLists.getReadMediaVisualUserSelectedPermission())
            .request(object : OnPermissionCallback {
                override fun onResult(
                    grantedList: MutableList<IPermission>,
                    deniedList: MutableList<IPermission>
                ) {
                    // If the fragment no longer has an activity when the result arrives, nothing
                    // is launched and the callback is not called.
                    if (fragment.activity == null) return
                    // Any denied permission, even one of the two, takes the denial branch.
                    if (deniedList.isEmpty()) {
                        if(multiple){
                            launchMultiPicker()
                        }else{
                            launchSinglePicker()
                        }
                    } else {
                        if(fragment.activity!=null){
                            // Confirming the dialog opens the system settings page for the images
                            // permission; no listener here relaunches the picker afterwards.
                            val dialog= ConfirmDialog(fragment.requireActivity())
                            dialog.setListener(object:ConfirmDialog.OnConfirmListener{
                                override fun onConfirm() {
                                    XXPermissions.startPermissionActivity(
                                        fragment.requireActivity(),
                                        PermissionLists.getReadMediaImagesPermission(),
                                    )
                                }
                            })
                            dialog.setInfoText("媒体访问权限被拒绝\n请前往系统设置中提供权限")
                            dialog.setConfirmText("去设置")
                            dialog.show()
                            // onCancelled fires right after the dialog is shown, without waiting
                            // for the user's choice in it.
                            callback?.onCancelled()
                        }
                    }
                }
            })
    }

    /**
     * 多图选择
     */
    fun pickMultiple(callback: PhotoPickCallback) {
        // Replaces any earlier callback; the outcome arrives asynchronously, after the permission
        // request and the picker finish.
        this.callback = callback
        requestPermissionAndLaunch(multiple = true)
    }

    /**
     * 单图选择
     */
    fun pickSingle(callback: PhotoPickCallback) {
        // Same flow as pickMultiple, using the single-image launchers.
        this.callback = callback
        requestPermissionAndLaunch(multiple = false)
    }

    /**
     * Wraps validateImage for single results: the collected message, holding at most one failure
     * reason, is shown as a toast before onCancelled.
     */
    private fun processUri(uri : Uri){
        val errorMessages= StringBuilder()
        if(validateImage(uri,errorMessages)){
            callback?.onImageSelected(uri)
        }else{
            fragment.showFragmentToast(errorMessages.toString())
            callback?.onCancelled()
        }
    }

}
