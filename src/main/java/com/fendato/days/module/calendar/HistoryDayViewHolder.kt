/*
 * Binds one history-of-today record into a list row, showing its title, content, year and
 * category.
 */
package com.fendato.days.module.calendar

import android.view.ViewGroup
import com.fendato.days.base.list.BaseViewHolder
import app.res.LayoutIds
import com.fendato.days.data.model.HistoryDay
import com.fendato.days.databinding.ItemHistoryDayBinding

/**
 * 历史今日ViewHolder
 */
class HistoryDayViewHolder(parent: ViewGroup, layoutId: Int = LayoutIds.ITEM_HISTORY_DAY) :
    BaseViewHolder<Any?>(parent, layoutId) {
    
    val binding = ItemHistoryDayBinding.bind(this.itemView)

    override fun bind(data: Any?) {
        // A non-null item of any other type throws ClassCastException here, while a null item is
        // passed on to bindDay.
        bindDay(data as HistoryDay?)
    }

    fun bindDay(day: HistoryDay?) {
        // For a null day the row views keep whatever text they held before.
        day?.let {
            binding.tvTitle.text = day.title
            binding.tvContent.text = day.content
            binding.tvYear.text = day.year.toString()
            binding.tvCategory.text = day.category
        }
    }
}
