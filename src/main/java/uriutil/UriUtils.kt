/*
 * Helpers for content URIs: getDataColumn reads the MediaStore _data path of a URI, and the three
 * checks tell which documents provider a URI's authority names.
 */
package uriutil

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * 查询 content URI 的 _data 列（文件真实路径），查不到返回 null
 */
fun getDataColumn(context: Context, uri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {
    uri ?: return null
    val column = MediaStore.MediaColumns.DATA
    // use closes the cursor even on the return from inside; a null cursor from query skips
    // straight to the final null.
    context.contentResolver.query(uri, arrayOf(column), selection, selectionArgs, null)?.use { cursor ->
        if (cursor.moveToFirst()) {
            // Only the first row is read; getColumnIndexOrThrow throws IllegalArgumentException if
            // the cursor lacks the column.
            return cursor.getString(cursor.getColumnIndexOrThrow(column))
        }
    }
    return null
}

/** 外部存储文档（ExternalStorageProvider） */
fun isExternalStorageDocument(uri: Uri): Boolean =
    "com.android.externalstorage.documents" == uri.authority

/** 下载文档（DownloadsProvider） */
fun isDownloadsDocument(uri: Uri): Boolean =
    "com.android.providers.downloads.documents" == uri.authority

/** 媒体文档（MediaProvider） */
fun isMediaDocument(uri: Uri): Boolean =
    "com.android.providers.media.documents" == uri.authority
