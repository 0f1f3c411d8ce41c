// Stand-in for XXPermissions' permission-description hook (com.hjq.permissions, not served by any
// registry): the class given to XXPermissions.setPermissionDescription implements this.
package com.hjq.permissions

import android.app.Activity
import com.hjq.permissions.permission.base.IPermission

interface OnPermissionDescription {
    /** Called before the system is asked; run exactly one of the two runnables. */
    fun askWhetherRequestPermission(
        activity: Activity,
        requestList: List<IPermission>,
        continueRequestRunnable: Runnable,
        breakRequestRunnable: Runnable
    )

    /** The system dialog is about to show (e.g. show an explanation popup). */
    fun onRequestPermissionStart(activity: Activity, requestList: List<IPermission>)

    /** The system answered (e.g. hide the popup). */
    fun onRequestPermissionEnd(activity: Activity, requestList: List<IPermission>)
}
