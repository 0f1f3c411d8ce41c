/*
 * Shows a user's name and avatar with a permission title and hint, a confirm button and a close
 * icon. Callers fill it with setPermissionType and bind, and receive confirm taps through the
 * listener passed to setListener. Confirm leaves the sheet open, while the close icon dismisses
 * it. onCreate makes the container transparent and turns off dragging.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.FrameLayout
import coil3.load
import coil3.request.crossfade
import com.fendato.days.databinding.DialogSharedAlbumInfoBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.ext.setOnDebouncedClickListener
import app.res.PlaceholderResources
import app.res.StringResources
import app.res.StyleIds
import app.res.ViewResIds

class SharedAlbumInfoSheet(context: Context) :
    BottomSheetDialog(context, StyleIds.bottomSheet) {

    /**
     * Lazy, but init reads it at once, so inflation happens during construction.
     */
    private val binding by lazy { inflateBinding() }
    private var listener: SharedAlbumInfoListener? = null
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
        // The sheet stays open after confirm; closing is left to the listener or the close icon.
        listener?.onConfirm()
    }

    private fun onCloseClick() {
        dismiss()
    }

    private fun inflateBinding(): DialogSharedAlbumInfoBinding {
        return DialogSharedAlbumInfoBinding.inflate(layoutInflater)
    }

    fun setListener(listener: SharedAlbumInfoListener) {
        this.listener = listener
    }

    fun setPermissionType(type: Int) {
        // Only 1 and 2 have their own strings; any other type, for example 0 or 4, shows the third
        // pair.
        val (permissionRes, hintRes) = when (type) {
            1 -> StringResources.permissionTitle1 to StringResources.permissionHint1
            2 -> StringResources.permissionTitle2 to StringResources.permissionHint2
            else -> StringResources.permissionTitle3 to StringResources.permissionHint3
        }
        binding.tvPermission.text = context.getString(permissionRes)
        binding.tvPermissionHint.text = context.getString(hintRes)
    }

    fun bind(
        username: String,
        avatarUrl: String?,
    ) {
        // 绑定用户信息
        binding.tvUsername.text = username
        // 加载头像
        if (!avatarUrl.isNullOrEmpty()) {
            binding.ivAvatar.load(avatarUrl) {
                crossfade(true)
            }
        } else {
            binding.ivAvatar.load(PlaceholderResources.defaultAvatar)
        }
    }

    interface SharedAlbumInfoListener {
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
            // With dragging off, the sheet cannot be swiped down.
            setDraggable(false)
        }
    }
}
