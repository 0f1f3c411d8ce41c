/*
 * Shows a list of fonts with a name, a premium label, a check mark and either a preview text in
 * the font or a cover image, and tracks one selected position. A tap on a row moves
 * `selectedPosition` and notifies the old and new rows with the "payload_selection" payload. The
 * payload overload of `onBindViewHolder` turns that payload into a check-mark and scale animation
 * instead of a full rebind. `selectFontById` notifies without a payload, so its rows are fully
 * rebound with the static selected or unselected look. `onSelect` runs on every tap, including a
 * tap on the row that is already selected.
 */
package app.dialog2

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.util.setGone as gone
import app.util.setVisible as visible
import coil3.load
import coil3.request.crossfade
import com.fendato.days.data.model.FontItem
import com.fendato.days.databinding.ItemFontBinding
import app.ui.ext.setOnDebouncedClickListener

/**
 * Adapter for displaying fonts in a horizontal picker.
 */
class FontListAdapter(
    private val context: Context,
    private val items: List<FontItem>,
    private val onSelect: (Int, FontItem) -> Unit
) : RecyclerView.Adapter<FontListAdapter.FontViewHolder>() {

    companion object

    var selectedPosition = RecyclerView.NO_POSITION
        private set

    inner class FontViewHolder(val binding: ItemFontBinding) : RecyclerView.ViewHolder(binding.root)

    init {
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
        val binding = ItemFontBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FontViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    /**
     * The stable id is the hash of `fontId`, and a null `fontId` falls back to the position, so
     * item 3 with no id gets id 3.
     */
    override fun getItemId(position: Int): Long = items[position].fontId?.hashCode()?.toLong() ?: position.toLong()

    override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
        holder.bindItem(position)
    }

    override fun onBindViewHolder(
        holder: FontViewHolder, 
        position: Int, 
        payloads: MutableList<Any>
    ) {
        // Handle selection payload updates efficiently
        if (payloads.isNotEmpty() && payloads.contains("payload_selection")) {
            // The selected state comes from the holder's current adapter position compared with
            // `selectedPosition` at bind time, so the old row animates out and the new row
            // animates in.
            val positionIndex = holder.bindingAdapterPosition
            if (positionIndex == RecyclerView.NO_POSITION) return

            val shouldBeSelected = positionIndex == selectedPosition
            animateSelection(holder = holder, selected = shouldBeSelected)
            return
        }

        // Full bind when no payload
        super.onBindViewHolder(holder, position, payloads)
        holder.bindItem(position)
    }

    private fun FontViewHolder.bindItem(position: Int) {
        // The `position` argument is not used; the row index is read from the holder, and a holder
        // without an adapter position is left unchanged.
        val finalPosition = bindingAdapterPosition
        if (finalPosition == RecyclerView.NO_POSITION) return

        val font = items[finalPosition]
        binding.tvName.text = font.name

        // Update premium label visibility
        binding.tvPremiumLabel.visibility = if (font.proOnly) View.VISIBLE else View.INVISIBLE

        // Update check mark visibility and scale according to selection state
        if (finalPosition == selectedPosition) {
            // These values match the end state of `animateSelection`, so a recycled or fully
            // rebound view looks the same as one that finished the animation: the check is shown
            // and the row is scaled to 1.03.
            binding.ivCheck.visibility = View.VISIBLE
            binding.ivCheck.alpha = 1f
            binding.ivCheck.scaleX = 1f
            binding.ivCheck.scaleY = 1f
            binding.root.scaleX = 1.03f
            binding.root.scaleY = 1.03f
        } else {
            binding.ivCheck.apply {
                alpha = 0f
                scaleX = 0.8f
                scaleY = 0.8f
                visibility = View.INVISIBLE
            }
            binding.root.scaleX = 1f
            binding.root.scaleY = 1f
        }

        // Show font text/example and cover if available
        font.coverUrl?.let {
            binding.ivCover.load(it) {
                crossfade(false)
            }
        }
        // A non-null `fontResId` shows the preview text instead of the cover. The value -1 means
        // the platform default typeface, and any other value is loaded as a font resource.
        if (font.fontResId != null) {
            binding.ivCover.gone()
            binding.tvFontText.visible()
            
            // Handle system default font (fontResId = -1)
            if (font.fontResId == -1) {
                binding.tvFontText.typeface = android.graphics.Typeface.DEFAULT
            } else {
                binding.tvFontText.typeface = ResourcesCompat.getFont(context, font.fontResId)
            }
        } else {
            binding.ivCover.visible()
            binding.tvFontText.gone()
        }

        // Set click listener with debounce
        binding.root.setOnDebouncedClickListener {
            onItemClick(it)
        }
    }

    private fun FontViewHolder.onItemClick(view: View) {
        val position = bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return

        // Notifications are sent only when the selection moves. For example, if row 2 is selected
        // and row 5 is tapped, `selectedPosition` becomes 5, row 2 animates out and row 5 animates
        // in.
        val previousSelection = selectedPosition
        if (previousSelection != position) {
            selectedPosition = position
            // Update old item with payload for animation
            if (previousSelection != RecyclerView.NO_POSITION) {
                notifyItemChanged(previousSelection, "payload_selection")
            }
            // Update new item with payload for animation
            notifyItemChanged(position, "payload_selection")
        }

        // Call selection callback
        onSelect(position, items[position])
    }

    private fun animateSelection(holder: FontViewHolder, selected: Boolean) {
        val check = holder.binding.ivCheck
        val root = holder.binding.root
        // Running animations are cancelled first, so quick toggles start from the view's current
        // alpha and scale.
        check.animate().cancel()
        root.animate().cancel()

        if (selected) {
            // Show check with overshoot animation and slightly scale the item
            check.visibility = View.VISIBLE
            // The check is reset to hidden and 0.8 scale before it animates up with an overshoot
            // over 160 ms. `withEndAction(null)` attaches no end action to this show animation,
            // unlike the hide path.
            check.alpha = 0f
            check.scaleX = 0.8f
            check.scaleY = 0.8f
            check.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(160)
                .setInterpolator(OvershootInterpolator(2.0f))
                .withEndAction(null)
                .start()
            root.animate().scaleX(1.03f).scaleY(1.03f).setDuration(160).setInterpolator(OvershootInterpolator(2.0f)).start()
        } else {
            // The hide animation takes 140 ms and sets the check to INVISIBLE only after the fade
            // completes.
            check.animate()
                .alpha(0f)
                .scaleX(0.8f)
                .scaleY(0.8f)
                .setDuration(140)
                .withEndAction { check.visibility = View.INVISIBLE }
                .start()
            root.animate().scaleX(1f).scaleY(1f).setDuration(140).start()
        }
    }

    // Public API to select font by fontId
    fun selectFontById(fontId: String?) {
        // A null or unknown id leaves the selection as it was. The plain `notifyItemChanged` calls
        // rebind the rows without animation.
        if (fontId == null) return
        val index = items.indexOfFirst { it.fontId == fontId }
        if (index >= 0) {
            val previous = selectedPosition
            selectedPosition = index
            if (previous != RecyclerView.NO_POSITION) notifyItemChanged(previous)
            notifyItemChanged(index)
        }
    }
}
