/*
 * Robolectric test of MainActivity's MainFragment: it opens each of the four bottom tabs and
 * checks the page type, then checks that the settings entry on the me page sends a guest to
 * LoginFragment and a signed-in user to SettingFragment. It also checks that back pops the login
 * page and, at the root, warns with one toast on the first press but not on the second. The
 * @Before step calls Harness.signOut before each test, so signedInUserPassesTheGate signs in
 * itself before start.
 */
package com.fendato.days

import android.view.View
import com.fendato.days.module.albums.AlbumsTabFragment
import com.fendato.days.module.calendar.CalendarTabFragment
import com.fendato.days.module.cards.HomeFragment
import com.fendato.days.module.login.LoginFragment
import com.fendato.days.module.main.MainFragment
import com.fendato.days.module.me.MeFragment
import com.fendato.days.module.setting.SettingFragment
import com.fendato.days.testing.Harness
import com.fendato.days.testing.Harness.idle
import com.fendato.days.testing.Harness.tap
import com.fendato.days.testing.Harness.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** MainActivity with MainFragment: four tabs, the login gate, back through the stack and at the root. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun pointAtBackend() {
        // These run before start builds the activity, so its first screens already use this
        // backend and session state.
        Harness.useBackend()
        Harness.signOut()
        Harness.framesFollowTheClock()
    }

    private fun start(): Pair<ActivityController<MainActivity>, MainFragment> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Returns only once the lambda yields a MainFragment on top; the controller is kept for
        // the lifecycle calls that end each test.
        val main = waitFor("MainFragment") { Harness.topFragment(controller.get()) as? MainFragment }
        idle(500)
        return controller to main
    }

    /** Taps the tab [index] on the bottom bar and returns the page it shows. */
    private fun openTab(main: MainFragment, index: Int): Any {
        // Bottom bar ids in tab order, so index picks both the view tapped and the pager page
        // expected.
        val ids = listOf(R.id.tab_first, R.id.tab_second, R.id.tab_third, R.id.tab_fourth)
        tap(main.mViewBind.mainBottom.findViewById<View>(ids[index]))
        idle(300)
        // The tap must move the pager to that same index.
        assertEquals(index, main.mViewBind.mainViewpager.currentItem)
        // Pages are found by the "f" + index tag the pager's adapter gives them; a missing page
        // fails at !!.
        return main.childFragmentManager.findFragmentByTag("f$index")!!
    }

    @Test
    fun fourTabsLoginGateAndBack() {
        val (controller, main) = start()
        val activity = controller.get()
        // The adapter must offer exactly four pages, one per bottom tab.
        assertEquals(4, main.mViewBind.mainViewpager.adapter!!.itemCount)
        assertTrue(openTab(main, 1) is AlbumsTabFragment)
        assertTrue(openTab(main, 2) is CalendarTabFragment)
        assertTrue(openTab(main, 0) is HomeFragment)
        val me = openTab(main, 3) as MeFragment

        // settings need a login: a guest gets the login screen instead
        tap(me.requireView().findViewById(R.id.layout_fun2))
        waitFor("LoginFragment on top") { Harness.topFragment(activity) as? LoginFragment }

        // back pops it
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("MainFragment back on top") { Harness.topFragment(activity) as? MainFragment }

        // at the root: the first back warns, a second one at once leaves the activity alive in the background
        val toasts = ShadowToast.shownToastCount()
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // Exactly one new toast, and it must be the exit hint.
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // The count staying at toasts + 1 shows the second press raised no further warning.
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        assertFalse(activity.isFinishing)
        controller.pause().stop().destroy()
    }

    @Test
    fun signedInUserPassesTheGate() {
        // Signs in before start, so the session exists before the me page is built.
        Harness.signIn("13800138001")
        val (controller, main) = start()
        val me = openTab(main, 3) as MeFragment
        tap(me.requireView().findViewById(R.id.layout_fun2))
        // With a session, the same entry must open SettingFragment instead of the login page.
        waitFor("SettingFragment on top") { Harness.topFragment(controller.get()) as? SettingFragment }
        controller.pause().stop().destroy()
    }
}
