/*
 * Extension helpers give fragments common UI and session behaviour: system-bar padding, colour
 * lookup, calendar-day offsets, error routing, tab titles, login gating and state, permission
 * requests, confirm dialogs and toasts. Error handling flows from showErrorDialog into the
 * hint-dialog, toast or forced-dialog helpers further down. Login state is read from UserPrefs by
 * runIfLoggedIn and written by setLoginState to AppPreferences, SettingsManager and appViewModel.
 * Most dialog and toast helpers return quietly when the fragment has no activity, so they can be
 * called from late callbacks. The trailing top-level wrappers take the fragment as a plain first
 * parameter and forward to the extensions.
 */
package app.util

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.dialog.CheckConfirmDialog
import app.dialog.ConfirmDialog
import app.dialog.ConfirmDialog2
import app.res.StringResources
import app.res.StyleIds
import app.countdown.SettingsManager
import app.theme.AppColors
import app.theme.ToastUtils
import com.angcyo.tablayout.DslTabLayout
import com.blankj.utilcode.util.ConvertUtils
import com.fendato.core_network.Error
import com.fendato.days.app.appViewModel
import com.fendato.days.common.util.AppPreferences
import com.fendato.days.common.util.CardDateUtils
import com.fendato.days.common.util.UserPrefs
import com.fendato.days.module.NavigationViewModel
import com.fendato.days.module.edit.EditCardFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.base.IPermission
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit

/**
 * Fragment 级别的封装：
 * - 统一绑定处理系统栏 inset
 * - 统一颜色获取
 * - 统一对话框弹出风格
 * - 日期计算
 * - 权限请求统一入口
 */
fun Fragment.applyWindowInsets(view: View) {
    // The listener runs on every inset dispatch, so the padding follows changes such as rotation,
    // but it also replaces any padding the view had before.
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets -> applySystemBarPadding(v, insets) }
}

/**
 * 将系统栏安全区域（状态栏、底部导航栏等）作为 padding 应用到指定 [v]。
 *
 * @return 原样返回传入的 [insets]。
 */
private fun applySystemBarPadding(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    // systemBars() merges status bar, navigation bar and caption bar into one rectangle, so each
    // side gets the largest of them.
    val sb = insets.getInsets(WindowInsetsCompat.Type.systemBars())

    // Returning the insets unconsumed lets child views still receive and handle them.
    v.setPadding(sb.left, sb.top, sb.right, sb.bottom)

    // 保持原样返回，不消费 insets
    return insets
}

/**
 * 计算目标日期与“今天”的天数偏移。
 * 返回：
 * - daysOffset：整数天数
 *   - 当 dayType = 0（过去）：返回“过去多少天”（>= 1）
 *   - 当 dayType = 1（今天）：返回 0
 *   - 当 dayType = 2（将来）：返回“未来多少天”（>= 1）
 * - dayType：0=过去，1=今天，2=将来
 */
fun Fragment.calcDateOffset(millis: Long): DayInfo {
    // 系统默认时区
    val zone: ZoneId = ZoneId.systemDefault()

    // 时间戳（毫秒）-> Instant（UTC 的绝对时刻）
    val instantDate: Instant = Instant.ofEpochMilli(millis)

    // “今天”的本地日期（基于系统时区，忽略具体当前时刻只取日期）
    val today: LocalDate = LocalDate.now(zone)

    // 目标时刻（Instant）-> 目标时区的 ZonedDateTime -> 仅取其“本地日期”
    val date: LocalDate = instantDate.atZone(zone).toLocalDate()

    // 比较目标日期与“今天”
    val dayType: Int = when (date.compareTo(today)) {
        // 负数：目标日期早于今天（过去）
        in Int.MIN_VALUE..-1 -> 0
        // 正数：目标日期晚于今天（未来）
        in 1..Int.MAX_VALUE -> 2
        // 相同日期：今天
        else -> 1
    }

    // LocalDate.compareTo can return values other than -1 and 1, which is why the ranges above are
    // used. With today 2 days after the target date, dayType is 0 and the offset is 2. A timestamp
    // late yesterday still counts as 1, because only local dates are compared.
    val daysOffset = when (dayType) {
        // 过去：按整天计
        0 -> ChronoUnit.DAYS.between(date, today).toInt()

        // 今天
        1 -> 0

        // 将来
        2 -> ChronoUnit.DAYS.between(today, date).toInt()
        else -> 0
    }

    // The constructor order is the offset first, then the type.
    return DayInfo(daysOffset, dayType)
}

/**
 * 通过 [CardDateUtils] 计算目标日期与“今天”的天数偏移。
 */
fun RecyclerView.ViewHolder.calcViewHolderDateOffset(millis: Long): DayInfo {
    // Unlike calcDateOffset, this holder variant hands the whole calculation to CardDateUtils.
    return CardDateUtils.getRelativeDay(millis)
}

/**
 * 在父 Fragment 层级中查找 [EditCardFragment] 并返回它本身。
 *
 * 如果在整个父链条上都没有找到 [EditCardFragment]，则返回直接父 Fragment；
 * 没有父 Fragment 时返回当前 Fragment 本身。
 *
 * @return 在父链上找到的 [EditCardFragment]，否则返回直接父 Fragment 或当前 Fragment（this）。
 */
fun Fragment.findParentEditFragment(): Fragment {
    // Walks up through every ancestor fragment, nearest first, and stops at the first
    // EditCardFragment.
    var parentFragment = this.parentFragment
    while (parentFragment != null) {
        if (parentFragment is EditCardFragment) {
            return parentFragment
        }
        parentFragment = parentFragment.parentFragment
    }

    // If no ancestor matches, the fallback is the direct parent and not the top of the chain.
    return this.parentFragment ?: this
}

/**
 * 兼容颜色获取：优先使用新 API，老版本回退
 */
fun Fragment.getColorCompat(colorRes: Int): Int {
    // requireActivity throws if the fragment is detached, so only call this while it is attached.
    return ContextCompat.getColor(requireActivity(), colorRes)
}

fun Fragment.showErrorDialog(
    code: Int,
    errorMsg: String,
    forceConfirm: Boolean = false,
    viewModel: NavigationViewModel? = null
) {
    // when takes the first matching branch. Codes 334 and 338 each have their own message, and
    // 335, 336 and 337 share one. On all of these, confirming calls navigateToPro only when a
    // viewModel was passed; otherwise it has no effect here.
    when (code) {
        334 -> {
            val msg = getString(StringResources.proLimitMsg1)
            showHintDialog(msg, object : ConfirmDialog.OnConfirmListener {
                override fun onConfirm() {
                    viewModel?.navigateToPro()
                }
            })
        }

        335, 336, 337 -> {
            val msg = getString(StringResources.proLimitMsg2)
            showHintDialog(msg, object : ConfirmDialog.OnConfirmListener {
                override fun onConfirm() {
                    viewModel?.navigateToPro()
                }
            })
        }

        338 -> {
            val msg = getString(StringResources.proLimitMsg3)
            showHintDialog(msg, object : ConfirmDialog.OnConfirmListener {
                override fun onConfirm() {
                    viewModel?.navigateToPro()
                }
            })
        }

        112 -> {
            // For code 112, the server message is shown as-is in an error toast, without the
            // error-format wrapper.
            showFragmentToast(errorMsg)
        }

        // This case is checked only after the literal codes above, so it is reached only if the
        // key is none of them.
        Error.NETWORK_ERROR.key -> {
            //网络异常
            val msg = getString(StringResources.networkError)
            showActivityToast(msg)
        }

        else -> {
            // forceConfirm picks a dialog that cannot be cancelled, with an empty confirm action.
            // Without it, the message goes into a formatted error toast.
            if (forceConfirm) {
                // 强制性对话框（禁止取消）
                val title = getString(StringResources.errorTitle)
                val confirm = getString(StringResources.errorConfirm)
                showForcedConfirmDialog(title, errorMsg, confirm) { }
            } else {
                // 非强制 Toast
                val msg = getString(StringResources.errorFormat, errorMsg)
                showFragmentToast(msg)
            }
        }
    }
}

fun Fragment.setupTabTitles(tabLayout: DslTabLayout, titles: List<String>) {
    // Clearing first lets the method be called again without duplicating tabs.
    tabLayout.removeAllViews()
    // Each title becomes one TextView tab, in list order. An empty list leaves the layout empty.
    titles.forEach { vararg ->
        tabLayout.addView(TextView(tabLayout.context).apply {
            text = vararg
            this@apply.setTextAppearance(StyleIds.tabTitle)
            // dp2px converts to pixels: 15dp on each side, 7dp on top and none at the bottom.
            setPadding(ConvertUtils.dp2px(15f), ConvertUtils.dp2px(7f), ConvertUtils.dp2px(15f), 0)
        })
    }
}

/**
 * 登录校验后执行动作
 */
fun Fragment.runIfLoggedIn(navigationViewModel: NavigationViewModel, action: () -> Unit) {
    // Checks UserPrefs; the flag written by setLoginState lives in AppPreferences.
    if (UserPrefs.isLoggedIn()) {
        action()
    } else {
        navigationViewModel.navigateToLogin()
    }
}

/**
 * 请求权限并处理结果：
 * - onGranted：没有权限被拒绝时回调
 * - onDenied：可为空，有权限被拒绝时回调
 */
fun Fragment.requestPermission(
    permission: IPermission,
    onGranted: () -> Unit,
    onDenied: (() -> Unit)?
) {
    // Only one permission is requested per call. The library reports the granted and denied lists
    // together in one callback.
    XXPermissions.with(this)
        .permission(permission)
        .request { grantedList, deniedList ->
            handlePermissionResult(
                onGranted,
                onDenied,
                this,
                grantedList,
                deniedList
            )
        }
}

private fun handlePermissionResult(
    onGranted: () -> Unit,
    onDenied: (() -> Unit)?,
    fragment: Fragment,
    grantedList: List<*>,
    deniedList: List<*>
) {
    // Success means nothing was denied. When onDenied is null, a denial is silently ignored.
    if (deniedList.isEmpty()) {
        onGranted()
        return
    }
    onDenied?.invoke()
}

/**
 * 统一登录相关状态：
 * - 是否已登录
 * - 通知 ViewModel
 */
fun Fragment.setLoginState(loggedIn: Boolean) {
    // Logging out clears the stored policy agreement, unread state and user data before anything
    // is published.
    if (!loggedIn) {
        SettingsManager.put("key_policy_agreed", false)
        appViewModel.clearUnread()
        UserPrefs.clearUser()
    }
    // Both the persisted flag and the observable value are updated, so observers see the new state
    // after the clean-up.
    AppPreferences.isLoggedIn = loggedIn
    appViewModel.isLogin.value = loggedIn
}

/**
 * 显示带复选框的确认对话框
 */
fun Fragment.showCheckConfirmDialog(
    title: String,
    content: String,
    checkText: String,
    confirmText: String,
    cancelText: String,
    confirmListener: (Boolean) -> Unit,
    cancelListener: () -> Unit
) {
    // All three ConfirmDialog2 helpers and this one show through childFragmentManager under the
    // same tag.
    if (activity != null) {
        CheckConfirmDialog()
            .setTitle(title)
            .setContent(content)
            .setCheckboxText(checkText)
            .setConfirmText(confirmText)
            .setCancelText(cancelText)
            .setHideCancel(false)
            .setConfirmListener(confirmListener)
            .setCancelListener(cancelListener)
            .show(childFragmentManager, "ConfirmDialog")
    }
}

/**
 * 显示自定义确认对话框
 */
fun Fragment.showConfirmDialog(
    title: String,
    content: String,
    confirmText: String,
    cancelText: String,
    confirmListener: () -> Unit,
    cancelListener: () -> Unit
) {
    if (activity != null) {
        ConfirmDialog2()
            .setTitle(title)
            .setContent(content)
            .setConfirmText(confirmText)
            .setCancelText(cancelText)
            .setHideCancel(false)
            .setConfirmListener(confirmListener)
            .setCancelListener(cancelListener)
            .show(childFragmentManager, "ConfirmDialog")
    }
}

/**
 * 显示自定义确认对话框，不设置取消按钮文字与回调
 */
fun Fragment.showConfirmDialogNoCancel(
    title: String,
    content: String,
    confirmText: String,
    confirmListener: () -> Unit
) {
    if (activity != null) {
        // hideCancel stays false, so the cancel button is not hidden, but no cancel text or
        // listener is set here.
        ConfirmDialog2()
            .setTitle(title)
            .setContent(content)
            .setConfirmText(confirmText)
            .setHideCancel(false)
            .setConfirmListener(confirmListener)
            .show(childFragmentManager, "ConfirmDialog")
    }
}

/**
 * 显示强制性的确认对话框（不能取消）
 */
fun Fragment.showForcedConfirmDialog(
    title: String,
    content: String,
    confirmText: String,
    confirmListener: () -> Unit
) {
    if (activity != null) {
        // setHideCancel(true) is the only difference from showConfirmDialogNoCancel.
        ConfirmDialog2()
            .setTitle(title)
            .setContent(content)
            .setConfirmText(confirmText)
            .setHideCancel(true)
            .setConfirmListener(confirmListener)
            .show(childFragmentManager, "ConfirmDialog")
    }
}

/**
 * 自定义样式：提示对话框（仅确认）
 */
fun Fragment.showHintDialog(hintText: String, listener: ConfirmDialog.OnConfirmListener) {
    // There is no activity check here: requireContext throws when the fragment is detached, so
    // callers must be attached.
    val context = requireContext()
    val dialog = ConfirmDialog(context).apply {
        setListener(listener)
        setTitle(getString(StringResources.hintTitle))
        setInfoText(hintText)
        setConfirmText(getString(StringResources.hintConfirm))
        // Confirm colours come from AppColors, so every hint dialog looks the same.
        setConfirmTextColor(AppColors.confirmTextColor)
        setConfirmBackground(AppColors.confirmBackground)
    }
    dialog.show()
}

/**
 * Fragment 级错误 Toast：
 * - 仅在 Fragment 依附 Activity 时显示
 */
fun Fragment.showFragmentToast(message: String) {
    if (activity != null) {
        // The error toast variant; showActivityToast uses the plain toast.
        ToastUtils.makeErrorToast(requireActivity(), message).show()
    }
}

/**
 * 使用 Context 显示 Toast
 */
fun Context.showContextToast(message: String) {
    // Works with any Context, so it can be used outside fragments.
    ToastUtils.makeToast(this, message).show()
}

/**
 * 在 Fragment 依附的 Activity 上显示 Toast
 * - 仅在 Fragment 依附 Activity 时显示
 */
fun Fragment.showActivityToast(message: String) {
    if (activity != null) {
        ToastUtils.makeToast(requireActivity(), message).show()
    }
}

fun BottomSheetDialog.showBottomSheetToast(message: String) {
    // Uses the dialog's own context, so it works without a fragment.
    ToastUtils.makeToast(context, message).show()
}

// 以下为“Fragment 作为第一个参数”的普通函数形式，转到上面的扩展函数

@JvmName("showActivityToastOf")
fun showActivityToast(fragment: Fragment, message: String) = fragment.showActivityToast(message)

/**
 * Each wrapper needs its own JvmName. The extension with the same name compiles to an identical
 * static signature, which would clash with the plain function.
 */
@JvmName("showFragmentToastOf")
fun showFragmentToast(fragment: Fragment, message: String) = fragment.showFragmentToast(message)

@JvmName("showContextToastOf")
fun showContextToast(context: Context, message: String) = context.showContextToast(message)

/**
 * Kotlin default values apply only to Kotlin callers. Java callers must pass forceConfirm and
 * viewModel explicitly.
 */
@JvmName("showErrorDialogOf")
fun showErrorDialog(
    fragment: Fragment,
    code: Int,
    errorMsg: String,
    forceConfirm: Boolean = false,
    viewModel: NavigationViewModel? = null
) = fragment.showErrorDialog(code, errorMsg, forceConfirm, viewModel)

@JvmName("showConfirmDialogOf")
fun showConfirmDialog(
    fragment: Fragment,
    title: String,
    content: String,
    confirmText: String,
    cancelText: String,
    confirmListener: () -> Unit,
    cancelListener: () -> Unit
) = fragment.showConfirmDialog(title, content, confirmText, cancelText, confirmListener, cancelListener)

@JvmName("showConfirmDialogNoCancelOf")
fun showConfirmDialogNoCancel(
    fragment: Fragment,
    title: String,
    content: String,
    confirmText: String,
    confirmListener: () -> Unit
) = fragment.showConfirmDialogNoCancel(title, content, confirmText, confirmListener)

@JvmName("showForcedConfirmDialogOf")
fun showForcedConfirmDialog(
    fragment: Fragment,
    title: String,
    content: String,
    confirmText: String,
    confirmListener: () -> Unit
) = fragment.showForcedConfirmDialog(title, content, confirmText, confirmListener)

@JvmName("setupTabTitlesOf")
fun setupTabTitles(fragment: Fragment, tabLayout: DslTabLayout, titles: List<String>) =
    fragment.setupTabTitles(tabLayout, titles)

@JvmName("runIfLoggedInOf")
fun runIfLoggedIn(fragment: Fragment, navigationViewModel: NavigationViewModel, action: () -> Unit) =
    fragment.runIfLoggedIn(navigationViewModel, action)

@JvmName("setLoginStateOf")
fun setLoginState(fragment: Fragment, loggedIn: Boolean) = fragment.setLoginState(loggedIn)
