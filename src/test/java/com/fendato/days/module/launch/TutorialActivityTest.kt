/*
 * Robolectric tests of TutorialActivity's five-page pager. The first test checks the dot indicator
 * and each page's fragment type, and that the skip button is shown on every page but the last. It
 * then checks that both the finish button and the skip button show PolicyInfoDialog, without
 * starting another activity. The second test tears the activity down during its first animation
 * and runs the clock on so that any late callback would surface.
 */
package com.fendato.days.module.launch

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.dialog2.PolicyInfoDialog
import app.tutorial.CalendarFragment
import app.tutorial.TutorialPage1Fragment
import app.tutorial.TutorialPage2Fragment
import app.tutorial.TutorialPage3Fragment
import app.tutorial.TutorialPage6Fragment
import com.fendato.days.R
import com.fendato.days.testing.Harness
import com.fendato.days.testing.Harness.idle
import com.fendato.days.testing.Harness.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Five pages with dots; skip, and finish on the last page, lead to the consent sheet. */
@RunWith(RobolectricTestRunner::class)
class TutorialActivityTest {

    /**
     * Counts ImageViews recursively through ViewGroups. The dot indicator should hold one per
     * page.
     */
    private fun countImageViews(view: View): Int =
        if (view is ImageView) 1
        else if (view is ViewGroup) (0 until view.childCount).sumOf { countImageViews(view.getChildAt(it)) }
        else 0

    @Test
    fun pagesWithDotsAndBothWaysOutAskForConsent() {
        Harness.framesFollowTheClock()
        val controller = Robolectric.buildActivity(TutorialActivity::class.java).setup()
        val activity = controller.get()
        idle(500)
        val pager = activity.mViewBind.viewPager
        assertEquals(5, pager.adapter!!.itemCount)
        assertEquals(5, countImageViews(activity.mViewBind.dotsIndicator))

        val pages = listOf(
            TutorialPage1Fragment::class.java, TutorialPage2Fragment::class.java, TutorialPage3Fragment::class.java,
            CalendarFragment::class.java, TutorialPage6Fragment::class.java
        )
        pages.forEachIndexed { index, type ->
            pager.currentItem = index
            // idle(1500) lets the pager create the page's fragment, tagged "f" plus its index by
            // the adapter, and lets its entry run.
            idle(1500)
            assertEquals(type, activity.supportFragmentManager.findFragmentByTag("f$index")!!.javaClass)
            // Skip is GONE only on the last page, where the finish button takes over.
            val skip = if (index == pages.lastIndex) View.GONE else View.VISIBLE
            assertEquals("skip on page ${index + 1}", skip, activity.mViewBind.tvSkip.visibility)
        }

        // finish on the last page
        val lastPage = activity.supportFragmentManager.findFragmentByTag("f4")!!
        tap(lastPage.requireView().findViewById(R.id.tv_finish))
        val dialog = activity.supportFragmentManager.findFragmentByTag("PolicyInfoDialog") as PolicyInfoDialog
        assertTrue(dialog.isAdded)
        tap(dialog.requireView().findViewById(R.id.btn_cancel))
        // Cancel removes the dialog fragment entirely, so the by-tag lookup returns null.
        assertNull(activity.supportFragmentManager.findFragmentByTag("PolicyInfoDialog"))

        // skip from the first page
        pager.currentItem = 0
        idle(500)
        tap(activity.mViewBind.tvSkip)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("PolicyInfoDialog") is PolicyInfoDialog)
        // No activity has been started: leaving the tutorial waits for consent.
        assertNull("left before consent", shadowOf(activity).peekNextStartedActivity())
        controller.pause().stop().destroy()
    }

    /** Leaving the tutorial just after it opens, while the first page's cards wait to animate, does not crash. */
    @Test
    fun leavingDuringTheFirstAnimationDoesNotCrash() {
        val controller = Robolectric.buildActivity(TutorialActivity::class.java).setup()
        // idle(150) stops the activity while the first page's cards are still waiting to animate.
        idle(150)
        controller.pause().stop().destroy()
        // Running 1500 ms past destruction lets any callbacks still posted fire; the test passes
        // if none of them throws.
        idle(1500)
    }
}
