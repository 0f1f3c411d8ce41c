/*
 * Response holding an integer type, a nullable UploadOssInfo and a nullable list of
 * UploadOssInfoOne entries.
 */
package com.fendato.days.common.network

import com.fendato.days.data.model.UploadOssInfo
import com.fendato.days.data.model.UploadOssInfoOne

data class UploadOSSInfoRes(
    val type: Int,
    val ossInfo: UploadOssInfo?,
    val ossInfoList: List<UploadOssInfoOne>?
)
