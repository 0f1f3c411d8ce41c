/*
 * Feeds a RecyclerView a looping run of image cards. It reports Int.MAX_VALUE items and maps each
 * adapter position back onto the fixed list by modulo, so scrolling keeps cycling through the same
 * entries. Each bound card loads its image with Coil and sets its title.
 */
package com.fendato.days.module.albums

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.res.ViewResIds
import coil3.load
import coil3.request.allowHardware
import coil3.request.crossfade

class InfiniteImageAdapter(
    private val items: List<ItemData>
) : RecyclerView.Adapter<InfiniteImageAdapter.CardViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.itemImageCard, parent, false)
        return CardViewHolder(view)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        // 实现无限滚动关键：position % items.size
        val realPosition = position % items.size
        val item = items[realPosition]

        with(holder) {
            imageView.load(item.imageResId) {
                // Asks Coil for a software bitmap instead of a hardware one.
                allowHardware(false)
                crossfade(true)
            }
            titleView.text = item.title
        }
    }

    override fun getItemCount(): Int = Int.MAX_VALUE // 模拟无限数量

    class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(ViewResIds.ivImage)
        val titleView: TextView = itemView.findViewById(ViewResIds.tvTitle)
    }
}
