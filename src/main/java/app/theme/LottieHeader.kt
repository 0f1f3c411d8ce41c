/*
 * Supplies a pull-to-refresh header for the SmartRefresh layout that shows a looping Lottie dot
 * animation. The init block builds the animation view at full width and 200 pixels tall and adds
 * it to the header. The layout then drives it through callbacks. Releasing the pull resumes
 * playback, and finishing replays the animation and holds the header open for 500 ms. Returning to
 * the None state rewinds the animation to frame 0. The moving, color and initialization callbacks
 * do nothing, so the pull distance never changes the animation.
 */
package app.theme

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.internal.InternalAbstract

class LottieHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : InternalAbstract(context, attrs, defStyleAttr), RefreshHeader {

    lateinit var animationView: LottieAnimationView

    /**
     * @return true：内容可以横向拖动，false：内容禁止横向拖动
     */
    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onMoving(refreshLayout: RefreshLayout, offset: Int, height: Int) {

    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        animationView.playAnimation()
        // The value returned here is how many milliseconds the layout waits before it collapses
        // the header.
        return 500
    }

    /**
     * 内容被手指释放
     */

    override fun onReleased(refreshLayout: RefreshLayout, headerHeight: Int, extendHeight: Int) {
        animationView.resumeAnimation()
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }

    /**
     * 初始化
     *
     * @param kernel       RefreshKernel
     * @param headerHeight 高度
     * @param extendHeight 最大拉伸的高度
     */

    override fun onInitialized(kernel: RefreshKernel, headerHeight: Int, extendHeight: Int) {

    }

    /**
     * 状态改变时，回调该方法
     *
     * @param refreshLayout RefreshLayout
     * @param oldState      改变前旧的状态
     * @param newState      改变后新的状态
     */

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            // Rewinding on None means the next pull starts the dots from their first frame rather
            // than from wherever the last refresh stopped.
            RefreshState.None -> animationView.frame = 0
            else -> {
            }
        }
    }


init {

  animationView = LottieAnimationView(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200)
        setAnimation("lottie_loading_dot.json")
    // INFINITE keeps the dots cycling for as long as the layout is refreshing.
    repeatCount = ValueAnimator.INFINITE
    }

    addView(animationView)

    gravity = 13

    }
}
