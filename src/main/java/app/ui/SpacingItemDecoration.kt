/*
 * Spaces items in a horizontal list. The outer edges of the first and last item get a full
 * spacing, and every inner side gets half, so the gap between neighbours adds up to one spacing.
 */
package app.ui

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position, such as one being removed, leaves outRect as it is.
        if (position == RecyclerView.NO_POSITION) return

        val itemCount = state.itemCount

        when (position) {
            0 -> {
                // Первый элемент
                outRect.left = spacing  // Боковой отступ слева от первого элемента
                // A single item is both first and last and so gets full spacing on both sides.
                // With spacing 16, it gets 16 and 16 when alone, and otherwise 16 left and 8
                // right.
                outRect.right = if (itemCount == 1) spacing else spacing / 2
            }
            itemCount - 1 -> {
                // Последний элемент
                outRect.left = spacing / 2
                outRect.right = spacing  // Боковой отступ справа от последнего элемента
            }
            else -> {
                // Промежуточные элементы
                outRect.left = spacing / 2
                // Integer halving means an odd spacing such as 15 gives gaps of 7 + 7 = 14.
                outRect.right = spacing / 2
            }
        }
    }
}
