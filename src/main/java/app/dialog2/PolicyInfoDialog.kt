/*
 * Shows the policy consent text in a bottom sheet that cannot be dragged or swiped away, and
 * starts the two SDK initializers only after the user agrees. A caller uses show to create the
 * sheet with its confirm and cancel callbacks. onViewCreated then builds the clickable text,
 * registers the sizing done on show and wires the buttons. The binding exists only from
 * onCreateView to onDestroyView, and every read through getBinding must fall in that window.
 * Agreeing stores a boolean flag in SettingsManager before the confirm callback runs.
 */
package app.dialog2

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.FragmentManager

import app.countdown.BuglyInitializer
import app.countdown.JPushInitializer
import app.res.DrawableResIds
import app.ui.ext.setOnDebouncedClickListener

import com.blankj.utilcode.util.ScreenUtils
import com.fendato.days.databinding.FragmentPolicyInfoDialogBinding
import com.fendato.days.module.web.WebViewActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.countdown.SettingsManager

import app.res.ViewResIds

class PolicyInfoDialog : BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; it is cleared there so the fragment
     * does not keep the destroyed view hierarchy.
     */
    private var binding: FragmentPolicyInfoDialogBinding? = null

    /**
     * Callbacks are held in fields rather than in the arguments Bundle, and show sets them before
     * the dialog is shown.
     */
    private var onConfirm: (() -> Unit)? = null
    private var onCancel: (() -> Unit)? = null

    /**
     * Throws NullPointerException when read while binding is null, that is, outside the view
     * lifecycle.
     */
    private val getBinding get() = binding!!

    companion object {
        fun show(fragmentManager: FragmentManager, onConfirm: (() -> Unit)?, onCancel: (() -> Unit)?) {
            val dialog = PolicyInfoDialog()
            dialog.setOnConfirm(onConfirm)
            dialog.setOnCancel(onCancel)
            dialog.show(fragmentManager, "PolicyInfoDialog")
        }
    }

    fun setOnConfirm(onConfirm: (() -> Unit)?) {
        this.onConfirm = onConfirm
    }

    fun setOnCancel(onCancel: (() -> Unit)?) {
        this.onCancel = onCancel
    }

    /**
     * Returns without action when the fragment is no longer attached; otherwise passes the title
     * and url to WebViewActivity under the extra keys title and url.
     */
    private fun openWebPage(webTitle: String, webUrl: String) {
        val context = context ?: return
        val intent = Intent(context, WebViewActivity::class.java).apply {
            putExtra("title", webTitle)
            putExtra("url", webUrl)
        }
        startActivity(intent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPolicyInfoDialogBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A DialogFragment creates its dialog before its view, so the dialog already exists here
        // and the show listener can be attached.
        setupShowListener()

        val info =
            "亲爱的用户，\n\n" +
                    "感谢您信任并选择使用本App！\n\n" +
                    "为保障您的权益与隐私安全，我们对《用户协议》和《隐私政策》进行了更新，特向您说明如下：\n\n" +
                    "1. 为提供更优质的服务，我们会收集并使用必要的信息，并采取先进的安全措施来保护您的信息安全；\n\n" +
                    "2. 在您明确授权且同意隐私政策后，我们可能会获取设备相关信息（用于推送、统计、风控与稳定性），包括但不限于：设备型号、操作系统版本、设备设置、设备标识符、设备MAC地址、Android ID、广告标识符（如 OAID）、及必要时的软件安装列表等。相关信息用于设备标识、消息推送、统计分析与服务安全，且仅在实现相应功能所必需的范围内收集并遵循最小化原则。\n\n" +
                    "3. 未经您同意，我们不会从第三方获取、共享或提供您的信息；\n\n" +
                    "4. 您拥有查询、更正、删除个人信息的权利，并可通过账户注销渠道进行操作。\n\n" +
                    "请您仔细阅读并充分理解相关条款。点击'同意'表示您已仔细阅读并同意本《用户协议》及《隐私政策》，我们将全力保障您的合法权益，并持续为您提供优质的产品和服务。\n\n" +
                    "感谢您的理解与支持！"

        // Must run after inflation, since it writes the styled text into tvBody.
        applyPolicyLinks(info)

        getBinding.btnCancel.setOnDebouncedClickListener {
            onCancel?.invoke()
            // dismissAllowingStateLoss closes the sheet even if the fragment state was already
            // saved, where dismiss would throw.
            dismissAllowingStateLoss()
        }

        getBinding.btnConfirm.setOnDebouncedClickListener {
            // The flag is written first, so it is stored even when context is null and the
            // initializers are skipped.
            SettingsManager.putBoolean("key_policy_agreed", true)
            // SDKs are only started once the user has agreed to the policy
            context?.let {
                BuglyInitializer.init(it.applicationContext)
                JPushInitializer.init(it.applicationContext)
            }
            onConfirm?.invoke()
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun setupShowListener() {
        // Read once and captured by the listener; for a 2400 px screen, adjustSheetHeight sets the
        // sheet to 2160 px.
        val screenHeight = ScreenUtils.getScreenHeight()
        (dialog)?.setOnShowListener { dialogInterface ->
            adjustSheetHeight(screenHeight, dialogInterface)
        }
    }

    /**
     * Runs when the dialog is shown, after the sheet container exists. Returns unchanged if the
     * dialog or the ViewResIds.bottomSheetContainer view is missing.
     */
    private fun adjustSheetHeight(screenHeight: Int, dialogInterface: DialogInterface) {
        val bottomSheetDialog = (dialog) ?: return
        val bottomSheet = bottomSheetDialog
            .findViewById<View>(ViewResIds.bottomSheetContainer) as? FrameLayout ?: return

        if (context != null) {
            bottomSheet.setBackgroundResource(DrawableResIds.sheetBackground)
        }

        val behavior = BottomSheetBehavior.from(bottomSheet)
        val sheetHeight = (screenHeight * 0.9).toInt()

        // Open the sheet expanded and limit it to 90% of the screen height
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        // Skipping the collapsed state and turning off hide and drag keep the sheet fixed in the
        // expanded state.
        behavior.setSkipCollapsed(true)
        behavior.setHideable(false)
        behavior.setDraggable(false)

        bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams.height = sheetHeight
        // Reassigning the same params object goes through setLayoutParams, which requests a new
        // layout; changing the height field alone would not.
        bottomSheet.layoutParams = bottomSheet.layoutParams
    }

    /**
     * Adds a coloured, non-underlined ClickableSpan over every occurrence of each marker. Each
     * search resumes at end, so a six-character marker found at index 20 spans 20 to 26 and the
     * next search starts at 26. A marker that never occurs leaves the text plain.
     */
    private fun applyPolicyLinks(text: String) {
        val ss = SpannableString(text)
        val color = Color.parseColor("#007AFF")

        var idx = 0
        while (true) {
            idx = text.indexOf("《用户协议》", idx)
            if (idx == -1) break
            val end = idx + "《用户协议》".length
            ss.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openWebPage("用户协议", "https://www.policy-host.example/service.html")
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = color
                    ds.isUnderlineText = false
                }
            }, idx, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            idx = end
        }

        idx = 0
        while (true) {
            idx = text.indexOf("《隐私政策》", idx)
            if (idx == -1) break
            val end = idx + "《隐私政策》".length
            ss.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openWebPage("隐私政策", "https://www.policy-host.example/privacy.html")
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = color
                    ds.isUnderlineText = false
                }
            }, idx, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            idx = end
        }

        getBinding.tvBody.text = ss
        // LinkMovementMethod passes touches on to the ClickableSpans; without it the links do not
        // react. The transparent highlight hides the tint drawn while a span is pressed.
        getBinding.tvBody.movementMethod = LinkMovementMethod.getInstance()
        getBinding.tvBody.highlightColor = Color.TRANSPARENT
    }
}
