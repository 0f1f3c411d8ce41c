/*
 * Hosts a two-tab pager of album lists and an add button for creating an album. Tapping the add
 * icon opens an input dialog, and the confirmed name goes to RequestAlbumVM.addAlbum. The
 * addResult observer registered in createObserver passes each state through parseState to either
 * onAlbumAdded or onAddError. On success the pager scrolls to the first tab and an
 * AlbumInsertEvent is posted on the default EventBus for subscribers to insert the album.
 */
package com.fendato.days.module.albums

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.dialog.InputDialog
import app.ui.ext.setOnDebouncedClickListener
import app.util.setupTabTitles
import app.util.showErrorDialog
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.fendato.core.base.BaseViewModel
import com.fendato.core_network.AppException
import com.fendato.core_network.ResultState
import com.fendato.core_network.parseState
import com.fendato.days.base.BaseFragment
import com.fendato.days.common.event.AlbumInsertEvent
import com.fendato.days.data.model.Album
import com.fendato.days.databinding.FragmentAlbumsTabBinding
import com.fendato.days.viewmodel.request.RequestAlbumVM
import org.greenrobot.eventbus.EventBus

class AlbumsTabFragment2 : BaseFragment<BaseViewModel, FragmentAlbumsTabBinding>() {

    /**
     * viewModels scopes this RequestAlbumVM to the fragment, separate from the BaseViewModel given
     * as the type parameter.
     */
    private val viewModel by viewModels<RequestAlbumVM>()

    /**
     * Assigned in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: AlbumPagerAdapter

    override fun createObserver() {
        viewModel.addResult.observe(viewLifecycleOwner) {
            handleAddResult(it)
        }
    }

    private fun handleAddResult(resultState: ResultState<Album>) {
        parseState(
            resultState,
            ::onAlbumAdded,
            ::onAddError
        )
    }

    private fun onAlbumAdded(album: Album) {
        // Index 0 is the first titled tab set up in initView.
        mViewBind.viewpager.setCurrentItem(0, true)
        EventBus.getDefault().post(AlbumInsertEvent(album))
    }

    private fun onAddError(it: AppException) {
        showErrorDialog(
            this,
            it.errCode,
            it.errorMsg,
            true,
            navigationViewModel
        )
    }

    private fun onAddClick(it: View) {
        showCreateAlbumDialog()
    }

    private fun showCreateAlbumDialog() {
        val dialog = InputDialog.Builder(requireActivity())
            .setTitle("新建卡片夹")
            .setHint("输入卡片夹名称")
            .setOnConfirm { createAlbum(it) }
            .build()

        // Clears the input so each new dialog starts empty.
        dialog.setInputText("")
        dialog.show()
    }

    private fun createAlbum(albumName: String) {
        viewModel.addAlbum(albumName)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Stops the pager from saving and restoring its own state.
        mViewBind.viewpager.isSaveEnabled = false
        adapter = AlbumPagerAdapter(this@AlbumsTabFragment2)
        mViewBind.viewpager.adapter = adapter
        // Keeps up to two pages on each side of the current one alive.
        mViewBind.viewpager.offscreenPageLimit = 2

        //分段控件和ViewPager2同步
        mViewBind.tabs.setupViewPager(
            ViewPager2Delegate(
                mViewBind.viewpager,
                mViewBind.tabs,
                false,
            )
        )

        mViewBind.ivAdd.setOnDebouncedClickListener {
            onAddClick(it)
        }

        setupTabTitles(this, mViewBind.tabs, listOf("创建", "共享"))
    }

}
