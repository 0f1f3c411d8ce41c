/*
 * Shows a bottom sheet with a horizontal row of share targets and a close icon. Tapping a target
 * first reports it to the optional listener and then dismisses the sheet. The close icon only
 * dismisses. The targets are a fixed default list built in the companion object. The listener
 * lives in a plain field that is set after construction and is not kept in arguments, so a
 * recreated sheet has no listener and taps only dismiss it. When the dialog shows, the sheet is
 * expanded, wraps its content and can be dragged away.
 */
package app.dialog2

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.ext.setOnDebouncedClickListener
import app.ui.SpacingItemDecoration
import app.res.DrawableResIds
import app.res.LayoutIds
import app.res.ViewResIds

/**
 * 🚀 ShareTargetSheet - 分享目标选择抽屉 + 复制链接
 */
class ShareTargetSheet : BottomSheetDialogFragment() {

    /**
     * onTargetSelected runs before dismiss() in the item click handler.
     */
    interface Listener {
        fun onTargetSelected(target: ShareTarget)
    }

    data class ShareTarget(
        val id: String,
        val title: String,
        @DrawableRes val iconResId: Int
    )

    /**
     * Binds an unchanging list of targets. Each row shows the target's icon and title and reports
     * the target through onClick.
     */
    class ShareTargetAdapter(
        private val items: List<ShareTarget>,
        private val onClick: (ShareTarget) -> Unit
    ) : RecyclerView.Adapter<ShareTargetAdapter.ViewHolder>() {

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val icon: ImageView = view.findViewById(ViewResIds.ivIcon)
            val label: TextView = view.findViewById(ViewResIds.tvTitle)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val v = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.itemShareTarget, parent, false)
            return ViewHolder(v)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.icon.setImageResource(item.iconResId)
            holder.label.text = item.title
            // A new debounced listener is set on every bind and captures the item at this
            // position. A recycled row therefore always reports the target it currently shows.
            holder.itemView.setOnDebouncedClickListener { onClick(item) }
        }
    }

    // 默认分享目标：微信朋友圈 / 微信好友 / 复制链接
    private var targets: List<ShareTarget> = createDefaultTargets()
    /**
     * When this is null, picking a target only dismisses the sheet.
     */
    private var listener: Listener? = null

    fun setListener(l: Listener) {
        this.listener = l
    }

    /**
     * Uses a fixed tag. Calling this twice adds two instances under the same tag.
     */
    fun showSheet(manager: FragmentManager) {
        show(manager, "ShareTargetSheet")
    }

    private fun setupOnShowListener() {
        dialog?.setOnShowListener {
            applySheetStyle(it)
        }
    }

    private fun applySheetStyle(di: DialogInterface) {
        val sheet = dialog?.findViewById<View>(ViewResIds.bottomSheetContainer) as? FrameLayout ?: return

        sheet.setBackgroundResource(DrawableResIds.bgBottomSheet)

        val behavior = BottomSheetBehavior.from(sheet)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        // Skipping the collapsed state means a downward drag hides the sheet instead of stopping
        // at a peek height.
        behavior.setSkipCollapsed(true)
        behavior.setHideable(true)
        behavior.setDraggable(true)
        // Wrap content sizes the sheet to the row of targets and the close icon.
        sheet.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.sheetShareTarget, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupOnShowListener()

        val recycler = view.findViewById<RecyclerView>(ViewResIds.rvShareTargets)
        val closeIv = view.findViewById<View>(ViewResIds.ivClose)
        // Converts 12 dp to pixels and truncates. For example, a density of 3.0 gives 36 px
        // between items.
        val spacingPx = (12 * resources.displayMetrics.density).toInt()

        recycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        recycler.addItemDecoration(SpacingItemDecoration(spacingPx))

        recycler.adapter = ShareTargetAdapter(targets) { target ->
            listener?.onTargetSelected(target)
            dismiss()
        }

        closeIv.setOnDebouncedClickListener {
            dismiss()
        }
    }

    companion object {
        /**
         * Returns a fresh sheet with the default targets and no listener. Call setListener before
         * showing it.
         */
        fun createSheet(): ShareTargetSheet = ShareTargetSheet()

        private fun createDefaultTargets(): List<ShareTarget> = listOf(
            ShareTarget("wechat_timeline", "微信朋友圈", DrawableResIds.icWechatTimeline),
            ShareTarget("wechat_session", "微信好友", DrawableResIds.icWechatSession),
            ShareTarget("copy_link", "复制链接", DrawableResIds.icCopyLink)
        )
    }
}
