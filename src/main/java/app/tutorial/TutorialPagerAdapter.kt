/*
 * Supplies the five tutorial pages to a ViewPager2 in order, with CalendarFragment as the fourth
 * page and TutorialPage6Fragment as the last.
 */
package app.tutorial

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class TutorialPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int = 5

    override fun createFragment(position: Int): Fragment {
        // Positions outside 0 to 4 throw, which matches getItemCount.
        return when (position) {
            0 -> TutorialPage1Fragment()
            1 -> TutorialPage2Fragment()
            2 -> TutorialPage3Fragment()
            3 -> CalendarFragment()
            4 -> TutorialPage6Fragment()
            else -> throw IllegalArgumentException("Invalid position: $position")
        }
    }
}
