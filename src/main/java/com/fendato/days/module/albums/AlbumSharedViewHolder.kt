/*
 * Binds an Album to a list row. The row shows a warning icon for unshared albums and the album
 * name. When the album has a cover card, it also shows that card's shortened name, a day-count
 * text and a colour bar chosen by whether the target date is past, today or future. It then shows
 * the card count and the cover image loaded with Coil, falling back to a default drawable.
 */
package com.fendato.days.module.albums

import com.fendato.days.base.list.BaseViewHolder
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import coil3.load
import coil3.request.crossfade
import com.fendato.days.data.model.Album
import com.fendato.days.databinding.ItemAlbumSharedBinding
import app.ui.ext.applyBackgroundColor
import app.res.DrawableResIds
import app.res.LayoutIds
import app.settings.AppSettings
import app.util.calcViewHolderDateOffset
import app.util.setGone
import app.util.setVisible

class AlbumSharedViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int = LayoutIds.itemAlbumShared) : BaseViewHolder<Album>(parent, layoutId) {
    val binding = ItemAlbumSharedBinding.bind(itemView)
    override fun bind(data: Album?) {
        bindAlbum(data)
    }

    @SuppressLint("SetTextI18n")
    private fun bindAlbum(album: Album?) {
        // A null album leaves the recycled views showing whatever was bound before.
        if (album == null) return
        // The warning icon is visible only for albums that are not shared.
        if (album.isShared) {
            binding.ivWarning.setGone()
        }else{
            binding.ivWarning.setVisible()
        }
        binding.tvTitle.text = album.name
        if (album.coverCard != null) {
            /**
             * 展示卡片信息
             */
            binding.tvCard.visibility = View.VISIBLE
            binding.viewColor.visibility = View.VISIBLE
            val card = album.coverCard
            if (card != null) {
                var cardName = card.name
                // Names over 10 characters are cut: a 12-character name becomes its first 10
                // characters plus "...", 13 in all.
                if (cardName.length > 10) {
                    cardName = cardName.take(10) + "..."
                }
                // status: 0 past, 1 today, 2 future
                val dayInfo = calcViewHolderDateOffset(card.targetTime)
                val dayCountText: String
                // Today and exactly one day before or after use the alternate phrases when
                // useTodayText is set. Other counts join the number into the text, so status 0
                // with days 5 gives the past prefix, "5", then the suffix. An unknown status gives
                // empty text.
                dayCountText = if (dayInfo.status == 1) {
                    if (AppSettings.useTodayText) "就在今天啦" else "还有0天"
                } else if (dayInfo.status == 0 && dayInfo.days == 1) {
                    if (AppSettings.useTodayText) "已是昨天啦" else "已经1天"
                } else if (dayInfo.status == 2 && dayInfo.days == 1) {
                    if (AppSettings.useTodayText) "就是明天啦" else "还有1天"
                } else if (dayInfo.status == 0) {
                    "已经" + dayInfo.days + "天"
                } else if (dayInfo.status == 2) {
                    "还有" + dayInfo.days + "天"
                } else {
                    ""
                }
                // The colour is set only for statuses 0, 1 and 2; any other status keeps the
                // previous background. Color.parseColor throws IllegalArgumentException if the
                // setting is not a valid colour string.
                when (dayInfo.status) {
                    1 -> {
                        binding.viewColor.applyBackgroundColor(Color.parseColor(AppSettings.colorToday))
                    }
                    0 -> {
                        binding.viewColor.applyBackgroundColor(Color.parseColor(AppSettings.colorBefore))
                    }
                    2 -> {
                        binding.viewColor.applyBackgroundColor(Color.parseColor(AppSettings.colorFuture))
                    }
                }
                // The card name goes on the first line and the day text on a second line indented
                // by five spaces.
                binding.tvCard.text =
                    "${cardName}" + "\n     ${dayCountText}"
            }
        } else {
            binding.tvCard.visibility = View.GONE
            binding.viewColor.visibility = View.GONE
        }
        binding.tvCount.text = album.cardsCount.toString()
        // An empty coverUrl loads the bundled default cover; otherwise the URL loads with a
        // crossfade.
        if (album.coverUrl.isNotEmpty()) {
            binding.ivCover.load(album.coverUrl){
                crossfade(true)
            }
        }else{
            binding.ivCover.load(DrawableResIds.albumCoverDefault)
        }
    }
}
