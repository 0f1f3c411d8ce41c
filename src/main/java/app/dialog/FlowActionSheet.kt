/*
 * Shows a user's name and avatar above share, edit and delete actions, and hides edit and delete
 * when canEdit is false. All setup happens in the constructor. Each action calls the
 * ActionListener set through setListener, if there is one, and then dismisses the sheet. onCreate
 * makes the sheet container transparent and lets the sheet be hidden and dragged.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.FrameLayout
import app.util.setGone
import app.util.setVisible
import coil3.load
import coil3.request.crossfade
import com.fendato.days.data.model.response.User
import com.fendato.days.databinding.DialogFlowActionSharedBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.ext.setOnDebouncedClickListener
import app.res.ViewResIds
import app.res.PlaceholderResources
import app.res.StyleIds

class FlowActionSheet(
    context: Context,
    user: User?,
    canEdit: Boolean,
) : BottomSheetDialog(context, StyleIds.bottomSheet) {

    private var behavior: BottomSheetBehavior<FrameLayout>? = null
    private val binding = DialogFlowActionSharedBinding.inflate(layoutInflater)
    private var listener: ActionListener? = null

    init {
        setContentView(binding.root)
        binding.layoutFunShare.setOnDebouncedClickListener {
            onShareClick()
        }
        binding.layoutFunEdit.setOnDebouncedClickListener {
            onEditClick()
        }
        binding.layoutFunDelete.setOnDebouncedClickListener {
            onDeleteClick()
        }
        // Both branches set visibility explicitly, so the rows match canEdit whatever their layout
        // default is.
        if (!canEdit) {
            binding.layoutFunEdit.setGone()
            binding.layoutFunDelete.setGone()
        } else {
            binding.layoutFunEdit.setVisible()
            binding.layoutFunDelete.setVisible()
        }
        // 加载用户名和头像
        user?.run {
            // The block's value is the Disposable returned by Coil's load, so the elvis fallback
            // after it is reached when user is null and shows the unknown-user name and default
            // avatar.
            binding.tvUsername.text = user.nickname
            // An empty avatarUrl loads the default placeholder instead of requesting an empty
            // address.
            if (user.avatarUrl.isNotEmpty()) {
                binding.ivAvatar.load(user.avatarUrl) {
                    crossfade(true)
                }
            } else {
                binding.ivAvatar.load(PlaceholderResources.defaultAvatar)
            }
        } ?: loadUnknownAvatar()
    }

    private fun onShareClick() {
        // Clicks made before setListener still dismiss the sheet without notifying anyone.
        listener?.onShare()
        dismiss()
    }

    private fun onEditClick() {
        listener?.onEdit()
        dismiss()
    }

    private fun onDeleteClick() {
        listener?.onDelete()
        dismiss()
    }

    /**
     * Called only when the constructor receives a null user.
     */
    private fun loadUnknownAvatar() {
        binding.tvUsername.text = "未知用户"
        binding.ivAvatar.load(PlaceholderResources.defaultAvatar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This sheet looks up ViewResIds.bottomSheet, unlike the other sheets. A null result skips
        // the background and behavior setup.
        val bottomSheet = findViewById<FrameLayout>(ViewResIds.bottomSheet)
        bottomSheet?.setBackgroundColor(Color.TRANSPARENT)
        bottomSheet?.run {
            // 获取 BottomSheetBehavior 实例
            behavior = BottomSheetBehavior.from(this)
        }
        behavior?.run {
            setHideable(true)
            setDraggable(true)
        }
    }

    fun setListener(listener: ActionListener) {
        this.listener = listener
    }

    interface ActionListener {
        fun onShare()
        fun onEdit()
        fun onDelete()
    }
}
