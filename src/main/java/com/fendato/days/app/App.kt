/*
 * Sets up the process at start-up: storage, push state, settings, theme and logging first, then
 * third-party SDKs, with WeChat set up only when the stored key_policy_agreed flag is true. The
 * companion exposes the app, its context and one AppViewModel held in an app-wide ViewModelStore.
 * These lateinit fields throw if they are read before onCreate assigns them.
 */
package com.fendato.days.app

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.countdown.JPushInitializer
import app.permission.PermissionDescription
import app.settings.AppSettings
import app.countdown.SettingsManager
import app.theme.LottieHeader
import com.blankj.utilcode.util.LogUtils
import com.fendato.days.app.event.AppViewModel
import com.hjq.permissions.XXPermissions
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class App: app.di.BaseApplication() {
    /**
     * Runs in the constructor, before onCreate, so SmartRefreshLayout defaults to a LottieHeader
     * from the start.
     */
    init {
        // 设置全局默认Header
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { _, _ ->
            LottieHeader(this)
        }
    }

    /**
     * 应用深色模式
     */
    fun applyDarkMode() {
        // Only 0 and 1 set a mode; any other value leaves the default night mode as it is.
        when (AppSettings.themeMode) {
            0 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            1 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }
    }

    private var viewModelFactory: ViewModelProvider.Factory? = null

    lateinit var mAppViewModelStore: ViewModelStore

    override fun onCreate() {
        super.onCreate()
        // 初始化 MMKV
        com.tencent.mmkv.MMKV.initialize(this)
        // 初始化推送状态
        app.push.PushStateHolder.init(this)
        // 初始化设置
        app.countdown.SettingsManager.init()
        // 初始化深色模式
        applyDarkMode()
        instance = this
        mAppViewModelStore = ViewModelStore()
        // Scoped to the app's own store rather than to an Activity, so this single AppViewModel
        // lives as long as the process.
        appViewModelInstance = getAppViewModelProvider()[AppViewModel::class.java]
        // 日志 Utils 配置：关闭日志输出
        LogUtils.getConfig().setLogSwitch(false)
            .setGlobalTag("Hoo")

        // 极光推送
        JPushInitializer.initIfAgreed(this)
        // 权限申请框全局描述
        XXPermissions.setPermissionDescription(PermissionDescription::class.java)

        // Bugly 崩溃上报
        app.countdown.BuglyInitializer.initIfAgreed(this)

        // 微信 SDK：已同意隐私政策则注册
        if (SettingsManager.getBoolean("key_policy_agreed", false)) {
            // Skipped until the agreement flag is stored; registerWxApi can be called again later
            // and still registers only once.
            registerWxApi()
        }
    }

    fun getViewModelFactory(): ViewModelProvider.Factory {
        // Built on the first call and cached, so later providers share one factory.
        if (viewModelFactory == null) {
            viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(this)
        }
        return viewModelFactory as ViewModelProvider.Factory
    }

    fun getAppViewModelProvider(): ViewModelProvider {
        return ViewModelProvider(mAppViewModelStore, getViewModelFactory())
    }


    companion object {
        lateinit var instance: App
        lateinit var appViewModelInstance: AppViewModel
        lateinit var wxApi: IWXAPI
        private var wxRegistered = false

        // 返回App的Context
        val appContext: Context
            get() = instance.applicationContext

        /**
         * 初始化微信 OpenSDK（幂等）。
         */
        fun registerWxApi() {
            // Repeat calls do nothing. wxApi stays uninitialized, and throws if read, until the
            // first call.
            if (wxRegistered) return
            wxApi = WXAPIFactory.createWXAPI(instance, "YOUR_WX_APP_ID", true)
            wxApi.registerApp("YOUR_WX_APP_ID")
            wxRegistered = true
        }
    }
}
