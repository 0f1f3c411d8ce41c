/*
 * Starts the Bugly crash-reporting SDK, either directly through init or through initIfAgreed,
 * which first checks the stored policy-agreement flag. Both methods share the initialized flag.
 * After a success, each later call returns true without touching the SDK again. A failure leaves
 * the flag false, so a later call tries again.
 */
package app.countdown

import android.content.Context
import app.countdown.SettingsManager
import com.blankj.utilcode.util.LogUtils
import com.tencent.bugly.crashreport.CrashReport

/**
 * Bugly 初始化工具类
 * 提供延迟初始化和基于隐私合规协议的自动初始化功能
 */
object BuglyInitializer {

    /** 初始化状态标志 */
    private var initialized = false

    /**
     * 初始化 Bugly SDK
     *
     * @param context 上下文对象，建议使用 Application Context 避免内存泄漏
     * @param isDebug 是否为调试模式，建议在调试时设置为 true 以便查看详细日志
     * @return 初始化是否成功
     */
    fun init(context: Context, isDebug: Boolean = false): Boolean {
        if (initialized) {
            LogUtils.i("Bugly 已经初始化过了")
            return true
        }

        return try {
            CrashReport.setIsDevelopmentDevice(context, isDebug)

            CrashReport.initCrashReport(
                context.applicationContext,
                "YOUR_BUGLY_APP_ID",
                isDebug
            )

            // This is set only after both SDK calls return, so an exception in either one leaves
            // it false and init returns false.
            initialized = true
            LogUtils.i("Bugly 初始化成功 (Debug模式: $isDebug)")

            if (isDebug) {
                LogUtils.i("Bugly AppID: YOUR_BUGLY_APP_ID")
                LogUtils.i("您可以使用 BuglyManager.testCrash() 测试崩溃上报")
            }

            true
        } catch (e: Exception) {
            LogUtils.e("Bugly 初始化失败", e)
            false
        }
    }

    /**
     * 基于隐私合规协议初始化 Bugly
     *
     * @param context 上下文对象
     * @return 是否初始化
     */
    fun initIfAgreed(context: Context): Boolean {
        if (initialized) {
            LogUtils.i("Bugly 已经初始化过了")
            return true
        }

        // A missing key reads as false, so nothing starts until agreement has been stored.
        val agreed = SettingsManager.get("key_policy_agreed", false)
        
        return if (agreed) {
            // isDebug keeps its default of false on this path.
            init(context)
        } else {
            LogUtils.i("用户尚未同意隐私政策，暂不初始化 Bugly")
            false
        }
    }

}
