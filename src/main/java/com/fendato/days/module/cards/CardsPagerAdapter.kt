/*
 * Supplies four card pages. Positions 0–3 are passed as 1–4 to CardsFragment.newInstance, along
 * with the adapter's type.
 */
package com.fendato.days.module.cards

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 卡片页面ViewPager适配器
 */
class CardsPagerAdapter(
    fragment: Fragment,
    val type: Int
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 4

    override fun createFragment(position: Int): Fragment {
        return CardsFragment.newInstance(position + 1, type)
    }
}
