/*
 * Tells DiffUtil that two PicUrl entries are the same item when their url fields match, and
 * unchanged only when the whole objects are equal.
 */
package com.fendato.days.module.detail

import androidx.recyclerview.widget.DiffUtil
import com.fendato.days.data.model.PicUrl

/**
 * 图片URL的DiffUtil回调实现
 */
class PicUrlDiffCallback : DiffUtil.ItemCallback<PicUrl>() {
    override fun areContentsTheSame(oldItem: PicUrl, newItem: PicUrl): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: PicUrl, newItem: PicUrl): Boolean {
        return oldItem.url == newItem.url
    }
}
