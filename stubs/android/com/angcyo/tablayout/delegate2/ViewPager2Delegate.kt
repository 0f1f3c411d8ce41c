// Stand-in for DslTabLayout's ViewPager2Delegate (com.angcyo.tablayout, not served by any registry):
// tabs select the ViewPager2 page and follow it.
package com.angcyo.tablayout.delegate2

import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.ViewPagerDelegate

open class ViewPager2Delegate(
    val viewPager: ViewPager2,
    val dslTabLayout: DslTabLayout?,
    /** true/false forces a smooth/instant page change; null: smooth only between neighbours. */
    val forceSmoothScroll: Boolean? = null
) : ViewPager2.OnPageChangeCallback(), ViewPagerDelegate {

    init {
        viewPager.registerOnPageChangeCallback(this)
        dslTabLayout?.setupViewPager(this)
    }

    override fun onGetCurrentItem(): Int = viewPager.currentItem

    override fun onSetCurrentItem(fromIndex: Int, toIndex: Int, reselect: Boolean, fromUser: Boolean) {
        if (!fromUser || reselect) return
        val smooth = forceSmoothScroll ?: (Math.abs(toIndex - fromIndex) <= 1)
        viewPager.setCurrentItem(toIndex, smooth)
    }

    override fun onPageSelected(position: Int) {
        val tabs = dslTabLayout ?: return
        if (tabs.currentItemIndex != position) tabs.setCurrentItem(position, notify = true, fromUser = false)
    }
}
