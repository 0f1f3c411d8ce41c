/*
 * Creates one page fragment per tab and feeds it that tab's cards. Each new page gets the current
 * select listener and a one-shot lifecycle observer. On the page's first resume, the observer
 * calls showItems with the tab's content and then unregisters itself.
 */
package com.fendato.days.module.edit

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fendato.days.data.model.PresetCard
import com.fendato.days.data.model.PresetCardTab

class PresetCardPagerAdapter(
    fragment: Fragment,
    private val dataList: List<PresetCardTab>,
) : FragmentStateAdapter(fragment) {
    val fragmentMap = mutableMapOf<Int, PresetCardPageFragment>()
    private var cardSelectListener: ((PresetCard) -> Unit)? = null

    fun setCardSelectListener(listener: (PresetCard) -> Unit) {
        cardSelectListener = listener
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = PresetCardPageFragment.newInstance(position)

        // Creating a page again for the same position replaces the earlier entry.
        fragmentMap[position] = fragment

        // This passes the listener held at this moment; a later setCardSelectListener call does
        // not reach pages already created.
        fragment.setOnItemClickListener2(cardSelectListener)

        fragment.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(
                source: LifecycleOwner,
                event: Lifecycle.Event,
            ) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    // A position beyond the list leaves the page empty.
                    if (position < dataList.size) {
                        fragment.showItems(dataList[position].contentList)
                    }
                    fragment.lifecycle.removeObserver(this)
                }
            }
        })

        return fragment
    }

    override fun getItemCount(): Int {
        return this.dataList.size
    }
}
