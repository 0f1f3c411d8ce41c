/*
 * Builds the settings screen: a dark-mode switch, rows that open the account and about pages or
 * the system notification permission page, and a logout row behind a confirm dialog. The switch
 * both stores AppSettings.themeMode and applies the matching AppCompat night mode in one step. The
 * notification status text is read from the permission state in initView and again on every
 * onResume, so coming back from the system page updates it. Once the view exists, the toolbar gets
 * a top margin equal to the status bar height.
 */
package com.fendato.days.module.setting

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import app.res.StringResources
import app.settings.AppSettings
import app.ui.ext.setOnDebouncedClickListener
import app.util.setLoginState
import app.util.showConfirmDialog
import com.blankj.utilcode.util.BarUtils
import com.fendato.days.base.BaseFragment
import com.fendato.days.databinding.FragmentSettingBinding
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists

class SettingFragment : BaseFragment<SettingFragmentVM, FragmentSettingBinding>() {

    override fun createObserver() {}

    override fun initView(savedInstanceState: Bundle?) {
        // 返回图标
        setBackIconClick(mViewBind.ivClose)

        // 深色模式开关
        mViewBind.switchUiMode.setChecked(AppSettings.themeMode == 1, false)
        mViewBind.switchUiMode.setOnCheckedChangeListener { isChecked ->
            applyUiMode(isChecked)
        }
        // 通知权限状态
        refreshNotificationStatus()

        // 功能点击
        mViewBind.layoutFun0.setOnDebouncedClickListener {
            navigationViewModel.navigateToAccountAndSafe()
        }

        mViewBind.layoutFun2.setOnDebouncedClickListener {
            // This opens the system permission page rather than asking in place, and no result is
            // read here; the new state is shown by the refresh in onResume.
            XXPermissions
                .startPermissionActivity(
                    requireActivity(),
                    PermissionLists.getPostNotificationsPermission()
                )
        }

        mViewBind.layoutFun3.setOnDebouncedClickListener {
            navigationViewModel.navigateToAbout()
        }

        // 退出登录
        mViewBind.layoutExit.setOnDebouncedClickListener {
            showConfirmDialog(
                title = getString(StringResources.logoutTitle),
                content = "确认退出当前账号吗？",
                confirmText = "退出",
                cancelText = "取消",
                confirmListener = {
                    setLoginState(false)
                    navigationViewModel.navigateRoot()
                },
                cancelListener = {}
            )
        }
    }

    /**
     * 应用UI模式设置
     * @param isDarkMode true 表示启用深色模式，false 表示禁用深色模式（浅色模式）
     */
    private fun applyUiMode(isDarkMode: Boolean) {
        // The choice is stored first and then applied; setDefaultNightMode acts on the whole app,
        // not only this screen.
        AppSettings.themeMode = if (isDarkMode) 1 else 0

        // mode: values from AppCompatDelegate.MODE_NIGHT_*
        if (isDarkMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
    }

    override fun onResume() {
        super.onResume()
        // 同步状态
        refreshNotificationStatus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 给热区layout顶部添加状态栏高度
        BarUtils.addMarginTopEqualStatusBarHeight(mViewBind.layoutToolbar)
    }

    private fun refreshNotificationStatus() {
        val enabled =
            XXPermissions.isGrantedPermission(requireContext(),PermissionLists.getPostNotificationsPermission())
        mViewBind.tvNotifStatus.text = if (enabled) "系统设置已开启" else "系统设置已关闭"
    }
}
