/*
 * Binds one interactive notification into a list row: title, body, time, an optional cover image,
 * the sender's avatar and name, an unread dot, and either agree/reject buttons or a result text.
 * Button clicks report the row's bindingAdapterPosition back through the callbacks passed in by
 * the fragment.
 */
package com.fendato.days.module.me

import android.view.View
import android.view.ViewGroup
import app.res.LayoutIds
import app.res.PlaceholderResources
import app.util.setGone as gone
import app.ui.ext.show
import coil3.load
import coil3.request.crossfade
import com.fendato.days.data.model.InteractiveNotif
import com.fendato.days.databinding.ItemInteractiveNotifBinding
import app.ui.ext.setOnDebouncedClickListener
import com.fendato.days.base.list.BaseViewHolder

/**
 * 互动通知列表ViewHolder
 * 支持同意/拒绝按钮显示/隐藏逻辑
 */
class InteractiveNotifViewHolder(
    parent: ViewGroup,
    layoutId: Int = LayoutIds.itemInteractiveNotif,
    private val onAgreeClick: ((position: Int) -> Unit)? = null,
    private val onCancelClick: ((position: Int) -> Unit)? = null
) : BaseViewHolder<Any?>(parent, layoutId) {
    private val binding = ItemInteractiveNotifBinding.bind(itemView)

    override fun bind(item: Any?) {
        // Items are cast to InteractiveNotif; an item of any other type throws ClassCastException.
        bindNotif(item as InteractiveNotif)
    }

    fun bindNotif(item: InteractiveNotif?) {
        if(item == null) return
        // 基础内容
        binding.tvTitle.text=item.title
        binding.tvBody.text=item.body
        binding.tvTime.text=item.time
        // 配图
        if(item.imageUrl.isNotEmpty()){
            binding.ivCover.visibility = View.VISIBLE
            binding.ivCover.load(item.imageUrl) {
                crossfade(true)
            }
        }else{
            binding.ivCover.visibility = View.GONE
        }
        // 默认隐藏结果文本
        binding.tvResult.gone()

        // 按钮逻辑
        if (item.hasAction && item.actionType == 0) {
            // 显示按钮
            binding.tvAgree.show()
            binding.tvCancel.show()
            binding.tvResult.gone()
            // Listeners are replaced on each bind, and the position is read when clicked rather
            // than when bound, so it stays current after rows move.
            binding.tvAgree.setOnDebouncedClickListener {
                onAgreeClick?.invoke(bindingAdapterPosition)
            }
            binding.tvCancel.setOnDebouncedClickListener {
                onCancelClick?.invoke(bindingAdapterPosition)
            }
        } else {
            // 隐藏按钮
            binding.tvAgree.gone()
            binding.tvCancel.gone()
            // 如果已经有了ActionResult，则显示结果
            if (item.actionResult.isNotEmpty() && item.actionType == 0) {
                binding.tvResult.show()
                binding.tvResult.text = item.actionResult
            } else {
                binding.tvResult.gone()
            }
        }

        // 状态
        if(item.isRead){
            binding.tvUnread.visibility = View.GONE
        }else{
            binding.tvUnread.visibility = View.VISIBLE
        }

        // An empty senderName hides both the avatar and the name; a name without an avatar URL
        // loads the default placeholder, so a recycled row does not keep another sender's picture.
        if(item.senderName.isNotEmpty()){
            binding.ivAvatar.show()
            binding.tvUsername.show()
            binding.tvUsername.text = item.senderName
            if(item.senderAvatarUrl.isNotEmpty()){
                binding.ivAvatar.load(item.senderAvatarUrl) {
                    crossfade(true)
                }
            }else{
                binding.ivAvatar.load(PlaceholderResources.defaultAvatar)
            }
        }else{
            binding.ivAvatar.gone()
            binding.tvUsername.gone()
        }
    }


}
