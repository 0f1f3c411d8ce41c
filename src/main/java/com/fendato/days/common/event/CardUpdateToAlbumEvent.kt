package com.fendato.days.common.event

// 卡片变更到相册
data class CardUpdateToAlbumEvent(
    val albumId: String)
