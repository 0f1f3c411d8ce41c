/*
 * Binds one FAQ row, showing the entry's question and hint text in the item layout.
 */
package com.fendato.days.module.me.faq

import android.view.ViewGroup
import app.res.LayoutIds
import com.fendato.days.base.list.BaseViewHolder
import com.fendato.days.data.model.FAQ
import com.fendato.days.databinding.ItemFaqBinding

class FAQViewHolder(
    parent: ViewGroup,
    layoutId: Int = LayoutIds.itemFaq
) : BaseViewHolder<Any?>(parent, layoutId) {

    val binding: ItemFaqBinding = ItemFaqBinding.bind(itemView)

    fun bindFaq(faq: FAQ?) {
        faq?.let {
            binding.tvQuestion.text = it.question
            binding.tvHint.text = it.hint
        }
    }

    /**
     * Null data leaves the row's previous text in place, and non-null data that is not a FAQ
     * throws on the cast.
     */
    override fun bind(data: Any?) {
        bindFaq(data as FAQ?)
    }

}
