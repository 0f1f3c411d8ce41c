package com.fendato.days.common.event

import com.fendato.days.data.model.Album

// 新增相册
data class AlbumInsertEvent(val album: Album)
