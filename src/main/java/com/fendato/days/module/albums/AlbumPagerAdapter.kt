/*
 * Builds a fixed two-page pager where position 0 shows AlbumListFragment and every other position
 * AlbumSelectFragment.
 */
package com.fendato.days.module.albums

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class AlbumPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        // This count must match the positions createFragment handles.
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) AlbumListFragment()
        else AlbumSelectFragment()
    }
}
