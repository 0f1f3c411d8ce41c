/*
 * Keeps a set of album ids marked for updating; callers add, check, remove or clear ids, and
 * getUpdateAlbumIds returns a snapshot copy, so later changes do not show through it.
 */
package com.fendato.days.module.albums

import com.fendato.core.base.BaseViewModel

class AlbumDataVM : BaseViewModel() {
    // 存储需要更新的相册ID列表
    private val updateAlbumIds = mutableSetOf<String>()

    /**
     * 获取需要更新的相册ID列表
     */
    fun getUpdateAlbumIds(): Set<String> = updateAlbumIds.toSet()

    /**
     * 获取需要更新的相册数量
     */
    fun getAlbumIdCount(): Int = updateAlbumIds.size

    /**
     * 添加需要更新的相册ID
     */
    fun addAlbumId(albumId: String) {
        // Adding an id that is already present leaves the set unchanged, so getAlbumIdCount counts
        // each id once.
        updateAlbumIds.add(albumId)
    }

    /**
     * 批量添加需要更新的相册ID
     */
    fun addAllAlbumIds(albumIds: Collection<String>) {
        updateAlbumIds.addAll(albumIds)
    }

    /**
     * 清空需要更新的相册ID列表
     */
    fun clearAlbumIds() = updateAlbumIds.clear()

    fun containsAlbumId(albumId: String): Boolean = updateAlbumIds.contains(albumId)

    fun removeAlbumId(albumId: String) {
        updateAlbumIds.remove(albumId)
    }
}
