package com.fendato.days.common.event

import com.fendato.days.data.model.Album

// 编辑相册
data class AlbumUpdateEvent(val album: Album)
