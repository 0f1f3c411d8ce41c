package com.fendato.days.base.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * The view holder EasyAdapter creates for list rows. The row is inflated from layoutId into parent
 * (not attached). EasyAdapter calls bind with the row's item; the attach, detach and recycle hooks
 * follow the RecyclerView callbacks of the same names.
 */
abstract class BaseViewHolder<M>(parent: ViewGroup, @LayoutRes layoutId: Int) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    /**
     * The item last bound to this row, or null before the first bind.
     */
    protected var item: M? = null
        private set

    /**
     * Binds the item to the row. Subclasses that override this should call super so getItem
     * returns the item.
     */
    open fun bind(item: M?) {
        this.item = item
    }

    @JvmName("boundItem")
    fun getItem(): M? = item

    fun getContext(): Context = itemView.context

    fun findView(@IdRes id: Int): View = itemView.findViewById(id)

    /**
     * Called by EasyAdapter before bind, so getItem is right even when an override skips super.
     */
    internal fun setBoundItem(item: M?) {
        this.item = item
    }

    open fun onAttach() {}

    open fun onDetach() {}

    open fun onRecycle() {}
}
