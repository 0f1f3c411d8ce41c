/*
 * Takes a Card from the fragment arguments and inflates one of two share layouts into a container,
 * then fills it according to card.styleType. It then captures the rendered card out of the scroll
 * view as a bitmap, which is either written to a file and sent through a FileProvider chooser, or
 * written to MediaStore on an IO coroutine. showCardLayout is the only path that rebuilds the
 * card; it sets cardViews and cardView, which the capture methods and the once-a-second countdown
 * runnable read. onDestroyView clears those references along with the handler, so later ticks and
 * captures find nothing to touch.
 */
package com.fendato.days.module.share

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.countdown.CardStatusBinder
import app.countdown.CircleProgressBinder
import app.countdown.CountdownBinder
import app.countdown.CountdownFormatter
import app.dialog.CardStyleDialog
import app.util.setInvisible
import app.util.setVisible
import app.util.showActivityToast
import app.ui.ext.setOnDebouncedClickListener
import com.blankj.utilcode.util.LogUtils
import com.fendato.days.base.BaseFragment
import com.fendato.days.common.util.ScrollCapture
import com.fendato.days.data.model.Card
import com.fendato.days.databinding.FragmentShareCardBinding
import com.fendato.days.databinding.ShareCard1Binding
import com.fendato.days.databinding.ShareCard2Binding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shares a card as an image: the card is drawn in the chosen style (classic or large), then saved
 * to the gallery or sent through the system share sheet.
 */
class ShareCardFragment : BaseFragment<ShareCardFragmentVM, FragmentShareCardBinding>() {

    companion object {
        private const val ARG_SHARE_CARD = "ARG_SHARE_CARD"

        /**
         * The card travels as a Parcelable under ARG_SHARE_CARD; initView reads it back and leaves
         * the screen if it is missing.
         */
        fun newInstance(card: Card): ShareCardFragment {
            return ShareCardFragment().apply {
                arguments = Bundle().apply { putParcelable(ARG_SHARE_CARD, card) }
            }
        }
    }

    /**
     * This is null only when the arguments carry no card; initView then navigates back before
     * setting up any views.
     */
    private var card: Card? = null

    /**
     * The shareContent view of the current layout is the region that gets captured. It is null
     * before the first layout and after onDestroyView, and then both capture methods return
     * without showing loading.
     */
    private var cardView: View? = null

    /**
     * The handler is created lazily, only when style 3 is bound. Setting it to null in
     * onDestroyView stops the runnable, because its postDelayed goes through the nullable
     * reference.
     */
    private var countdownHandler: Handler? = null

    /**
     * This is first set by the showCardLayout call in initView, before the style button gets its
     * listener, so showStyleDialog always finds it set.
     */
    private lateinit var cardLayout: CardLayout

    /**
     * The card views the style binders write into; both share layouts carry the same set.
     */
    private class CardViews(
        val tvTitle: TextView, val tvTimeTarget: TextView, val tvDaysNum: TextView, val tvDaysText: TextView,
        val tvDaysNum1: TextView, val tvHint: TextView, val tvHint1: TextView, val countHint: TextView,
        val countLayout: View, val tvDays: TextView, val tvHour: TextView, val tvMinute: TextView,
        val tvSecond: TextView, val tvDaysProgress: TextView, val progress: com.fendato.days.common.ui.CircleProgressBarView,
        val shareContent: View
    )

    /**
     * The countdown runnable reads these on every tick and skips the view update while they are
     * null.
     */
    private var cardViews: CardViews? = null

    override fun createObserver() {
    }
    
    override fun initView(savedInstanceState: Bundle?) {
        // On API 33 and above the typed getParcelable is used; older versions fall back to the
        // untyped call.
        card = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(ARG_SHARE_CARD, Card::class.java)
        } else {
            @Suppress("DEPRECATION") arguments?.getParcelable(ARG_SHARE_CARD)
        }
        if (card == null) {
            navigationViewModel.navigateBack()
            return
        }
        mViewBind.ivClose.setOnDebouncedClickListener {
            navigationViewModel.navigateBack()
        }
        
        // 强制重新布局一次
        mViewBind.root.post {
            mViewBind.root.requestLayout()
        }
        
        showCardLayout(CardLayout.LAYOUT_1)
        mViewBind.tvContent1.setOnDebouncedClickListener { showStyleDialog() }
        mViewBind.tvShare.setOnDebouncedClickListener { captureAndShare() }
        mViewBind.tvSave.setOnDebouncedClickListener { captureAndSave() }
    }

    private fun showStyleDialog() {
        // The enum ordinal serves as the dialog page index, and the callback maps the page back
        // through values()[page]. Page 0 is LAYOUT_1 (classic) and page 1 is LAYOUT_2 (large); a
        // page outside that range would throw.
        CardStyleDialog.Builder(requireContext())
            .setPage(cardLayout.ordinal)
            .setCallback { page -> showCardLayout(CardLayout.values()[page]) }
            .build()
            .show()
    }

    /**
     * Inflates the share layout of the chosen style into the container and binds the card to it.
     */
    private fun showCardLayout(layout: CardLayout) {
        cardLayout = layout
        mViewBind.tvContent1.text = if (layout == CardLayout.LAYOUT_2) "大图卡片" else "经典"
        // The container is emptied before inflating with attachToParent true, so exactly one share
        // layout is present at a time.
        mViewBind.layoutContainer.removeAllViews()
        val inflater = layoutInflater
        val views = if (layout == CardLayout.LAYOUT_2) {
            val b = ShareCard2Binding.inflate(inflater, mViewBind.layoutContainer, true)
            // The two layouts differ only in which hint view acts as countHint: tvHint2 in the
            // large style, tvHintTop in the classic one.
            CardViews(b.tvTitle, b.tvTimeTarget, b.tvDaysNum, b.tvDaysText, b.tvDaysNum1, b.tvHint, b.tvHint1,
                b.tvHint2, b.countLayout, b.tvDays, b.tvHour, b.tvMinute, b.tvSecond, b.tvDaysProgress, b.progress,
                b.shareContent)
        } else {
            val b = ShareCard1Binding.inflate(inflater, mViewBind.layoutContainer, true)
            CardViews(b.tvTitle, b.tvTimeTarget, b.tvDaysNum, b.tvDaysText, b.tvDaysNum1, b.tvHint, b.tvHint1,
                b.tvHintTop, b.countLayout, b.tvDays, b.tvHour, b.tvMinute, b.tvSecond, b.tvDaysProgress, b.progress,
                b.shareContent)
        }
        cardViews = views
        cardView = views.shareContent
        bindCard(views)
    }

    private fun bindCard(v: CardViews) {
        val card = card ?: return
        v.tvTitle.text = card.name
        v.tvTimeTarget.text = card.targetTimeStr
        // Every count view is hidden first, so each style only shows its own set.
        listOf(v.tvHint, v.tvHint1, v.countHint, v.tvDaysNum, v.tvDaysText, v.tvDaysNum1, v.countLayout,
            v.tvDaysProgress, v.progress).forEach { it.setInvisible() }
        // Pending ticks are removed before rebinding. Without this, switching layouts on a style-3
        // card would start a second runnable, and the card would update twice a second.
        countdownHandler?.removeCallbacksAndMessages(null)
        // A styleType outside 1 to 4 leaves every count view invisible, so only the title and
        // target time show.
        when (card.styleType) {
            1 -> {
                listOf(v.tvHint, v.tvHint1, v.tvDaysNum, v.tvDaysText).forEach { it.setVisible() }
                CardStatusBinder.bindCard(card.targetTime, v.tvDaysNum, v.tvDaysText, v.tvHint, v.tvHint1, null, requireContext())
            }
            2 -> {
                listOf(v.tvDaysNum1, v.tvHint, v.tvHint1).forEach { it.setVisible() }
                CountdownBinder.bindCountdown(card.targetTime, v.tvDaysNum1, v.tvHint, v.tvHint1, null, requireContext(), false)
            }
            3 -> {
                v.countLayout.setVisible()
                v.countHint.setVisible()
                // The count views are filled at once; the runnable posted by startCountdown then
                // refreshes them on the next main-loop pass.
                CountdownFormatter.updateCountdown(card.targetTime, v.tvDays, v.tvHour, v.tvMinute, v.tvSecond,
                    v.countHint, null, requireContext())
                // An existing handler is reused across rebinds, and its queue was already cleared
                // above.
                if (countdownHandler == null) countdownHandler = Handler(Looper.getMainLooper())
                startCountdown(card.targetTime)
            }
            4 -> {
                listOf(v.tvHint, v.tvDaysProgress, v.progress, v.tvHint1).forEach { it.setVisible() }
                v.tvHint1.text = "%"
                CircleProgressBinder.bindCard(card, v.progress, null, v.tvDaysProgress, v.tvHint, v.tvHint1, requireContext())
            }
        }
    }

    private fun captureAndShare() {
        val target = cardView ?: return
        showLoading()
        // A null bitmap or a failed file write both end in the same toast, and loading is
        // dismissed on every path.
        ScrollCapture.captureViewInScroll(mViewBind.scrollView, target) { bitmap ->
            val file = bitmap?.let { saveBitmapToFile(it) }
            if (file != null) shareImageFile(file) else showActivityToast("分享失败")
            dismissLoading()
        }
    }

    private fun captureAndSave() {
        val target = cardView ?: return
        showLoading()
        ScrollCapture.captureViewInScroll(mViewBind.scrollView, target) { bitmap ->
            if (bitmap != null) saveBitmapToGallery(requireContext(), bitmap) else showActivityToast("保存失败")
            dismissLoading()
        }
    }

    /**
     * Writes the bitmap as a PNG into the app's cache, where the FileProvider can reach it; the
     * bitmap is recycled either way.
     */
    private fun saveBitmapToFile(bitmap: Bitmap): File? {
        return try {
            val fileName = "DAYS_CARD_SHARE_" +
                SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date()) + ".png"
            // getExternalFilesDir can return null when external storage is unavailable, and the
            // cache directory is used in that case.
            val dir = requireContext().getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES)
                ?: requireContext().cacheDir
            if (!dir.exists()) dir.mkdirs()
            val file = File(dir, fileName)
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            file
        } catch (e: Exception) {
            LogUtils.e("保存分享图片失败: " + e.message)
            null
        } finally {
            // The bitmap is recycled whether or not the write succeeded, so the caller must not
            // use it after this call; captureAndShare passes on only the file.
            bitmap.recycle()
        }
    }

    private fun shareImageFile(file: File) {
        val ctx = context ?: return
        try {
            // The authority string has to match the FileProvider declared for this app; otherwise
            // getUriForFile throws, and the catch below handles it.
            val uri = FileProvider.getUriForFile(ctx, "com.fendato.days.fileprovider", file)
            val intent = Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_STREAM, uri)
                type = "image/*"
                // The read grant lets the chosen receiving app open the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            ctx.startActivity(Intent.createChooser(intent, "分享倒数卡片"))
        } catch (e: Exception) {
            LogUtils.e("分享失败: " + e.message)
            showActivityToast("分享失败")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing callbacks and then nulling the handler keeps a tick that is already running
        // from posting itself again.
        countdownHandler?.removeCallbacksAndMessages(null)
        countdownHandler = null
        cardView = null
        cardViews = null
    }

    /**
     * 将图片保存到系统相册（Pictures/DaysCard），失败时删除未完成的条目。
     */
    private fun saveBitmapToGallery(ctx: Context, bitmap: Bitmap) {
        lifecycleScope.launch(Dispatchers.IO) {
            val resolver = ctx.contentResolver
            var uri: Uri? = null
            try {
                val fileName = "Days_" +
                    SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date()) + ".png"
                val values = ContentValues()
                // These raw keys equal the MediaStore.MediaColumns names DISPLAY_NAME, MIME_TYPE,
                // RELATIVE_PATH and IS_PENDING. With is_pending set to 1, the entry stays hidden
                // from other apps until the flag is cleared.
                values.put("_display_name", fileName)
                values.put("mime_type", "image/png")
                values.put("relative_path", "Pictures/DaysCard")
                values.put("is_pending", 1)
                // This is the value of MediaStore.VOLUME_EXTERNAL_PRIMARY.
                val contentUri = MediaStore.Images.Media.getContentUri("external_primary")
                // If insert returns null, the exception reaches the catch with uri still null, so
                // there is nothing to delete.
                uri = resolver.insert(contentUri, values)
                    ?: throw IOException("无法创建 MediaStore 条目 (insert 返回 null)")
                // The stream is closed by use before is_pending is reset, so the image is complete
                // by the time it becomes visible.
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
                // The bitmap is recycled on the main thread after the write, and the failure path
                // below recycles it too.
                withContext(Dispatchers.Main) {
                    showActivityToast("已保存到相册")
                    bitmap.recycle()
                }
            } catch (e: Exception) {
                // A non-null uri means the row was created, so the partial entry is removed.
                // Delete errors are ignored so that the failure toast still appears.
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
        // The first run happens on the next loop pass, and each run posts itself again 1000 ms
        // later.
        countdownHandler?.post(object : Runnable {
            override fun run() {
                val formatter = CountdownFormatter
                val count = formatter.millisUntil(targetTime)
                val views = cardViews
                if (views != null) {
                    formatter.showDuration(count, views.tvDays, views.tvHour, views.tvMinute, views.tvSecond)
                    val remaining = targetTime - System.currentTimeMillis()
                    views.countHint.visibility = View.VISIBLE
                    formatter.updateHint(remaining, count, views.countHint, null, requireContext())
                    // updateHint may insert line breaks; they are stripped here so the text
                    // stays on one line.
                    views.countHint.text = views.countHint.text?.toString()?.replace("\n", "")
                }
                // The tick reschedules itself even when the views are null; it stops only when the
                // handler's callbacks are removed or the handler is nulled.
                countdownHandler?.postDelayed(this, 1000L)
            }
        })
    }

    /**
     * The ordinal is the style dialog's page index, so reordering these entries changes which page
     * selects which layout.
     */
    enum class CardLayout {
        LAYOUT_1, LAYOUT_2
    }
}
