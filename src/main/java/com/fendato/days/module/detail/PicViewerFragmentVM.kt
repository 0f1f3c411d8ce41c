/*
 * Downloads an image URL with OkHttp on the IO dispatcher and saves it into the shared Pictures
 * collection, in a subfolder named after the app. The result is reported through LiveData with
 * postValue, because the work runs off the main thread. The MediaStore entry is created as
 * pending, filled, then published. If writing fails, the entry is deleted and the error path
 * reports the message.
 */
package com.fendato.days.module.detail

import android.content.ContentValues
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.fendato.core.base.BaseViewModel
import com.fendato.days.app.App
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

class PicViewerFragmentVM : BaseViewModel() {

    private val _downloadSuccess = MutableLiveData<Uri>()
    val downloadSuccess: LiveData<Uri> = _downloadSuccess

    private val _downloadError = MutableLiveData<String>()
    val downloadError: LiveData<String> = _downloadError

    fun downloadToGallery(url: String, fileName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val context = App.appContext
                // If the label cannot be loaded, the package name is used as the subfolder name.
                val appName = try {
                    context.applicationInfo.loadLabel(context.packageManager).toString()
                } catch (_: Exception) {
                    context.packageName
                }
                val client = OkHttpClient()
                val request = Request.Builder().url(url).get().build()
                val response = client.newCall(request).execute()
                // use closes the response on every path, including the exceptions thrown inside.
                response.use {
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code} ${response.message}")
                    val body = response.body ?: throw IOException("Empty response body")
                    val mimeType = body.contentType()?.toString() ?: "image/*"

                    val values = ContentValues().apply {
                        put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                        put(MediaStore.Images.Media.MIME_TYPE, mimeType)
                        // RELATIVE_PATH and IS_PENDING are MediaStore columns available from API
                        // 29; the file lands in Pictures followed by the app name.
                        put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + appName)
                        // While pending, the entry is hidden from other apps until the flag is
                        // cleared below.
                        put(MediaStore.Images.Media.IS_PENDING, 1)
                    }

                    val uri = context.contentResolver
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                        ?: throw IOException("Failed to create MediaStore entry")

                    try {
                        // A null stream throws, which sends control to the catch that deletes the
                        // empty entry.
                        context.contentResolver.openOutputStream(uri)?.use { out ->
                            body.byteStream().use { it.copyTo(out) }
                        } ?: throw IOException("Failed to open output stream")

                        // Clearing values first means the update changes only IS_PENDING and
                        // leaves the name, type and path untouched.
                        values.clear()
                        values.put(MediaStore.Images.Media.IS_PENDING, 0)
                        context.contentResolver.update(uri, values, null, null)
                        LogUtils.i("Downloaded to gallery: $uri")
                        _downloadSuccess.postValue(uri)
                    } catch (t: Throwable) {
                        // 清理半成品，避免残留文件
                        try {
                            // Delete errors are swallowed so that the original failure is the one
                            // rethrown and reported.
                            context.contentResolver.delete(uri, null, null)
                        } catch (_: Throwable) {
                        }
                        throw t
                    }
                }
            } catch (t: Throwable) {
                LogUtils.i("Download failed", t)
                // Uses a fixed fallback text when the throwable has no message.
                _downloadError.postValue(t.message ?: "下载失败")
            }
        }
    }
}
