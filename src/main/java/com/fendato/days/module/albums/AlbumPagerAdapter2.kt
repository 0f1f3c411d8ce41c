/*
 * Supplies a two-page ViewPager2: position 0 creates AlbumsFragment and any other position creates
 * SharedAlbumsFragment.
 */
package com.fendato.days.module.albums

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class AlbumPagerAdapter2(fm: Fragment) : FragmentStateAdapter(fm) {
    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        if (position == 0) {
            return AlbumsFragment.newInstance()
        }
        return SharedAlbumsFragment()
    }
}
