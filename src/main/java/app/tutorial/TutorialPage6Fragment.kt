/*
 * Runs the last tutorial page. A Lottie animation loaded from the hello.json asset plays once, and
 * when it ends the finish button slides up and fades in; tapping the button asks the host
 * TutorialActivity to check the policy and proceed. onViewCreated only loads the animation, while
 * resetAndReplay resets it, then after 50 ms hides the button, installs one end listener and
 * starts playback 300 ms later. The binding exists only between onCreateView and onDestroyView, so
 * the delayed steps check it before use.
 */
package app.tutorial

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.Fragment
import com.fendato.days.databinding.FragmentTutorialPage6Binding
import com.fendato.days.module.launch.TutorialActivity

class TutorialPage6Fragment : Fragment() {

    private var _binding: FragmentTutorialPage6Binding? = null
    /**
     * Throws if read outside the view's lifetime, which is why the delayed callbacks use _binding
     * instead.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTutorialPage6Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 加载 hello 动画
        loadHelloAnimation()

        // 设置按钮点击事件
        binding.tvFinish.setOnClickListener {
            (activity as? TutorialActivity)?.checkPolicyAndProceed()
        }
    }

    fun loadHelloAnimation() {
        // 设置动画资源
        binding.lottieAnimationView.setAnimation("hello.json")
        // Zero repeats means a single play, so the end listener fires once per playback.
        binding.lottieAnimationView.repeatCount = 0
    }

    /**
     * 重置并重播动画
     */
    fun resetAndReplay() {
        // 彻底重置所有状态
        resetAnimation()

        // 50ms 后启动引入动画
        binding.root.postDelayed({
            // The view may have been destroyed during the delay.
            if (_binding != null) startIntroAnimation()
        }, 50L)
    }

    /**
     * 重置动画状态
     */
    fun resetAnimation() {
        // 重置 Lottie 状态
        binding.lottieAnimationView.cancelAnimation()
        binding.lottieAnimationView.progress = 0f
        binding.lottieAnimationView.pauseAnimation()

        binding.tvFinish.clearAnimation()
        binding.tvFinish.alpha = 0f
        // These values match the starting values of the animators in showFinishButton, so the
        // button rises 100 px into place.
        binding.tvFinish.translationY = 100f
    }

    /**
     * 启动引入动画
     */
    private fun startIntroAnimation() {
        // Step 1: 立即准备好所有元素
        hideFinishButton()

        binding.lottieAnimationView.pauseAnimation()

        // Step 3: 监听动画结束，然后显示按钮
        binding.lottieAnimationView.removeAllAnimatorListeners()
        binding.lottieAnimationView.addAnimatorListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                // The button animation is skipped if the fragment is hidden or detached by the
                // time playback ends.
                if (isVisible && isAdded) {
                    showFinishButton()
                }
            }
        })

        binding.root.postDelayed({
            _binding?.lottieAnimationView?.playAnimation()
        }, 300L)
    }

    /**
     * 隐藏完成按钮（移到屏幕下方并透明）
     */
    private fun hideFinishButton() {
        binding.tvFinish.alpha = 0f
        binding.tvFinish.translationY = 100f
    }

    /**
     * 显示完成按钮（滑出并淡入）
     */
    fun showFinishButton() {
        val alphaAnimator = ObjectAnimator.ofFloat(binding.tvFinish, "alpha", 0f, 1f)
        val slideAnimator = ObjectAnimator.ofFloat(binding.tvFinish, "translationY", 100f, 0f)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(alphaAnimator, slideAnimator)
        animatorSet.duration = 600
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.start()
    }
}
