/*
 * Shows a bottom sheet that hosts an album fragment inside its own layout. The view setup
 * registers a show listener, and that listener restyles the dialog's sheet container once it
 * appears: it sets the background, expands the sheet, keeps it draggable and sets its height to a
 * fixed share of the screen. The child fragment is added only when the container is still empty.
 */
package app.dialog2

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.blankj.utilcode.util.ScreenUtils
import com.fendato.days.module.albums.AlbumsTabFragment2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.res.DrawableResIds
import app.res.LayoutIds
import app.res.ViewResIds

/**
 * 🖼️ 相册 Sheet：内嵌相册 Fragment
 */
class AlbumSheet : BottomSheetDialogFragment() {

    /**
     * The screen height is read here and captured by the listener, which replaces any show
     * listener already set on the dialog. If there is no dialog, nothing is registered.
     */
    fun setupOnShowListener() {
        val screenHeight = ScreenUtils.getScreenHeight()
        dialog?.setOnShowListener { applySheetLayout(screenHeight, it) }
    }

    private fun applySheetLayout(screenHeight: Int, di: DialogInterface) {
        val sheet = dialog?.findViewById<View>(ViewResIds.bottomSheetContainer) as? FrameLayout ?: return
        context?.let { sheet.setBackgroundResource(DrawableResIds.bgBottomSheet) }
        val behavior = BottomSheetBehavior.from(sheet)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        behavior.setSkipCollapsed(false)
        behavior.setDraggable(true)
        sheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        // The height is 85% of the screen, truncated. For example, 2400 px gives 2040 px.
        // Reassigning layoutParams makes the view apply the new height.
        sheet.layoutParams = sheet.layoutParams.apply { height = (screenHeight * 0.85).toInt() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.sheetAlbums, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupOnShowListener()

        // After a recreation the fragment manager restores the earlier child into this container.
        // The null check stops a second album fragment from being committed on top of it.
        if (childFragmentManager.findFragmentById(ViewResIds.fragmentContainer) == null) {
            // 注入相册 Fragment
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(ViewResIds.fragmentContainer, AlbumsTabFragment2())
            transaction.commit()
        }
    }
}
