/*
 * Backs a font-selection screen by loading one page of font items into fontListResult, fetching a
 * FontDownloadItem into getDownloadUrlResult, and downloading a chosen font into the app's private
 * fonts directory. downloadFont first looks for a file already stored under the font id and reuses
 * it. Otherwise it downloads to a hidden temp file and renames it into place. On either path it
 * saves the font name and id to AppSettings according to type, then posts the file to
 * downloadSuccess or a message to downloadError.
 */
package com.fendato.days.module.me

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.ApiServiceProvider
import app.settings.AppSettings
import app.state.PageState
import com.blankj.utilcode.util.LogUtils
import com.fendato.core.base.BaseViewModel
import com.fendato.core_network.ResultState
import com.fendato.core_network.request
import com.fendato.core_network.requestList
import com.fendato.days.app.App
import com.fendato.days.common.network.ListGetTypeRequest
import com.fendato.days.data.model.FontDownloadItem
import com.fendato.days.data.model.FontItem
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rxhttp.toDownloadFlow
import rxhttp.wrapper.param.RxHttp

/**
 * DiyFragment ViewModel
 * 处理自定义字体列表请求和下载
 */
class DiyFragmentVM : BaseViewModel() {

    /**
     * Receives the request state from getDownloadUrl, with the FontDownloadItem carried in its
     * success value.
     */
    var getDownloadUrlResult = MutableLiveData<ResultState<FontDownloadItem>>()

    // 下载成功/失败事件：携带 File（已下载到本地）
    private val _downloadSuccess = MutableLiveData<File>()
    /**
     * Read-only view of the success event, which carries either a reused file or a newly renamed
     * one.
     */
    val downloadSuccess: LiveData<File> = _downloadSuccess
    private val _downloadError = MutableLiveData<String>()
    val downloadError: LiveData<String> = _downloadError

    /**
     * 从下载链接猜测扩展名（取 URL 最后一个点之后的部分）。
     * 仅识别 ttf/otf/woff/woff2，返回带点的扩展名，否则返回 null。
     */
    private fun guessExtensionFromUrl(downloadUrl: String): String? {
        // Example: "a.WOFF2" gives "WOFF2", lowercased to "woff2", returning ".woff2"; a URL with
        // no dot gives "" and returns null, and "a.ttf?v=1" gives "ttf?v=1", which also returns
        // null.
        val cleaned = downloadUrl.substringAfterLast(".", "").lowercase()
        return when (cleaned) {
            "ttf", "otf", "woff", "woff2" -> ".$cleaned"
            else -> null
        }
    }

    /**
     * 下载字体到 App 私有目录：filesDir/fonts。
     * 如果本地已存在同名（按不带扩展名的前缀匹配）文件，则直接返回已存在文件（不覆盖）。
     * 下载时先写入 `$destDir/.$fontId.$ext.tmp`，完成后改名为 `$destDir/$fontId.$ext`，以便跨次调用能够检测到已存在的文件。
     */
    fun downloadFont(fontName: String, downloadUrl: String, fontId: String, extension: String, type: Int) {
        // Runs on the IO dispatcher for file and network work, which is why results go out through
        // postValue rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            val context = App.appContext
            try {
                // 1) 先检查是否存在以 fontId 开头的文件（忽略具体扩展名）
                val existing = findExistingFontFile(fontId, context)
                // The lookup ignores the extension, so a stored "abc.ttf" satisfies a request for
                // id "abc" with extension "otf", and no download happens.
                if (existing != null) {
                    // Type 0 writes the card-name font settings and type 1 the flow-text settings;
                    // any other value saves nothing but still posts success.
                    if (type == 0){
                        AppSettings.cardNameFontName = fontName
                        AppSettings.cardNameFont = fontId
                    }
                    else if (type == 1){
                        AppSettings.flowTextFontName = fontName
                        AppSettings.flowTextFont = fontId
                    }
                    _downloadSuccess.postValue(existing)
                    LogUtils.i("字体文件已存在")
                    return@launch
                }

                // 3) 准备目录
                val destDir = File(context.filesDir, "fonts")
                if (!destDir.exists()) destDir.mkdirs()
                val targetFile = File(destDir, "$fontId.$extension")
                // The leading dot keeps an unfinished download from matching
                // findExistingFontFile's "$fontId." prefix test, so a partial file is never
                // reused.
                val tempFile = File(destDir, ".$fontId.$extension.tmp")
                val destPath = tempFile.absolutePath

                // 4) 使用 RxHttp 的 toDownloadFlow 来下载并收集进度（这里仅在完成时回调）
                // toDownloadFlow 可接收 destPath 直接下载到文件路径
                RxHttp.get(downloadUrl)
                    .toDownloadFlow(destPath)
                    .collect { path ->
                        // path 为下载完成的本地文件路径
                        check(tempFile.renameTo(targetFile)) { "下载失败" }
                        // The check above throws if the rename fails, and the catch then deletes
                        // the temp file and posts its message; settings are written only after a
                        // successful rename, so they point at a file that exists.
                        if (type == 0){
                            AppSettings.cardNameFontName = fontName
                            AppSettings.cardNameFont = fontId
                        }
                        else if (type == 1){
                            AppSettings.flowTextFontName = fontName
                            AppSettings.flowTextFont = fontId
                        }

                        _downloadSuccess.postValue(targetFile)
                    }

            } catch (e: Throwable) {
                // 捕获并通知出错信息
                try {
                    // 如果下载过程中产生了部分文件，可尝试删除（非必须）
                    val destDir = File(context.filesDir, "fonts")
                    // Same path as tempFile, so only this call's partial download is removed.
                    val partial = File(destDir, ".${fontId}.${extension}.tmp")
                    if (partial.exists()) partial.delete()
                } catch (_: Throwable) {
                }
                // Falls back to a fixed message when the throwable has none.
                _downloadError.postValue(e.message ?: "下载失败")
            }
        }
    }

    /**
     * 在 filesDir/fonts 下查找以 fontId 开头的文件（忽略扩展名），返回第一个匹配文件或 null
     */
    fun findExistingFontFile(fontId: String, context: Context): File? {
        val destDir = File(context.filesDir, "fonts")
        // A missing directory and a null result from listFiles both mean no font is stored.
        if (!destDir.exists() || !destDir.isDirectory) return null
        val files = destDir.listFiles() ?: return null
        // Matches "id.anything" or a file named exactly the id; when several match, the first in
        // listFiles order wins.
        return files.firstOrNull { it.name.startsWith("$fontId.") || it.name == fontId }
    }

    /**
     * 获取自定义字体列表
     * 页面状态存储（单页）
     */
    fun getFontList(){
        // Always reports isRefresh as true with fixed request arguments, so the result is handled
        // as one page that replaces any earlier contents.
        requestList(
            block = { ApiServiceProvider.apiService.getFontsData(0, ListGetTypeRequest("", 0)) },
            success = {
                fontListResult.setValue(
                    PageState<FontItem>(
                        isSuccess = true,
                        isRefresh = true,
                        isEmpty = it.isEmpty(),
                        hasMore = it.hasMore(),
                        data = it.data as ArrayList<FontItem>
                    )
                )
            },
            error = {
                fontListResult.setValue(
                    PageState<FontItem>(
                        isSuccess = false,
                        message = it.errorMsg,
                        isRefresh = true,
                        data = ArrayList()
                    )
                )
            })
    }

    fun getDownloadUrl(fontObjectId : String){
        // 构建请求参数 Map
        val map = hashMapOf<String, Any>()
        map["fontObjectId"] = fontObjectId

        // Shows no loading dialog; the state goes straight into getDownloadUrlResult.
        request(
            block = { ApiServiceProvider.apiService.getFontDownloadUrl(1, map) },
            isShowDialog = false,
            resultState = getDownloadUrlResult
        )
    }

    var fontListResult = MutableLiveData<PageState<FontItem>>()

}
