/*
 * Hosts a two-page ViewPager2 tied to a tab strip, plus an add button that leads to creating an
 * album. The add flow runs in a fixed order: a login check, then a phone-binding check, then a
 * name input dialog, then requestViewModel.addAlbum. The result comes back through the addResult
 * LiveData observed in createObserver. On success an AlbumInsertEvent is posted on the default
 * EventBus for any subscriber; on failure an error dialog is shown.
 */
package com.fendato.days.module.albums

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.dialog.ConfirmDialog
import app.dialog.InputDialog
import app.ui.ext.setOnDebouncedClickListener
import app.util.runIfLoggedIn
import app.util.setupTabTitles
import app.util.showErrorDialog
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.fendato.core.base.BaseViewModel
import com.fendato.core_network.AppException
import com.fendato.core_network.ResultState
import com.fendato.core_network.parseState
import com.fendato.days.base.BaseFragment
import com.fendato.days.common.event.AlbumInsertEvent
import com.fendato.days.common.util.UserPrefs
import com.fendato.days.data.model.Album
import com.fendato.days.databinding.FragmentAlbumsTabBinding
import com.fendato.days.viewmodel.request.RequestAlbumVM
import org.greenrobot.eventbus.EventBus
import com.angcyo.tablayout.delegate2.ViewPager2Delegate

class AlbumsTabFragment : BaseFragment<BaseViewModel, FragmentAlbumsTabBinding>() {
    /**
     * Scoped to this fragment by viewModels(). Its addResult LiveData carries every album-creation
     * result back to handleResultState.
     */
    private val requestViewModel: RequestAlbumVM by viewModels()

    /**
     * Assigned in initView. Reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: AlbumPagerAdapter2

    override fun createObserver() {
        super.createObserver()

        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // is not added twice when the view is recreated.
        requestViewModel.addResult.observe(viewLifecycleOwner) { state ->
            handleResultState(state)
        }
    }

    private fun handleResultState(state: ResultState<Album>) {
        // parseState passes the Album of a success to the first lambda and the AppException of a
        // failure to the second.
        parseState(
            state, { data ->
                postAlbumInsertEvent(data)
            }, { exception ->
                handleError(exception)
            })
    }

    private fun postAlbumInsertEvent(data: Album) {
        // Posting is the whole success path. This fragment does not update any list itself.
        EventBus.getDefault().post(AlbumInsertEvent(data))
    }

    private fun handleError(exception: AppException) {
        showErrorDialog(
            this,
            exception.errCode,
            exception.errorMsg,
            true,
            navigationViewModel
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 设置 ViewPager2 的适配器
        adapter = AlbumPagerAdapter2(this)
        mViewBind.viewpager.adapter = adapter
        // Keeps up to two pages on each side of the current one alive, so with two tabs neither
        // page is recreated when switching.
        mViewBind.viewpager.offscreenPageLimit = 2

        // 绑定 ViewPager2 和 TabLayout
        mViewBind.tabs.setupViewPager(ViewPager2Delegate(mViewBind.viewpager, mViewBind.tabs, false))

        // Debouncing drops rapid repeat taps, so a quick double tap does not open stacked dialogs.
        mViewBind.ivAdd.setOnDebouncedClickListener { view ->
            onAddClick(view)
        }

        // 手动设置 TabLayout 的文本
        setupTabTitles(this, mViewBind.tabs, listOf("创建", "共享"))
    }

    private fun onAddClick(view: View) {
        runIfLoggedIn(this, navigationViewModel) {
            checkBindPhoneThenCreate()
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtils.i("进来进来onResume")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BarUtils.addMarginTopEqualStatusBarHeight(mViewBind.tabs)
        BarUtils.addMarginTopEqualStatusBarHeight(mViewBind.ivAdd)
    }

    /**
     * 检查绑定手机号码
     */
    private fun checkBindPhoneThenCreate() {
        // Read on every tap, so a phone bound after the screen opened is picked up on the next
        // tap.
        val isBindPhone = UserPrefs.isBindPhone()
        if (!isBindPhone) {
            ConfirmDialog(requireActivity()).apply {
                setTitle("绑定手机号")
                setInfoText("依据国家网络安全及信息服务管理相关规定，需绑定手机号才能进行更多操作。")
                setConfirmText("去绑定")
                setListener(object : ConfirmDialog.OnConfirmListener {
                    override fun onConfirm() {
                        // This path only navigates. No album is created, and the user must tap add
                        // again after binding.
                        navigationViewModel.navigateToBindPhone(false)
                    }
                })
            }.show()
        } else {
            showCreateAlbumDialog()
        }
    }

    /**
     * 显示创建卡片夹对话框
     */
    private fun showCreateAlbumDialog() {
        var dialog: InputDialog? = null
        val builder = InputDialog.Builder(requireActivity())
            .setTitle("新建卡片夹")
            .setHint("输入卡片夹名称")
            .setOnConfirm { text ->
                // 处理确认按钮点击事件
                createAlbum(text)
            }
        dialog = builder.build()
        // A new dialog is built on every tap, and its input starts empty each time.
        dialog.setInputText("")
        dialog.show()
    }

    private fun createAlbum(albumName: String) {
        // Returns at once. The outcome arrives later through addResult.
        requestViewModel.addAlbum(albumName)
    }
}
