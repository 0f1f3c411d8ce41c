/*
 * Shows the account and safety screen, with rows for phone binding, password, WeChat binding and
 * account deletion. On lazy load the view model requests the page data, and the fragment observes
 * the result state. On success it redraws the rows from the view model's cached data and wires
 * each row's click to the action that fits the current bind state. WeChat bind and unbind go
 * through the view model, whose error and success callbacks are posted to the main thread. Event
 * bus messages for phone and WeChat changes edit the cached data in place and redraw, but they
 * only arrive while the fragment is started.
 */
package com.fendato.days.module.account

import android.os.Bundle
import android.view.View
import app.res.StringResources
import app.theme.ColorRes
import app.ui.ext.setOnDebouncedClickListener
import app.util.FormatUtils
import app.util.setTextColorRes
import app.util.showActivityToast
import app.util.showFragmentToast
import app.util.showForcedConfirmDialog
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.fendato.core_network.AppException
import com.fendato.core_network.ResultState
import com.fendato.core_network.parseState
import com.fendato.days.base.BaseLoadFragment
import com.fendato.days.common.event.BindPhoneSuccessEvent
import com.fendato.days.common.event.UpdateWechatBind
import com.fendato.days.common.util.UserPrefs
import com.fendato.days.data.model.AccountSafe
import com.fendato.days.databinding.FragmentAccountAndSafeBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AccountSafeFragment : BaseLoadFragment<AccountAndSafeFragmentVM, FragmentAccountAndSafeBinding>() {


    private fun handleSafeState(resultState: ResultState<AccountSafe>) {
        // Success goes to onSafeDataLoaded and failure to onLoadError; the view model's safeData
        // feeds this method through the observer set in createObserver.
        parseState(resultState, { onSafeDataLoaded(it) }, { onLoadError(it) })
    }

    private fun onSafeDataLoaded(pageData: AccountSafe) {
        // The pageData argument is not read here; refreshViews takes its values from
        // mViewModel.dataCache and does nothing if that is null.
        showContent()
        refreshViews()
    }

    private fun onLoadError(it: AppException) {
        setErrorText(it.errorMsg)
        showError()
    }

    /**
     * 删除账户（注销账户）
     */
    private fun onDeleteAccountClick(it: View) {
        navigationViewModel.navigateToDeleteAccount()
    }


    /**
     * 修改绑定的手机号
     */
    private fun onChangePhoneClick(currentData: AccountSafe, v: View) {
        // 跳转到换绑手机号
        val isChangeBind = true
        // Passes true plus the current number so the bind screen opens in change mode;
        // onBindPhoneClick passes false and no number.
        navigationViewModel.navigateToBindPhone(isChangeBind, currentData.phoneNum)
    }

    /**
     * 修改或者重置密码
     */
    private fun onPasswordClick(it: View) {
        navigationViewModel.navigateToAccountPassword()
    }

    /**
     * 点击绑定手机号
     */
    private fun onBindPhoneClick(it: View) {
        navigationViewModel.navigateToBindPhone(false)
    }

    /**
     * 设置密码之前需要先绑定手机
     */
    private fun onPhoneRequiredClick(it: View) {
        showActivityToast(this, "请先绑定手机号码")
    }

    /**
     * 点击解绑微信
     */
    private fun onUnbindWechatClick(it: View) {
        // The unbind request is only sent after the user confirms in this dialog.
        showForcedConfirmDialog(
            this,
            getString(StringResources.A_DialogTitle),
            "确认要解绑微信吗？",
            "确认解绑",
        ) {
            unbindWechat()
        }
    }

    private fun unbindWechat() {
        // "unbind" and "bind" are the operation strings given to wechatAuth; the error lambda
        // receives a message string to show.
        mViewModel.wechatAuth("unbind", { onUnbindWechatError(it) }) {
            onUnbindWechatSuccess()
        }
    }

    private fun onUnbindWechatError(message: String) {
        // Posted to the main thread so the toast and loading dismissal run there, whichever thread
        // invokes the callback.
        ThreadUtils.runOnUiThread { showUnbindErrorOnUi(message) }
    }

    private fun showUnbindErrorOnUi(message: String) {
        showFragmentToast(this, message)
        dismissLoading()

    }

    private fun onUnbindWechatSuccess() {
        ThreadUtils.runOnUiThread { dismissUnbindLoadingOnUi() }
    }

    private fun dismissUnbindLoadingOnUi() {
        dismissLoading()

    }

    /**
     * 点击绑定微信
     */
    private fun onBindWechatClick(it: View) {
        mViewModel.wechatAuth("bind", { onBindWechatError(it) }) {
            onBindWechatSuccess()
        }
    }


    private fun onBindWechatError(message: String) {
        ThreadUtils.runOnUiThread { showBindErrorOnUi(message) }
    }

    private fun showBindErrorOnUi(message: String) {
        showFragmentToast(this, message)
        dismissLoading()

    }

    private fun onBindWechatSuccess() {
        ThreadUtils.runOnUiThread { dismissBindLoadingOnUi() }
    }

    private fun dismissBindLoadingOnUi() {
        dismissLoading()
    }


    private fun refreshViews() {
        // Nothing is drawn until the view model has cached data, so a call before the first
        // successful load changes no views.
        val data = mViewModel.dataCache ?: return
        // Both checks must hold: isPhoneBind true with phoneNum "" still takes the unbound branch
        // and shows the bind prompt.
        if (data.phoneNum.isNotEmpty() && data.isPhoneBind) {
            mViewBind.tvPhone.text = FormatUtils.maskPhoneNumber(data.phoneNum)
            mViewBind.tvPhone.setTextColorRes(ColorRes.boundText)
            // Handlers are set again on every refresh so each row's click always follows the
            // latest bind state.
            mViewBind.layoutFun0.setOnDebouncedClickListener {
                onChangePhoneClick(data, it)
            }
            mViewBind.layoutFun1.setOnDebouncedClickListener {
                onPasswordClick(it)
            }
        } else {
            mViewBind.tvPhone.text = "去绑定"
            mViewBind.tvPhone.setTextColorRes(ColorRes.unboundText)
            mViewBind.layoutFun0.setOnDebouncedClickListener {
                onBindPhoneClick(it)
            }
            mViewBind.layoutFun1.setOnDebouncedClickListener {
                // The password row only opens the password screen in the bound branch; here it
                // just asks the user to bind a phone first.
                onPhoneRequiredClick(it)
            }
        }

        if (data.isWechatBind) {
            mViewBind.tvWechat.text = "已绑定"
            mViewBind.tvWechat.setTextColorRes(ColorRes.boundText)
            mViewBind.layoutFunWechat.setOnDebouncedClickListener {
                onUnbindWechatClick(it)
            }
        } else {
            mViewBind.tvWechat.text = "去绑定"
            mViewBind.tvWechat.setTextColorRes(ColorRes.unboundText)
            mViewBind.layoutFunWechat.setOnDebouncedClickListener {
                onBindWechatClick(it)
            }
        }

    }

    override fun createObserver() {
        super.createObserver()
        // Observing with viewLifecycleOwner ties updates to the fragment's view, so none reach a
        // binding after its view is destroyed.
        mViewModel.safeData.observe(viewLifecycleOwner) {
            handleSafeState(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitleText(getString(StringResources.accountSafeTitle))

        mViewBind.layoutDelete.setOnDebouncedClickListener {
            onDeleteAccountClick(it)
        }

    }

    override fun lazyLoadData() {
        // Starts the request whose result arrives through the safeData observer set up in
        // createObserver.
        mViewModel.getSafePageData()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPhoneUpdate(event: BindPhoneSuccessEvent) {
        val phone = event.phone
        LogUtils.i("传过来的手机号： $phone")
        // The number is saved to preferences before the null check, so it is stored even when no
        // page data is cached yet.
        UserPrefs.setPhoneNum(phone)
        val data = mViewModel.dataCache ?: return
        data.phoneNum = phone
        data.isPhoneBind = true
        refreshViews()
    }

    override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop, so bind events posted while the fragment is
        // stopped are not received here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateWechatBind(event: UpdateWechatBind) {
        val opType = event.opType
        val data = mViewModel.dataCache ?: return
        // Any opType other than "bind", such as "unbind", marks WeChat as not bound.
        data.isWechatBind = opType == "bind"
        refreshViews()
    }


}
