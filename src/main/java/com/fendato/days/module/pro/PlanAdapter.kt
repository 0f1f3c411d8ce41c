/*
 * Shows membership price plans as selectable rows and tracks a single selected position. Each bind
 * formats the current price and the struck-through old price from cents. It then styles the row
 * and its bottom bar by whether the row's position equals selectedIndex. A click on another row
 * moves the selection, redraws both rows and reports the plan and position through onSelect.
 */
package com.fendato.days.module.pro

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.DrawableResIds
import app.theme.ColorRes
import app.util.setBackgroundColorRes
import com.fendato.days.data.model.MembershipPlan
import com.fendato.days.databinding.ItemPriceOptionBinding
import java.text.DecimalFormat

/**
 * 会员价格选项适配器
 * 使用ViewBinding呈现价格套餐信息
 */
class PlanAdapter(
    private val plans: List<MembershipPlan>,
    private var selectedIndex: Int,
    private val onSelect: (MembershipPlan, Int) -> Unit
) : RecyclerView.Adapter<PlanAdapter.PlanViewHolder>() {

    private val priceFormat = DecimalFormat("￥#,##0.##")

    override fun getItemCount(): Int = plans.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder {
        val binding = ItemPriceOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PlanViewHolder(binding)
    }

    fun formatPrice(cent: Int): String {
        // Converts cents to yuan before formatting: 199900 gives "￥1,999" and 1990 gives "￥19.9",
        // because the pattern groups thousands and drops trailing zero decimals.
        return priceFormat.format(cent / 100.0)
    }

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        holder.bind(plans[position], position)
    }

    /**
     * 价格Item ViewHolder
     */
    inner class PlanViewHolder(private val binding: ItemPriceOptionBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MembershipPlan, position: Int) {

            binding.tvAmount.setText(formatPrice(item.amountCent))
            binding.tvHintTop.setText(item.hint)
            binding.tvHintBottom.setText(formatPrice(item.oldPrice))
            binding.tvName.setText(item.name)
            // OR-ing the flag keeps the strike-through set on recycled holders without clearing
            // the other paint flags.
            binding.tvHintBottom.paintFlags = binding.tvHintBottom.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            val selected = position == selectedIndex
            itemView.isSelected = selected

            if (selected){
                binding.bottomView.setBackgroundColorRes(ColorRes.selected)
            } else {
                binding.bottomView.setBackgroundColorRes(ColorRes.unselected)
            }


            itemView.setBackgroundResource(if (selected) DrawableResIds.bgPriceOptionSelected else DrawableResIds.bgPriceOptionNormal)

            itemView.setOnClickListener {
                // Tapping the already selected row does nothing; otherwise the old row is rebound
                // first, so both rows swap their styling before the callback runs.
                if (position == selectedIndex) return@setOnClickListener
                val old = selectedIndex
                selectedIndex = position
                notifyItemChanged(old)
                notifyItemChanged(selectedIndex)

                onSelect.invoke(item,position)
            }
        }
    }
}
