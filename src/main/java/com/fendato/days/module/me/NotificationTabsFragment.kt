/*
 * Shows two notification pages in a ViewPager2 under matching tabs, plus a clear button that asks
 * RequestNotificationVM to mark every notification read. The view model's readAllResult is
 * observed in createObserver and routed through parseState. On success it broadcasts
 * AllMessageReadEvent and clears the app-wide unread count. On failure it shows an error dialog.
 * refreshTabs reaches into the pager's pages by position, so it relies on the adapter built in
 * initView.
 */
package com.fendato.days.module.me

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.blankj.utilcode.util.BarUtils
import com.fendato.core.base.BaseViewModel
import com.fendato.core_network.AppException
import com.fendato.core_network.ResultState
import com.fendato.core_network.parseState
import com.fendato.days.app.AppViewModelHolder
import com.fendato.days.base.BaseFragment
import com.fendato.days.base.Refreshable
import com.fendato.days.common.event.AllMessageReadEvent
import com.fendato.days.databinding.FragmentNotifiTabsBinding
import com.fendato.days.viewmodel.request.RequestNotificationVM
import app.util.setupTabTitles
import app.util.showErrorDialog
import app.ui.ext.setOnDebouncedClickListener
import org.greenrobot.eventbus.EventBus

class NotificationTabsFragment : BaseFragment<BaseViewModel, FragmentNotifiTabsBinding>(), Refreshable {

    /**
     * Assigned only in initView; calling refreshTabs before that reads an uninitialized lateinit
     * and throws.
     */
    private lateinit var adapter: NotificationPagerAdapter

    /**
     * Scoped to this fragment by viewModels(), so the read-all request and its result live as long
     * as this screen.
     */
    private val notificationViewModel: RequestNotificationVM by viewModels()

    override fun createObserver() {
        super.createObserver()
        notificationViewModel.readAllResult.observe(viewLifecycleOwner) { resultState ->
            onReadAllResult(resultState)
        }
    }

    // Asks both notification pages to reload their content.
    override fun refreshTabs() {
        (adapter.getFragment(0) as? InteractiveNotifFragment)?.refreshNotifications()
        (adapter.getFragment(1) as? NotificationsFragment)?.refreshList()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Registers the view model with the base loading observer, so the read-all request can
        // drive the shared loading UI.
        addLoadingObserve(notificationViewModel)

        setBackIconClick(mViewBind.ivClose)

        adapter = NotificationPagerAdapter(this)
        mViewBind.viewpager.adapter = adapter
        mViewBind.viewpager.offscreenPageLimit = 2

        mViewBind.tabs.setupViewPager(ViewPager2Delegate(mViewBind.viewpager, mViewBind.tabs, false))
        mViewBind.ivClear.setOnDebouncedClickListener {
            notificationViewModel.readAllNotification()
        }
        // Titles follow page order: the first is page 0, cast to InteractiveNotifFragment in
        // refreshTabs, and the second is page 1, cast to NotificationsFragment.
        setupTabTitles(mViewBind.tabs, listOf("互动通知", "系统通知"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pushes the toolbar below the status bar by adding the bar's height to its top margin.
        BarUtils.addMarginTopEqualStatusBarHeight(mViewBind.layoutToolbar)
    }

    private fun onReadAllResult(resultState: ResultState<Any>) {
        parseState(
            resultState,
            onSuccess = { onReadAllSuccess(it) },
            onError = { onReadAllError(it) }
        )
    }

    private fun onReadAllSuccess(@Suppress("unused") data: Any?) {
        // The event lets other screens update their own lists, while clearUnread resets the shared
        // badge count.
        EventBus.getDefault().post(AllMessageReadEvent())
        AppViewModelHolder.getAppViewModel().clearUnread()
    }

    private fun onReadAllError(errorInfo: AppException) {
        showErrorDialog(code = errorInfo.errCode, errorMsg = errorInfo.errorMsg)
    }

}
