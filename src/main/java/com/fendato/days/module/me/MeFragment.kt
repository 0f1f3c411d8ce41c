/*
 * Drives the profile tab: it shows the signed-in user's name, avatar and counts for cards,
 * archived cards and pictures, and routes taps to other screens through navigationViewModel.
 * Counts come from mViewModel.getMeData or from its cache and are drawn by bindMeData. After that,
 * adjustCardCounts patches them locally whenever EventBus reports a card or flow change, and
 * writes each patch back to the cache. A scan popup offers camera scanning or reading a QR code
 * from a picked image with ML Kit; both paths end in sendScanCode, and the parsed result opens a
 * join sheet. The safe album entry checks Pro status, then a ten-minute verification timestamp in
 * MMKV, then the server's password state.
 */
package com.fendato.days.module.me

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.PopupWindow

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData

import app.ui.ext.setOnDebouncedClickListener

import coil3.load
import coil3.request.crossfade

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.fendato.core_network.AppException
import com.fendato.core_network.ResultState
import com.fendato.core_network.parseState
import com.fendato.days.app.AppViewModelHolder
import com.fendato.days.base.BaseFragment
import com.fendato.days.common.event.AccountUpdateEvent
import com.fendato.days.common.event.CardArchiveEvent
import com.fendato.days.common.event.CardDeleteEvent
import com.fendato.days.common.event.CardHideEvent
import com.fendato.days.common.event.CardInsertEvent
import com.fendato.days.common.event.DeleteFlowEvent
import com.fendato.days.common.event.NewFlowEvent
import com.fendato.days.common.event.PaymentResult
import com.fendato.days.common.event.ScanResultEvent
import com.fendato.days.common.util.PhotoPicker
import com.fendato.days.common.util.UserPrefs
import com.fendato.days.data.model.PermissionDetailInfo
import com.fendato.days.data.model.response.CheckPasswordData
import com.fendato.days.data.model.response.MeData
import com.fendato.days.databinding.FragmentMeBinding
import com.fendato.days.module.albums.AlbumPasswordSetup
import com.fendato.days.viewmodel.request.RequestSafeAlbumVM
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.tencent.mmkv.MMKV

import app.dialog.ConfirmDialog
import app.dialog.SharedAlbumDetailSheet

import app.util.setGone as gone
import app.util.requestPermission
import app.util.runIfLoggedIn
import app.util.showActivityToast
import app.util.showErrorDialog
import app.util.showFragmentToast
import app.util.showHintDialog
import app.util.setVisible as visible

import menu.MenuAdapter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.push.PushStateHolder

import app.res.DrawableResIds
import app.res.LayoutIds
import app.res.PlaceholderResources
import app.res.StringResources
import app.res.StyleIds
import app.res.ViewResIds

/**
 * The on-screen counts and mViewModel.meDataCache are kept in step: every local change goes
 * through adjustCardCounts, which edits the cache object and the three count views together.
 */
class MeFragment :
    BaseFragment<MeFragmentVM, FragmentMeBinding>() {

    /**
     * Separate view model for the safe album password check; its loading state is wired up in
     * onViewCreated through addLoadingObserve.
     */
    val albumVm: RequestSafeAlbumVM by viewModels()

    /**
     * Assigned in initView, so startImagePicker must not run before the view is initialised.
     */
    lateinit var imagePickerUtil: PhotoPicker

    /**
     * Holds the last popup shown so that a new showAddPopup call and onDestroy can dismiss it.
     */
    var popupWindow: PopupWindow? = null

    /**
     * Verification window in milliseconds: 10 × 60 × 1000 = 600000, that is ten minutes.
     */
    val verifyValidityMs = 10 * 60 * 1000L

    /**
     * Login state, unread state, MeData results (network and cached), the password check,
     * scan-code parsing and the join request are all observed with viewLifecycleOwner, so the
     * callbacks stop when the view is destroyed. hasUnread is a Flow turned into LiveData with
     * asLiveData.
     */
    override fun createObserver() {
        // AppViewModel观察
        AppViewModelHolder.getAppViewModel().apply {
            // 登录状态观察
            isLogin.observe(viewLifecycleOwner) { isLogin ->
                onLoginStateChanged(isLogin)
            }
            //未读状态观察
            hasUnread.asLiveData().observe(viewLifecycleOwner) { hasUnread ->
                updateUnreadDot(hasUnread)
            }
        }
        // MeFragment自己的观察
        mViewModel.meDataResult.observe(viewLifecycleOwner) {
            // Network result: a success overwrites the cache and the screen, and an error shows a
            // toast.
            handleMeDataResult(it)
        }
        // 观察缓存数据结果
        mViewModel.meDataCacheResult.observe(viewLifecycleOwner) {
            // Cached MeData is drawn without touching the cache or the refresh indicator.
            showCachedMeData(it)
        }

        // 密保
        albumVm.checkPasswordResult.observe(viewLifecycleOwner) {
            // The server reply decides whether the password screen opens in CREATE or in VERIFY
            // mode.
            parseCheckPasswordState(it)
        }

        // 扫码解析结果
        mViewModel.parseCodeResult.observe(viewLifecycleOwner) {
            // A parsed scan code carries the shared album details, which are shown in the join
            // sheet.
            parsePermissionDetailState(it)
        }
        // 申请加入结果
        mViewModel.applyResult.observe(viewLifecycleOwner) {
            parseApplyState(it)
        }
    }

    /**
     * Returns while isFirst is true, so the first load is left to lazyLoadData. In this file
     * isFirst is cleared only after a successful MeData load. The branch reads
     * UserPrefs.isLoggedIn() rather than the isLogin argument.
     */
    private fun onLoginStateChanged(isLogin: Boolean) {
        if (isFirst) return
        //非首次，登陆后立即进行请求
        mViewModel.resetLoadStatus()
        if (UserPrefs.isLoggedIn()) {
            mViewModel.getMeData()
        } else {
            // On logout the global unread flag is cleared as well, so the dot driven by hasUnread
            // hides.
            AppViewModelHolder.getAppViewModel().clearUnread()
            showLoggedOutState()
        }
    }

    private fun updateUnreadDot(hasUnread: Boolean) {
        if (hasUnread) {
            mViewBind.viewUnread.visible()
        } else {
            mViewBind.viewUnread.gone()
        }
    }

    /**
     * Several views share one action: avatar and name, each count with its title and arrow, and
     * each safe album and DIY icon with its title. A change to one target should be applied to
     * every view in the group.
     */
    override fun initView(savedInstanceState: Bundle?) {
        bindUserInfo()
        imagePickerUtil = PhotoPicker(this)

        mViewBind.ivAvatar.setOnDebouncedClickListener {
            openUserInfoOrLogin()
        }
        mViewBind.tvUsername.setOnDebouncedClickListener {
            openUserInfoOrLogin()
        }
        mViewBind.tvCountArchive.setOnDebouncedClickListener {
            openAllCards()
        }
        mViewBind.tvTitleArchive.setOnDebouncedClickListener {
            openAllCards()
        }
        mViewBind.ivArrow2.setOnDebouncedClickListener {
            openAllCards()
        }
        mViewBind.tvCountAll.setOnDebouncedClickListener {
            openArchivedCards()
        }
        mViewBind.tvTitleAll.setOnDebouncedClickListener {
            openArchivedCards()
        }
        mViewBind.ivArrow1.setOnDebouncedClickListener {
            openArchivedCards()
        }
        mViewBind.tvCountPictures.setOnDebouncedClickListener {
            openGallery()
        }
        mViewBind.tvTitlePics.setOnDebouncedClickListener {
            openGallery()
        }
        mViewBind.ivArrow3.setOnDebouncedClickListener {
            openGallery()
        }
        mViewBind.tvUpgrade.setOnDebouncedClickListener {
            navigationViewModel.navigateToPro()
        }
        mViewBind.layoutSearch.setOnDebouncedClickListener {
            // Search needs a session; without one the user is sent to login and the handler stops.
            if (!UserPrefs.isLoggedIn()) {
                navigationViewModel.navigateToLogin()
                return@setOnDebouncedClickListener
            }
            navigationViewModel.navigateToSearch()
        }
        mViewBind.layoutFun1.setOnDebouncedClickListener {
            if (!UserPrefs.isLoggedIn()) {
                navigationViewModel.navigateToLogin()
                return@setOnDebouncedClickListener
            }
            // Clearing the flag inside the cached MeData and saving it keeps a later cache restore
            // from showing the unread dot again. The save is skipped when the flag is already
            // false or no cache exists.
            mViewModel.meDataCache?.let {
                if (it.hasUnread) {
                    it.hasUnread = false
                    mViewModel.updateMeDataToCache()
                }
            }
            // The global unread state is cleared even when no cache exists.
            AppViewModelHolder.getAppViewModel().clearUnread()
            navigationViewModel.navigateToNotifications()
        }
        mViewBind.layoutFun3.setOnDebouncedClickListener {
            navigationViewModel.navigateToFAQ()
        }
        mViewBind.layoutFun2.setOnDebouncedClickListener {
            navigationViewModel.navigateToSetting()
        }
        // 安全相册
        mViewBind.ivSafe.setOnDebouncedClickListener {
            openSafeAlbum()
        }
        mViewBind.tvTitleSafe.setOnDebouncedClickListener {
            openSafeAlbum()
        }
        // DIY
        mViewBind.ivDiy.setOnDebouncedClickListener {
            openDiy()
        }
        mViewBind.tvTitleDiy.setOnDebouncedClickListener {
            openDiy()
        }
        // 新增按钮
        mViewBind.ivScan.setOnDebouncedClickListener {
            onScanClick(it)
        }
        // Pull-to-refresh ends at once when logged out, because no request would ever finish it.
        mViewBind.refreshLayout.setOnRefreshListener {
            onRefreshLayout()
        }
    }

    /**
     * runIfLoggedIn gates the popup, so a logged-out user never sees the scan menu.
     */
    private fun onScanClick(view: View) {
        runIfLoggedIn(navigationViewModel) {
            showScanMenu(view)
        }
    }

    private fun showScanMenu(view: View) {
        showAddPopup(view)
    }

    private fun onRefreshLayout() {
        if (UserPrefs.isLoggedIn()) {
            onUserRefresh()
        } else {
            mViewBind.refreshLayout.finishRefresh()
        }
    }


    /**
     * A cached MeData is restored instead of being requested again. Otherwise the request is made
     * only when logged in, and a logged-out user sees the layout defaults until the login state
     * changes.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        // 尝试恢复缓存数据
        if (mViewModel.hasData()) {
            LogUtils.i("MeFragment", "使用缓存数据，避免重复请求")
            mViewModel.restoreCachedData()
        } else {
            //只有在登录之后再请求
            if (UserPrefs.isLoggedIn()) {
                mViewModel.getMeData()
            }
        }
    }

    /**
     * Used by pull-to-refresh; the status reset lets a repeat request go through.
     */
    fun onUserRefresh() {
        mViewModel.resetLoadStatus()//重置下加载状态
        mViewModel.getMeData()
    }

    /**
     * On success isFirst is cleared, so later login changes and errors are handled. The data is
     * cached before it is drawn. An error that arrives while isFirst is still true returns early:
     * no toast is shown and finishRefresh is not called.
     */
    private fun handleMeDataResult(resultState: ResultState<MeData>) {
        parseState(resultState, {
            isFirst = false
            mViewModel.saveMeDataToCache(it)
            bindMeData(it)
            mViewBind.refreshLayout.finishRefresh()
        }, { error ->
            if (isFirst) return@parseState
            showActivityToast(error.errorMsg)
            mViewBind.refreshLayout.finishRefresh()
        })
    }

    /**
     * 显示缓存的MeData数据
     */
    private fun showCachedMeData(cachedData: MeData) {
        // 先显示缓存数据
        bindMeData(cachedData)
    }

    /**
     * Resets the header to the stored login state and every count to "0". The hint marquee is
     * paused on one fixed text.
     */
    fun showLoggedOutState() {
        bindUserInfo()
        mViewBind.tvHintPremium.setText("尽享更多权益")
        mViewBind.tvHintPremium.pause()
        mViewBind.apply {
            tvCountAll.setText("0")
            tvCountArchive.setText("0")
            tvCountPictures.setText("0")
            tvUpgrade.setText("会员权益")
        }
    }

    /**
     * Nickname and avatar URL are stored in UserPrefs before bindUserInfo, because bindUserInfo
     * reads them from there; reversing the order would show the old values.
     */
    fun bindMeData(data: MeData) {
        PushStateHolder.updateUnread(data.hasUnread)
        //正常缓存用户信息
        UserPrefs.setNickname(data.username)
        UserPrefs.setAvatarUrl(data.headImgUrl)
        bindUserInfo()

        //显示
        if (data.hintTextList.isNotEmpty()) {
            mViewBind.apply {
                mViewBind.tvHintPremium.setTexts(data.hintTextList.toTypedArray())
                // One text is shown still; two or more rotate.
                if (data.hintTextList.size == 1) {
                    mViewBind.tvHintPremium.pause()
                } else {
                    mViewBind.tvHintPremium.resume()
                }
            }
        }

        mViewBind.apply {
            tvCountAll.setText(data.allCards.toString())
            tvCountArchive.setText(data.archiveCards.toString())
            tvCountPictures.setText(data.images.toString())
            tvTitlePremium.setText(data.hintTitle)
            tvUpgrade.setText(data.hintButtonText)
        }
    }

    /**
     * Positions follow the order of menuItems in showAddPopup: 0 is the camera scan and 1 is the
     * image picker. Any position closes the popup after the action starts.
     */
    private fun onPopupItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        when (position) {
            0 -> {
                //相机扫码
                requestPermission(
                    PermissionLists.getCameraPermission(),
                    {
                        // Runs only once camera permission is granted; otherwise the settings
                        // dialog is shown instead.
                        navigateToScannerPage()
                    },
                    {
                        showCameraDeniedDialog()
                    })
            }

            1 -> {
                //相册图片
                startImagePicker()
            }
        }

        popupWindow?.dismiss()
    }

    private fun navigateToScannerPage() = navigationViewModel.navigateToScanner()

    /**
     * 显示相机权限拒绝对话框
     */
    private fun showCameraDeniedDialog() {
        // Guards requireContext and requireActivity, which would throw if the fragment were
        // detached.
        if (context == null || activity == null) return

        ConfirmDialog(requireContext()).apply {
            setListener(object : ConfirmDialog.OnConfirmListener {
                override fun onConfirm() {
                    // Opens the system permission settings for the camera, because it can no
                    // longer be requested in-app.
                    XXPermissions.startPermissionActivity(
                        requireActivity(),
                        arrayOf(PermissionLists.getCameraPermission())
                    )
                }
            })
            setInfoText(
                "相机权限被拒绝，无法扫描二维码\n请前往系统设置中提供权限"
            )
            setConfirmText("去设置")
            show()
        }
    }

    /**
     * 打开图片选择
     */
    private fun startImagePicker() {
        // Only single selection is used, so onImagesSelected is left empty.
        imagePickerUtil.pickSingle(object : PhotoPicker.PhotoPickCallback {
            override fun onImageSelected(uri: Uri) {
                // 识别图片中的二维码
                context?.let {
                    recognizeQrCode(it, uri,
                        onResult = { results ->
                            if (results.isEmpty()) {
                                showActivityToast("未检测到二维码")
                            } else {
                                // Only the first decoded QR value is sent, even if the image holds
                                // several.
                                val first = results.first()
                                LogUtils.i("找到: $first")
                                mViewModel.sendScanCode(first)
                            }
                        },
                        onFailure = { e ->
                            showFragmentToast("识别失败: ${e.message}")
                        })
                }
            }

            override fun onImagesSelected(uris: List<Uri>) {
            }

            override fun onCancelled() {
                LogUtils.d("图片选择被取消")
            }
        })
    }

    /**
     * ML Kit runs asynchronously, so onResult and onFailure fire later from its task listeners.
     * Errors thrown before the task starts, such as an unreadable Uri in InputImage.fromFilePath,
     * are caught and passed to onFailure synchronously.
     */
    fun recognizeQrCode(
        context: Context,
        imageUri: Uri,
        onResult: (List<String>) -> Unit,
        onFailure: (Exception) -> Unit
    ) {

        try {
            // 1. 从 Uri 创建 InputImage
            val image = InputImage.fromFilePath(context, imageUri)

            // 2. 配置扫码选项：只识别 QR_CODE 格式
            val options = BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
                .build()

            // 3. 获取扫描器
            val scanner = BarcodeScanning.getClient(options)

            // 4. 处理图像
            scanner.process(image)
                .addOnSuccessListener { barcodes ->
                    val results = barcodes.mapNotNull { it.rawValue }
                    // Barcodes without a raw value are dropped, so onResult can get an empty list
                    // even when ML Kit found codes.
                    onResult(results)
                }
                .addOnFailureListener { e ->
                    onFailure(e)
                }
                .addOnCompleteListener {  // 无论成功/失败，任务完成后关闭扫描器
                    try {
                        // Closing in the complete listener releases the scanner after either
                        // outcome, and a failure while closing is swallowed.
                        scanner.close()
                    } catch (e: Exception) {
                        // 忽略关闭异常
                    }
                }

        } catch (e: Exception) {
            // 捕获初始化 InputImage 等同步异常（如 Uri 无效）
            onFailure(e)
        }
    }

    fun openUserInfoOrLogin() {
        if (UserPrefs.isLoggedIn()) {
            navigationViewModel.navigateToUserInfo()
        } else {
            navigationViewModel.navigateToLogin()
        }
    }

    fun openArchivedCards() {
        navigationViewModel.navigateToCardsTab(5)
    }

    fun openAllCards() {
        navigationViewModel.navigateToCardsTab(3)
    }

    fun openDiy() {
        // DIY
        navigationViewModel.navigateToDiy()
    }

    fun openGallery() {
        // Gallery
        navigationViewModel.navigateToGallery()
    }

    /**
     * Login is checked first, then Pro status and the password state in openSafeAlbumWithCheck.
     */
    fun openSafeAlbum() {
        runIfLoggedIn(navigationViewModel) {
            //判断是否Pro
            openSafeAlbumWithCheck()
        }
    }

    /**
     * Non-Pro users get a hint that leads to the Pro page. A verification inside the window opens
     * safe album tab 4 directly. Only otherwise is the server asked whether a password exists.
     */
    private fun openSafeAlbumWithCheck() {
        if (!UserPrefs.isPro()) {
            getString(StringResources.safeAlbumProHint).let {
                showHintDialog(it, object : ConfirmDialog.OnConfirmListener {
                    override fun onConfirm() {
                        navigationViewModel.navigateToPro()
                    }
                })
            }
            return
        }
        //判断缓存即可，即MMKV，锁定
        val mmkv = MMKV.defaultMMKV()
        if (isPasswordVerified(mmkv)) {
            navigationViewModel.navigateToCardsTab(4) // 4: Safe album tab
            return
        }
        albumVm.checkPassword()
    }

    fun isPasswordVerified(mmkv: MMKV?): Boolean {
        // A missing key or a null MMKV both give 0, which counts as never verified.
        val lastVerifyTs = mmkv?.decodeLong("key_last_verify_ts", 0L) ?: 0L
        if (lastVerifyTs == 0L) return false
        // The check is inclusive. With a verification at T, now = T + 300000 gives 300000 <=
        // 600000, so it is valid; T + 700000 is past the window. A clock set back before T gives a
        // negative difference, which also passes.
        return System.currentTimeMillis() - lastVerifyTs <= verifyValidityMs
    }

    private fun parseCheckPasswordState(it: ResultState<CheckPasswordData>) {
        parseState(it, {
            handleCheckPasswordResult(it)
        }, {
            showCheckPasswordError(it)
        })
    }

    private fun handleCheckPasswordResult(result: CheckPasswordData) {
        // No password yet leads to the create flow; an existing one leads to the verify flow.
        if (result.needCreatePassword) {
            navigationViewModel.navigateToSafePassword(AlbumPasswordSetup.Mode.CREATE)
        } else {
            navigationViewModel.navigateToSafePassword(AlbumPasswordSetup.Mode.VERIFY)
        }
    }

    private fun parsePermissionDetailState(it: ResultState<PermissionDetailInfo>) {
        parseState(it, {
            onPermissionDetailLoaded(it)
        }, {
            showPermissionError(it)
        })
    }

    private fun onPermissionDetailLoaded(it: PermissionDetailInfo?) {
        showJoinDialog(it)
    }

    //加入协作组
    fun showJoinDialog(permissionInfo: PermissionDetailInfo?) {
        // When permissionInfo is null the sheet is built but never shown.
        SharedAlbumDetailSheet(requireContext()).let { sheet ->
            permissionInfo?.let {
                // Type 3 together with the "申请加入" button text sets the sheet up for a join
                // request.
                sheet.setPermissionType(3)
                sheet.bind(permissionInfo)
                sheet.setConfirmText("申请加入")
                sheet.setListener(object : SharedAlbumDetailSheet.SharedAlbumDetailListener {
                    override fun onConfirm() {
                        //申请进入
                        mViewModel.applySharedAlbum()
                        sheet.dismiss()
                    }
                })
                sheet.show()
            }
        }
    }


    /**
     * A success string is shown as a toast; a failure opens an error dialog with its code and
     * message.
     */
    private fun parseApplyState(it: ResultState<String>) {
        parseState(it, {
            showApplyMessage(it)
        }, {
            showApplyError(it)
        })
    }

    private fun showApplyMessage(it: String) {
        showActivityToast(it)
    }

    private fun showApplyError(it: AppException) {
        showErrorDialog(it.errCode, it.errorMsg)
    }

    private fun showPermissionError(it: AppException) {
        showErrorDialog(it.errCode, it.errorMsg)
    }

    private fun showCheckPasswordError(it: AppException) {
        showErrorDialog(it.errCode, it.errorMsg)
    }

    /**
     * 绑定用户信息
     */
    fun bindUserInfo() {
        // An empty stored avatar URL falls back to the placeholder, so no load with an empty URL
        // is made.
        if (UserPrefs.isLoggedIn()) {
            mViewBind.tvUsername.setText(UserPrefs.getNickname())
            if (UserPrefs.getAvatarUrl().isNotEmpty()) {
                mViewBind.ivAvatar.load(UserPrefs.getAvatarUrl()) {
                    crossfade(true)
                }
            } else {
                mViewBind.ivAvatar.load(PlaceholderResources.avatarPlaceholder)
            }
        } else {
            mViewBind.tvUsername.setText("登录账号")
            mViewBind.ivAvatar.load(PlaceholderResources.avatarPlaceholder)
        }
    }

    /**
     * Each delta is added to the cached count and clamped at zero. For example, archiveCards 0
     * with archiveDelta -1 stays 0. With no cache nothing changes, not even the views. The edited
     * cache is saved so that a later restore shows the patched counts.
     */
    fun adjustCardCounts(
        allDelta: Int = 0,
        archiveDelta: Int = 0,
        picturesDelta: Int = 0
    ) {
        mViewModel.meDataCache?.let { cache ->
            cache.allCards = (cache.allCards + allDelta).coerceAtLeast(0)
            cache.archiveCards = (cache.archiveCards + archiveDelta).coerceAtLeast(0)
            cache.images = (cache.images + picturesDelta).coerceAtLeast(0)

            mViewBind.apply {
                tvCountAll.setText(cache.allCards.toString())
                tvCountArchive.setText(cache.archiveCards.toString())
                tvCountPictures.setText(cache.images.toString())
            }
            mViewModel.saveMeDataToCache(cache)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardDelete(event: CardDeleteEvent) {
        // Type 3 lowers the archive count and type 4 changes nothing; every other type lowers the
        // all-cards count.
        when (event.getType) {
            3 -> adjustCardCounts(0, -1, 0)
            4 -> {}
            else -> adjustCardCounts(-1, 0, 0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardArchive(event: CardArchiveEvent) {
        // opType 0 moves one card from all to archive; any other value moves one back.
        if (event.opType == 0) {
            adjustCardCounts(-1, 1, 0)
        } else {
            adjustCardCounts(1, -1, 0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardHide(event: CardHideEvent) {
        // Only opType 1 changes a count, adding one card to all; other hide operations leave the
        // counts as they are.
        if (event.opType == 1) {
            adjustCardCounts(1, 0, 0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaymentResult(result: PaymentResult) {
        //成功后静默请求一下刷新接口
        when (result) {
            is PaymentResult.Success -> {
                // Only success triggers a reload. It skips resetLoadStatus, unlike onUserRefresh.
                mViewModel.getMeData()
            }

            else -> {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardInsert(event: CardInsertEvent) {
        adjustCardCounts(1, 0, 0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFlowDelete(event: DeleteFlowEvent) {
        adjustCardCounts(0, 0, -1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewFlow(event: NewFlowEvent) {
        // Only flows written by the current user raise the picture count. A missing own id or a
        // null author id both fail the comparison, so nothing is added.
        val me = UserPrefs.getObjectId()
        val authorId = event.newFlow.user?.objectId
        if (me == null || authorId != me) return
        adjustCardCounts(0, 0, 1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScanResult(event: ScanResultEvent) {
        val code = event.result
        // An empty result from the scanner page gets the same toast as an image with no QR code.
        if (code.isNotEmpty()) {
            mViewModel.sendScanCode(code)
        } else {
            showActivityToast("未检测到二维码")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInfoUpdate(event: AccountUpdateEvent) {
        bindUserInfo()
    }

    override fun onStart() {
        super.onStart()
        // Registration lasts from onStart to onStop, so events posted while the fragment is
        // stopped are not delivered here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 考虑沉浸式状态栏情况，布局需要加上状态栏的高度
        BarUtils.addMarginTopEqualStatusBarHeight(mViewBind.refreshLayout)
        addLoadingObserve(albumVm)
    }

    /**
     * 必须参数：anchor，弹窗显示在其下方。
     * 其他内部参数全部写死。
     */
    fun showAddPopup(anchor: View) {
        // Without an attached activity no popup is built.
        val activity = activity ?: return

        // 关闭已存在的弹窗
        popupWindow?.dismiss()

        //构造菜单：int resId, String text
        val menuItems = listOf(
            MenuAdapter.MenuItem(DrawableResIds.scanCamera, "相机扫码"),
            MenuAdapter.MenuItem(DrawableResIds.scanAlbum, "相册图片")
        )

        // Inflated without a parent, since PopupWindow gives it its own window.
        val menuView =
            LayoutInflater.from(activity).inflate(LayoutIds.popupAddMenu, null)
        val lv = menuView.findViewById<ListView>(ViewResIds.menuList)
        val arrowView = menuView.findViewById<ImageView>(ViewResIds.menuArrow)
        // Its layout is requested again after the arrow gets new layout params.
        val tapTriggerView = menuView.findViewById<View>(ViewResIds.menuContainer)         //事件接收布局
        val adapter = MenuAdapter(activity, menuItems)
        lv.adapter = adapter

        //ListView 点击事件
        lv.setOnItemClickListener { parent, view, position, id ->
            onPopupItemSelected(parent, view, position, id)
        }

        //创建弹窗
        val popupWindow = PopupWindow(
            menuView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            // The transparent background, together with isOutsideTouchable and the focusable flag
            // passed to the constructor, lets a touch outside the popup dismiss it.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            animationStyle = StyleIds.popupAnimation
            isOutsideTouchable = true
        }

        //显示在 anchor 下方，右侧尽量留 16dp 边距
        val location = IntArray(2)
        // Screen coordinates are needed because showAtLocation places the popup in absolute screen
        // position.
        anchor.getLocationOnScreen(location)
        // 计算anchor位置
        val anchorX = location[0]
        val anchorY = location[1]

        // 1. 获取屏幕宽度
        val screenWidth = ScreenUtils.getScreenWidth()

        // 2. 计算16dp对应的像素值
        val margin16dp =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16f,
                resources.displayMetrics
            ).toInt()

        // 测量弹窗内容视图
        menuView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // The measure call above must run first, or measuredWidth here and the arrow's
        // measuredWidth below would be zero.
        val popupWidth = menuView.measuredWidth

        // 计算锚点中心X坐标
        val anchorCenter = anchorX + anchor.width / 2

        // 3. 计算X坐标：默认与anchor右边缘对齐，超出屏幕时靠右留边距
        val popupX = if (anchorX + popupWidth > screenWidth - margin16dp) {
            // Right-margin case. Example: screen 1080, margin 48 (16dp at density 3), popup 400,
            // anchorX 950; 950 + 400 = 1350 is above 1032, so popupX = 1080 − 400 − 48 = 632.
            screenWidth - popupWidth - margin16dp
        } else {
            // Otherwise the popup's right edge lines up with the anchor's right edge.
            anchorX - popupWidth + anchor.width
        }
        // 4. Y坐标：显示在anchor下方
        val popupY = anchorY + anchor.height

        // 5. 动态调整小箭头位置
        arrowView?.let {
            // 箭头相对于弹窗的偏移 = anchor中心X - 弹窗X坐标
            val arrowOffsetX = anchorCenter - popupX - (it.measuredWidth / 2)
            // 设置箭头在ConstraintLayout中的偏移量
            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // 相对于ConstraintLayout左侧定位
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                // The arrow is moved under the anchor's centre. Continuing the example with an
                // anchor 100 wide and an arrow 30 wide: centre 1000, offset = 1000 − 632 − 15 =
                // 353.
                marginStart = arrowOffsetX
            }
            it.layoutParams = layoutParams
            tapTriggerView.requestLayout()
        }

        // NO_GRAVITY makes popupX and popupY absolute offsets from the top-left corner of the
        // screen.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, popupX, popupY)
        // The local popup shadows the field; storing it here lets the next call and onDestroy
        // dismiss it.
        this.popupWindow = popupWindow
    }

    override fun onDestroy() {
        // 安全地关闭弹窗
        popupWindow?.dismiss()
        // The popup is dismissed before super.onDestroy, so it does not outlive the fragment.
        super.onDestroy()
    }
}
