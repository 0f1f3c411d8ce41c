/*
 * Binds a preset card to a list row by showing its name in the card-name text view.
 */
package com.fendato.days.module.edit

import com.fendato.days.base.list.BaseViewHolder
import android.view.ViewGroup
import android.widget.TextView
import com.fendato.days.data.model.PresetCard
import app.res.LayoutIds
import app.res.ViewResIds

class PresetCardViewHolder(parent: ViewGroup, layoutId: Int = LayoutIds.itemPresetCard) : BaseViewHolder<PresetCard>(parent, layoutId) {

    private var nameView: TextView = findView(ViewResIds.cardName) as TextView

    override fun bind(data: PresetCard?) {
        // A null item leaves the row's previous text in place.
        data?.let { card ->
            nameView.text = card.name
        }
    }

}
