/*
 * Renders one album row in a list: its name, an optional cover card summary with a day-offset
 * label and a status colour strip, a shared marker, the card count and the cover image. bind gets
 * untyped list data and casts it to Album?, then bindAlbum fills the views through
 * ItemAlbumBinding. A null album changes no view, so the row keeps what the previous bind set. The
 * card label and colour both come from the status returned by calcViewHolderDateOffset (0 past, 1
 * today, 2 future), combined with values read from AppSettings.
 */
package com.fendato.days.module.albums

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import app.res.DrawableResIds
import app.res.LayoutIds
import app.settings.AppSettings
import app.ui.ext.applyBackgroundColor
import app.util.calcViewHolderDateOffset
import app.util.setInvisible
import app.util.setVisible
import coil3.load
import coil3.request.crossfade
import com.fendato.days.base.list.BaseViewHolder
import com.fendato.days.data.model.Album
import com.fendato.days.databinding.ItemAlbumBinding

class AlbumItemViewHolder(
    parent: ViewGroup,
    resId: Int = LayoutIds.item_album

) : BaseViewHolder<Any?>(parent, resId) {

    private val binding = ItemAlbumBinding.bind(itemView)

    override fun bind(data: Any?) {
        // A null value passes this cast, but a non-null value that is not an Album throws
        // ClassCastException.
        val album = data as Album?
        bindAlbum(album)
    }

    fun bindAlbum(album: Album?) {
        album?.let { a ->

            binding.tvTitle.text = a.name

            // 绑定近期卡片
            if (a.coverCard != null) {
                // Both views are made visible again here because a recycled holder may have hidden
                // them while showing an album with no cover card.
                binding.tvCard.visibility = View.VISIBLE
                binding.viewColor.visibility = View.VISIBLE
                // Inside this block, names longer than 10 characters are cut to their first 10
                // plus "...", so a 12-character name shows 10 characters followed by the ellipsis.
                a.coverCard?.let { card ->
                    val title = if (card.name.length > 10) card.name.take(10) + "..." else card.name
                    val offset = this.calcViewHolderDateOffset(card.targetTime)
                    // status：0 已过去，1 今天，2 未来
                    val offsetString = when {
                        offset.status == 1 -> {
                            // useTodayText picks the wording; when it is off, today reads as zero
                            // days left, which matches the countdown form of the other labels.
                            if (AppSettings.useTodayText) {
                                "就在今天啦"
                            } else {
                                "还有0天"
                            }
                        }

                        // when takes the first match, so the one-day cases must stay above the
                        // generic status 0 and 2 branches, or a one-day offset would get the
                        // generic label.
                        offset.status == 0 && offset.days == 1 -> {
                            if (AppSettings.useTodayText) {
                                "已是昨天啦"
                            } else {
                                "已经1天"
                            }
                        }

                        offset.status == 2 && offset.days == 1 -> {
                            if (AppSettings.useTodayText) {
                                "就是明天啦"
                            } else {
                                "还有1天"
                            }
                        }

                        // For example, status 0 with days 5 gives the past form with 5, and status
                        // 2 with days 3 gives the future form with 3; any other status gives an
                        // empty label.
                        offset.status == 0 -> "已经${offset.days}天"
                        offset.status == 2 -> "还有${offset.days}天"
                        else -> ""
                    }

                    // This when has no else branch, so a status outside 0 to 2 leaves the strip
                    // with its old colour; Color.parseColor throws IllegalArgumentException on a
                    // colour string it cannot parse.
                    when (offset.status) {
                        0 -> {
                            binding.viewColor.applyBackgroundColor(
                                Color.parseColor(AppSettings.colorBefore)
                            )
                        }

                        1 -> {
                            binding.viewColor.applyBackgroundColor(
                                Color.parseColor(AppSettings.colorToday)
                            )
                        }

                        2 -> {
                            binding.viewColor.applyBackgroundColor(
                                Color.parseColor(AppSettings.colorFuture)
                            )
                        }
                    }

                    // The title and the label go on two lines, with the label indented by five
                    // spaces.
                    val text = title + "\n" + "     " + offsetString
                    binding.tvCard.text = text
                }
            } else {
                // With no cover card, both views are removed from the layout.
                binding.tvCard.visibility = View.GONE
                binding.viewColor.visibility = View.GONE
            }


            //共享给别人标志
            if (a.isShared) {
                binding.tvShared.setVisible()
            } else binding.tvShared.setInvisible()

            val text = a.cardsCount.toString()
            binding.tvCount.text = text

            // Both branches call load, so a recycled row never keeps the previous album's cover;
            // an empty URL falls back to the bundled default drawable.
            if (a.coverUrl.isNotEmpty()) {
                val coverImageUrl = a.coverUrl
                binding.ivCover.load(coverImageUrl) {
                    crossfade(true)
                }
            } else {
                val drawable = DrawableResIds.default_album_cover

                binding.ivCover.load(drawable)
            }
        }
    }

}
