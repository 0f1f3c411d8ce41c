package com.fendato.days

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.view.View
import app.dialog2.PolicyInfoDialog
import com.fendato.days.app.App
import com.fendato.days.module.launch.LaunchActivity
import com.fendato.days.module.launch.TutorialActivity
import com.fendato.days.module.main.MainFragment
import com.fendato.days.testing.Harness
import com.fendato.days.testing.Harness.idle
import com.fendato.days.testing.Harness.screenshot
import com.fendato.days.testing.Harness.tap
import com.fendato.days.testing.Harness.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (`mvn -B -Pstart test`): starts the backend replacement, then the program as its
 * host would (App from the manifest, LaunchActivity from the launcher), follows its own screens
 * through the tutorial and the consent into MainActivity and its four tabs, and saves a PNG of each
 * screen under <build>/screens/. It only taps the program's own views.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class StartProgram {

    @Test
    fun start() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        val backend = Harness.useBackend()
        Harness.framesFollowTheClock()
        println("backend: ${backend.baseUrl()}")

        // launcher → LaunchActivity, its reveal animation, then the next screen
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        idle(2500)
        screenshot("01-launch", launch.window.decorView)
        endRevealAnimations()
        waitFor("LaunchActivity to move on") { shadowOf(launch).peekNextStartedActivity() }
        val tutorial = follow(launch, TutorialActivity::class.java)

        // the tutorial's five pages, swiped one by one
        val pager = tutorial.mViewBind.viewPager
        for (page in 0 until pager.adapter!!.itemCount) {
            pager.currentItem = page
            idle(2500)
            screenshot("02-tutorial-page${page + 1}", tutorial.window.decorView)
        }

        // "finish" on the last page → the consent sheet
        val lastPage = tutorial.supportFragmentManager.findFragmentByTag("f${pager.currentItem}")!!
        tap(lastPage.requireView().findViewById(R.id.tv_finish))
        idle(500)
        val consent = tutorial.supportFragmentManager.findFragmentByTag("PolicyInfoDialog") as PolicyInfoDialog
        screenshot("03-consent", tutorial.window.decorView, consent.requireDialog().window!!.decorView)

        // agree → MainActivity
        tap(consent.requireView().findViewById(R.id.btn_confirm))
        idle(500)
        val main = follow(tutorial, MainActivity::class.java)
        val mainFragment = waitFor("MainFragment") { Harness.topFragment(main) as? MainFragment }
        idle(1000)

        // the four tabs, tapped on the bottom bar; each gets time for its requests to the backend
        val tabs = listOf(R.id.tab_first to "home", R.id.tab_second to "albums", R.id.tab_third to "calendar", R.id.tab_fourth to "me")
        tabs.forEachIndexed { index, (id, name) ->
            tap(mainFragment.mViewBind.mainBottom.findViewById<View>(id))
            Harness.settle(2000)
            assertEquals(index, mainFragment.mViewBind.mainViewpager.currentItem)
            screenshot("04-main-${index + 1}-$name", main.window.decorView)
        }
    }

    /**
     * Robolectric's native graphics has no render thread, so a circular reveal (a RenderNodeAnimator) never
     * reports its end and the launch screen's AnimatorSet waits for ever. Once their time is over, this ends
     * the animators still running, as the render thread would; where the screen then leads is the app's choice.
     */
    private fun endRevealAnimations() {
        val handler = Class.forName("android.animation.AnimationHandler").getMethod("getInstance").invoke(null)
        val callbacks = handler.javaClass.getDeclaredField("mAnimationCallbacks").apply { isAccessible = true }
        (callbacks.get(handler) as List<*>).toList().filterIsInstance<Animator>().forEach { it.end() }
    }

    /** Follows the activity [from] started (startActivity), as the system would, and checks where it leads. */
    private fun <T : Activity> follow(from: Activity, target: Class<T>): T {
        val intent: Intent = shadowOf(from).nextStartedActivity
            ?: throw AssertionError("${from.javaClass.simpleName} started no activity")
        assertEquals(target.name, intent.component?.className)
        val next = Robolectric.buildActivity(target, intent).setup().get()
        idle(500)
        return next
    }

}
