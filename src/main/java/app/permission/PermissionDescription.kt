/*
 * Explains the permissions being requested in a strip at the top of the activity while the system
 * request runs. askWhetherRequestPermission lets the request go on at once.
 * onRequestPermissionStart inflates and shows the popup and keeps it in popupWindow, and
 * onRequestPermissionEnd dismisses it. The popup is also handed to
 * ActivityCallbacks.dismissPopupOnDestroy together with its activity.
 */
package app.permission

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.fendato.days.databinding.PermissionDescriptionPopupBinding
import com.hjq.permissions.OnPermissionDescription
import com.hjq.permissions.permission.base.IPermission

/**
 * 权限说明：系统权限弹窗显示期间，在页面顶部用 PopupWindow 说明各项权限的用途
 * （XXPermissions.setPermissionDescription 注册，每次申请新建一个实例）
 */
class PermissionDescription : OnPermissionDescription {

    /**
     * Holds the popup between the start and end callbacks; it stays null when the start callback
     * showed nothing.
     */
    private var popupWindow: PopupWindow? = null

    override fun askWhetherRequestPermission(
        activity: Activity,
        requestList: List<IPermission>,
        continueRequestRunnable: Runnable,
        breakRequestRunnable: Runnable
    ) {
        // No confirmation step: the request goes on and the description shows alongside it.
        continueRequestRunnable.run()
    }

    override fun onRequestPermissionStart(activity: Activity, requestList: List<IPermission>) {
        val message = PermissionLabels.joinLabels(activity, requestList)
        // Nothing is shown when no label applies or the activity is finishing or destroyed, so no
        // window is attached to an activity that is going away.
        if (message.isEmpty() || activity.isFinishing || activity.isDestroyed) {
            return
        }
        val decorView = activity.window.decorView as ViewGroup
        // The decor view is passed only so the root gets layout params (attach is false); the
        // PopupWindow then takes the view.
        val binding = PermissionDescriptionPopupBinding.inflate(LayoutInflater.from(activity), decorView, false)
        binding.tvPermissionDescriptionMessage.text = message
        val popup = PopupWindow(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Full width, anchored to the top of the decor view with no offset.
        popup.showAtLocation(decorView, Gravity.TOP, 0, 0)
        ActivityCallbacks.dismissPopupOnDestroy(activity, popup)
        popupWindow = popup
    }

    override fun onRequestPermissionEnd(activity: Activity, requestList: List<IPermission>) {
        // Checks isShowing because the popup may already have been dismissed elsewhere; the field
        // is cleared either way.
        popupWindow?.takeIf { it.isShowing }?.dismiss()
        popupWindow = null
    }
}
