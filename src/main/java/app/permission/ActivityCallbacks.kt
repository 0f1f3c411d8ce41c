/*
 * Ties a dialog or popup window to one activity's lifetime. Each call registers a per-activity
 * lifecycle callback, and when that activity is destroyed the callback unregisters itself and
 * dismisses the window if it is still showing. Every lifecycle event except destroy is ignored.
 */
package app.permission

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.os.Bundle
import android.widget.PopupWindow

/**
 * 关闭 Activity 时需要主动取消对话框
 */
object ActivityCallbacks {

    /**
     * Each call registers a new callback, and the isShowing check makes dismissal skip a dialog
     * that was already closed.
     */
    @JvmStatic
    fun dismissDialogOnDestroy(activity: Activity, dialog: Dialog) {
        val callback = object : DismissOnDestroyCallback(activity) {
            override fun onDismiss() {
                if (!dialog.isShowing) {
                    return
                }
                dialog.dismiss()
            }
        }
        register(activity, callback)
    }

    @JvmStatic
    fun dismissPopupOnDestroy(activity: Activity, popupWindow: PopupWindow) {
        val callback = object : DismissOnDestroyCallback(activity) {
            override fun onDismiss() {
                if (!popupWindow.isShowing) {
                    return
                }
                popupWindow.dismiss()
            }
        }
        register(activity, callback)
    }

    private fun register(activity: Activity, callback: DismissOnDestroyCallback) {
        // Activity.registerActivityLifecycleCallbacks delivers events for this activity only and
        // requires API level 29.
        activity.registerActivityLifecycleCallbacks(callback)
    }

    private fun unregister(activity: Activity, callback: DismissOnDestroyCallback) {
        activity.unregisterActivityLifecycleCallbacks(callback)
    }

    private abstract class DismissOnDestroyCallback(activity: Activity) : Application.ActivityLifecycleCallbacks {

        /**
         * Nullable so it can be cleared on destroy, so that the callback no longer references the
         * activity after firing.
         */
        private var activity: Activity? = activity

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            // The identity check ensures only the activity the callback was created for triggers
            // dismissal.
            if (activity !== this.activity) {
                return
            }
            // The reference is cleared and the callback unregistered before onDismiss, so a second
            // destroy event cannot dismiss again.
            this.activity = null
            unregister(activity, this)
            onDismiss()
        }

        protected abstract fun onDismiss()
    }
}
