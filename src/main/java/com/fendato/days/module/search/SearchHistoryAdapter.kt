/*
 * Shows each stored search term as a row with a tap target and a delete button, and passes the
 * term or the row position back through the two callbacks. setItems swaps the list whole, and the
 * caller must notify the adapter afterwards.
 */
package com.fendato.days.module.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.res.ViewResIds

class SearchHistoryAdapter(
    private var items: MutableList<String>,
    private val onDelete: (Int) -> Unit,
    private val onClick: (String) -> Unit,
) : RecyclerView.Adapter<SearchHistoryAdapter.HistoryViewHolder>() {
    inner class HistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(ViewResIds.historyText)
        val deleteButton: View = view.findViewById(ViewResIds.historyDelete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.itemSearchHistory, parent, false)
        return HistoryViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val term = items[position]
        holder.titleView.text = term
        holder.titleView.setOnClickListener { onClick(term) }
        holder.itemView.setOnClickListener { onClick(term) }
        // Deletion reports the position captured at bind time; SearchFragment reloads and redraws
        // every row after each delete.
        holder.deleteButton.setOnClickListener { onDelete(position) }
    }

    override fun getItemCount(): Int = items.size

    fun setItems(newItems: MutableList<String>) {
        items = newItems
    }
}
