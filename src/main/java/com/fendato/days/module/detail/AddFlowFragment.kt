/*
 * Hosts the screen for writing a new flow entry or editing an existing one: text, a date, and up
 * to 18 images that can be reordered. Passing an existing CardInfoFlow in the arguments switches
 * it to edit mode, where changes are measured against the stored original. On submit, images that
 * exist only as local URIs are uploaded first. The returned URLs are then written into the image
 * list, and the entry is sent through RequestFlowVM to publish or update. The outcome is posted on
 * EventBus before navigating back. The inner ImageAdapter owns the image list that the
 * confirm-button logic, the submit step and drag or viewer events all read and change.
 */
package com.fendato.days.module.detail

import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.ext.setOnDebouncedClickListener
import app.util.FormatUtils
import app.util.setSelectedColor
import app.util.showActivityToast
import app.util.showConfirmDialog
import app.util.showErrorDialog
import app.util.showFragmentToast
import app.util.toLocalTime
import app.util.toUtcTime
import coil3.load
import coil3.request.crossfade
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.fendato.core_network.parseState
import com.fendato.days.R
import com.fendato.days.base.BaseFragment
import com.fendato.days.common.event.FlowImageEvent
import com.fendato.days.common.event.NewFlowEvent
import com.fendato.days.common.event.UpdateFlowEvent
import com.fendato.days.common.ui.date_time_picker.DateTimePicker
import com.fendato.days.common.util.ImageUploader
import com.fendato.days.common.util.PhotoPicker
import com.fendato.days.common.util.applyFontFromSettings
import com.fendato.days.data.model.CardInfoFlow
import com.fendato.days.data.model.PicUrl
import com.fendato.days.data.model.UploadOssInfo
import com.fendato.days.databinding.FragmentAddFlowBinding
import com.fendato.days.databinding.ItemFlowImageBinding
import com.fendato.days.databinding.ItemFlowImagePlusBinding
import com.fendato.days.viewmodel.request.RequestFlowVM
import com.fendato.days.viewmodel.request.RequestUploadVM
import com.google.android.material.bottomsheet.BottomSheetDialog
import format.DateFormatter
import datetime.dialog.DateTimeDialog
import lunar.LunarDate
import lunar.LunarFormatter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar
import kotlin.math.abs

class AddFlowFragment : BaseFragment<RequestFlowVM, FragmentAddFlowBinding>() {


    /**
     * Entry id sent with both publish and update; submitCard stops with a toast when it is null.
     */
    private var cardId: String? = null
    /**
     * Working copy that the text watcher, time picker and submitCard write into. It is assigned in
     * onCreate in edit mode and in initView otherwise, and both happen before any listener reads
     * it.
     */
    private lateinit var cardInfoFlow: CardInfoFlow
    /**
     * Passed to publish and update. It stays 0 unless the ossResultOne path ran, which sets it to
     * 1.
     */
    private var uploadMode:Int = 0

    private var isEditMode = false
    private var originalFlow: CardInfoFlow? = null
    /**
     * Recomputed by computeHasChanges on every updateConfirmButton call; onBackClick reads the
     * last computed value.
     */
    private var hasChanges = false
    /**
     * Edit-mode baseline values that computeHasChanges compares against; they are filled in
     * fillEditData.
     */
    private var originalTime: Long = 0L
    private var originalDesc:String = ""
    private var originalPics:List<PicUrl> = emptyList()

    private val uploadViewModel: RequestUploadVM by viewModels()
    private lateinit var uploadUtils: ImageUploader
    private lateinit var imagePickerUtil: PhotoPicker
    private lateinit var itemTouchHelper: ItemTouchHelper
    private val imageAdapter = ImageAdapter()
    /**
     * Hard cap that ImageAdapter uses for adding images and for showing the plus tile; it is also
     * given to PhotoPicker.
     */
    private val maxPicCount = 18

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edit mode is chosen only by the presence of ARG_CARD_INFO; a bare card id means a new
        // entry.
        arguments?.let { bundle ->
            cardId = bundle.getString(ARG_CARD_ID)
            if (bundle.containsKey(ARG_CARD_INFO)) {
                // Android 13 and later use the typed getParcelable overload; older versions fall
                // back to the untyped one.
                originalFlow = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable(ARG_CARD_INFO, CardInfoFlow::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable(ARG_CARD_INFO)
                }
                isEditMode = true
                // Working on a copy keeps originalFlow unchanged while the user edits, so it can
                // still serve as the comparison baseline.
                cardInfoFlow = originalFlow!!.copy()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BarUtils.addMarginTopEqualStatusBarHeight(mViewBind.ivClose)
    }

    override fun onStart() {
        super.onStart()
        // Registering only between onStart and onStop means FlowImageEvent, such as a delete or
        // move from the picture viewer, is received only while this fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFlowImageEvent(event: FlowImageEvent) {
        // A delete event removes the image at fromPosition; otherwise the event reorders the image
        // from fromPosition to toPosition.
        if (event.isDelete) {
            imageAdapter.removePic(event.fromPosition)
            return
        }
        imageAdapter.movePic(event.fromPosition, event.toPosition)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Back presses are routed into the same unsaved-changes check as the close icon.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackClick()
            }
        })

        // The 3 given to ImageUploader matches the first argument of getOSSInfo in
        // uploadPendingImages.
        uploadUtils = ImageUploader(this, 3)
        imagePickerUtil = PhotoPicker(this, maxPicCount)

        // fillEditData and initDefaultTime both run before setupTimePicker, so the dialog is built
        // with the final starting time and calendar type.
        if (isEditMode) {
            fillEditData()
            mViewBind.tvConfirm.text = "确认编辑"
        } else {
            cardInfoFlow = CardInfoFlow()
            initDefaultTime()
            mViewBind.tvConfirm.text = "确认发布"
        }
        setupTimePicker()

        addLoadingObserve(uploadViewModel)

        mViewBind.ivClose.setOnDebouncedClickListener {
            onBackClick()
        }

        // setupConfirmButton runs last, so the button starts disabled even if addPics already
        // called updateConfirmButton while edit data was being filled.
        setupImageList()
        setupTextWatcher()
        setupDragTouch()
        setupConfirmButton()

        mViewBind.etContent.apply {
            applyFontFromSettings(null, 1)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes the submitting overlay so it does not outlive the view when navigation happens
        // mid-upload.
        dismissTextLoading()
    }

    private fun setupConfirmButton() {
        mViewBind.tvConfirm.isEnabled = false
        mViewBind.tvConfirm.setSelectedColor(false)

        mViewBind.tvConfirm.setOnDebouncedClickListener {
            confirmSubmit()
        }
    }

    private fun setupTextWatcher() {
        mViewBind.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every edit is mirrored into cardInfoFlow.description, so submitCard needs no
                // separate read of the text field.
                cardInfoFlow.description = s?.toString() ?: ""
                val count = s?.length ?: 0
                mViewBind.tvWordCount.text = getString(R.string.text_word_count, count)
                // The counter appears only past 900 characters; for example, 901 shows it and 900
                // hides it.
                mViewBind.tvWordCount.visibility = if (count > 900) View.VISIBLE else View.GONE
                updateConfirmButton()
            }
        })
    }

    private fun setupDragTouch() {

        // 创建ItemTouchHelper
        itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
            0 // 禁用默认的滑动删除
        ) {
            // Automatic long-press drag is off because ImageViewHolder starts the drag itself on
            // long click.
            override fun isLongPressDragEnabled(): Boolean = false

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // 最后一个位置不可拖动
                if (viewHolder is ImageAdapter.PlusViewHolder || target is ImageAdapter.PlusViewHolder) {
                    return false
                }

                // Absolute adapter positions equal indices into pics because the plus tile is
                // always after the images.
                val fromPosition = viewHolder.absoluteAdapterPosition
                val toPosition = target.absoluteAdapterPosition

                // 移动图片位置
                imageAdapter.movePic(fromPosition, toPosition)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // 不处理滑动删除
            }
        })

        // 附加到RecyclerView
        itemTouchHelper.attachToRecyclerView(mViewBind.rvImages)
    }

    private fun setupImageList() {
        mViewBind.rvImages.apply {


            // Removing the item animator avoids change animations when the notifyDataSetChanged
            // calls rebind the whole grid.
            itemAnimator = null

            adapter = imageAdapter

            // With spacing 15, SpacingDecoration gives the first tile 45 on its left and the last
            // tile 45 on its right.
            addItemDecoration(SpacingDecoration(15))
        }

        imageAdapter.setAddListener {
            imagePickerUtil.pickMultiple(object : PhotoPicker.PhotoPickCallback {
                override fun onImagesSelected(uris: List<Uri>) {
                    // The picker may return more URIs than fit; addPickedUris trims them to the
                    // remaining slots.
                    imageAdapter.addPickedUris(uris)
                }
                override fun onImageSelected(uri: Uri) {}
            })
        }
    }

    private fun initDefaultTime() {
        // Today at local midnight becomes the starting date of a new entry, and it is shown with
        // the current calendar type.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        cardInfoFlow.targetTime = calendar.timeInMillis
        cardInfoFlow.targetTimeStr = formatTime(cardInfoFlow.targetTime)
        mViewBind.tvTime.text = cardInfoFlow.targetTimeStr
    }

    private fun fillEditData() {
        originalFlow?.let { flow ->

            cardInfoFlow.targetTimeStr = formatTime(cardInfoFlow.targetTime)
            mViewBind.tvTime.text = cardInfoFlow.targetTimeStr

            // These baselines are captured from the original, not the copy, so later edits to
            // cardInfoFlow never move them.
            originalDesc = flow.description
            originalPics = flow.pics
            originalTime = flow.targetTime

            // setText runs before setupTextWatcher adds its listener, so loading the stored text
            // does not trigger the watcher.
            mViewBind.etContent.setText(flow.description)

            if (flow.pics.isNotEmpty()) {
                // addPics keeps at most maxPicCount of the stored images and refreshes the confirm
                // button.
                imageAdapter.addPics(flow.pics)
            }

            mViewBind.tvTime.text = flow.targetTimeStr
        }
    }

    private fun setupTimePicker() {
        val displayTypes = listOf(DateTimePicker.YEAR, DateTimePicker.MONTH, DateTimePicker.DAY)

        // The dialog is built once with the starting time and calendar type. setShowTime is fixed
        // here, while the lunar mode is refreshed on each show.
        val dialog = DateTimeDialog.obtainBuilder(requireActivity())
            .setTitle(getString(R.string.select_time_title))
            .setDisplayType(displayTypes)
            .setDefaultMillis(toLocalTime(cardInfoFlow.targetTime))
            .setEnableRange(true)
            .setStyle(1)
            .setHighlightEnabled(false)
            .setShowTime(cardInfoFlow.calendarType == 1)
            .setShowTimeSelector(false)
            .setShowLunar(true)
            .setConfirm(getString(R.string.button_confirm)) { dateTime, calendarType ->
                cardInfoFlow.calendarType = calendarType
                // The time is stored as UTC, and toLocalTime reverses it for display and for the
                // dialog default.
                cardInfoFlow.targetTime = dateTime.toUtcTime()
                cardInfoFlow.targetTimeStr = formatTime(dateTime)
                mViewBind.tvTime.text = cardInfoFlow.targetTimeStr
                updateConfirmButton()
            }
            .setCancel(getString(R.string.button_cancel)) {}
            .create()

        mViewBind.tvTime.setOnDebouncedClickListener { view ->
            dialog.show()

            // The dialog is cast to BottomSheetDialog so that dragging can be disabled; dragging
            // would otherwise compete with the wheel scrolling.
            val behavior = (dialog as BottomSheetDialog).behavior
            behavior.isDraggable = false

            // Each opening reapplies the last chosen calendar type, because the dialog instance is
            // reused.
            dialog.setLunarMode(cardInfoFlow.calendarType == 1)
        }
    }

    private fun updateConfirmButton() {
        // hasChanges must be refreshed first, since both this check and onBackClick read it.
        computeHasChanges()

        val hasContent = !mViewBind.etContent.text.isNullOrBlank()
        val hasImages = imageAdapter.getPicCount() > 0

        // Example: in edit mode, changing only the date on an entry that has text enables the
        // button, and clearing all text and images disables it even though that is a change.
        val shouldEnable = hasChanges && (hasContent || hasImages)

        mViewBind.tvConfirm.setSelectedColor(shouldEnable)
        mViewBind.tvConfirm.isEnabled = shouldEnable
    }

    override fun createObserver() {
        // This is the normal upload path. OSS credentials arrive, uploadOssInfo uploads the
        // pending images, and submitCard runs on success.
        uploadViewModel.ossResult.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(this, resultState,
                onSuccess = { ossInfo ->
                    uploadOssInfo(ossInfo)
                },
                onError = { error ->
                    showErrorDialog(this, error.errCode, error.errorMsg, true, navigationViewModel)
                }
            )
        })

        // This path uploads with a list of OSS entries and marks uploadMode as 1 before the images
        // are sent.
        uploadViewModel.ossResultOne.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(this, resultState,
                onSuccess = { ossInfoList ->
                    uploadMode = 1
                    uploadUtils.uploadPicturesWithOssList(
                        ossInfoList = ossInfoList,
                        images = imageAdapter.getPendingUris(),
                        onSuccess = { urls ->
                            LogUtils.i("上传成功，准备提交")
                            submitCard(urls)
                        },
                        onError = { msg ->
                            LogUtils.i("上传失败: $msg")
                            showFragmentToast(this, msg)
                            dismissTextLoading()
                        }
                    )
                },
                onError = { error ->
                    showErrorDialog(this, error.errCode, error.errorMsg, true, navigationViewModel)
                }
            )
        })


        // A successful publish tells other screens about the new entry through NewFlowEvent and
        // then leaves; a failure shows an error dialog.
        mViewModel.publishResult.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(this, resultState,
                onSuccess = { newFlow ->
                    LogUtils.i("发布成功")
                    dismissTextLoading()
                    EventBus.getDefault().post(NewFlowEvent(newFlow))
                    navigationViewModel.navigateBack()
                },
                onError = { error ->
                    dismissTextLoading()
                    showErrorDialog(this, error.errCode, error.errorMsg, true, navigationViewModel)
                }
            )
        })


        // Mirrors the publish observer for edits, posting UpdateFlowEvent with the flow the server
        // returned.
        mViewModel.updateResult.observe(viewLifecycleOwner) { resultState ->
            parseState(this, resultState,
                onSuccess = { flow ->
                    LogUtils.i("更新成功")
                    dismissTextLoading()
                    EventBus.getDefault().post(UpdateFlowEvent(flow))
                    navigationViewModel.navigateBack()
                },
                onError = { error ->
                    dismissTextLoading()
                    showErrorDialog(this, error.errCode, error.errorMsg, true, navigationViewModel)
                }
            )
        }
    }

    private fun computeHasChanges() {
        // The live field is read here instead of cardInfoFlow.description, although the text
        // watcher keeps both equal.
        val currentText = mViewBind.etContent.text.toString()
        val currentPics = imageAdapter.getPics()
        val currentTime = cardInfoFlow.targetTime
        hasChanges = if (isEditMode) {
            // List equality compares PicUrl items in order, so reordering alone, or a local URI
            // gaining a URL, counts as a change.
            currentText != originalDesc ||
                    currentPics != originalPics || currentTime != originalTime
        } else {
            // In create mode, any text, any image, or a time that differs from originalTime counts
            // as a change.
            currentText.isNotEmpty() || currentPics.isNotEmpty() || currentTime != originalTime
        }
    }

    private fun onBackClick() {
        if (hasChanges) {
            // With unsaved changes, a dialog is shown. Its confirm action submits, and its cancel
            // action navigates back without saving.
            showConfirmDialog(
                this,
                title = getString(R.string.edit_confirm_title),
                content = getString(R.string.edit_confirm_leave),
                confirmText = getString(R.string.button_leave),
                cancelText = getString(R.string.button_continue),
                confirmListener = {
                    confirmSubmit()
                },
                cancelListener = {
                    navigationViewModel.navigateBack()
                }
            )
        } else {
            navigationViewModel.navigateBack()
        }
    }

    private fun confirmSubmit() {
        val hasContent = !mViewBind.etContent.text.isNullOrBlank()
        val hasImages = imageAdapter.getPicCount() > 0

        // This check is repeated here because the back dialog can call confirmSubmit directly
        // without going through the button's enabled state.
        if (!hasContent && !hasImages) {
            showActivityToast(this, getString(R.string.content_or_image_required))
            return
        }

        val waitStr = getString(R.string.text_submitting)
        // The overlay stays up through upload and submit, and the result or error callbacks close
        // it.
        showTextLoading(waitStr)
        uploadPendingImages()
    }

    /**
     * 上传待上传的图片
     */
    private fun uploadPendingImages() {
        // With nothing to upload, the entry is submitted with an empty URL list. This covers an
        // entry with only text, and one whose images all already have URLs.
        if (imageAdapter.getPicCount() <= 0 || imageAdapter.getPendingUris().isEmpty()) {
            val hasContent = !mViewBind.etContent.text.isNullOrBlank()
            // 已有图片全部上传过时，也直接提交
            if (hasContent || imageAdapter.getPicCount() > 0) {
                submitCard(emptyList())
            }

            return
        }

        if (activity == null) return

        // The reported size sums every image that has a local URI, including ones that already
        // carry a URL, while the count covers only pending images.
        val allUris: List<Uri> = imageAdapter.getAllUris()
        val size: Long = FormatUtils.totalFileSize(allUris, requireActivity())
        uploadViewModel.getOSSInfo(3, imageAdapter.getPendingUris().size, size)
    }

    private fun uploadOssInfo(uploadOssInfo: UploadOssInfo) {
        LogUtils.i("开始处理 ossInfo, 进行上传")

        // Pending URIs are read again at this point, so the images that get uploaded are the
        // pending ones at the moment the credentials arrive.
        uploadUtils.uploadPictures(
            ossInfo = uploadOssInfo,
            images = imageAdapter.getPendingUris(),
            onProgress = { fileName, uploaded, total ->
                // 单文件进度回调
                LogUtils.i("上传进度: $fileName - $uploaded/$total")
            },
            onSuccess = { urls ->
                // 所有文件上传成功
                LogUtils.i("上传成功，准备提交")
                submitCard(urls)
            },
            onError = { msg ->
                // 任一文件上传失败
                LogUtils.i("上传失败: $msg")
                showFragmentToast(this, msg)
                dismissTextLoading()
            }
        )

    }

    /**
     * 提交卡片
     */
    private fun submitCard(uploadUrls: List<String>) {
        // 1. 整理图片列表
        val picUrlList = imageAdapter.getPics().toMutableList()

        // 2. 替换待上传的本地图片为上传后的 URL
        if (uploadUrls.isNotEmpty()) {
            // The i-th uploaded URL is paired with the i-th image that still lacks a URL. For
            // example, with pics [A(url), B(uri), C(uri)] and URLs [u1, u2], B gets u1 and C gets
            // u2, and A is kept.
            var uploadIndex = 0
            picUrlList.forEachIndexed { index, pic ->
                if (pic.uri != null && pic.url.isNullOrEmpty() && uploadIndex < uploadUrls.size) {
                    picUrlList[index] = pic.copy(url = uploadUrls[uploadIndex])
                    uploadIndex++
                }
            }
            // The adapter gets the URL-filled list, so a retry after a server error will not
            // upload these images again.
            imageAdapter.setPics(picUrlList)
        }

        // 3. 构建 cardInfo 对象
        cardInfoFlow.pics = picUrlList

        // 4. 调用API
        val id = cardId
        // This check runs after the upload, so images may already be uploaded when a missing id
        // stops the submit.
        if (id == null) {
            showActivityToast(this,"卡片错误")
            return
        }

        if (isEditMode) {
            mViewModel.updateCardFlow(id,cardInfoFlow, uploadMode)
        } else {
            mViewModel.publishCardFlow(id,cardInfoFlow, uploadMode)
        }

    }

    private fun formatTime(dateTime: Long): String {
        // calendarType 0 formats a solar date; any other value is turned into a lunar year, month
        // and day in local time.
        return if (cardInfoFlow.calendarType == 0) {
            DateFormatter.format(toLocalTime(dateTime), "yyyy年MM月dd日")
        } else {
            val calendar = Calendar.getInstance()
            // Clearing the calendar first means only the assigned millis set its fields before the
            // lunar conversion.
            calendar.clear()
            calendar.timeInMillis = toLocalTime(dateTime)
            val lunarDate = LunarDate.from(calendar)
            val yearText = LunarFormatter.year(lunarDate.year)
            val monthText = LunarFormatter.month(lunarDate.month)
            val dayText = LunarFormatter.day(lunarDate.day)
            "$yearText$monthText$dayText"
        }
    }

    companion object {
        private const val ARG_CARD_ID = "ARG_CARD_ID"
        private const val ARG_CARD_INFO = "ARG_CARD_INFO"

        /**
         * Leaving out cardInfo opens the screen in create mode; passing it opens edit mode on a
         * copy.
         */
        fun create(cardId: String, cardInfo: CardInfoFlow? = null): AddFlowFragment {
            val fragment = AddFlowFragment()
            val args = Bundle().apply {
                putString(ARG_CARD_ID, cardId)
                cardInfo?.let {
                    putParcelable(ARG_CARD_INFO, it)
                }
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Holds the ordered image list. Each item is a local URI waiting to upload, a remote URL, or a
     * URI that has a URL after upload. A plus tile is appended while the count is under
     * maxPicCount.
     */
    private inner class ImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val pics = mutableListOf<PicUrl>()
        private var addListener: (() -> Unit)? = null
        private var recyclerView: RecyclerView? = null

        fun setPics(newPics: List<PicUrl>) {
            pics.clear()
            pics.addAll(newPics)
            notifyDataSetChanged()
        }

        fun addPickedUris(uris: List<Uri>) {
            // Example: with 15 images and 5 picked, remaining is 3. The first 3 are added, and a
            // toast names the limit.
            val remaining = maxPicCount - pics.size
            if (remaining <= 0) {
                showActivityToast(this@AddFlowFragment, "最多只能选择${maxPicCount}张图片")
                return
            }

            val limitedUris = uris.take(remaining)
            pics.addAll(limitedUris.map { PicUrl(uri = it) })

            if (uris.size > remaining) {
                showActivityToast(this@AddFlowFragment, "最多只能选择${maxPicCount}张图片，已添加前${remaining}张")
            }

            notifyDataSetChanged()
            updateConfirmButton()
        }

        fun addPics(picList: List<PicUrl>) {
            val remaining = maxPicCount - pics.size
            // Unlike addPickedUris, extra images are dropped here without a toast.
            if (remaining <= 0) return
            val limitedPics = picList.take(remaining)
            pics.addAll(limitedPics)
            notifyDataSetChanged()
            updateConfirmButton()
        }

        /**
         * Returns the live backing list, not a snapshot, so callers see later changes.
         */
        fun getPics(): List<PicUrl> = pics

        fun getPicCount(): Int = pics.size

        /**
         * Pending means the image has a local URI but no URL yet; this is the set that gets
         * uploaded and that submitCard fills in.
         */
        fun getPendingUris(): List<Uri> =
            pics.filter { it.uri != null && it.url.isNullOrEmpty() }.mapNotNull { it.uri }

        fun getAllUris(): List<Uri> =
            pics.filter { it.uri != null }.mapNotNull { it.uri }

        fun setAddListener(listener: () -> Unit) {
            addListener = listener
        }

        fun removePic(position: Int) {
            // Positions outside the list are ignored, so a stale delete event from the viewer does
            // nothing.
            if (position in 0 until pics.size) {
                pics.removeAt(position)
                notifyDataSetChanged()
                updateConfirmButton()
            }
        }

        fun movePic(fromPosition: Int, toPosition: Int) {
            // Without an attached RecyclerView, the list is left unchanged and only the button
            // state is refreshed.
            val rv = recyclerView
            if (rv != null) {
                val oldItemAnimator = rv.itemAnimator
                rv.itemAnimator = null // ← 拖动时禁用动画

                val picUrl = pics.removeAt(fromPosition)
                pics.add(toPosition, picUrl)
                // A move, not a full rebind, keeps a dragged row's view; the range is bound again
                // for its index badges.
                notifyItemMoved(fromPosition, toPosition)
                notifyItemRangeChanged(minOf(fromPosition, toPosition), abs(fromPosition - toPosition) + 1)

                // 延迟恢复 itemAnimator（在下一帧）
                rv.post {
                    // Scrolling is deferred to the next frame so it runs after the move layout,
                    // keeping the dropped tile in view.
                    rv.scrollToPosition(toPosition)
                    rv.itemAnimator = oldItemAnimator
                }
            }
            updateConfirmButton()
        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            this.recyclerView = recyclerView
        }

        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
            super.onDetachedFromRecyclerView(recyclerView)
            this.recyclerView = null
        }

        override fun getItemViewType(position: Int): Int {
            return when {
                // Positions past the images map to type 1, which is the plus tile.
                position < pics.size -> 0
                else -> 1
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return when (viewType) {
                0 -> {
                    val binding = ItemFlowImageBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                    ImageViewHolder(binding)
                }

                else -> {
                    val binding = ItemFlowImagePlusBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                    PlusViewHolder(binding)
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ImageViewHolder) {
                // The index badge is 1-based; the first image shows 1.
                holder.bindPic(pics[position], position + 1)
            } else if (holder is PlusViewHolder) {
                // getItemCount already leaves out the plus tile at the cap, so this branch also
                // hides a plus holder that is bound when the list is full.
                if (pics.size < maxPicCount) {
                    holder.itemView.visibility = View.VISIBLE
                    holder.itemView.setOnClickListener {
                        addListener?.invoke()
                    }
                } else {
                    holder.itemView.visibility = View.GONE
                }
            }
        }

        /**
         * Example: 5 images give 6 items including plus; 18 images give 18 items and no plus tile.
         */
        override fun getItemCount(): Int = if (pics.size < maxPicCount) pics.size + 1 else pics.size

        // 图片项 ViewHolder
        inner class ImageViewHolder(private val binding: ItemFlowImageBinding) :
            RecyclerView.ViewHolder(binding.root) {

            init {

                itemView.setOnLongClickListener {
                    // Returning true consumes the long press, so no click follows the drag.
                    itemTouchHelper.startDrag(this)
                    true
                }

                itemView.setOnClickListener {
                    val position = bindingAdapterPosition
                    // NO_POSITION is returned while the holder is being removed or rebound, so
                    // those clicks are ignored.
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener

                    // The viewer gets the live list and the tapped index; with actions enabled, it
                    // can send back the FlowImageEvent handled above.
                    navigationViewModel.navigateToPicViewer(
                        imageAdapter.getPics(),
                        position,
                        showActions = true
                    )
                }
            }

            fun bindPic(picUrl: PicUrl, position: Int) {
                // 加载图片
                if (picUrl.uri != null) {
                    // A local URI takes priority over a URL, so an uploaded image keeps showing
                    // its local file.
                    binding.ivImage.load(picUrl.uri) {
                        crossfade(true)
                    }
                } else if (!picUrl.url.isNullOrEmpty()) {
                    binding.ivImage.load(picUrl.url) {
                        crossfade(true)
                    }
                }

                binding.tvIndex.text = position.toString()
                binding.tvIndex.visibility = View.VISIBLE
            }
        }

        // 添加按钮 ViewHolder
        inner class PlusViewHolder(binding: ItemFlowImagePlusBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

    class SpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            // For a view being removed, the position can be NO_POSITION (-1), in which case it
            // gets only the normal right spacing.
            val position = parent.getChildAdapterPosition(view)
            val totalCount = parent.adapter?.itemCount ?: 0

            // 计算左右偏移量
            if (position == 0) {
                outRect.left = spacing + 30 // 第一个图片左侧额外 30
            }
            val spaceRight =
                if (position == totalCount - 1) spacing + 30 else spacing // 最后一个图片右侧额外 30

            outRect.right = spaceRight
        }
    }
}
