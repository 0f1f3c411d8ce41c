/*
 * Builds the three result pages for one search term; positions 0, 1 and 2 match the searchType
 * values chosen on the search screen.
 */
package com.fendato.days.module.search

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fendato.days.module.albums.AlbumsFragment
import com.fendato.days.module.cards.CardsFragment

class SearchResultPagerAdapter(
    fragment: Fragment,
    private val searchText: String,
) : FragmentStateAdapter(fragment) {
    /**
     * Fixed at three, so createFragment only receives positions 0 to 2.
     */
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> CardsFragment.newInstance(1, 7, searchText)
            1 -> AlbumsFragment.newInstance(searchText)
            2 -> SearchFlowFragment.newInstance(searchText)
            else -> Fragment()
        }
    }
}
