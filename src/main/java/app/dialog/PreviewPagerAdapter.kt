/*
 * Supplies a fixed number of theme preview pages for a ViewPager. Each page is a fresh FrameLayout
 * that wraps the layout chosen by position and holds sample title and date text. The wrapper
 * itself is the key object returned to the pager. For that reason, isViewFromObject compares the
 * view and the key directly, and destroyItem casts the key back to a View.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.res.LayoutIds
import app.res.ViewResIds
import app.settings.AppSettings
import app.util.setGone
import app.util.setVisible
import com.fendato.days.common.ui.CircleProgressBarView

class PreviewPagerAdapter(private val context: Context, private val count: Int) : PagerAdapter() {
    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun getCount(): Int = this.count

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(this.context)

        // 使用 FrameLayout 包裹 item
        val frameLayout = FrameLayout(this.context)
        // 根据 position 选择要加载的布局文件
        val itemView = when (position) {
            // Positions 0 to 3 each have their own layout; any higher position, which is possible
            // when count exceeds 4, reuses the default one.
            0 -> inflater.inflate(LayoutIds.layoutPreviewDefault, frameLayout, false)
            1 -> inflater.inflate(LayoutIds.layoutPreviewOne, frameLayout, false)
            2 -> inflater.inflate(LayoutIds.layoutPreviewTwo, frameLayout, false)
            3 -> inflater.inflate(LayoutIds.layoutPreviewThree, frameLayout, false)
            else -> inflater.inflate(LayoutIds.layoutPreviewDefault, frameLayout, false)
        }

        // 将 itemView 添加到 FrameLayout 中
        frameLayout.addView(itemView)

        // 添加 margin
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // setMargins takes pixels, so this inset is 16px on each side regardless of screen
        // density.
        params.setMargins(16, 16, 16, 16)
        frameLayout.layoutParams = params

        // 设置数据到视图
        val tvTitle = itemView.findViewById<TextView>(ViewResIds.tvPreviewTitle)
        tvTitle?.text = "事件名称"
        val tvTime = itemView.findViewById<TextView>(ViewResIds.tvPreviewTime)
        tvTime?.text = "2030年01月01日"
        // The sample date is shown or removed from the layout according to
        // AppSettings.showTargetTimeText.
        if (AppSettings.showTargetTimeText) {
            tvTime!!.setVisible()
        } else {
            tvTime!!.setGone()
        }
        // Only the position-3 layout is searched for a progress ring, which is filled to 68 as
        // sample progress.
        if (position == 3) {
            val cpb = itemView.findViewById<CircleProgressBarView>(ViewResIds.circleProgressBar)
            cpb?.setProgress(68f)
        }

        // 将 item 添加到容器中
        container.addView(frameLayout)

        return frameLayout
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }
}
