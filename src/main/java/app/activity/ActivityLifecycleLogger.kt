/*
 * Logs each activity lifecycle callback except state saving through LogUtils, and keeps
 * ActivityStack in step with the activities: each activity is pushed when it is created and
 * removed when it is destroyed.
 */
package app.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.blankj.utilcode.util.LogUtils

/**
 * Activity 生命周期监听，记录日志并更新 [ActivityStack]
 */
class ActivityLifecycleLogger : Application.ActivityLifecycleCallbacks {

    override fun onActivityResumed(activity: Activity) {
        LogUtils.d("onActivityResumed : ${activity.localClassName}")
    }

    override fun onActivityPaused(activity: Activity) {
        LogUtils.d("onActivityPaused : ${activity.localClassName}")
    }

    override fun onActivityStarted(activity: Activity) {
        LogUtils.d("onActivityStarted : ${activity.localClassName}")
    }

    override fun onActivityDestroyed(activity: Activity) {
        LogUtils.d("onActivityDestroyed : ${activity.localClassName}")
        // Removing the activity on destroy keeps ActivityStack from holding references to
        // destroyed activities.
        ActivityStack.removeActivity(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
        LogUtils.d("onActivityStopped : ${activity.localClassName}")
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // The push comes before the log call, so the stack already holds the activity when the
        // line is written.
        ActivityStack.pushActivity(activity)
        LogUtils.d("onActivityCreated : ${activity.localClassName}")
    }
}
