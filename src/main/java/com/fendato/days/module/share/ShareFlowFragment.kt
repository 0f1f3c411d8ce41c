/*
 * Builds a shareable card image from one Card and one CardInfoFlow passed as arguments, and lets
 * the user share it or save it to the gallery. initView reads both parcelables, then bindFlowInfo
 * fills the date, the text and up to 18 picture views, and bindCardInfo shows the count widgets
 * chosen by the card's styleType. Both buttons capture shareContent inside scrollView as one
 * bitmap. Sharing writes that bitmap to an app file and sends it through a FileProvider URI, while
 * saving inserts it into MediaStore on an IO coroutine. For styleType 3, a main-looper Handler
 * repeats CountdownTask every second; it is stopped in onPause and onDestroyView and restarted in
 * onResume.
 */
package com.fendato.days.module.share

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.core.content.FileProvider

import app.countdown.CircleProgressBinder
import app.countdown.CardStatusBinder
import app.countdown.CountdownBinder
import app.countdown.CountdownFormatter
import app.res.DrawableResIds
import app.res.StringResIds
import app.ui.ext.setOnDebouncedClickListener
import app.util.applyWindowInsets
import app.util.formatTimestamp
import app.util.setGone as gone
import app.util.setInvisible as invisible
import app.util.showActivityToast
import app.util.toLocalTime
import app.util.setVisible as visible

import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.request.target
import coil3.request.transformations

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.fendato.days.base.BaseFragment
import com.fendato.days.common.util.ImageGridLayout
import com.fendato.days.common.util.ScrollCapture
import com.fendato.days.common.util.applyFontFromSettings
import com.fendato.days.data.model.Card
import com.fendato.days.data.model.CardInfoFlow
import com.fendato.days.data.model.PicUrl
import com.fendato.days.databinding.FragmentShareFlowBinding
import com.google.android.flexbox.FlexboxLayout

import coil3.transform.RoundedCornersTransformation

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareFlowFragment : BaseFragment<ShareFlowFragmentVM, FragmentShareFlowBinding>() {

    companion object {
        private const val ARG_SHARE_CARD = "ARG_SHARE_CARD"
        private const val ARG_SHARE_FLOW = "ARG_SHARE_FLOW"

        /**
         * Stores both objects in the arguments Bundle under the two keys that initView reads back;
         * Card and CardInfoFlow must be Parcelable for putParcelable.
         */
        fun newInstance(card: Card, flow: CardInfoFlow): ShareFlowFragment {
            return ShareFlowFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_SHARE_CARD, card)
                    putParcelable(ARG_SHARE_FLOW, flow)
                }
            }
        }

        /**
         * Corner radius for picture previews: 8dp converted to pixels once, when the companion
         * object is first used.
         */
        private val cornerRadius = ConvertUtils.dp2px(8f).toFloat()
    }

    /**
     * Set from arguments in initView; a null flow leaves the date and text empty and hides the
     * picture grid.
     */
    private var flow: CardInfoFlow? = null
    private var card: Card? = null
    /**
     * Created lazily by startCountdown on the main looper and set back to null in onDestroyView,
     * which turns CountdownTask's repost into a no-op.
     */
    private var handler: Handler? = null

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners() {
        mViewBind.tvShare.setOnDebouncedClickListener { view ->
            captureAndShare(view)
        }
        mViewBind.tvSave.setOnDebouncedClickListener { view ->
            captureAndSave(view)
        }
    }

    /**
     * Shows loading, captures shareContent, writes it to a file and opens the chooser. Each
     * failure has its own numbered toast: 1 when the file write fails, 2 when the capture returns
     * null. Loading is dismissed on every path once the callback runs.
     */
    private fun captureAndShare(view: View) {
        showLoading()
        ScrollCapture.captureViewInScroll(mViewBind.scrollView, mViewBind.shareContent) { bitmap ->
            if (bitmap != null) {
                // saveBitmapToFile recycles the bitmap whether or not it succeeds, so the bitmap
                // must not be used after this call.
                val imageFile = saveBitmapToFile(bitmap)
                if (imageFile != null) {
                    shareImageFile(imageFile)
                } else {
                    showActivityToast("分享失败 - 1")
                }
            } else {
                showActivityToast("分享失败 - 2")
            }
            dismissLoading()
        }
    }

    /**
     * Uses the same capture as sharing, but hands the bitmap to saveBitmapToGallery. Loading is
     * dismissed as soon as the save is scheduled, before the IO write finishes, and saveToGallery
     * reports the result with a toast.
     */
    private fun captureAndSave(view: View) {
        showLoading()
        ScrollCapture.captureViewInScroll(mViewBind.scrollView, mViewBind.shareContent) { bitmap ->
            if (bitmap != null) {
                saveBitmapToGallery(bitmap)
            } else {
                showActivityToast("保存失败 - 1")
            }
            dismissLoading()
        }
    }


    /**
     * Puts every count-related view into the invisible state, so each styleType branch in
     * bindCardInfo re-shows only its own subset.
     */
    private fun hideCountViews() {
        mViewBind.tvHint.invisible()
        mViewBind.tvHint1.invisible()
        mViewBind.tvHintTop.invisible()
        mViewBind.tvDaysNum.invisible()
        mViewBind.tvDaysText.invisible()
        mViewBind.tvDaysNum1.invisible()
        mViewBind.countLayout.invisible()
        mViewBind.tvDaysProgress.invisible()
        mViewBind.progress.invisible()
    }

    /**
     * 保存Bitmap到文件
     */
    private fun saveBitmapToFile(bitmap: Bitmap): File? {
        // Writes a lossless PNG (the quality of 100 is ignored for PNG) named DAYS_CARD_SHARE_
        // plus a yyyyMMdd_HHmmss stamp. Two shares in the same second get the same name, and the
        // second write replaces the first file. Returns null on any exception.
        return try {
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val fileName = "DAYS_CARD_SHARE_${timeStamp}.png"
            // Prefers the app-specific external Pictures directory and falls back to cacheDir; the
            // result is null only when the fragment has no context.
            val storageDir = context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                ?: context?.cacheDir

            if (storageDir == null) {
                Log.e("SaveImage", "No available storage directory")
                return null
            }

            if (!storageDir.exists()) {
                storageDir.mkdirs()
            }

            val imageFile = File(storageDir, fileName)
            FileOutputStream(imageFile).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            }

            imageFile
        } catch (e: Exception) {
            Log.e("SaveImage", "Failed to save image: ${e.message}")
            null
        } finally {
            // Runs on success and on failure, so the caller gets a file or null but never a usable
            // bitmap.
            bitmap.recycle()
        }
    }

    private fun saveBitmapToGallery(bitmap: Bitmap) {
        // Without a context the bitmap is recycled here, because saveToGallery would otherwise be
        // the one to recycle it.
        val ctx = context ?: run { bitmap.recycle(); return }

        // The MediaStore insert and the PNG encoding run on the IO dispatcher; saveToGallery
        // switches back to Main for the toast and the recycle.
        CoroutineScope(Dispatchers.IO).launch {
            saveToGallery(ctx, bitmap)
        }
    }

    private suspend fun saveToGallery(context: Context, bitmap: Bitmap) {
        val resolver = context.contentResolver
        var imageUri: Uri? = null

        try {
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val fileName = "Days_$timeStamp.png"

            // IS_PENDING 1 keeps the new entry hidden from other apps while it is being written,
            // and it is cleared to 0 after the stream closes. RELATIVE_PATH places the file under
            // Pictures/DaysCard on the primary external volume.
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/DaysCard")
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }

            imageUri = resolver.insert(
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                contentValues
            )

            if (imageUri == null) throw IOException("无法创建 MediaStore 条目 (insert 返回 null)")

            // use closes the stream even when compress fails. The elvis fires only when
            // openOutputStream returns null, because the use block itself yields Unit.
            resolver.openOutputStream(imageUri)?.use { outputStream ->
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                    throw IOException("图片压缩写入失败")
                }
            } ?: throw IOException("无法获取输出流")

            // Clearing first means the update changes only IS_PENDING and leaves the name, type
            // and path as they were inserted.
            contentValues.clear()
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
            resolver.update(imageUri, contentValues, null, null)

            withContext(Dispatchers.Main) {
                this@ShareFlowFragment.showActivityToast("已保存到相册")
                bitmap.recycle()
            }
        } catch (e: Exception) {
            // A failure after the insert would leave a pending, empty row, so that row is deleted.
            // Errors from the delete are swallowed so the failure toast still appears.
            imageUri?.let {
                try {
                    resolver.delete(it, null, null)
                } catch (ignored: Exception) {
                }
            }
            LogUtils.i("保存失败: ${e.message}")
            withContext(Dispatchers.Main) {
                this@ShareFlowFragment.showActivityToast("保存失败: ${e.message ?: "未知错误"}")
                bitmap.recycle()
            }
        }
    }


    /**
     * Sets the title and target time, resets all count views, then shows only the views for the
     * card's styleType: 1 is status days with two hints, 2 is a single countdown number with
     * hints, 3 is a days/hours/minutes/seconds layout that keeps ticking, and 4 is a circular
     * progress with a percentage. Any other styleType leaves all count views hidden.
     */
    fun bindCardInfo() {
        val card = card ?: return

        mViewBind.tvTitle.text = card.name
        mViewBind.tvTimeTarget.text = card.targetTimeStr

        mViewBind.tvTitle.applyFontFromSettings(StringResIds.titleFont)
        hideCountViews()
        when (card.styleType) {
            1 -> {
                mViewBind.tvHint.visible()
                mViewBind.tvHint1.visible()
                CardStatusBinder.bindCard(
                    card.targetTime,
                    mViewBind.tvDaysNum,
                    mViewBind.tvDaysText,
                    mViewBind.tvHint,
                    mViewBind.tvHint1,
                    null,
                    requireContext(),
                )
            }

            2 -> {
                mViewBind.tvDaysNum1.visible()
                mViewBind.tvHint.visible()
                mViewBind.tvHint1.visible()
                CountdownBinder.bindCountdown(
                    card.targetTime,
                    mViewBind.tvDaysNum1,
                    mViewBind.tvHint,
                    mViewBind.tvHint1,
                    null,
                    requireContext(),
                    false,
                )
            }

            3 -> {
                mViewBind.countLayout.visible()
                mViewBind.tvHintTop.visible()
                CountdownFormatter.updateCountdown(
                    card.targetTime,
                    mViewBind.tvDays,
                    mViewBind.tvHour,
                    mViewBind.tvMinute,
                    mViewBind.tvSecond,
                    mViewBind.tvHintTop,
                    null,
                    requireContext()
                )
                // updateCountdown draws the first frame at once, and the ticking task starts 100
                // ms later. Because startCountdown clears pending callbacks first, a second call
                // from onResume still leaves only one loop running.
                startCountdown(card.targetTime)
            }

            4 -> {
                mViewBind.tvHint.visible()
                mViewBind.tvDaysProgress.visible()
                mViewBind.progress.visible()
                mViewBind.tvHint1.visible()
                // The percent sign is assigned before CircleProgressBinder receives tvHint1, so
                // anything the binder writes there afterwards takes its place.
                mViewBind.tvHint1.text = "%"
                CircleProgressBinder.bindCard(
                    card, mViewBind.progress, null,
                    mViewBind.tvDaysProgress,
                    mViewBind.tvHint,
                    mViewBind.tvHint1,
                    requireContext()
                )
            }
        }

    }

    /**
     * Formats the date as "yyyy - MM - dd", with spaces, after converting targetTime through
     * toLocalTime. The text view and both quote images are shown only for a non-empty description,
     * and the picture grid only when pics has at least one entry; at most the first 18 pictures
     * are bound.
     */
    fun bindFlowInfo() {
        mViewBind.tvTitleDate.text = if ((flow?.targetTime) != null) {
            formatTimestamp(flow!!.targetTime.toLocalTime(), "yyyy - MM - dd")
        } else {
            ""
        }
        mViewBind.tvContentText.text = flow?.description ?: ""
        mViewBind.tvContentText.applyFontFromSettings(null, settingType = 1)
        val description = flow?.description
        if (!description.isNullOrEmpty()) {
            mViewBind.tvContentText.visible()
            mViewBind.ivQuote.visible()
            mViewBind.ivQuote1.visible()
        } else {
            mViewBind.tvContentText.gone()
            mViewBind.ivQuote.gone()
            mViewBind.ivQuote1.gone()
        }
        if (flow?.pics.isNullOrEmpty()) {
            mViewBind.flexContainer.gone()
            return
        } else {
            mViewBind.flexContainer.visible()
        }
        bindPics(flow?.pics!!.take(18))
    }

    /**
     * Coil loads pic.preview asynchronously into imageView, as the request's target, with a
     * crossfade and corners rounded by cornerRadius.
     */
    fun loadPreview(imageView: ImageView, pic: PicUrl) {
        val url = pic.preview
        imageView.context.imageLoader.enqueue(
            ImageRequest.Builder(imageView.context)
                .data(url)
                .target(imageView)
                .crossfade(true)
                .transformations(RoundedCornersTransformation(cornerRadius))
                .build()
        )
    }

    /**
     * Trims children beyond size from the end. For example, 5 existing views and 3 pictures call
     * removeViews(3, 2), which leaves views 0 to 2.
     */
    fun removeExtraPicViews(size: Int) {
        if (mViewBind.flexContainer.childCount > size) {
            mViewBind.flexContainer.removeViews(
                size,
                mViewBind.flexContainer.childCount - size
            )
        }
    }

    /**
     * Reuses views by position: getOrCreatePicView returns the existing child at each index or
     * appends a new one. ImageGridLayout gives each item's size and right margin from the total
     * count and the index, and leftover children are removed at the end.
     */
    fun bindPics(pics: List<PicUrl>) {
        val totalCount = pics.size
        // Configure items
        for ((index, pic) in pics.withIndex()) {
            val view = getOrCreatePicView(index)
            // Calculate item size
            val itemSize = ImageGridLayout.instance.createItemSize(totalCount, index,  ConvertUtils.dp2px(32f))

            // Apply layout params
            view.layoutParams = createFlexLayoutParams(
                width = itemSize.first.toInt(),
                height = itemSize.second.toInt(),
                rightMargin = ImageGridLayout.instance.getItemMargin( totalCount, 
                    index
                )
            )

            // Setup click listener
            view.setOnDebouncedClickListener {
            }
            view.setBackgroundResource(DrawableResIds.ic_btn_blue)

            // Load preview
            loadPreview(view, pic)
        }

        // Cleanup extra views
        removeExtraPicViews(pics.size)
    }

    /**
     * Turns the file into a content URI under the fixed authority. FileProvider.getUriForFile
     * throws IllegalArgumentException for a file outside that provider's configured paths; the
     * catch handles it and shows toast 3.
     */
    private fun shareImageFile(imageFile: File) {
        val ctx = context ?: return
        try {
            val authority = "com.fendato.days.fileprovider"
            val imageUri = FileProvider.getUriForFile(ctx, authority, imageFile)
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_STREAM, imageUri)
                type = "image/*"
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            // Besides the flag on the intent, read access is granted explicitly to every activity
            // that matches ACTION_SEND with this type, so whichever one the user picks in the
            // chooser can open the URI.
            val resInfoList =
                ctx.packageManager.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY)
            for (resolveInfo in resInfoList) {
                ctx.grantUriPermission(
                    resolveInfo.activityInfo.packageName,
                    imageUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            ctx.startActivity(Intent.createChooser(shareIntent, "分享倒数卡片"))
        } catch (e: Exception) {
            Log.e("ShareImage", "Failed to share image: ${e.message}")
            showActivityToast("分享失败 - 3")
        }
    }

    /**
     * Removes any queued task first, so repeated calls never leave two tasks reposting on the same
     * handler; an existing handler is reused.
     */
    private fun startCountdown(targetTime: Long) {
        handler?.removeCallbacksAndMessages(null)
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }
        val updateTask = CountdownTask(targetTime, this)
        handler?.postDelayed(updateTask, 100)
    }

    /**
     * The bottom margin is the grid's item spacing and the right margin is set per item, so the
     * gaps between rows and columns come from these margins.
     */
    fun createFlexLayoutParams(width: Int, height: Int, rightMargin: Int): FlexboxLayout.LayoutParams {
        return FlexboxLayout.LayoutParams(width, height).apply {
            setMargins(
                0,
                0,
                rightMargin,
                ImageGridLayout.instance.itemSpacing(),
            )
        }
    }

    /**
     * Returns the existing child when index is below childCount, casting it to ImageView, so the
     * container must hold only ImageViews. Otherwise it creates a center-cropped view and appends
     * it; because indexes are visited in order, the new view becomes the child at that index.
     */
    fun getOrCreatePicView( index: Int): ImageView {
        return if (index < mViewBind.flexContainer.childCount) {
            mViewBind.flexContainer.getChildAt(index) as ImageView
        } else {
            ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                mViewBind.flexContainer.addView(this)
            }
        }
    }


    /**
     * Each run redraws the four count fields and the hint from the time left, then reposts itself
     * after 1000 ms. It keeps running until the handler's callbacks are removed or the handler is
     * set to null.
     */
    class CountdownTask(
        private val targetTime: Long,
        private val fragment: ShareFlowFragment
    ) : Runnable {
        override fun run() {
            val timeLeft = CountdownFormatter.millisUntil(targetTime)
            CountdownFormatter.showDuration(
                timeLeft,
                fragment.mViewBind.tvDays,
                fragment.mViewBind.tvHour,
                fragment.mViewBind.tvMinute,
                fragment.mViewBind.tvSecond,
            )
            // Computed separately from timeLeft, and both values are passed to updateHint.
            val remaining = targetTime - System.currentTimeMillis()
            CountdownFormatter.updateHint(
                remaining,
                timeLeft,
                fragment.mViewBind.tvHintTop,
                null,
                fragment.requireContext()
            )
            fragment.handler?.postDelayed(this, 1000)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        applyWindowInsets(mViewBind.container)
        BarUtils.addMarginTopEqualStatusBarHeight(mViewBind.ivClose)
        setBackIconClick(mViewBind.ivClose)

        // Arguments are read when there is no saved state or no flow is held yet. Without them the
        // check below navigates back.
        if (savedInstanceState == null || flow == null) {
            flow = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable(ARG_SHARE_FLOW, CardInfoFlow::class.java)
            } else {
                arguments?.getParcelable(ARG_SHARE_FLOW)
            }

            card = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable(ARG_SHARE_CARD, Card::class.java)
            } else {
                arguments?.getParcelable(ARG_SHARE_CARD)
            }
        }

        // Navigation back is requested, but binding still runs below; bindCardInfo returns early
        // on a null card, and bindFlowInfo treats a null flow as empty.
        if (flow == null || card == null) {
            navigationViewModel.navigateBack()
        }
        bindFlowInfo()
        bindCardInfo()
        bindClickListeners()
    }

    /**
     * Clearing callbacks and setting the handler to null stops CountdownTask from touching
     * mViewBind after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    /**
     * The tick stops while paused. onResume restarts it only for styleType 3 cards, the only style
     * that ticks.
     */
    override fun onPause() {
        super.onPause()
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        card?.takeIf { it.styleType == 3 }?.let {
            startCountdown(it.targetTime)
        }
    }

}
