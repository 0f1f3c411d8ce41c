package com.fendato.days.module.share

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.countdown.CountdownFormatter
import app.res.ViewResIds
import util.showActivityToast
import ext.setOnDebouncedClickListener
import com.blankj.utilcode.util.LogUtils
import com.fendato.days.base.BaseFragment
import com.fendato.days.databinding.FragmentShareCardBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ShareFragment : BaseFragment<ShareFragmentVM, FragmentShareCardBinding>() {

    private var cardView: View? = null

    private var countdownHandler: Handler? = null

    private lateinit var cardLayout: CardLayout

    override fun createObserver() {
    }
    
    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.ivClose.setOnDebouncedClickListener {
            navigationViewModel.navigateUpOr(navigationViewModel.routes.home)
        }
        
        // 强制重新布局一次
        mViewBind.root.post {
            mViewBind.root.requestLayout()
        }
        
        mViewBind.btnShare.setOnDebouncedClickListener {
            navigationViewModel.navigateUpOr(navigationViewModel.routes.home)
        }
    }

    /**
     * 将图片保存到系统相册（Pictures/DaysCard），失败时删除未完成的条目。
     */
    private fun saveBitmapToGallery(ctx: Context, bitmap: Bitmap) {
        // The bitmap is recycled on both the success and failure paths, so the caller must not use
        // it after this call.
        lifecycleScope.launch(Dispatchers.IO) {
            val resolver = ctx.contentResolver
            var uri: Uri? = null
            try {
                // Names have one-second resolution, so two saves within the same second share a
                // display name.
                val fileName = "Days_" +
                    SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date()) + ".png"
                val values = ContentValues()
                values.put("_display_name", fileName)
                values.put("mime_type", "image/png")
                values.put("relative_path", "Pictures/DaysCard")
                // A pending entry is hidden from other apps until it is cleared after the write.
                // These MediaStore columns exist from Android 10.
                values.put("is_pending", 1)
                val contentUri = MediaStore.Images.Media.getContentUri("external_primary")
                uri = resolver.insert(contentUri, values)
                    ?: throw IOException("无法创建 MediaStore 条目 (insert 返回 null)")
                // openOutputStream can return null, and use still closes a non-null stream when
                // the compress check throws.
                resolver.openOutputStream(uri).use { stream ->
                    if (stream == null) {
                        throw IOException("无法获取输出流")
                    }
                    if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                        throw IOException("图片压缩写入失败")
                    }
                }
                // 写入完成后取消 pending 状态，使图片对相册可见
                values.clear()
                values.put("is_pending", 0)
                resolver.update(uri, values, null, null)
                withContext(Dispatchers.Main) {
                    showActivityToast("已保存到相册")
                    bitmap.recycle()
                }
            } catch (e: Exception) {
                // Delete the half-written entry so a failed save leaves no pending item behind.
                if (uri != null) {
                    try {
                        resolver.delete(uri, null, null)
                    } catch (ignored: Exception) {
                    }
                }
                LogUtils.i("保存失败: " + e.message)
                withContext(Dispatchers.Main) {
                    showActivityToast("保存失败: " + (e.message ?: "未知错误"))
                    bitmap.recycle()
                }
            }
        }
    }

    /**
     * 每秒刷新一次卡片上的倒计时显示。
     */
    private fun startCountdown(targetTime: Long) {
        // If countdownHandler is null, nothing is scheduled. Otherwise this runnable re-posts
        // itself every 1000 ms, even while cardView is null.
        countdownHandler?.post(object : Runnable {
            override fun run() {
                val formatter = CountdownFormatter
                val count = formatter.calcCount(targetTime)
                val view = cardView
                if (view != null) {
                    val firstText: TextView = view.findViewById(ViewResIds.firstCountText)
                    val secondText: TextView = view.findViewById(ViewResIds.secondCountText)
                    val thirdText: TextView = view.findViewById(ViewResIds.thirdCountText)
                    val fourthText: TextView = view.findViewById(ViewResIds.fourthCountText)
                    formatter.bindCount(count, firstText, secondText, thirdText, fourthText)
                    // This goes negative once the target time has passed.
                    val remaining = targetTime - System.currentTimeMillis()
                    // cardLayout is lateinit, so reading it before assignment throws.
                    val remainingText: TextView = when (cardLayout) {
                        CardLayout.LAYOUT_2 -> view.findViewById<TextView>(ViewResIds.remainingTextLayout2)!!
                        else -> view.findViewById<TextView>(ViewResIds.remainingText)!!
                    }
                    // If the layout has no primary anchor, the fallback view is used.
                    val anchor = view.findViewById<View>(ViewResIds.remainingAnchor)
                    val anchorFallback = view.findViewById<View>(ViewResIds.remainingAnchorFallback)
                    remainingText.visibility = View.VISIBLE
                    formatter.bindRemaining(
                        remaining,
                        count,
                        remainingText,
                        anchor ?: anchorFallback,
                        requireContext()
                    )
                    // bindRemaining may insert line breaks; they are stripped here so the text
                    // stays on one line.
                    remainingText.text = remainingText.text?.toString()?.replace("\n", "")
                }
                countdownHandler?.postDelayed(this, 1000L)
            }
        })
    }

    enum class CardLayout {
        LAYOUT_2
    }
}
