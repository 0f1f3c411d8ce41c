// Stand-in for DslTabLayout's ViewPagerDelegate (com.angcyo.tablayout, not served by any registry):
// what links a DslTabLayout to a pager.
package com.angcyo.tablayout

interface ViewPagerDelegate {
    /** The pager's current page. */
    fun onGetCurrentItem(): Int

    /** A tab was selected: move the pager when the user did it. */
    fun onSetCurrentItem(fromIndex: Int, toIndex: Int, reselect: Boolean, fromUser: Boolean)
}
