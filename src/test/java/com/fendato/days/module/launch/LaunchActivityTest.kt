/*
 * Checks how LaunchActivity routes on each combination of the first-launch flag and the
 * "key_policy_agreed" setting. launchLeadsTo builds a fresh activity, waits for the activity it
 * starts, checks that it did not leave early, and returns that activity's class name. Both
 * settings persist between calls within the test, so each step changes only what it needs on top
 * of the previous one.
 */
package com.fendato.days.module.launch

import android.os.SystemClock
import app.countdown.SettingsManager
import com.fendato.days.MainActivity
import com.fendato.days.common.util.AppPreferences
import com.fendato.days.testing.Harness.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** After its animation LaunchActivity opens the tutorial (first launch, or no consent) or MainActivity. */
@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {

    private fun launchLeadsTo(): String {
        // Uptime is taken before setup so the measured delay covers the whole launch.
        val start = SystemClock.uptimeMillis()
        val controller = Robolectric.buildActivity(LaunchActivity::class.java).setup()
        val activity = controller.get()
        val next = waitFor("LaunchActivity to move on") { shadowOf(activity).peekNextStartedActivity() }
        val after = SystemClock.uptimeMillis() - start
        // 1700 ms is the 1500 ms reveal plus the 200 ms pause.
        assertTrue("left after $after ms, before its 1.5 s reveal and 200 ms pause", after >= 1700)
        // Tearing the activity down lets the next call start from a fresh instance.
        controller.pause().stop().destroy()
        return next.component!!.className
    }

    @Test
    fun routesByFirstLaunchAndConsent() {
        // With the defaults, a first launch without consent, the tutorial opens.
        assertEquals(TutorialActivity::class.java.name, launchLeadsTo())

        SettingsManager.putBoolean("key_policy_agreed", true)
        assertEquals(TutorialActivity::class.java.name, launchLeadsTo())

        AppPreferences.setFirstLaunch(false)
        SettingsManager.putBoolean("key_policy_agreed", false)
        assertEquals(TutorialActivity::class.java.name, launchLeadsTo())

        SettingsManager.putBoolean("key_policy_agreed", true)
        // Only the last case, not a first launch and consent given, leads to MainActivity; each
        // other case leads to the tutorial.
        assertEquals(MainActivity::class.java.name, launchLeadsTo())
    }
}
