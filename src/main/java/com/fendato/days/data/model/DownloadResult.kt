/*
 * Either the downloaded File or the Throwable that stopped the download.
 */
package com.fendato.days.data.model

import java.io.File

sealed class DownloadResult {
    data class Success(val file: File) : DownloadResult()
    data class Error(val throwable: Throwable) : DownloadResult()
}
