/*
 * Hosts every app screen as a fragment and turns navigation requests into fragment transactions.
 * Screens ask NavigationViewModel for a NavDestination; the observer in createObserver maps each
 * one to a Navigator call with an animation, and most destinations go through runWhenLoggedIn
 * first. Push payloads are read from the launch or new intent into pendingPushJson, then
 * handlePendingPush consumes them. The activity also handles back presses, asks for notification
 * permission once logged in, and shows an update sheet for UpdateEvent messages received through
 * EventBus while the activity is started.
 */
package com.fendato.days

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import app.res.InjectableActivity
import app.util.showContextToast
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.fendato.core.base.BaseViewModel
import com.fendato.days.app.appViewModel
import com.fendato.days.common.event.UpdateEvent
import com.fendato.days.common.util.EditTextUtils
import com.fendato.days.common.util.UpdateReminderStore
import com.fendato.days.common.util.UserPrefs
import com.fendato.days.databinding.ActivityMainBinding
import com.fendato.days.module.NavDestination
import com.fendato.days.module.NavigationViewModel
import com.fendato.days.module.account.BindPhoneFragment
import com.fendato.days.module.account.AccountPasswordFragment
import com.fendato.days.module.account.AccountSafeFragment
import com.fendato.days.module.account.DeleteAccountFragment
import com.fendato.days.module.albums.AlbumDetailFragment
import com.fendato.days.module.albums.AlbumPasswordSetup
import com.fendato.days.module.albums.SharedAlbumInfoFragment
import com.fendato.days.module.albums.SharedMembersFragment
import com.fendato.days.module.cards.CardTabsFragment
import com.fendato.days.module.detail.AddFlowFragment
import com.fendato.days.module.detail.CardDetailFragment
import com.fendato.days.module.detail.PicViewerFragment
import com.fendato.days.module.edit.EditAlbumFragment
import com.fendato.days.module.edit.EditCardFragment
import com.fendato.days.module.edit.PresetCardFragment
import com.fendato.days.module.gallery.TimeGalleryFragment
import com.fendato.days.module.login.LoginFragment
import com.fendato.days.module.login.PasswordLoginFragment
import com.fendato.days.module.login.PhoneLoginFragment
import com.fendato.days.module.main.MainFragment
import com.fendato.days.module.me.ScannerFragment
import com.fendato.days.module.me.DiyFragment
import com.fendato.days.module.me.NotificationTabsFragment
import com.fendato.days.module.me.UserInfoFragment
import com.fendato.days.module.me.faq.FAQDetailFragment
import com.fendato.days.module.me.faq.FAQFragment
import com.fendato.days.module.pro.ProMemberFragment
import com.fendato.days.module.search.SearchFragment
import com.fendato.days.module.search.SearchResultFragment
import com.fendato.days.module.setting.AboutFragment
import com.fendato.days.module.setting.SettingFragment
import com.fendato.days.module.share.ShareCardFragment
import com.fendato.days.module.share.ShareFlowFragment
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.dialog.ConfirmDialog
import app.dialog2.UpdateSheet
import app.animation.AnimationType
import app.navigation.Navigator
import com.fendato.core.network.manager.NetState

/**
 * Hilt makes this activity an injection target, which the Hilt-aware viewModels delegate below
 * depends on.
 */
@AndroidEntryPoint
class MainActivity : InjectableActivity<BaseViewModel, ActivityMainBinding>() {
    /**
     * Created on first access, so the root factory passed to the navigator builds this fragment
     * only when the navigator first calls it.
     */
    val mainFragment: MainFragment by lazy { MainFragment() }
    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 means no press
     * yet.
     */
    var lastBackPressTime: Long = 0
    /**
     * The root list holds a factory lambda rather than a fragment, so the lazy mainFragment is not
     * forced while the activity is being constructed.
     */
    private val navigator = Navigator(supportFragmentManager, R.id.fragment_container, listOf({ mainFragment }))
    private val navigationViewModel by viewModels<NavigationViewModel>()
    /**
     * Push payload held between handleIntent and handlePendingPush; null when nothing is waiting.
     */
    private var pendingPushJson: String? = null
    private val updateReminderStore = UpdateReminderStore()

    override fun createObserver() {
        // Fires on each login state change; the permission request itself checks UserPrefs and
        // skips if permission is already granted.
        appViewModel.isLogin.observe(this) { loggedIn ->
            if (loggedIn) {
                requestNotificationPermission()
            }
        }
        // Single place where NavDestination values become fragment transactions. Login, account,
        // share and picture viewer destinations open without the login check; the rest are wrapped
        // in runWhenLoggedIn. Editors, the scanner, login and the picture viewer slide up from the
        // bottom, and other screens slide in from the right.
        navigationViewModel.navigation.observe(this) { navigation ->
            when (navigation) {
                is NavDestination.Back -> {
                    // The canPop guard means a Back request does nothing when only the root is
                    // left.
                    if (navigator.canPop()) navigator.pop()
                }
                is NavDestination.ToRoot -> {
                    if (navigator.canPop()) navigator.popToRoot(false)
                }
                is NavDestination.ToLogin ->
                    navigator.navigate(LoginFragment(), navAnim = AnimationType.BOTTOM_TO_TOP)
                is NavDestination.ToPhoneCode ->
                    navigator.navigate(PhoneLoginFragment(), navAnim = AnimationType.RIGHT_TO_LEFT)
                is NavDestination.ToPasswordLogin ->
                    navigator.navigate(PasswordLoginFragment(), navAnim = AnimationType.RIGHT_TO_LEFT)
                is NavDestination.ToAccountAndSafe ->
                    navigator.navigate(AccountSafeFragment(), navAnim = AnimationType.RIGHT_TO_LEFT)
                is NavDestination.ToAccountPassword ->
                    navigator.navigate(AccountPasswordFragment(), navAnim = AnimationType.RIGHT_TO_LEFT)
                is NavDestination.ToDeleteAccount ->
                    navigator.navigate(DeleteAccountFragment(), navAnim = AnimationType.RIGHT_TO_LEFT)

                is NavDestination.ToGallery -> runWhenLoggedIn {
                    navigator.navigate(TimeGalleryFragment(), navAnim = AnimationType.RIGHT_TO_LEFT)
                }
                is NavDestination.ToScanner -> runWhenLoggedIn {
                    navigator.navigate(ScannerFragment(), navAnim = AnimationType.BOTTOM_TO_TOP)
                }

                is NavDestination.ToEditCard -> runWhenLoggedIn {
                    // The same fragment serves new and existing cards; the card, album and
                    // preselected UTC target time come from the destination.
                    navigator.navigate(EditCardFragment.newInstance(navigation.card, navigation.album, navigation.preselectTargetTimeUtc), navAnim = AnimationType.BOTTOM_TO_TOP)
                }
                is NavDestination.ToPresetCard -> runWhenLoggedIn {
                    navigator.navigate(PresetCardFragment.newInstance(), navAnim = AnimationType.RIGHT_TO_LEFT)
                }
                is NavDestination.ToEditAlbum -> runWhenLoggedIn {
                    navigator.navigate(EditAlbumFragment.newInstance(navigation.album), navAnim = AnimationType.BOTTOM_TO_TOP)
                }

                is NavDestination.ToAddFlow -> runWhenLoggedIn {
                    navigator.navigate(AddFlowFragment.create(navigation.cardId), navAnim = AnimationType.RIGHT_TO_LEFT)
                }

                is NavDestination.ToEditFlow -> runWhenLoggedIn {
                    // Reuses AddFlowFragment, passing the existing flow in addition to the card
                    // id, unlike ToAddFlow.
                    navigator.navigate(AddFlowFragment.create(navigation.cardId, navigation.flow), navAnim = AnimationType.RIGHT_TO_LEFT)
                }

                is NavDestination.ToCardDetail -> runWhenLoggedIn {
                    navigator.navigate(CardDetailFragment.newInstance(navigation.card, navigation.getType), navAnim = AnimationType.RIGHT_TO_LEFT)
                }

                is NavDestination.ToShareCard ->
                    navigator.navigate(ShareCardFragment.newInstance(navigation.card), navAnim = AnimationType.RIGHT_TO_LEFT)
                is NavDestination.ToShareFlow ->
                    navigator.navigate(
                        ShareFlowFragment.newInstance(navigation.card, navigation.flow),
                        navAnim = AnimationType.RIGHT_TO_LEFT
                    )

                is NavDestination.ToPicViewer ->
                    navigator.navigate(
                        PicViewerFragment.newInstance(navigation.urls, navigation.position, navigation.showActions),
                        navAnim = AnimationType.BOTTOM_TO_TOP
                    )

                is NavDestination.ToNotifications -> runWhenLoggedIn {
                    navigator.navigate(NotificationTabsFragment(), navAnim = AnimationType.RIGHT_TO_LEFT)
                }
                is NavDestination.ToSafePassword -> runWhenLoggedIn {
                    navigator.navigate(
                        AlbumPasswordSetup.newInstance(navigation.mode),
                        navAnim = AnimationType.RIGHT_TO_LEFT
                    )
                }

                is NavDestination.ToSharedMembers -> runWhenLoggedIn {
                    navigator.navigate(
                        SharedMembersFragment.newInstance(navigation.albumId),
                        navAnim = AnimationType.RIGHT_TO_LEFT
                    )
                }

                is NavDestination.ToSharedAlbumInfo -> runWhenLoggedIn {
                    navigator.navigate(
                        SharedAlbumInfoFragment.newInstance(navigation.album),
                        navAnim = AnimationType.RIGHT_TO_LEFT
                    )
                }

                is NavDestination.ToSearch -> runWhenLoggedIn {
                    navigator.navigate(SearchFragment(), navAnim = AnimationType.RIGHT_TO_LEFT)
                }

                is NavDestination.ToSearchResult -> runWhenLoggedIn {
                    navigator.navigate(
                        SearchResultFragment.newInstance(navigation.searchType, navigation.searchText),
                        navAnim = AnimationType.RIGHT_TO_LEFT
                    )
                }

                is NavDestination.ToAlbumDetail -> runWhenLoggedIn {
                    navigator.navigate(
                        AlbumDetailFragment.newInstance(navigation.album),
                        navAnim = AnimationType.RIGHT_TO_LEFT
                    )
                }

                is NavDestination.ShowBindPhoneConfirmDialog -> {
                    // Shows a confirm dialog instead of navigating; the dialog text says a phone
                    // number must be bound before more actions are allowed.
                    val dialog = ConfirmDialog(this)
                    dialog.setTitle("绑定手机号")
                    dialog.setInfoText("依据国家网络安全及信息服务管理相关规定，需绑定手机号才能进行更多操作。")
                    dialog.setConfirmText("去绑定")
                    dialog.setListener(object : ConfirmDialog.OnConfirmListener {
                        override fun onConfirm() {
                            // Confirming sends the request back through navigationViewModel
                            // instead of calling the navigator directly.
                            navigationViewModel.navigateToBindPhone(false)
                        }
                    })
                    dialog.show()
                }

                is NavDestination.ToBindPhone -> runWhenLoggedIn {
                    navigator.navigate(
                        BindPhoneFragment.newInstance(
                            isChangeBind = navigation.isChangeBind,
                            currentBoundPhone = navigation.currentBoundPhone
                        ),
                        navAnim = AnimationType.RIGHT_TO_LEFT
                    )
                }

                is NavDestination.ToCardsTab -> runWhenLoggedIn {
                    navigator.navigate(CardTabsFragment.newInstance(navigation.getType), navAnim = AnimationType.RIGHT_TO_LEFT)
                }

                is NavDestination.ToFAQ -> runWhenLoggedIn {
                    navigator.navigate(FAQFragment(), navAnim = AnimationType.RIGHT_TO_LEFT)
                }

                is NavDestination.ToFAQDetail -> runWhenLoggedIn {
                    navigator.navigate(
                        FAQDetailFragment.newInstance(navigation.faq),
                        navAnim = AnimationType.RIGHT_TO_LEFT
                    )
                }

                is NavDestination.ToUserInfo -> runWhenLoggedIn {
                    navigator.navigate(UserInfoFragment(), navAnim = AnimationType.RIGHT_TO_LEFT)
                }

                is NavDestination.ToDiy -> runWhenLoggedIn {
                    navigator.navigate(DiyFragment.create(), navAnim = AnimationType.RIGHT_TO_LEFT)
                }

                is NavDestination.ToSetting -> runWhenLoggedIn {
                    navigator.navigate(SettingFragment(), navAnim = AnimationType.RIGHT_TO_LEFT)
                }

                is NavDestination.ToPro -> runWhenLoggedIn {
                    navigator.navigate(ProMemberFragment(), navAnim = AnimationType.RIGHT_TO_LEFT)
                }

                is NavDestination.ToAbout -> runWhenLoggedIn {
                    navigator.navigate(AboutFragment(), navAnim = AnimationType.RIGHT_TO_LEFT)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Initialises the edit text helper with the application context before any fragment is
        // restored.
        EditTextUtils.init(application)
        // Reads back what onSaveInstanceState stored; savedInstanceState is null on a fresh start.
        navigator.restoreState(savedInstanceState)

        // Registered with this activity as owner, so the callback is only active while the
        // activity is at least started.
        onBackPressedDispatcher.addCallback(this, object : androidx.activity.OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (navigator.canPop()) {
                    if (navigator.canPop()) {
                        navigator.pop()
                    }
                } else {
                    // Double-press-to-exit with a 2000 ms window. First press at 10,000 ms: 10,000
                    // minus 0 is over 2000, so the toast shows and 10,000 is stored. A second
                    // press at 11,500 ms gives 1,500, so the task goes to the background.
                    if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                        showContextToast(this@MainActivity, "再按一次退出程序")
                        lastBackPressTime = System.currentTimeMillis()
                    } else {
                        // Moves the task to the background instead of finishing the activity;
                        // lastBackPressTime is not reset.
                        moveTaskToBack(true)
                    }
                }
            }
        })

        // Covers a user who is already logged in at startup; the login observer covers a later
        // login.
        requestNotificationPermission()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        // Order matters: handleIntent only stores the payload, and handlePendingPush then consumes
        // it.
        handleIntent(intent)
        handlePendingPush()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes the navigator's state before the superclass saves, so restoreState in initView
        // can read it back from the same bundle.
        navigator.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * Checks UserPrefs rather than appViewModel.isLogin. When logged out, it emits a login request
     * instead of running the action. ToLogin is handled without this check, so that request does
     * not loop back here.
     */
    fun runWhenLoggedIn(action: () -> Unit) {
        if (UserPrefs.isLoggedIn()) {
            action()
            return
        }
        navigationViewModel.navigateToLogin()
    }

    fun requestNotificationPermission() {
        // Returns without asking when logged out or when the post-notifications permission is
        // already granted.
        if (!UserPrefs.isLoggedIn()) return
        if (XXPermissions.isGrantedPermission(this, PermissionLists.getPostNotificationsPermission())) return
        XXPermissions.with(this)
            .permission(PermissionLists.getPostNotificationsPermission())
            .request { grantedList, deniedList ->
                // The result is not acted upon
            }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later calls to getIntent see the push that reopened the
        // activity.
        setIntent(intent)
        handleIntent(intent)
        handlePendingPush()
    }

    /**
     * A null intent is ignored. With from_push true, only push_extra_json is read, and the method
     * returns even when that value is blank. Otherwise the push SDK's own extra key is read. A
     * null or blank payload leaves any earlier pending payload in place.
     */
    fun handleIntent(intent: Intent?) {
        val i = intent ?: return
        val fromPush = i.getBooleanExtra("from_push", false)
        if (fromPush) {
            val json = i.getStringExtra("push_extra_json")
            if (!json.isNullOrBlank()) {
                pendingPushJson = json
            }
            return
        }
        val jpushJson = i.getStringExtra("cn.jpush.android.EXTRA")
        if (!jpushJson.isNullOrBlank()) {
            pendingPushJson = jpushJson
        }
    }

    fun handlePendingPush() {
        // Clears the payload before parsing, so malformed JSON is logged and dropped instead of
        // being retried on the next call.
        val json = pendingPushJson ?: return
        pendingPushJson = null
        try {
            val obj = JSONObject(json)
            // optString gives an empty string when target is absent, which matches neither branch.
            val target = obj.optString("target")
            if (target == "messages") {
                // Example: {"target":"messages"} clears the unread count, then requests the
                // notifications screen. That screen is gated by runWhenLoggedIn, so a logged-out
                // user gets the login screen instead.
                appViewModel.clearUnread()
                navigationViewModel.navigateToNotifications()
            } else if (target == "profile") {
                // No action for the profile target
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only a lost connection shows a toast; a reconnect is silent here.
     */
    override fun onNetworkStateChanged(netState: NetState) {
        super.onNetworkStateChanged(netState)
        if (!netState.isConnected) {
            showContextToast(this, "当前网络不可用")
        }
    }

    /**
     * MAIN thread mode is needed because the handler shows a sheet through supportFragmentManager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UpdateEvent) {
        val info = event.info
        // A missing versionCode becomes -1 before it is passed to shouldRemind and compared.
        val versionCode = info.versionCode ?: -1
        if (updateReminderStore.shouldRemind(versionCode)) {
            UpdateSheet.show(supportFragmentManager, info)
        } else if (versionCode == AppUtils.getAppVersionCode()) {
            updateReminderStore.clearRemindState()
            LogUtils.i("已是最新版本")
        }
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        // Subscribing only between onStart and onStop means update events posted while the
        // activity is stopped do not reach it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // The guard makes unregistering a no-op when onStart did not register the activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
