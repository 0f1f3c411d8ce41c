/*
 * Shows a full-screen barcode scanner built on the ZXing DecoratedBarcodeView. initView swaps the
 * library's viewfinder for CleanViewfinderView and starts a single decode. The first result with
 * text is posted on EventBus as a ScanResultEvent, and then the fragment navigates back. The
 * camera follows onResume and onPause. onViewCreated saves the status bar icon appearance and
 * switches to light icons, and onDestroyView puts the saved value back.
 */
package com.fendato.days.module.me

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.ui.CleanViewfinderView
import androidx.core.view.WindowInsetsControllerCompat
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.fendato.core.base.BaseViewModel
import com.fendato.days.base.BaseFragment
import com.fendato.days.common.event.ScanResultEvent
import com.fendato.days.databinding.FragmentScannerBinding
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import org.greenrobot.eventbus.EventBus

class ScannerFragment: BaseFragment<BaseViewModel, FragmentScannerBinding>() {

    /**
     * Filled in onViewCreated and read back in onDestroyView.
     */
    private var previousLightStatusBars: Boolean = false

    private inner class ScanCallback : BarcodeCallback {
        override fun barcodeResult(result: BarcodeResult?) {
            // Results without text are ignored, so neither an event nor navigation happens for
            // them.
            if (result?.text != null) {
                LogUtils.i("扫描到：" + result.text)
                EventBus.getDefault().post(ScanResultEvent(result.text))
                navigationViewModel.navigateBack()
            }
        }
        /**
         * Left empty, so no candidate points are drawn.
         */
        override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {}
    }

    private val callback = ScanCallback()

    /**
     * 替换默认的ViewfinderView为自定义的CleanViewfinderView
     */
    private fun replaceViewfinderView() {
        // Without an activity nothing is replaced, and the library's own viewfinder stays in
        // place.
        activity?.let { ctx ->
            val barcodeView = mViewBind.zxingScanner
            // 1. 获取原始view_finder
            val oldViewfinder = barcodeView.viewFinder

            // 2. 创建自定义CleanViewfinderView
            val customViewfinder = CleanViewfinderView(ctx)
            // Reusing the old layout params keeps the same size and position inside the scanner
            // layout.
            customViewfinder.layoutParams = oldViewfinder.layoutParams

            // 3. 替换View
            val parent = oldViewfinder.parent as ViewGroup
            // Inserting at the same index keeps the new view in the old one's place relative to
            // its siblings.
            val index = parent.indexOfChild(oldViewfinder)
            parent.removeView(oldViewfinder)
            parent.addView(customViewfinder, index)

            // 4. 反射更新DecoratedBarcodeView内部的viewFinder引用
            try {
                // The field is private, so it is set through reflection; without this the barcode
                // view would keep a reference to the removed viewfinder. If this fails, only the
                // stack trace is printed and the new view remains in the layout.
                val field = DecoratedBarcodeView::class.java.getDeclaredField("viewFinder")
                field.isAccessible = true
                field.set(mViewBind.zxingScanner, customViewfinder)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun createObserver() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        // 设置关闭按钮点击事件
        setBackIconClick(mViewBind.ivClose)

        // Clears the library's prompt text under the scanning frame.
        mViewBind.zxingScanner.setStatusText("")

        // 替换ViewfinderView为自定义的Clean版本
        replaceViewfinderView()

        mViewBind.zxingScanner.decodeSingle(callback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val window = requireActivity().window
        // Restores the appearance saved in onViewCreated, so screens shown after this one get
        // their original status bar icons back.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars =
            previousLightStatusBars
    }

    override fun onPause() {
        // Pauses the camera preview before the fragment itself is paused.
        mViewBind.zxingScanner.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes the camera preview after the fragment is resumed.
        mViewBind.zxingScanner.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 为 layoutToolbar 添加状态栏高度的 marginTop
        BarUtils.addMarginTopEqualStatusBarHeight(mViewBind.layoutToolbar)

        val window = requireActivity().window
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        previousLightStatusBars = insetsController.isAppearanceLightStatusBars
        // False means light status bar icons, which stay readable over the dark camera preview.
        insetsController.isAppearanceLightStatusBars = false
    }
}
