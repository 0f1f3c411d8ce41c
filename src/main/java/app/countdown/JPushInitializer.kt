/*
 * Starts the JPush SDK once the user has agreed to the policy, as recorded in SettingsManager.
 * init sets debug mode, grants data-collection authorization through JCollectionAuth, then calls
 * JPushInterface.init and records success in the flag that isInitialized reports. initIfAgreed
 * returns true early when already initialized, and calls init when the stored agreement flag is
 * true. Otherwise it revokes collection authorization and returns false.
 */
package app.countdown

import android.content.Context
import app.countdown.SettingsManager
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.LogUtils

/**
 * 极光推送（JPush）初始化工具类
 * 提供基于隐私合规协议的自动初始化功能
 */
object JPushInitializer {

    /** 初始化状态标志 */
    private var initialized = false

    /**
     * 是否已初始化
     */
    fun isInitialized(): Boolean = initialized

    /**
     * 初始化极光推送 SDK
     *
     * @param context 上下文对象，建议使用 Application Context 避免内存泄漏
     * @param isDebug 是否为调试模式，建议在调试时设置为 true 以便查看详细日志
     * @return 初始化是否成功
     */
    fun init(context: Context, isDebug: Boolean = false): Boolean {
        if (initialized) {
            LogUtils.i("极光推送已经初始化过了")
            return true
        }

        return try {
            JPushInterface.setDebugMode(isDebug)

            // Authorization is granted before JPushInterface.init and inside the try, so a throw
            // here skips init and leaves initialized false.
            JCollectionAuth.setAuth(context, true)
            LogUtils.i("极光推送授权状态已设置为 true")

            JPushInterface.init(context)
            initialized = true
            LogUtils.i("极光推送初始化成功 (Debug模式: $isDebug)")

            if (isDebug) {
                val registrationId = cn.jpush.android.api.JPushInterface.getRegistrationID(context)
                LogUtils.i("极光推送 RegistrationID: $registrationId")
            }

            true
        } catch (e: Exception) {
            LogUtils.e("极光推送初始化失败", e)
            false
        }
    }

    /**
     * 基于隐私合规协议初始化极光推送
     *
     * @param context 上下文对象
     * @param isDebug 是否为调试模式
     * @return 初始化是否成功或已同意隐私协议
     */
    fun initIfAgreed(context: Context, isDebug: Boolean = false): Boolean {
        if (initialized) {
            LogUtils.i("极光推送已经初始化过了")
            return true
        }

        val agreed = SettingsManager.get("key_policy_agreed", false)

        return if (agreed) {
            init(context, isDebug)
        } else {
            LogUtils.i("用户尚未同意隐私政策，暂不初始化极光推送")
            // 未同意隐私政策时关闭采集授权
            try {
                // The revoke is attempted on every call while agreement is missing. Its exceptions
                // are swallowed, so the result is false either way.
                JCollectionAuth.setAuth(context, false)
                LogUtils.i("已将极光采集授权设置为 false（未同意隐私）")
            } catch (e: Exception) {
                // 忽略异常
            }
            false
        }
    }

}
