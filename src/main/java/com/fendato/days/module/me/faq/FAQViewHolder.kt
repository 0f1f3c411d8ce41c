package com.fendato.days.module.me.faq

import android.view.ViewGroup
import app.res.LayoutIds
import holder.BaseViewHolder
import com.fendato.days.data.model.FAQ
import com.fendato.days.databinding.ItemFaqBinding

class FAQViewHolder(
    parent: ViewGroup,
    layoutId: Int = LayoutIds.itemFaq
) : BaseViewHolder(parent, layoutId) {

    val binding: ItemFaqBinding = ItemFaqBinding.bind(itemView)

    fun bindFaq(faq: FAQ?) {
        // A null item leaves the previous texts in place on a recycled holder.
        faq?.let {
            binding.tvQuestion.text = it.question
            binding.tvHint.text = it.hint
        }
    }

    override fun bindData(data: Any?) {
        // Non-null data of any other type throws ClassCastException here.
        bindFaq(data as FAQ?)
    }

}
