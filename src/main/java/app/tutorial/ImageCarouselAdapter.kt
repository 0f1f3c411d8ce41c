/*
 * Feeds a RecyclerView a looping list of images and titles. It reports Int.MAX_VALUE items and
 * maps each adapter position back onto the list by remainder, loading each image resource with
 * Coil.
 */
package app.tutorial

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.res.ViewResIds
import coil3.load
import coil3.request.crossfade
import coil3.request.allowHardware

class ImageCarouselAdapter(private val items: List<ItemData>) :
    RecyclerView.Adapter<ImageCarouselAdapter.ImageViewHolder>() {

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(ViewResIds.itemImage)
        val title: TextView = itemView.findViewById(ViewResIds.itemTitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.itemCarousel, parent, false)
        return ImageViewHolder(view)
    }

    override fun getItemCount(): Int = Int.MAX_VALUE // 无限大

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // With 3 items, position 7 maps to index 1. The list must not be empty, because a
        // remainder by zero throws ArithmeticException.
        val actualPosition = position % items.size // 计算实际位置
        val item = items[actualPosition]
        val imageView = holder.image
        imageView.load(item.imageResId) {
            // Coil decodes into a software bitmap here instead of a hardware one, and crossfade
            // fades the new image in.
            allowHardware(false)
            crossfade(true)
        }
        holder.title.text = item.title
    }
}
