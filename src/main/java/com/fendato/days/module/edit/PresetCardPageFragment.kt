/*
 * Shows one tab's card list, which is filled from outside rather than loaded by the fragment
 * itself. The pager adapter pushes items through showItems, which keeps the view model's list and
 * the list adapter in step. A tap looks the card up in that list, posts it as an event and then
 * calls the optional listener.
 */
package com.fendato.days.module.edit

import com.fendato.days.base.list.BaseViewHolder
import android.os.Bundle
import android.view.ViewGroup
import com.fendato.days.base.list.BaseListFragment
import com.fendato.days.base.list.ListConfig
import com.fendato.days.common.event.CardPresetChoiceEvent
import org.greenrobot.eventbus.EventBus
import com.fendato.days.data.model.PresetCard
import com.fendato.days.databinding.FragmentPresetCardPageBinding

class PresetCardPageFragment :
    BaseListFragment<PresetCardPageFragmentVM, FragmentPresetCardPageBinding, PresetCard>() {

    private var itemClickListener: ((PresetCard) -> Unit)? = null
    /**
     * Read from the arguments in onCreate; it is 0 when no argument was stored.
     */
    private var tabIndex: Int = 0

    fun setOnItemClickListener2(listener: ((PresetCard) -> Unit)?) {
        itemClickListener = listener
    }

    companion object {
        @JvmStatic
        fun newInstance(tabIndex: Int): PresetCardPageFragment {
            return PresetCardPageFragment().apply {
                this.arguments = Bundle().apply {
                    putInt("tab_index", tabIndex)
                }
            }
        }
    }

    override fun getViewModelClass(): Class<PresetCardPageFragmentVM> {
        return PresetCardPageFragmentVM::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<BaseListFragment>.onCreate(savedInstanceState)
        tabIndex = arguments?.getInt("tab_index", 0) ?: 0
    }

    override fun initView(savedInstanceState: Bundle?) {
        super<BaseListFragment>.initView(savedInstanceState)
    }

    // 数据由PagerAdapter在页面恢复时通过showItems提供
    override fun lazyLoadData() {
    }

    /**
     * Does nothing if the list adapter is not yet set. The items are copied into the view model so
     * later clicks index the same contents the adapter shows.
     */
    fun showItems(items: List<PresetCard>) {
        if (listAdapter != null) {
            listAdapter.clear()
            mViewModel.listData = ArrayList(items)
            listAdapter.addAll(items)

            listView?.showRecycler()
        }
    }

    override fun onListItemClick(position: Int) {
        // The position indexes listData, which showItems keeps aligned with the adapter.
        val item = mViewModel.listData[position] as PresetCard
        EventBus.getDefault().post(CardPresetChoiceEvent(item))
        itemClickListener?.invoke(item)
    }

    override fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return PresetCardViewHolder(parent)
    }

    override fun getListConfig(): ListConfig {
        val listConfig = super.getListConfig()
        // The whole tab arrives at once, so paging is turned off.
        listConfig.mLoadMoreAble = false
        return listConfig
    }

}
