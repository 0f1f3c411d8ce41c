// Stand-in for DslTabLayout (com.angcyo.tablayout, not served by any registry): a ViewGroup whose
// children are the tabs, laid out in a row; a click selects a tab (the child's isSelected).
package com.angcyo.tablayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

open class DslTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    /** The tab selected when the first tabs are added. */
    private var tabDefaultIndex: Int = 0

    /** The selected tab, -1 while there is none. */
    var currentItemIndex: Int = -1
        private set

    private var viewPagerDelegate: ViewPagerDelegate? = null
    private val indexChangeListeners =
        mutableListOf<(fromIndex: Int, toIndex: Int, reselect: Boolean, fromUser: Boolean) -> Unit>()

    fun setTabDefaultIndex(index: Int) {
        tabDefaultIndex = index
    }

    fun setupViewPager(delegate: ViewPagerDelegate) {
        viewPagerDelegate = delegate
    }

    fun observeIndexChange(action: (fromIndex: Int, toIndex: Int, reselect: Boolean, fromUser: Boolean) -> Unit) {
        indexChangeListeners.add(action)
    }

    @JvmOverloads
    fun setCurrentItem(index: Int, notify: Boolean = true, fromUser: Boolean = false) {
        if (index !in 0 until childCount) return
        val from = currentItemIndex
        currentItemIndex = index
        for (i in 0 until childCount) getChildAt(i).isSelected = i == index
        if (!notify) return
        val reselect = from == index
        viewPagerDelegate?.onSetCurrentItem(from, index, reselect, fromUser)
        indexChangeListeners.toList().forEach { it(from, index, reselect, fromUser) }
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.setOnClickListener { setCurrentItem(indexOfChild(it), notify = true, fromUser = true) }
        if (currentItemIndex < 0 && indexOfChild(child) == tabDefaultIndex) {
            setCurrentItem(tabDefaultIndex, notify = true, fromUser = false)
        } else {
            child.isSelected = indexOfChild(child) == currentItemIndex
        }
    }

    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        val index = indexOfChild(child)
        if (index < 0 || index == currentItemIndex) currentItemIndex = -1
        else if (index < currentItemIndex) currentItemIndex--
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = paddingLeft + paddingRight
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            width += child.measuredWidth + lp.leftMargin + lp.rightMargin
            height = maxOf(height, child.measuredHeight + lp.topMargin + lp.bottomMargin)
        }
        height += paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(maxOf(width, suggestedMinimumWidth), widthMeasureSpec),
            resolveSize(maxOf(height, suggestedMinimumHeight), heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = paddingLeft
        val innerHeight = (b - t) - paddingTop - paddingBottom
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            left += lp.leftMargin
            val top = paddingTop + (innerHeight - child.measuredHeight) / 2
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            left += child.measuredWidth + lp.rightMargin
        }
    }

    override fun checkLayoutParams(p: LayoutParams?) = p is MarginLayoutParams

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateLayoutParams(p: LayoutParams): LayoutParams =
        if (p is MarginLayoutParams) MarginLayoutParams(p) else MarginLayoutParams(p)
}
