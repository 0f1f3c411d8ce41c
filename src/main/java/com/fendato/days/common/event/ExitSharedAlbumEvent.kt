package com.fendato.days.common.event

/**
 * 退出分享相册
 */
data class ExitSharedAlbumEvent(val albumId: String)
