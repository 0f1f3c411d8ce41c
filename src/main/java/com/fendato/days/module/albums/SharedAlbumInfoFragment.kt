/*
 * Shows a shared album's sharing state, a member count of the form used/limit, and entry points
 * for permissions, the QR code and members. initView reads the Album from the arguments and must
 * run before lazyLoadData, which needs its id to request the sharing info. The observers in
 * createObserver keep that info in sharedInfo and change its fields in place. The permission, QR
 * and member actions read sharedInfo and only show a toast until it reports sharing as open.
 * Toggling the switch changes the sharing state, posts EventBus events on success, and can open
 * the QR dialog. While started, the fragment also listens for member removals.
 */
package com.fendato.days.module.albums

import android.os.Build
import android.os.Bundle

import coil3.load
import coil3.request.crossfade

import com.fendato.core_network.parseState
import com.fendato.days.base.BaseLoadFragment
import com.fendato.days.common.event.CardUpdateToAlbumEvent
import com.fendato.days.common.event.MemberRemovedEvent
import com.fendato.days.common.event.UpdateSharedStatusEvent
import com.fendato.days.data.model.Album
import com.fendato.days.data.model.response.SharedAlbumInfo
import com.fendato.days.databinding.FragmentSharedAlbumInfoBinding

import app.dialog.ConfirmDialog
import app.dialog.SharedPermissionsSheet

import app.ui.ext.setOnDebouncedClickListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.dialog2.QrCodeDialog

import app.res.DrawableResIds
import app.res.StringResources

import app.util.showActivityToast
import app.util.showErrorDialog

import app.util.setSwitchState

/**
 * 共享相册信息Fragment
 * 功能：显示共享二维码、权限、成员等功能卡片
 */
class SharedAlbumInfoFragment : BaseLoadFragment<SharedAlbumInfoFragmentVM, FragmentSharedAlbumInfoBinding>() {

    /**
     * Set only in initView; while it is null, every action that needs the album id does nothing.
     */
    private var album: Album? = null
    /**
     * Stays null until getInfoResult succeeds; the dialogs and access checks below read its
     * current fields.
     */
    private var sharedInfo: SharedAlbumInfo? = null

    companion object {
        /**
         * Stores the album under the "album" key that initView reads back.
         */
        fun newInstance(album: Album): SharedAlbumInfoFragment {
            val fragment = SharedAlbumInfoFragment()
            val args = Bundle()
            args.putParcelable("album", album)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 设置标题
        setTitleText(getString(StringResources.sharedAlbumInfoTitle))

        run {
            // 初始化页面参数数据
            val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 the class-checked overload is used; the reified call below serves
                // older versions.
                arguments?.getParcelable("album", Album::class.java)
            } else {
                arguments?.getParcelable<Album>("album")
            }
            // Without an album the page navigates back, but the switch setup after this block
            // still runs: the switch shows off, and its click does nothing because album is null.
            if (data != null) {
                album = data

                // 设置相册标题
                mViewBind.tvTitle.text = data.name

                // 设置相册封面
                if (data.coverUrl.isNotEmpty()) {
                    mViewBind.ivCover.load(data.coverUrl) {
                        crossfade(true)
                    }
                } else {
                    mViewBind.ivCover.load(DrawableResIds.albumCoverPlaceholder)
                }

                // 设置防抖动点击监听器
                mViewBind.layoutFun2.setOnDebouncedClickListener { showPermissionDialog() }
                mViewBind.layoutFun4.setOnDebouncedClickListener { showQrDialog() }
                mViewBind.layoutFun3.setOnDebouncedClickListener { navigateToMembers() }
            } else {
                // 如果相册信息为空，返回上一页
                navigationViewModel.navigateBack()
            }
        }
        // 设置开关状态
        mViewBind.switchState.setSwitchState(album?.isShared == true)
        // 开关点击：已共享时弹窗确认后关闭共享，否则开启共享
        mViewBind.switchState.setOnClickListener {
            // The decision follows the loaded sharing state (or album.isShared before it loads), not
            // the switch's drawn state. Turning sharing off needs confirmation; turning it on is
            // requested at once.
            val currentOpen = sharedInfo?.isOpenShared ?: (album?.isShared == true)
            if (currentOpen) {
                // 弹窗确认
                val dialog = ConfirmDialog(requireContext()).apply {
                    setListener(object : ConfirmDialog.OnConfirmListener {
                        override fun onConfirm() {
                            // Only onConfirm sends the close request, with false as the new state.
                            album?.let { current ->
                                mViewModel.switchSharedAlbum(current.objectId, false)
                            }
                        }
                    })
                    setInfoText(getString(StringResources.closeSharingHint))
                    setConfirmText("确认关闭共享")
                }
                dialog.show()
            } else {
                album?.let { current ->
                    mViewModel.switchSharedAlbum(current.objectId, true)
                }
            }
        }
    }

    /**
     * With no album there is no request, so sharedInfo stays null.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        // 获取共享相册信息
        val id = album?.objectId ?: return
        mViewModel.getAlbumInfo(id)
    }

    override fun createObserver() {
        // 开关操作结果
        mViewModel.switchResult.observe(viewLifecycleOwner) { result ->
            parseState(
                result,
                { info ->
                    showActivityToast(this, info.codeHintText)
                    // The new state is written only into already loaded info; the switch below is
                    // redrawn in either case.
                    sharedInfo?.isOpenShared = info.isOpenShared
                    if (info.isOpenShared) {
                        mViewBind.switchState.setSwitchState(true)
                        // The new code and expiry text are copied in before showQrDialog reads
                        // them, so the dialog shows the code returned by this call.
                        sharedInfo?.code = info.code
                        sharedInfo?.expiresText = info.expiresText
                        showQrDialog()
                    } else {
                        mViewBind.switchState.setSwitchState(false)
                    }
                    // 通知相册与列表
                    album?.let {
                        // These events go out on both opening and closing, so other screens can
                        // update their shared flag and cards.
                        EventBus.getDefault().post(UpdateSharedStatusEvent(it.objectId, info.isOpenShared))
                        EventBus.getDefault().post(CardUpdateToAlbumEvent(it.objectId))
                    }
                },
                { e ->
                    showErrorDialog(e.errCode, e.errorMsg)
                }
            )
        }

        // 信息获取结果
        mViewModel.getInfoResult.observe(viewLifecycleOwner) { result ->
            parseState(
                result,
                { info ->
                    sharedInfo = info
                    mViewBind.switchState.setSwitchState(info.isOpenShared)
                    // For example, 3 shared users with a limit of 10 show as "3/10".
                    mViewBind.tvCountText.text = "${info.sharedUserCount}/${info.limitCount}"
                    showContent()
                },
                { e ->
                    setErrorBottomHint("${e.errCode} ：${e.errorMsg}")
                    showError()
                }
            )
        }

        // 权限更新结果
        mViewModel.updatePermissionResult.observe(viewLifecycleOwner) { result ->
            parseState(
                result,
                { type ->
                    showActivityToast(this, getString(StringResources.permissionUpdated))
                    // Keeping the new type lets the next permission sheet preselect it.
                    sharedInfo?.permissionsType = type
                },
                { e ->
                    showActivityToast(this, e.errorMsg)
                }
            )
        }
    }

    /**
     * 跳转到成员管理
     */
    fun navigateToMembers() {
        // The check reads the loaded info, not album.isShared, so before the info arrives even a
        // shared album shows the toast.
        if (sharedInfo?.isOpenShared == true) {
            album?.let { current ->
                navigationViewModel.navigateToSharedMembers(current.objectId)
            }
        } else {
            showActivityToast(this, getString(StringResources.sharingNotOpened))
        }
    }

    /**
     * 显示权限选择弹窗
     */
    fun showPermissionDialog() {
        if (sharedInfo?.isOpenShared == true) {
            context?.let {
                val dialog = SharedPermissionsSheet(it)
                // When no type is stored, 3 is preselected.
                dialog.setSelectedType(sharedInfo?.permissionsType ?: 3)
                dialog.setListener(object : SharedPermissionsSheet.PermissionListener {
                    // Each callback sends its own type number; the outcome arrives through
                    // updatePermissionResult.
                    override fun onType1Selected() {
                        album?.let { current -> mViewModel.updatePermission(current.objectId, 1) }
                    }

                    override fun onType3Selected() {
                        album?.let { current -> mViewModel.updatePermission(current.objectId, 3) }
                    }

                    override fun onType2Selected() {
                        album?.let { current -> mViewModel.updatePermission(current.objectId, 2) }
                    }
                })
                dialog.show()
            }
        } else {
            showActivityToast(this, getString(StringResources.sharingNotOpened))
        }
    }

    /**
     * 显示二维码弹窗
     */
    fun showQrDialog() {
        if (sharedInfo?.isOpenShared == true) {
            // The dialog needs both the loaded code and the album, so it opens only when both are
            // present.
            sharedInfo?.let { info ->
                album?.let { current ->
                    val dialog = QrCodeDialog.newInstance(info.code, info.expiresText, current)
                    // Using the child manager ties the dialog to this fragment's lifecycle.
                    dialog.show(childFragmentManager, "qrDialog")
                }
            }
        } else {
            showActivityToast(this, getString(StringResources.sharingNotOpened))
        }
    }

    // 页面可见期间订阅事件
    override fun onStart() {
        super.onStart()
        // Registration is paired with onStop, so the subscriber is never registered twice.
        // Removals posted while the page is stopped are not delivered, so the count can lag until
        // the info is loaded again.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    // 接收其他页面用户删除成员事件，扣除成员总数
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberRemoved(event: MemberRemovedEvent) {
        val albumId = album?.objectId
        // The album null check stops a null id from matching an event whose album id is also null.
        if (album != null && albumId == event.albumId) {
            sharedInfo?.let {
                // The count never drops below zero. For example, 3 of 10 becomes "2/10", while 0
                // stays "0/10".
                if (it.sharedUserCount > 0) it.sharedUserCount = it.sharedUserCount - 1
                mViewBind.tvCountText.text = "${it.sharedUserCount}/${it.limitCount}"
            }
        }
    }
}
