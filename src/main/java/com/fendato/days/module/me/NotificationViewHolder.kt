/*
 * Fills one notification row from a Notification: title, body and time, an optional cover image,
 * an optional action button and an unread marker. A tap on the action reports the row's adapter
 * position to the optional onActionClick callback.
 */
package com.fendato.days.module.me

import android.view.View
import android.view.ViewGroup
import coil3.load
import coil3.request.crossfade
import com.fendato.days.data.model.Notification
import com.fendato.days.databinding.ItemNotificationBinding
import app.ui.ext.setOnDebouncedClickListener
import app.res.LayoutIds
import app.res.StringResources
import com.fendato.days.base.list.BaseViewHolder

class NotificationViewHolder(
    parent: ViewGroup,
    layoutId: Int = LayoutIds.item_notification,
    private val onActionClick: ((Int) -> Unit)? = null
) : BaseViewHolder<Any?>(parent, layoutId) {

    private val binding = ItemNotificationBinding.bind(itemView)

    override fun bind(item: Any?) {
        // A null item leaves the row untouched, and an item that is not a Notification throws
        // ClassCastException.
        bindNotification(item as Notification?)
    }

    fun bindNotification(notification: Notification?) {
        notification ?: return
        binding.tvTitle.text = notification.title
        binding.tvBody.text = notification.body
        binding.tvTime.text = notification.time

        // Every branch sets visibility explicitly because recycled rows keep their state from an
        // earlier item.
        if (notification.imageUrl.isNotEmpty()) {
            binding.ivCover.visibility = View.VISIBLE
            binding.ivCover.load(notification.imageUrl) {
                crossfade(true)
            }
        } else {
            binding.ivCover.visibility = View.GONE
        }

        // The button appears only when hasAction is true and an action is present. A null action
        // text falls back to the default string.
        if (notification.hasAction && notification.action != null) {
            binding.tvAction.text = notification.action?.text ?: getContext().getString(StringResources.notification_action_default)
            binding.tvAction.visibility = View.VISIBLE
            // The position is read when the tap happens, so it is current after list changes; it
            // can be NO_POSITION (-1) if the row was removed.
            binding.tvAction.setOnDebouncedClickListener { onActionClick?.invoke(bindingAdapterPosition) }
        } else {
            binding.tvAction.visibility = View.GONE
        }

        if (notification.isRead) binding.tvUnread.visibility = View.GONE else binding.tvUnread.visibility = View.VISIBLE
    }

}
