package com.fendato.days.module.albums

/**
 * 示例数据类：包含一张图片 + 描述文字
 */
data class ItemData(
    val imageResId: Int,
    val title: String,
)
