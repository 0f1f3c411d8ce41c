package com.fendato.days.common.event

import com.fendato.days.data.model.Album

/**
 * 编辑时选择相册，携带所选相册
 */
data class AlbumChooseOnEditEvent(val album: Album)
