package com.fendato.days.module.main

import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.lifecycle.asLiveData

import com.blankj.utilcode.util.LogUtils
import com.fendato.core_network.parseState
import com.fendato.days.app.AppViewModelHolder
import com.fendato.days.base.BaseFragment
import com.fendato.days.common.event.PaymentResult
import com.fendato.days.common.event.UpdateEvent
import com.fendato.days.common.util.UserPrefs
import com.fendato.days.databinding.FragmentMainBinding

import app.util.applyWindowInsets
import app.util.disableLongClickOnItems
import app.util.setLoginState
import app.util.setupBottomNavigation
import app.util.setupMainPager
import app.util.showConfirmDialogNoCancel
import app.util.showForcedConfirmDialog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.res.StringResources
import app.res.ViewResIds

import app.theme.ColorRes

/**
 * @description: 主Fragment，管理底部导航和主页面ViewPager
 */
class MainFragment : BaseFragment<MainFragmentVM, FragmentMainBinding>() {

    override fun createObserver() {
        val unread = AppViewModelHolder.getAppViewModel().hasUnread.asLiveData();
        unread.observe(viewLifecycleOwner) { hasUnread ->
            if (hasUnread) {
                // The badge is created on demand on the fourth tab and tinted with
                // ColorRes.badgeColor.
                val badge = getMViewBind().mainBottom.getOrCreateBadge(ViewResIds.tabFourth)
                badge.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        ColorRes.badgeColor
                    )
                )
                badge.clearNumber()
                badge.setVisible(true)
            } else {
                getMViewBind().mainBottom.removeBadge(ViewResIds.tabFourth)
            }
        }
        // Update events are posted only on success and only when updateInfo is non-null. Error
        // codes without a branch are ignored.
        mViewModel.checkResult.observe(viewLifecycleOwner) { resultState ->
            //请求成功才发送更新通知
            parseState(resultState, {
                it.updateInfo?.let { updateInfo ->
                    EventBus.getDefault().post(UpdateEvent(updateInfo))
                }
            }, { error ->
                when (error.errCode) {
                    // For 112, logout, reset and navigation all wait for the user to confirm the
                    // forced dialog.
                    112 -> {
                        // 账号异常，强制确认后跳转
                        showForcedConfirmDialog(
                            "账号异常",
                            error.errorMsg,
                            getString(StringResources.confirm)
                        ) {
                            // 需要登录，通知NavigationViewModel处理导航
                            setLoginState(false)
                            // 重置检查状态
                            mViewModel.resetCheckStatus()
                            // 这里通知NavigationViewModel处理登录逻辑
                            navigationViewModel.navigateToLogin()
                        }
                    }

                    // Unlike 112, login state is cleared and navigation starts at once, without
                    // waiting for the dialog. The dialog button calls navigateToLogin as well.
                    222 -> {
                        // 重新登录场景
                        showConfirmDialogNoCancel(
                            getString(StringResources.dialogTitle),
                            error.errorMsg,
                            getString(StringResources.reLogin)
                        ) {
                            // 需要登录，通知NavigationViewModel处理导航
                            navigationViewModel.navigateToLogin()
                        }
                        setLoginState(false)
                        // 重置检查状态
                        mViewModel.resetCheckStatus()
                        // 这里通知NavigationViewModel处理登录逻辑
                        navigationViewModel.navigateToLogin()
                    }

                    // For 555 the dialog only informs the user; logout and navigation run at once,
                    // as for 222.
                    555 -> {
                        showConfirmDialogNoCancel(
                            getString(StringResources.dialogTitle),
                            error.errorMsg,
                            "好的"
                        ) {
                            //do nothing
                        }
                        setLoginState(false)
                        // 重置检查状态
                        mViewModel.resetCheckStatus()
                        // 这里通知NavigationViewModel处理登录逻辑
                        navigationViewModel.navigateToLogin()
                    }

                    else -> {
                        //do nothing
                    }
                }
            })

        }
        // Guest update results post an UpdateEvent only when non-null; errors are dropped.
        mViewModel.updateInfoResult.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, { updateInfo ->

                updateInfo?.let {
                    EventBus.getDefault().post(UpdateEvent(it))
                }
            }, { error ->
                //do nothing
            })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 应用窗口转换扩展函数，自动设置状态栏和导航栏
        applyWindowInsets(getMViewBind().container)

        // 初始化ViewPager
        getMViewBind().mainViewpager.setupMainPager(this)

        // 初始化底部导航
        getMViewBind().mainBottom.setupBottomNavigation { itemId ->
            when (itemId) {
                // Indexes 0 to 3 assume the pager holds its pages in the same order as the tabs.
                // Passing false switches pages without smooth scrolling.
                ViewResIds.tabFirst -> getMViewBind().mainViewpager.setCurrentItem(0, false)
                ViewResIds.tabSecond -> getMViewBind().mainViewpager.setCurrentItem(1, false)
                ViewResIds.tabThird -> getMViewBind().mainViewpager.setCurrentItem(2, false)
                ViewResIds.tabFourth -> getMViewBind().mainViewpager.setCurrentItem(3, false)
            }
        }

        // 处理底部Tab的长按事件
        getMViewBind().mainBottom.disableLongClickOnItems(
            ViewResIds.tabFirst,
            ViewResIds.tabSecond,
            ViewResIds.tabThird,
            ViewResIds.tabFourth
        )
    }

    /**
     * The flag makes the check run once until resetCheckStatus clears it, whichever branch ran.
     */
    override fun lazyLoadData() {
        // 增加防重复检查机制：如果当前会话中已经检查过账号，则跳过
        if (mViewModel.hasCheckedAccount()) {
            LogUtils.i("MainFragment", "已检查过账号，避免重复请求")
            return
        }

        // 优先检查是否已登录，避免无意义的网络请求
        if (UserPrefs.isLoggedIn()) {
            // 已登录状态，检查账号状态
            mViewModel.checkAccount()
        } else {
            // 游客状态，只需要检查更新
            mViewModel.checkUpdateForGuest()
        }
    }

    /**
     * Delivery is on the main thread. Events come only between onStart and onStop, so a result
     * posted while stopped is missed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaymentResult(result: PaymentResult) {
        when (result) {
            is PaymentResult.Success -> {
                // A successful payment calls checkAccount directly, without the checked flag, so
                // user info is fetched again.
                mViewModel.checkAccount()
            }

            else -> {}
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop keep the calls paired, so the
        // subscriber is never registered twice.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }


}
