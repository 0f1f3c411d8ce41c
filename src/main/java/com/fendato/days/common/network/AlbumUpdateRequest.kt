/*
 * Holds an albumId, nullable cover and background UrlPath values, and a modifiedFields map whose
 * values may be null.
 */
package com.fendato.days.common.network

data class AlbumUpdateRequest(
    val albumId: String,
    val cover: UrlPath?,
    val background: UrlPath?,
    val modifiedFields: Map<String, Any?>,
)
