/*
 * ViewPager2 adapter with exactly one page. That page is a CardInfoFlowFragment built from the
 * card given to the constructor, and the position is ignored.
 */
package com.fendato.days.module.detail

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fendato.days.data.model.Card

/**
 * 展示单张卡片信息流的ViewPager2适配器
 */
class CardPagerAdapter(
    fragment: Fragment,
    val card: Card
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        // 只有一个页面
        return 1
    }

    override fun createFragment(position: Int): Fragment {
        return CardInfoFlowFragment.newInstance(card)
    }

}
