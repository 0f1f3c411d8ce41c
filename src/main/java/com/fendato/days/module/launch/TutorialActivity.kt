/*
 * Runs the tutorial pager and the way out of it. Each time scrolling settles, every created page
 * fragment is reset and, 100 ms later, the settled page's own animation replays; fragments are
 * found by the tag "f" plus the position. The skip button is hidden on the last page. Pressing it
 * leaves at once when the policy flag is set, or shows the policy dialog first. goToMain clears
 * the first-launch flag, starts MainActivity and finishes.
 */
package com.fendato.days.module.launch

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.viewpager2.widget.ViewPager2
import com.fendato.core.base.BaseViewModel
import com.fendato.days.MainActivity
import com.fendato.days.app.App
import com.fendato.days.base.BaseActivity
import com.fendato.days.common.util.AppPreferences
import com.fendato.days.databinding.ActivityTutorialBinding
import app.dialog2.PolicyInfoDialog
import statusbar.StatusBarHelper
import app.countdown.SettingsManager
import app.tutorial.CalendarFragment
import app.tutorial.TutorialPage1Fragment
import app.tutorial.TutorialPage2Fragment
import app.tutorial.TutorialPage3Fragment
import app.tutorial.TutorialPage6Fragment
import app.tutorial.TutorialPagerAdapter

class TutorialActivity : BaseActivity<BaseViewModel, ActivityTutorialBinding>() {

    // Adapter实例

    lateinit var tutorialAdapter: TutorialPagerAdapter

    /**
     * FLAG_LAYOUT_NO_LIMITS lets the window draw beyond the screen-decoration bounds, under the
     * system bars.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 沉浸式处理
        StatusBarHelper.applyImmersive(this)
        
        // 设置全屏标志
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupViewPager()
        setupDotsIndicator()
        setupSkipButton()
    }

    /**
     * 配置ViewPager2

     */
    private fun setupViewPager() {
        // 初始化Adapter
        tutorialAdapter = TutorialPagerAdapter(this)
        mViewBind.viewPager.adapter = tutorialAdapter

        // 处理页面切换
        mViewBind.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Holds the last selected page for the idle callback to read; it starts at 0, like the
            // pager.
            private var currentPosition = 0

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Replaying only when idle avoids restarts mid-drag. A drag that settles back on
                // the same page still replays it.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // 滚动停止后重置所有页面并播放当前页面的动画
                    scrollToPosition(currentPosition)
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPosition = position

                // 处理跳过按钮显示/隐藏
                if (position == tutorialAdapter.itemCount - 1) {
                    mViewBind.tvSkip.visibility = View.GONE
                } else {
                    mViewBind.tvSkip.visibility = View.VISIBLE
                }
            }
        })

        // 初始化时播放第一页的动画
        mViewBind.viewPager.post {
            // Posting defers the first replay until the pager has attached and laid out, giving
            // page 0's fragment a chance to exist before the tag lookup.
            scrollToFirstPage()
        }
    }

    /**
     * 播放第一页的动画

     */
    private fun scrollToFirstPage() {
        scrollToPage(0)
    }

    /**
     * 播放指定位置页面的动画

     */
    private fun scrollToPosition(position: Int) {
        scrollToPage(position)
    }

    /**
     * 重置所有页面，并延迟播放指定页面（页面索引）的动画
     */
    fun scrollToPage(pageIndex: Int) {
        // 1. 停止所有页面动画状态
        notifyFragmentsStop()

        // 2. 延迟100ms执行页面动画
        mViewBind.viewPager.postDelayed({
            // Resets run now and the replay 100 ms later, so every page is back in its start state
            // before the target page animates.
            dispatchPageShown(pageIndex)
        }, 100)
    }

    /**
     * 根据页面索引分发动画调用
     */
    private fun dispatchPageShown(pageIndex: Int) {
        // The as? cast and ?. call turn a missing or differently typed fragment into a no-op.
        // Indices outside 0 to 4 do nothing.
        when (pageIndex) {
            0 -> {
                val fragment =
                    supportFragmentManager.findFragmentByTag("f0") as? TutorialPage1Fragment
                fragment?.startCardAnimation()
            }

            1 -> {
                val fragment =
                    supportFragmentManager.findFragmentByTag("f1") as? TutorialPage2Fragment
                fragment?.startAnimations()
            }

            2 -> {
                val fragment =
                    supportFragmentManager.findFragmentByTag("f2") as? TutorialPage3Fragment
                fragment?.startAnimation()
            }

            3 -> {
                val fragment =
                    supportFragmentManager.findFragmentByTag("f3") as? CalendarFragment
                // startAnimations hides the views first, then animates them in.
                fragment?.startAnimations()
            }

            4 -> {
                val fragment =
                    supportFragmentManager.findFragmentByTag("f4") as? TutorialPage6Fragment
                fragment?.resetAndReplay()
            }
        }
    }

    /**
     * 通知所有Fragment停止动画和重置状态
     */
    fun notifyFragmentsStop() {
        // 遍历所有页面，通过Tag查找对应的Fragment并重置状态
        val itemCount = tutorialAdapter.itemCount
        for (i in 0 until itemCount) {
            // 使用ViewPager2的隐式Tag格式："f${position}"
            val tag = "f$i"
            // Returns null for positions without a created fragment, and the when below then
            // matches nothing.
            val fragment = supportFragmentManager.findFragmentByTag(tag)

            when (fragment) {
                is TutorialPage1Fragment -> fragment.resetCardViews()
                is TutorialPage2Fragment -> fragment.resetViewStates()
                is TutorialPage3Fragment -> fragment.resetAnimationState()
                is CalendarFragment -> fragment.resetViews()
                is TutorialPage6Fragment -> fragment.resetAnimation()
            }
        }
    }

    /**
     * 配置圆点指示器
     */
    private fun setupDotsIndicator() {
        mViewBind.dotsIndicator.attachTo(mViewBind.viewPager)
    }

    /**
     * 配置跳过按钮
     */
    private fun setupSkipButton() {
        mViewBind.tvSkip.setOnClickListener {
            checkPolicyAndProceed()
        }
    }

    /**
     * 检查隐私政策协议并处理跳过逻辑
     */
    fun checkPolicyAndProceed() {
        // 如果用户尚未同意协议，显示协议对话框
        if (!SettingsManager.getBoolean("key_policy_agreed", false)) {
            // Confirm leads through agreePolicyAndFinish to MainActivity; cancel goes to
            // onPolicyDeclined.
            PolicyInfoDialog.show(
                supportFragmentManager,
                onConfirm = { agreePolicyAndFinish() },
                onCancel = { onPolicyDeclined() }
            )
            // Returning here keeps goToMain from running until the user confirms.
            return
        }

        goToMain()
    }

    /**
     * 同意隐私协议并完成教程

     */
    private fun agreePolicyAndFinish() {

        App.registerWxApi()

        goToMain()
    }

    fun goToMain() {
        // With this flag cleared, LaunchActivity skips its first-launch branch, though it still
        // routes here while key_policy_agreed is false.
        AppPreferences.setFirstLaunch(false)
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * 用户拒绝协议时的处理

     */
    private fun onPolicyDeclined() {
    }


}
