/*
 * Fills one album row: the title, the card count, a cover image and a shared label. The cover
 * loads from the album's URL with a crossfade, or from a bundled placeholder drawable when the URL
 * is empty. The shared label is visible only for shared albums.
 */
package com.fendato.days.module.albums

import android.view.ViewGroup

import com.fendato.days.base.list.BaseViewHolder

import coil3.load
import coil3.request.crossfade

import com.fendato.days.data.model.Album
import com.fendato.days.databinding.ItemAlbumSimpleBinding

import app.res.DrawableResIds
import app.res.LayoutIds

import app.util.setGone as gone
import app.util.setVisible as visible

class AlbumSimpleViewHolder(parent: ViewGroup, layoutId: Int = LayoutIds.itemAlbumSimple) : BaseViewHolder<Any?>(parent, layoutId) {
    private val binding = ItemAlbumSimpleBinding.bind(itemView)
    override fun bind(item: Any?) {
        // A null item passes the cast and reaches bindAlbum, which ignores it; a non-null item of
        // any other type throws ClassCastException.
        bindAlbum(item as Album?)
    }

    fun bindAlbum(album: Album?) {
        // For a null album nothing is written, so every view keeps what it showed before.
        album?.let {
            binding.tvTitle.text = album.name
            binding.tvCount.text = album.cardsCount.toString()
            // An empty URL makes no network request; the placeholder resource is loaded instead.
            if (album.coverUrl.isNotEmpty()) {
                binding.ivCover.load(album.coverUrl) {
                    crossfade(true)
                }
            } else {
                binding.ivCover.load(DrawableResIds.albumCoverPlaceholder)
            }
            if (album.isShared) {
                binding.tvShared.visible()
            } else {
                binding.tvShared.gone()
            }
        }

    }
}
