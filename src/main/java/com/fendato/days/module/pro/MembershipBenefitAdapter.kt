/*
 * Displays a fixed list of membership benefits in a RecyclerView, inflating one item layout per
 * row and writing each benefit's title and description into it. The adapter takes the list once at
 * construction and never changes it, so the item count and positions stay stable.
 */
package com.fendato.days.module.pro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.res.ViewResIds
import com.fendato.days.data.model.MembershipBenefit

/**
 * 会员权益列表适配器
 * 负责呈现标题与描述
 */
class MembershipBenefitAdapter(
    private val benefits: List<MembershipBenefit>
) : RecyclerView.Adapter<MembershipBenefitAdapter.BenefitViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BenefitViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            LayoutIds.itemMembershipBenefit, parent, false
        )
        return BenefitViewHolder(view)
    }

    override fun getItemCount(): Int = benefits.size

    override fun onBindViewHolder(holder: BenefitViewHolder, position: Int) {
        holder.bind(benefits[position])
    }

    /**
     * 权益Item ViewHolder
     */
    inner class BenefitViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both text views are looked up once per holder and reused on every later bind.
         */
        private val titleView: TextView = itemView.findViewById(ViewResIds.tvBenefitTitle)
        private val descriptionView: TextView = itemView.findViewById(ViewResIds.tvBenefitDescription)

        fun bind(item: MembershipBenefit) {
            titleView.text = item.title
            descriptionView.text = item.description
        }
    }
}
