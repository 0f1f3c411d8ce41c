/*
 * Shows a list of color strings as swatches in a RecyclerView and marks the entry matching the
 * stored selection with a check icon. When selection is enabled, a click moves the selection and
 * notifies the old and new rows with a selection payload. Those payload updates redraw only the
 * check icon, while other updates rebind the whole row.
 */
package color.picker

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.res.ViewResIds
import net.csdn.roundview.RoundImageView
import java.util.Locale

class ColorAdapter(private val colors: List<String>) : RecyclerView.Adapter<ColorAdapter.ColorViewHolder>() {
    private var selectedColor = ""
    private var colorShape = ColorShape.CIRCLE
    /**
     * When false, clicks do nothing, and the selection changes only through setSelectedColor.
     */
    private var selectable = false
    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorAdapter.ColorViewHolder {
        return ColorViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.itemColor, parent, false))
    }

    public override fun onBindViewHolder(holder: ColorAdapter.ColorViewHolder, position: Int) {
        holder.bind(position)
    }

    public override fun onBindViewHolder(
        holder: ColorAdapter.ColorViewHolder, position: Int,
        payloads: MutableList<Any?>
    ) {
        // Empty payloads ask for a full rebind, for example on first display or after
        // notifyItemChanged without a payload.
        if (payloads.isEmpty()) {
            holder.bind(position)
            return
        }

        // Several payloads may arrive for one row. If none is the selection marker, the row gets a
        // full bind so that other updates still redraw.
        var bound = false
        var i = 0
        val n = payloads.size
        while (i < n) {
            val payload = payloads[i]
            if (payload == "payload_selection") {
                holder.bindSelection(position)
                bound = true
            }
            i++
        }
        if (!bound) {
            holder.bind(position)
        }
    }

    public override fun getItemCount(): Int {
        return colors.size
    }

    fun setColorShape(colorShape: ColorShape) {
        this.colorShape = colorShape
    }

    fun getColor(position: Int): String {
        return colors[position]
    }

    fun setSelectedColor(color: String) {
        // Lowercased here, while the click handler stores the entry as written, so every
        // comparison ignores case. For example, "#FF0000" is stored as "#ff0000" and still matches
        // the entry "#FF0000".
        this.selectedColor = color.lowercase(Locale.ROOT)
    }

    fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
    }

    fun getSelectedColor(): String {
        return selectedColor
    }

    inner class ColorViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        private val root: View
        private val colorView: RoundImageView
        private val checkView: ImageView

        init {
            this.colorView = rootView.findViewById<RoundImageView>(ViewResIds.colorImage)
            this.checkView = rootView.findViewById<ImageView>(ViewResIds.checkIcon)
            this.root = rootView
            rootView.setOnClickListener(View.OnClickListener { view -> handleClick(view) })
        }

        private fun handleClick(view: View) {
            if (!selectable) {
                return
            }
            // The tag is the position written by bind, so it is only as current as the last full
            // bind of this row.
            val position = view.getTag() as Int
            val c = getColor(position)
            // Read before selectedColor is overwritten so the old row can be cleared. The match
            // ignores case and gives -1 when the stored value is not an entry; then only
            // the clicked row is refreshed.
            val previousIndex = colors.indexOfFirst { it.equals(selectedColor, true) }
            selectedColor = c
            if (previousIndex >= 0) {
                notifyItemChanged(previousIndex, "payload_selection")
            }
            // Both notifications carry the same payload, so onBindViewHolder takes the
            // bindSelection path for each row.
            notifyItemChanged(position, "payload_selection")
        }

        private fun updateCheckTint(colorHex: String?) {
            // If parsing fails, color stays 0, which is not white, so the check is tinted white.
            var color = 0
            try {
                color = Color.parseColor(colorHex)
            } catch (e: Throwable) {
            }
            // Black check mark on a white swatch, white on everything else
            val tint = if (color == Color.WHITE) Color.BLACK else Color.WHITE
            checkView.setColorFilter(tint)
        }

        fun bind(position: Int) {
            val c = getColor(position)
            root.setTag(position)
            // Unlike updateCheckTint, this does not catch parse errors, so every entry must be a
            // color string that Color.parseColor accepts.
            colorView.setBackgroundColor(Color.parseColor(c))
            if (c.equals(selectedColor, true)) {
                checkView.setVisibility(View.VISIBLE)
                updateCheckTint(c)
            } else {
                checkView.setVisibility(View.GONE)
                checkView.clearColorFilter()
            }
        }

        /**
         * Applies the same check logic as bind but leaves the background and tag untouched, for
         * payload-only updates.
         */
        fun bindSelection(position: Int) {
            val c = getColor(position)
            if (c.equals(selectedColor, true)) {
                checkView.setVisibility(View.VISIBLE)
                updateCheckTint(c)
            } else {
                checkView.setVisibility(View.GONE)
                checkView.clearColorFilter()
            }
        }
    }

    companion object
}
