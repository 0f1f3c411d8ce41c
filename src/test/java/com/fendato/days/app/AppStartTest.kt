package com.fendato.days.app

import androidx.appcompat.app.AppCompatDelegate
import app.countdown.BuglyInitializer
import app.countdown.JPushInitializer
import app.countdown.SettingsManager
import app.settings.AppSettings
import cn.jpush.android.api.JPushInterface
import com.fendato.days.app.event.AppViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * App.onCreate. The SDK start flags are process-wide statics, so this class asks for a sandbox of
 * its own, in which nothing started them before: Robolectric keys sandboxes by their configuration, and
 * naming an otherwise empty package in instrumentedPackages changes nothing but that key.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.fendato.days.testing.sandbox.appstart"])
class AppStartTest {

    @Test
    fun startsStorageSettingsAndViewModelButNoSdkBeforeConsent() {
        val app = RuntimeEnvironment.getApplication() as App

        // storage and settings work, night mode follows the stored theme (0 = light by default)
        assertSame(app, App.instance)
        SettingsManager.putString("probe", "kept")
        assertEquals("kept", SettingsManager.getString("probe"))
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())

        // one AppViewModel for the whole process
        assertSame(App.appViewModelInstance, app.getAppViewModelProvider()[AppViewModel::class.java])
        assertFalse(App.appViewModelInstance.isLogin.value!!)

        // no consent yet: push, crash reporting and WeChat stay off
        assertFalse(JPushInitializer.isInitialized())
        assertEquals("", JPushInterface.getRegistrationID(app))
        assertFalse(BuglyInitializer.initIfAgreed(app))
        assertWxUnregistered()

        // the next start of the process finds the consent and a dark theme stored
        SettingsManager.putBoolean("key_policy_agreed", true)
        AppSettings.themeMode = 1
        app.onCreate()

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertTrue(JPushInitializer.isInitialized())
        assertTrue(JPushInterface.getRegistrationID(app).isNotEmpty())
        assertNotNull(App.wxApi)
    }

    private fun assertWxUnregistered() {
        try {
            App.wxApi
            fail("WeChat was registered before the policy was agreed")
        } catch (expected: UninitializedPropertyAccessException) {
        }
    }
}
