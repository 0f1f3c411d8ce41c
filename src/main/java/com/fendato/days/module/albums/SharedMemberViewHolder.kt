/*
 * Row holder for a shared member. It shows the nickname, the avatar (or a default placeholder when
 * the URL is empty) and an "ID:" line. Taps on the remove icon go to an optional callback. The
 * generic bind casts its argument, so the adapter must pass only a SharedMember or null.
 */
package com.fendato.days.module.albums

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.res.LayoutIds
import app.res.PlaceholderResources
import app.ui.ext.setOnDebouncedClickListener
import coil3.load
import coil3.request.crossfade
import com.fendato.days.data.model.response.SharedMember
import com.fendato.days.databinding.ItemSharedMembersBinding
import com.fendato.days.base.list.BaseViewHolder

class SharedMemberViewHolder(
    parent: ViewGroup,
    private val onItemClick: ((SharedMember) -> Unit)? = null,
    @LayoutRes layoutRes: Int = LayoutIds.itemSharedMembers,
) : BaseViewHolder<Any?>(parent, layoutRes) {

    private val binding: ItemSharedMembersBinding = ItemSharedMembersBinding.bind(itemView)

    fun bindMember(item: SharedMember?) {
        // A null item leaves the recycled row showing whatever it displayed before.
        if (null == item) return
        binding.tvUsername.text = item.nickname

        // 头像
        if (item.avatarUrl.isNotEmpty()) {
            binding.ivAvatar.load(item.avatarUrl) {
                crossfade(true)
            }
        } else {
            binding.ivAvatar.load(PlaceholderResources.defaultAvatar)
        }

        // 用户ID
        binding.tvUserId.text = "ID: ${item.id}"

        // 移除点击（可选）
        binding.ivRemove.setOnDebouncedClickListener { view ->
            onRemoveClick(item, view)
        }
    }

    private fun onRemoveClick(item: SharedMember, view: View) {
        // Does nothing when no callback was supplied.
        onItemClick?.invoke(item)
    }

    override fun bind(item: Any?) {
        // Any non-null value that is not a SharedMember throws ClassCastException.
        bindMember(item as SharedMember?)
    }
}
