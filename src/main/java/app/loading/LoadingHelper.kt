package app.loading

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.res.LayoutIds
import app.res.ViewResIds
import java.lang.ref.WeakReference

/**
 * The one loading dialog of the app, shown over an Activity or a Fragment's activity.
 * Only one is shown at a time; showing it again over the same activity keeps the same dialog.
 */
object LoadingHelper {

    private const val DEFAULT_MESSAGE = "请求网络中..."

    private var loadingDialog: Dialog? = null

    /**
     * The activity the current dialog belongs to. A dialog of another activity is dropped before a
     * new one is made, so no dialog outlives its window.
     */
    private var ownerRef: WeakReference<Activity>? = null

    fun show(activity: Activity, message: String = DEFAULT_MESSAGE) {
        if (activity.isFinishing || activity.isDestroyed) return
        if (ownerRef?.get() !== activity) {
            dismissCurrent()
        }
        val dialog = loadingDialog ?: createDialog(activity).also {
            loadingDialog = it
            ownerRef = WeakReference(activity)
        }
        dialog.findViewById<TextView?>(ViewResIds.loadingTextView)?.text = message
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    fun show(fragment: Fragment, message: String = DEFAULT_MESSAGE) {
        fragment.activity?.let { show(it, message) }
    }

    fun dismiss(activity: Activity) {
        dismissCurrent()
    }

    fun dismiss(fragment: Fragment) {
        dismissCurrent()
    }

    private fun dismissCurrent() {
        val dialog = loadingDialog
        val owner = ownerRef?.get()
        // A dialog whose activity is already gone cannot be dismissed through its window.
        if (dialog != null && dialog.isShowing && owner != null && !owner.isDestroyed) {
            dialog.dismiss()
        }
        loadingDialog = null
        ownerRef = null
    }

    private fun createDialog(activity: Activity): Dialog {
        return Dialog(activity).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(LayoutInflater.from(activity).inflate(LayoutIds.dialogLoadingText, null, false))
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(true)
            setCanceledOnTouchOutside(false)
        }
    }
}
