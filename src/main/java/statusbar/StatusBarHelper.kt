/*
 * Sets up the activity window's system bars for two page styles: immersive, drawing edge to edge
 * behind transparent status and navigation bars, or fitted, with content kept below the status
 * bar. Both then choose bar icon contrast from the current night mode.
 */
package statusbar

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import androidx.core.view.WindowCompat

/**
 * 状态栏处理
 */
object StatusBarHelper {

    /**
     * 沉浸式：内容延伸到状态栏和导航栏下方，两栏透明，图标颜色随日夜模式
     */
    fun applyImmersive(activity: Activity) {
        val window = activity.window
        // false lets content draw under the bars; views must then handle the insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        applyBarIconColor(activity)
    }

    /**
     * 普通页面：内容不延伸到状态栏下方，状态栏透明（显示窗口背景），图标颜色随日夜模式
     */
    fun initStatusBar(activity: Activity) {
        val window = activity.window
        // true keeps content out from under the bars; the navigation bar color is left as it was.
        WindowCompat.setDecorFitsSystemWindows(window, true)
        window.statusBarColor = Color.TRANSPARENT
        applyBarIconColor(activity)
    }

    /** 日间模式用深色图标，夜间模式用浅色图标 */
    private fun applyBarIconColor(activity: Activity) {
        // The configuration is read at call time, so a later mode change needs another call.
        val night = (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).apply {
            // A light appearance means dark icons, which suit the day background.
            isAppearanceLightStatusBars = !night
            isAppearanceLightNavigationBars = !night
        }
    }
}
