/*
 * Robolectric test that uses TutorialActivity's skip link twice, first declining the consent sheet
 * and then accepting it, and checks the stored consent, push SDK, WeChat API, first-launch flag
 * and next activity after each choice. button finds the sheet by its fragment tag and returns a
 * view from its content, so it only works while the sheet is shown. Both steps run on one activity
 * in one test, so the declined state is where the accept step begins.
 */
package app.dialog2

import android.view.View
import app.countdown.JPushInitializer
import app.countdown.SettingsManager
import cn.jpush.android.api.JPushInterface
import com.fendato.days.MainActivity
import com.fendato.days.R
import com.fendato.days.app.App
import com.fendato.days.common.util.AppPreferences
import com.fendato.days.module.launch.TutorialActivity
import com.fendato.days.testing.Harness.idle
import com.fendato.days.testing.Harness.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The consent sheet from the tutorial's skip. Disagree stays; agree stores the consent, starts
 * push and WeChat, clears the first launch and opens MainActivity. Like AppStartTest it gets a
 * sandbox of its own, so the process-wide SDK flags start out unset.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.fendato.days.testing.sandbox.policyinfo"])
class PolicyInfoDialogTest {

    private fun button(activity: TutorialActivity, id: Int): View {
        // A missing sheet makes this cast fail, so each tap must come after skip has opened it.
        val dialog = activity.supportFragmentManager.findFragmentByTag("PolicyInfoDialog") as PolicyInfoDialog
        return dialog.requireView().findViewById(id)
    }

    @Test
    fun disagreeStaysAgreeOpensMain() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(TutorialActivity::class.java).setup()
        val activity = controller.get()
        idle(500)

        tap(activity.mViewBind.tvSkip)
        tap(button(activity, R.id.btn_cancel))
        // Declining must dismiss the sheet, leave consent and push untouched, start nothing and
        // keep the tutorial open.
        assertNull(activity.supportFragmentManager.findFragmentByTag("PolicyInfoDialog"))
        assertFalse(SettingsManager.getBoolean("key_policy_agreed"))
        assertFalse(JPushInitializer.isInitialized())
        assertNull(shadowOf(activity).peekNextStartedActivity())
        assertFalse(activity.isFinishing)
        assertTrue(AppPreferences.isFirstLaunch)

        // Skip must bring up a new sheet after the first was dismissed.
        tap(activity.mViewBind.tvSkip)
        tap(button(activity, R.id.btn_confirm))
        assertTrue(SettingsManager.getBoolean("key_policy_agreed"))
        assertTrue(JPushInitializer.isInitialized())
        // A non-empty registration id shows the push SDK ran its setup, beyond the initializer's
        // own flag.
        assertTrue(JPushInterface.getRegistrationID(app).isNotEmpty())
        assertNotNull(App.wxApi)
        assertFalse(AppPreferences.isFirstLaunch)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        // Finishes the lifecycle so the activity does not outlive the test.
        controller.pause().stop().destroy()
    }
}
