/*
 * Shows a user's name and avatar, an album name and cover, an optional description, and a
 * permission title and hint, with a confirm button and a close icon. Callers fill the sheet
 * through setPermissionType, setConfirmText and bind, and receive confirm taps through the
 * listener passed to setListener. Confirm does not dismiss the sheet; within this class only the
 * close icon calls dismiss, so the listener decides whether the sheet closes. onCreate turns off
 * dragging and makes the container transparent.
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
import com.fendato.days.data.model.PermissionDetailInfo
import com.fendato.days.databinding.DialogSharedAlbumDetailInfoBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.ext.setOnDebouncedClickListener
import app.res.DrawableResIds
import app.res.PlaceholderResources
import app.res.StringResources
import app.res.StyleIds
import app.res.ViewResIds

class SharedAlbumDetailSheet(context: Context) :
    BottomSheetDialog(context, StyleIds.bottomSheet) {

    /**
     * Although lazy, the binding is inflated at construction because init reads it, so the setters
     * below work before the sheet is shown.
     */
    private val binding by lazy { inflateBinding() }
    private var listener: SharedAlbumDetailListener? = null
    private var behavior: BottomSheetBehavior<FrameLayout>? = null

    init {
        setContentView(binding.root)
        bindClicks()
    }

    private fun bindClicks() {
        binding.btnConfirm.setOnDebouncedClickListener {
            onConfirmClick()
        }
        binding.ivClose.setOnDebouncedClickListener {
            onCloseClick()
        }
    }

    private fun onConfirmClick() {
        // Unlike close, this leaves the sheet open; with no listener set, the tap does nothing.
        listener?.onConfirm()
    }

    private fun onCloseClick() {
        dismiss()
    }

    private fun inflateBinding(): DialogSharedAlbumDetailInfoBinding {
        return DialogSharedAlbumDetailInfoBinding.inflate(layoutInflater)
    }

    fun setPermissionType(type: Int) {
        // Types 1 and 2 pick their own strings; every other value, such as 0 or 3, gets the third
        // title and hint.
        val (permissionRes, hintRes) = when (type) {
            1 -> StringResources.permissionTitle1 to StringResources.permissionHint1
            2 -> StringResources.permissionTitle2 to StringResources.permissionHint2
            else -> StringResources.permissionTitle3 to StringResources.permissionHint3
        }
        binding.tvPermission.text = context.getString(permissionRes)
        binding.tvPermissionHint.text = context.getString(hintRes)
    }

    fun setConfirmText(text: String) {
        binding.btnConfirm.text = text
    }

    fun bind(permissionInfo: PermissionDetailInfo) {
        // 绑定用户信息
        binding.tvUsername.text = permissionInfo.username

        // 加载头像
        if (permissionInfo.avatarUrl.isNotEmpty()) {
            binding.ivAvatar.load(permissionInfo.avatarUrl) {
                crossfade(true)
            }
        } else {
            binding.ivAvatar.load(PlaceholderResources.defaultAvatar)
        }

        // 绑定相册信息
        binding.tvAlbumName.text = permissionInfo.albumName
        // An empty coverUrl falls back to the drawable default cover, not to the avatar
        // placeholder.
        if (permissionInfo.coverUrl.isNotEmpty()) {
            binding.ivCover.load(permissionInfo.coverUrl) {
                crossfade(true)
            }
        } else {
            binding.ivCover.load(DrawableResIds.defaultCover)
        }

        // 绑定相册描述
        if (permissionInfo.info.isNotEmpty()) {
            // Set visible explicitly because an earlier bind with empty info may have hidden it.
            binding.tvDescription.setVisible()
            binding.tvDescription.text = permissionInfo.info
        } else {
            binding.tvDescription.setGone()
        }
    }

    fun setListener(listener: SharedAlbumDetailListener) {
        this.listener = listener
    }

    interface SharedAlbumDetailListener {
        fun onConfirm()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bottomSheet = findViewById<FrameLayout>(ViewResIds.bottomSheetContainer)
        bottomSheet?.setBackgroundColor(Color.TRANSPARENT)
        bottomSheet?.run {
            behavior = BottomSheetBehavior.from(this)
        }
        behavior?.run {
            // Dragging is off, so the sheet cannot be swiped away; hideable is left as the
            // behavior has it.
            setDraggable(false)
        }
    }
}
