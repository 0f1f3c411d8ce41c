/*
 * Binds an Album to a compact row: its name, card count, cover image (URL with crossfade, or the
 * default drawable when the URL is empty) and a warning icon shown only for unshared albums.
 */
package com.fendato.days.module.albums

import com.fendato.days.base.list.BaseViewHolder
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import coil3.load
import coil3.request.crossfade
import com.fendato.days.data.model.Album
import com.fendato.days.databinding.ItemAlbumSharedSimpleBinding
import app.res.DrawableResIds
import app.res.LayoutIds
import app.util.setGone
import app.util.setVisible

class AlbumSimpleViewHolder2(parent: ViewGroup, @LayoutRes layoutId: Int = LayoutIds.itemAlbumSharedSimple) : BaseViewHolder<Album>(parent, layoutId) {
    val binding = ItemAlbumSharedSimpleBinding.bind(itemView)
    override fun bind(data: Album?) {
        bindAlbum(data)
    }

    private fun bindAlbum(album: Album?) {
        // A null album returns early, so recycled views keep their earlier content.
        if (album == null) return
        binding.tvTitle.text = album.name
        binding.tvCount.text = album.cardsCount.toString()
        if (album.coverUrl.isNotEmpty()) {
            binding.ivCover.load(album.coverUrl){
                crossfade(true)
            }
        }else{
            binding.ivCover.load(DrawableResIds.albumCoverDefault)
        }
        // The warning is hidden for shared albums and shown otherwise, matching
        // AlbumSharedViewHolder.
        if (album.isShared) {
            binding.ivWarning.setGone()
        }else{
            binding.ivWarning.setVisible()
        }
    }
}
