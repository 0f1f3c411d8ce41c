/*
 * Holds a Set of targetIds, so duplicate ids collapse, plus an integer infoType.
 */
package com.fendato.days.common.network

data class AlbumTargetRequest(
    val targetIds: Set<String>,
    val infoType: Int,
)
