package com.fendato.core_ui.recyclerview.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.fendato.core_ui.recyclerview.adapter.EasyAdapter

/**
 * Even spacing of `space` px between list items (and between columns of a grid).
 * - edge spacing: the same space on the two sides across the scroll direction;
 * - start spacing: the same space before the first row;
 * - header/footer spacing: whether the adapter footer gets the side spacing too.
 * Rows are always followed by the space.
 */
class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    private var paddingEdgeSide = true
    private var paddingStart = true
    private var paddingHeaderFooter = false

    fun setEdgeSpacing(paddingEdgeSide: Boolean) {
        this.paddingEdgeSide = paddingEdgeSide
    }

    fun setStartSpacing(paddingStart: Boolean) {
        this.paddingStart = paddingStart
    }

    fun setHeaderFooterSpacing(paddingHeaderFooter: Boolean) {
        this.paddingHeaderFooter = paddingHeaderFooter
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return

        val manager = parent.layoutManager
        var spanCount = 1
        var spanIndex = 0
        var orientation = OrientationHelper.VERTICAL
        when (manager) {
            is GridLayoutManager -> {
                spanCount = manager.spanCount
                spanIndex = manager.spanSizeLookup.getSpanIndex(position, spanCount)
                orientation = manager.orientation
            }
            is StaggeredGridLayoutManager -> {
                spanCount = manager.spanCount
                spanIndex = (view.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.spanIndex ?: 0
                orientation = manager.orientation
            }
            is LinearLayoutManager -> orientation = manager.orientation
        }

        val isFooter = parent.adapter?.getItemViewType(position) == EasyAdapter.FOOTER_TYPE
        if (isFooter) {
            if (paddingHeaderFooter && paddingEdgeSide) {
                if (orientation == OrientationHelper.VERTICAL) {
                    outRect.left = space
                    outRect.right = space
                } else {
                    outRect.top = space
                    outRect.bottom = space
                }
            }
            return
        }

        // Sides across the scroll direction, split so every column gets the same width.
        val before: Int
        val after: Int
        if (paddingEdgeSide) {
            before = space * (spanCount - spanIndex) / spanCount
            after = space * (spanIndex + 1) / spanCount
        } else {
            before = spanIndex * space / spanCount
            after = space - (spanIndex + 1) * space / spanCount
        }
        val firstRow = position < spanCount
        val start = if (firstRow && paddingStart) space else 0

        if (orientation == OrientationHelper.VERTICAL) {
            outRect.left = before
            outRect.right = after
            outRect.top = start
            outRect.bottom = space
        } else {
            outRect.top = before
            outRect.bottom = after
            outRect.left = start
            outRect.right = space
        }
    }
}
