package com.fendato.days.common.event

// 删除相册
data class AlbumDeleteEvent(
    val albumId: String,
    val deleteType: Int
)
