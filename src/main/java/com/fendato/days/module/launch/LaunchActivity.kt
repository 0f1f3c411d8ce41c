/*
 * Plays a splash animation once layout is measured, then routes the user onward. A circle is
 * revealed and scaled from its own radius toward the screen diagonal while the logo fades and
 * slides in, all in one AnimatorSet. When that set ends, a 200 ms delayed post picks the next
 * activity from the first-launch flag and the stored policy flag, starts it with a fade and
 * finishes this screen.
 */
package com.fendato.days.module.launch

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.ViewAnimationUtils
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.app.ActivityOptionsCompat
import com.fendato.core.base.BaseViewModel
import com.fendato.days.MainActivity
import com.fendato.days.base.BaseActivity
import com.fendato.days.common.util.AppPreferences
import com.fendato.days.databinding.ActivityLaunchBinding
import kotlin.math.hypot
import statusbar.StatusBarHelper
import app.countdown.SettingsManager

class LaunchActivity : BaseActivity<BaseViewModel, ActivityLaunchBinding>() {
    override  fun initView(savedInstanceState: Bundle?) {

        StatusBarHelper.applyImmersive(this) // 统一沉浸式处理

        // 等待布局完成后再执行启动动画
        mViewBind.viewCircle.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing the listener on its first call makes the animation start once
                    // instead of on every layout pass, and the widths read later are measured
                    // values rather than zero.
                    mViewBind.viewCircle.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    runRevealAnimation()
                }
            }
        )
    }

    private fun runRevealAnimation() {
        playLaunchAnimations()
    }

    fun playLaunchAnimations() {
        // 获取布局中圆形视图的实际半径（等于宽度的一半）
        val startRadius = mViewBind.viewCircle.width / 2f

        // 计算页面对角线长度，作为目标半径，以确保动画能覆盖整个屏幕
        val diagonal = hypot(mViewBind.root.width.toDouble(), mViewBind.root.height.toDouble()).toFloat()

        // 创建圆形揭示动画
        val circularReveal = ViewAnimationUtils.createCircularReveal(
            mViewBind.viewCircle,
            startRadius.toInt(),
            startRadius.toInt(),
            startRadius,  // 实际起始半径
            diagonal      // 目标半径（对角线）
        )
        // The reveal is centred at half the width on both axes, which is the view's centre when it
        // is square. It grows from that half width to the diagonal, about 2203 px for a 1080 x
        // 1920 root, and its 1500 ms matches the two scale animators.
        circularReveal.duration =1500
        circularReveal.interpolator = AccelerateDecelerateInterpolator()

        // 缩放系数（确保最终尺寸覆盖屏幕）
        val targetScale = diagonal / startRadius

        // 横向缩放动画（从1到targetScale）
        val scaleXAnim = ValueAnimator.ofFloat(1f, targetScale).apply {
            // Scale runs from 1 to diagonal / startRadius, so a 200 px wide circle and a 2203 px
            // diagonal give about 22. A zero-width circle would make the factor infinite.
            duration = 1500
            addUpdateListener { animator ->
                mViewBind.viewCircle.scaleX = animator.animatedValue as Float
            }
        }

        // 纵向缩放动画（从1到targetScale）
        val scaleYAnim = ValueAnimator.ofFloat(1f, targetScale).apply {
            duration = 1500
            addUpdateListener { animator ->
                mViewBind.viewCircle.scaleY = animator.animatedValue as Float
            }
        }

        // 图标动画
        val iconFadeAnim = ObjectAnimator.ofFloat(mViewBind.ivLogo, "alpha", 0f, 1f).apply {
            duration = 1000
            interpolator = DecelerateInterpolator()
            // iconGroup adds its own 500 ms delay on top of this one, so the logo starts about
            // 1000 ms in and ends about 2000 ms in.
            startDelay = 500
        }

        val iconSlideAnim = ObjectAnimator.ofFloat(mViewBind.ivLogo, "translationY", 100f, 0f).apply {
            duration = 1000
            interpolator = DecelerateInterpolator()
            startDelay = 500
        }

        // 合并所有动画
        val iconGroup = AnimatorSet().apply {
            playTogether(iconFadeAnim, iconSlideAnim)
            startDelay = 500
        }

        // The set ends with its longest child, the logo group near 2000 ms, so navigation runs
        // about 2200 ms after the start.
        AnimatorSet().apply {
            playTogether(circularReveal, scaleXAnim, scaleYAnim, iconGroup)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // 延迟200ms后跳转
                    mViewBind.root.postDelayed({
                        // 根据首次启动状态和协议同意状态决定跳转页面
                        when {
                            // A first launch goes to the tutorial regardless of the policy flag.
                            // Later launches also go there until key_policy_agreed is true, and
                            // only then to MainActivity.
                            AppPreferences.isFirstLaunch -> {
                                startActivity(
                                    Intent(this@LaunchActivity, TutorialActivity::class.java),
                                    ActivityOptionsCompat.makeCustomAnimation(
                                        this@LaunchActivity,
                                        android.R.anim.fade_in,
                                        android.R.anim.fade_out
                                    ).toBundle()
                                )
                            }

                            !SettingsManager.getBoolean(
                                "key_policy_agreed",
                                false
                            ) -> {
                                startActivity(
                                    Intent(this@LaunchActivity, TutorialActivity::class.java),
                                    ActivityOptionsCompat.makeCustomAnimation(
                                        this@LaunchActivity,
                                        android.R.anim.fade_in,
                                        android.R.anim.fade_out
                                    ).toBundle()
                                )
                            }

                            else -> {
                                startActivity(
                                    Intent(this@LaunchActivity, MainActivity::class.java),
                                    ActivityOptionsCompat.makeCustomAnimation(
                                        this@LaunchActivity,
                                        android.R.anim.fade_in,
                                        android.R.anim.fade_out
                                    ).toBundle()
                                )
                            }
                        }
                        // Finishing after the chosen start takes the splash off the back stack, so
                        // Back from the next screen does not return here.
                        finish()
                    }, 200)
                }
            })
            start()
        }
    }
}
