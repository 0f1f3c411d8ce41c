/*
 * Backs a ListView popup menu: each MenuItem in the fixed list becomes one row whose icon and
 * title are bound through the generated ItemPopupMenuBinding.
 */
package menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.annotation.DrawableRes
import com.fendato.days.databinding.ItemPopupMenuBinding

/**
 * 弹出菜单（ListView）的适配器：每行一个图标和一段文字
 */
class MenuAdapter(
    private val context: Context,
    private val items: List<MenuItem>
) : BaseAdapter() {

    data class MenuItem(@DrawableRes val icon: Int, val text: String)

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): MenuItem = items[position]

    /**
     * The position doubles as the id, so ids only stay tied to an item while the list is
     * unchanged.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Rows are recycled: a new row stores its binding in the root's tag, and a reused
        // convertView hands it back from there, so inflation happens only for new rows.
        val binding = if (convertView == null) {
            ItemPopupMenuBinding.inflate(LayoutInflater.from(context), parent, false)
                .also { it.root.tag = it }
        } else {
            // The cast depends on every convertView having been created by this adapter with its
            // binding as the tag.
            convertView.tag as ItemPopupMenuBinding
        }
        val item = items[position]
        binding.ivIcon.setImageResource(item.icon)
        binding.tvTitle.text = item.text
        return binding.root
    }
}
