/*
 * Turns a Uri into a file-system path string by branching on its kind: external-storage, downloads
 * or media documents, plain content URIs, and file URIs. The document and content branches resolve
 * through getDataColumn. Any exception along the way is logged and yields null, as does an
 * unsupported Uri kind.
 */
package com.fendato.days.common.util

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import com.blankj.utilcode.util.LogUtils
import uriutil.getDataColumn
import uriutil.isDownloadsDocument
import uriutil.isExternalStorageDocument
import uriutil.isMediaDocument

/**
 * URI 路径解析工具类
 */
object UriPathResolver {

    /**
     * 根据 URI 类型获取文件的真实路径
     */
    fun getFilePath(uri: Uri, context: Context): String? {
        return try {
            // Handle different URI types based on scheme (file, content, document)
            when {
                DocumentsContract.isDocumentUri(context, uri) -> {
                    when {
                        isExternalStorageDocument(uri) -> {
                            val docId = DocumentsContract.getDocumentId(uri)
                            // Document ids have the form volume:relative path, e.g.
                            // primary:DCIM/a.jpg becomes the external storage directory plus
                            // /DCIM/a.jpg.
                            val split = docId.split(":")
                            // Only the primary volume is mapped; any other volume returns null.
                            if (split[0].equals("primary", ignoreCase = true)) {
                                "${Environment.getExternalStorageDirectory()}/${split[1]}"
                            } else null
                        }

                        isDownloadsDocument(uri) -> {
                            val id = DocumentsContract.getDocumentId(uri)
                            // A non-numeric download id makes toLong throw, which the catch below
                            // turns into null.
                            val contentUri = ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"), id.toLong()
                            )
                            getDataColumn(context, contentUri, null, null)
                        }

                        isMediaDocument(uri) -> {
                            val docId = DocumentsContract.getDocumentId(uri)
                            val split = docId.split(":")
                            // The part before the colon picks the media table, and the part after
                            // it is the row id used in the _id selection.
                            val contentUri: Uri? = when (split[0]) {
                                "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                                else -> null
                            }
                            getDataColumn(context, contentUri, "_id=?", arrayOf(split[1]))
                        }

                        else -> null
                    }
                }

                ContentResolver.SCHEME_CONTENT.equals(uri.scheme, ignoreCase = true) -> {
                    getDataColumn(context, uri, null, null)
                }

                // File URIs already carry the path, so it is returned as is.
                ContentResolver.SCHEME_FILE.equals(uri.scheme, ignoreCase = true) -> uri.path

                else -> null
            }
        } catch (e: Exception) {
            // Failures are logged with the exception message rather than thrown, so callers only
            // see null.
            LogUtils.e("获取文件路径失败: ${e.message}")
            null
        }
    }
}
