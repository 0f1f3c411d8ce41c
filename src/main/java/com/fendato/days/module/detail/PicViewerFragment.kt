/*
 * Shows a full-screen pager of images and offers either cover and delete actions or a download
 * button, depending on a flag in the arguments. initView reads the arguments, fills the adapter
 * and wires the clicks. currentPosition follows the pager through the page callback and is the
 * index that download, cover and delete act on. Cover and delete edit the local urls list in
 * place, post a FlowImageEvent on EventBus and resubmit a copy to the adapter. Download goes
 * through the view model, whose LiveData results dismiss the loading dialog and show a toast.
 */
package com.fendato.days.module.detail

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.fendato.days.base.BaseFragment
import com.fendato.days.common.event.FlowImageEvent
import com.fendato.days.data.model.PicUrl
import com.fendato.days.databinding.FragmentPicViewerBinding
import app.res.StringResources
import app.ui.ext.setOnDebouncedClickListener
import app.util.showActivityToast
import app.util.showConfirmDialogNoCancel
import app.util.showFragmentToast
import org.greenrobot.eventbus.EventBus

class PicViewerFragment : BaseFragment<PicViewerFragmentVM, FragmentPicViewerBinding>() {
    /**
     * Index into urls of the shown page; the page callback updates it, and removeCurrent clamps
     * it.
     */
    private var currentPosition = 0
    private var urls: ArrayList<PicUrl> = arrayListOf()
    private var showActions = false
    /**
     * Base bottom margin of the action buttons, read before insets are added. The insets listener
     * adds the navigation height to this fixed value, so repeated inset passes do not stack.
     */
    private var bottomMargin=0

    override fun createObserver() {
        super.createObserver()
        mViewModel.downloadSuccess.observe(viewLifecycleOwner, ::onDownloadSuccess)
        mViewModel.downloadError.observe(viewLifecycleOwner, ::onDownloadError)
    }

    private fun onDownloadSuccess(uri: Uri) {
        dismissLoading()
        showFragmentToast("已保存到相册")
    }

    private fun onDownloadError(e: String) {
        dismissLoading()
        showActivityToast("下载失败: $e")
    }

    companion object {
        /**
         * The bundle keys must match the ones initView reads. The list is copied into an ArrayList
         * because the Bundle call takes that type.
         */
        fun newInstance(
            urls: List<PicUrl>,
            index: Int,
            showActions: Boolean
        ): PicViewerFragment {
            val f = PicViewerFragment()
            f.arguments = Bundle().apply {
                putParcelableArrayList("urls", ArrayList(urls))
                putInt("position", index)
                putBoolean("show_actions", showActions)
            }
            return f
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.ivBack.setOnDebouncedClickListener { onBackClicked() }
        BarUtils.addMarginTopEqualStatusBarHeight(mViewBind.ivBack)
        BarUtils.addMarginTopEqualStatusBarHeight(mViewBind.ivDownload)

        // Bound to this fragment's lifecycle, so system back goes through navigationViewModel, the
        // same as the back icon.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigationViewModel.navigateBack()
            }
        })


        arguments?.let {
            // API 33 and above use the typed getter and older versions use the untyped one. A
            // missing list becomes empty.
            urls = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableArrayList("urls", PicUrl::class.java) ?: arrayListOf()
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableArrayList("urls") ?: arrayListOf()
            }
            currentPosition = it.getInt("position", 0)
            showActions = it.getBoolean("show_actions", false)
        }
        mViewBind.tvCover.isVisible = showActions
        mViewBind.tvDelete.isVisible = showActions
        mViewBind.ivDownload.isVisible = !showActions


        val adapter = PicViewerAdapter()
        mViewBind.viewPager.adapter = adapter

        // The adapter gets its own copy, a separate object from urls, because urls is changed in
        // place later.
        adapter.submitList(ArrayList(urls))
        // Jumps straight to the requested page without animation. For example, index 2 of 5 images
        // shows "3 / 5".
        mViewBind.viewPager.setCurrentItem(currentPosition, false)
        updateIndexText(currentPosition)

        mViewBind.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateIndexText(position)
                currentPosition = position
            }
        })

           // Reads the layout margins only while none has been stored. The value read from
           // tvDelete is the one kept for both buttons.
           if (bottomMargin==0){
               val coverParams = mViewBind.tvCover.layoutParams as ViewGroup.MarginLayoutParams
               bottomMargin = coverParams.bottomMargin
               val deleteParams = mViewBind.tvDelete.layoutParams as ViewGroup.MarginLayoutParams
               bottomMargin = deleteParams.bottomMargin
           }

        ViewCompat.setOnApplyWindowInsetsListener(mViewBind.tvCover) { v, insets: WindowInsetsCompat ->
            val navInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // 给 bottomBar 底部加上系统 nav bar 的高度，避免被遮挡
            val lp = mViewBind.tvCover.layoutParams as ViewGroup.MarginLayoutParams
            // For example, a base of 24 px and a system-bar bottom inset of 48 px give 72 px.
            lp.bottomMargin = bottomMargin+navInsets.bottom
            mViewBind.tvCover.layoutParams = lp

            val lp2= mViewBind.tvDelete.layoutParams as ViewGroup.MarginLayoutParams
            lp2.bottomMargin =bottomMargin+ navInsets.bottom
            mViewBind.tvDelete.layoutParams = lp2
            WindowInsetsCompat.CONSUMED
        }

        // Only the handlers for the visible controls are attached.
        if (showActions) {
            mViewBind.tvCover.setOnDebouncedClickListener { onCoverClicked() }
            mViewBind.tvDelete.setOnDebouncedClickListener { onDeleteClicked() }

        } else {
            mViewBind.ivDownload.setOnDebouncedClickListener {
                onDownloadClicked()
            }
        }


    }




    private fun onDownloadClicked() {
        // A null url returns before the loading dialog appears. The file name joins objectId with
        // the current time, so repeated saves get different names.
        val url = urls[currentPosition].url?:return
        showLoading()
        mViewModel.downloadToGallery(url, "${urls[currentPosition].objectId}_${System.currentTimeMillis()}")
    }

    private fun onDeleteClicked() {
        showConfirmDialogNoCancel(
            getString(StringResources.TIPS),
            "确认删除这张图片吗？",
            "确定"
        ) {
            removeCurrent()
        }

    }

    private fun onCoverClicked() {
        // Moves the current image to the front, and does nothing if it is already first. For
        // example, from position 3 the item goes to 0, the items at 0 to 2 shift to 1 to 3, and
        // FlowImageEvent(3, 0) is posted.
        if (currentPosition > 0) {
            val url = urls[currentPosition]
            urls.removeAt(currentPosition)
            urls.add(0, url)
            EventBus.getDefault().post(FlowImageEvent(currentPosition,0))
            (mViewBind.viewPager.adapter as PicViewerAdapter).submitList(urls.toList())
            mViewBind.viewPager.setCurrentItem(0, false)
            updateIndexText(0)
            return
        }
    }

    private fun removeCurrent() {
        if (urls.isEmpty()) return
        // The event goes out before the list changes, so it carries the index of the image being
        // deleted.
        EventBus.getDefault().post(FlowImageEvent(currentPosition,0,true))
        // When the last image is deleted, the screen closes instead of showing an empty pager.
        if (urls.size == 1) {
            navigationViewModel.navigateBack()
            return
        }
        urls.removeAt(currentPosition)
        val adapter = mViewBind.viewPager.adapter as PicViewerAdapter
        adapter.submitList(ArrayList(urls))

        // 保证 currentPosition 在合法范围
        if (currentPosition >= urls.size) {
            // Deleting index 3 of 4 leaves 3 items, so the position becomes 2.
            currentPosition = urls.size - 1
        }

        // Resubmits on the next frame and restores the selection only after the list is committed,
        // so setCurrentItem works against the new item count.
        mViewBind.viewPager.post {
            refreshAdapter()
        }
    }

    private fun refreshAdapter() {
        val adapter = mViewBind.viewPager.adapter as PicViewerAdapter
        // The callback runs once the adapter has applied this list.
        adapter.submitList(ArrayList(urls)) {
            restorePosition()
        }
    }

    private fun restorePosition() {
        mViewBind.viewPager.setCurrentItem(currentPosition, false)
        updateIndexText(currentPosition)
    }

    private fun updateIndexText(position: Int) {
        mViewBind.tvIndex.text = "${position + 1} / ${urls.size}"
    }

    private fun onBackClicked() {
        navigationViewModel.navigateBack()
    }

    /**
     * Status bar icon style captured in onViewCreated and restored in onPause.
     */
    private var savedAppearance = false
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val window = activity?.window
        window?.let {
            // 保存当前状态栏文字颜色（深/浅）
            savedAppearance =
                WindowCompat.getInsetsController(
                    it,
                    it.decorView
                ).isAppearanceLightStatusBars

            // 状态栏文字使用浅色
            WindowCompat.getInsetsController(it, it.decorView).isAppearanceLightStatusBars = false

        }
    }

    override fun onPause() {
        super.onPause()
        // 恢复原来的状态栏文字颜色
        val window = activity?.window
        window?.let {
            WindowCompat.getInsetsController(it, it.decorView).isAppearanceLightStatusBars =
                savedAppearance
        }
    }

    /**
     * onPause put the saved style back, so the light-colored icons are applied again each time the
     * screen returns.
     */
    override fun onResume() {
        super.onResume()
        val window = activity?.window
        window?.let {
            WindowCompat.getInsetsController(it, it.decorView).isAppearanceLightStatusBars = false
        }
    }


}
