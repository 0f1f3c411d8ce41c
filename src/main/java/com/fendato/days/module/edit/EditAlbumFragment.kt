/*
 * Lets the user edit an album's name, note, AUCC switch, cover and background, and then saves only
 * the fields that changed. originalAlbum holds the starting values and album is the copy being
 * edited. Every edit goes through updateModifiedField, which compares the new value with
 * originalAlbum so that modifiedFields holds just the fields that differ, and the confirm button
 * is enabled while that map is non-empty. Saving with picked images first asks uploadViewModel for
 * upload credentials, uploads the crop files, turns the returned links into UrlPath values and
 * then calls submitUpdate; without images it submits at once. A successful update posts an
 * AlbumUpdateEvent and navigates back, while back presses and the close button go through
 * confirmExit, which offers to save pending edits.
 */
package com.fendato.days.module.edit

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.ui.ext.setOnDebouncedClickListener
import coil3.load
import coil3.request.crossfade
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.fendato.core.base.BaseViewModel
import com.fendato.core_network.AppException
import com.fendato.core_network.ResultState
import com.fendato.core_network.parseState
import com.fendato.days.base.BaseFragment
import com.fendato.days.common.event.AlbumUpdateEvent
import com.fendato.days.common.network.UrlPath
import com.fendato.days.common.util.CardDateUtils
import com.fendato.days.common.util.ImageCropper
import com.fendato.days.common.util.ImageUploader
import com.fendato.days.common.util.PhotoPicker
import com.fendato.days.data.model.Album
import com.fendato.days.data.model.UploadOssInfo
import com.fendato.days.data.model.UploadOssInfoOne
import com.fendato.days.databinding.FragmentEditAlbumBinding
import com.fendato.days.viewmodel.request.RequestAlbumVM
import com.fendato.days.viewmodel.request.RequestUploadVM
import com.google.gson.Gson
import app.dialog.InputDialog
import org.greenrobot.eventbus.EventBus
import app.util.FormatUtils
import app.util.setSelectedColor
import app.util.setTextOrPlaceholder
import app.util.showActivityToast
import app.util.showConfirmDialog
import app.util.showFragmentToast
import java.io.File
import app.res.StringResources

/**
 * Uses BaseViewModel as its own view model. All requests go through the two request view models
 * below, which are scoped to this fragment by viewModels.
 */
class EditAlbumFragment :
    BaseFragment<BaseViewModel, FragmentEditAlbumBinding>() {

    private val albumViewModel by viewModels<RequestAlbumVM>()
    private val uploadViewModel by viewModels<RequestUploadVM>()

    /**
     * Assigned in onCreate and again in initView, so the instances from initView are the ones
     * pickImage uses.
     */
    private lateinit var imagePickerUtil: PhotoPicker
    private lateinit var imageCropUtil: ImageCropper
    /**
     * Built only in initView, with 1 as its second argument, and used by both upload paths.
     */
    private lateinit var uploadUtils: ImageUploader

    /**
     * album is the copy the user edits, and originalAlbum stays as loaded as the baseline that
     * every change check compares against. Both are set in restoreAlbum before any other method
     * reads them.
     */
    private lateinit var album: Album
    private lateinit var originalAlbum: Album

    /**
     * Local crop files picked in this session. A non-null value means that image must be uploaded
     * before submitting.
     */
    private var coverUri: Uri? = null
    private var backgroundUri: Uri? = null
    /**
     * Filled by applyUploadUrls after an upload and passed to submitUpdate. Null means that image
     * is not sent.
     */
    private var coverUrlPath: UrlPath? = null
    private var backgroundUrlPath: UrlPath? = null

    /**
     * Maps a field key to its new value only while the value differs from originalAlbum. The whole
     * map is passed to updateReq, and whether it is empty drives the confirm button and the exit
     * prompt.
     */
    private val modifiedFields = mutableMapOf<String, Any?>()
    /**
     * Set just before picking, so the crop callback knows which image the result belongs to. It is
     * read when the crop finishes, so it reflects the most recent click.
     */
    private var imageTarget: String = ""

    private val COVER = "cover"
    private val BACKGROUND = "background"
    private val tempFiles = mutableListOf<File>()

    /**
     * Enabled from creation. It is registered in onResume and removed in onPause, so a system back
     * press reaches confirmExit only while the fragment is resumed.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() { confirmExit() }
    }
    /**
     * Also runs confirmExit whenever the activity back stack changes, and does nothing once the
     * fragment is no longer added.
     */
    private val backStackListener = FragmentManager.OnBackStackChangedListener { navigateBackIfAdded() }

    /**
     * restoreAlbum must run first, because setupNameEditor reads album.name and the button state
     * below reads modifiedFields.
     */
    override fun initView(savedInstanceState: Bundle?) {
        addLoadingObserve(albumViewModel)
        addLoadingObserve(uploadViewModel)

        restoreAlbum(savedInstanceState)

        setupNameEditor()
        addInfoTextWatcher()  // 添加备注编辑监听器

        imagePickerUtil = PhotoPicker(this)
        imageCropUtil = ImageCropper(this)
        uploadUtils = ImageUploader(this, 1)

        // The confirm button starts enabled only when restored edits exist. updateModifiedField
        // enables it only while modifiedFields is non-empty.
        mViewBind.tvConfirm.setSelectedColor(hasUnsavedChanges())
        mViewBind.tvConfirm.isEnabled = hasUnsavedChanges()

        mViewBind.ivImage.setOnDebouncedClickListener { onCoverClicked(it) }
        mViewBind.ivImageBackground.setOnDebouncedClickListener { onBackgroundClicked(it) }

        // 统一设置 switch 监听（恢复状态后）
        try {
            mViewBind.switchAucc.setOnCheckedChangeListener { isChecked -> onAuccChanged(isChecked) }
        } catch (e: Throwable) {
            LogUtils.e("设置 switchAucc 监听失败: ${e.message}")
        }

        mViewBind.tvConfirm.setOnDebouncedClickListener { onConfirmClicked(it) }
    }

    /**
     * Loads the baseline album and then the edited album if one was saved, and replays each field
     * through updateModifiedField so that modifiedFields and the confirm button match the restored
     * edits. Example: if originalAlbum.name is "Trips" and the saved edit holds "Trip 2", the name
     * key enters modifiedFields and the button turns on.
     */
    private fun restoreAlbum(savedInstanceState: Bundle?) {
        // Saved state takes priority over arguments, because onSaveInstanceState stores the
        // starting album and the edits made to it.
        val arg = when {
            savedInstanceState != null ->
                if (Build.VERSION.SDK_INT >= 33) savedInstanceState.getParcelable(ARG_ALBUM, Album::class.java)
                else savedInstanceState.getParcelable<Album>(ARG_ALBUM)
            arguments != null ->
                if (Build.VERSION.SDK_INT >= 33) arguments?.getParcelable(ARG_ALBUM, Album::class.java)
                else arguments?.getParcelable<Album>(ARG_ALBUM)
            else -> null
        }
        if (arg != null) {
            // copy gives originalAlbum and album separate instances, so setting fields on album
            // does not move the baseline.
            originalAlbum = arg.copy()
            album = (savedInstanceState?.parcelable<Album>(KEY_EDITED_ALBUM) ?: originalAlbum).copy()
            // A picked image is kept only while its crop file exists. The old instance's onDestroy
            // deletes it on a configuration change, and then that image edit is dropped.
            coverUri = savedInstanceState?.parcelable<Uri>(KEY_COVER_URI)?.takeIf { File(it.path ?: "").exists() }
            backgroundUri = savedInstanceState?.parcelable<Uri>(KEY_BACKGROUND_URI)?.takeIf { File(it.path ?: "").exists() }
            // Without a surviving crop file, the image fields fall back to the baseline, so a
            // local path that no longer exists is neither shown nor counted as a change.
            if (coverUri == null) album.coverUrl = originalAlbum.coverUrl
            if (backgroundUri == null) album.backgroundUrl = originalAlbum.backgroundUrl
            updateModifiedField("name", album.name)
            updateModifiedField("info", album.info)
            updateModifiedField("isAUCC", album.isAUCC)
            updateModifiedField("coverUrl", album.coverUrl)
            updateModifiedField("backgroundUrl", album.backgroundUrl)

            mViewBind.tvContent1.setTextOrPlaceholder(album.name)
            // addInfoTextWatcher runs only after restoreAlbum, so setting the note here does not
            // reach the watcher or call updateModifiedField a second time.
            album.info.takeIf { it.isNotEmpty() }?.let { mViewBind.etContent.setText(it) }
            album.coverUrl.takeIf { it.isNotEmpty() }?.let { mViewBind.ivImage.load(it) { crossfade(true) } }
            album.backgroundUrl.takeIf { it.isNotEmpty() }?.let { mViewBind.ivImageBackground.load(it) { crossfade(true) } }

            // 恢复 switch 状态时不触发监听
            try {
                mViewBind.switchAucc.setChecked(album.isAUCC)
            } catch (e: Throwable) {
                LogUtils.e("初始化 switchAucc 失败: ${e.message}")
            }

            // The close button is wired only when an album was found.
            mViewBind.ivClose.setOnDebouncedClickListener { onCloseClicked(it) }
        } else {
            // 如果 album 为空，返回上一页面
            navigationViewModel.navigateBack()
        }
    }

    /**
     * The dialog is built once. onNameEditClicked resets its text to the current album.name each
     * time it opens, so text from a cancelled edit does not carry over.
     */
    private fun setupNameEditor() {
        val dlg = InputDialog.Builder(requireActivity())
            .setTitle("修改名称")
            .setHint("输入卡片夹名称")
            .setText(album.name)
            .setOnConfirm { input -> onNameChanged(input) }
            .build()
        mViewBind.tvContent1.setOnDebouncedClickListener { onNameEditClicked(dlg, it) }
    }

    private fun addInfoTextWatcher() {
        mViewBind.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val newText = s?.toString() ?: ""
                album.info = newText  // 更新 album 对象
                updateModifiedField("info", album.info)
                // Shows the current length against a fixed 1000, for example "12 / 1000". No limit
                // is enforced in this method.
                mViewBind.tvWordCount.text = "${s?.length ?: 0} / 1000"
            }
        })
    }

    private fun onNameEditClicked(dialog: InputDialog, @Suppress("UNUSED_PARAMETER") view: View) {
        dialog.setInputText(album.name)
        dialog.show()
    }

    private fun onNameChanged(text: String) {
        album.name = text
        updateModifiedField("name", text)
        mViewBind.tvContent1.setTextOrPlaceholder(album.name)
    }

    private fun onCoverClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        imageTarget = COVER
        pickImage()
    }

    private fun onBackgroundClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        imageTarget = BACKGROUND
        pickImage()
    }

    /**
     * Picks one image and then crops it. Only a successful crop changes state; a failed crop is
     * only logged and a cancelled pick is ignored.
     */
    private fun pickImage() {
        imagePickerUtil.pickSingle(object : PhotoPicker.PhotoPickCallback {
            override fun onImageSelected(uri: Uri) {
                // 根据当前目标设置尺寸
                val targetSize = if (imageTarget == COVER) 500 else 1000
                imageCropUtil.cropImage(uri, object : ImageCropper.ImageCropListener {
                    override fun onError(error: String?) {
                        LogUtils.e("裁剪失败: $error")
                    }
                    // The crop URI's string goes into album's URL field, so updateModifiedField
                    // sees it differ from the stored URL and marks the field changed. The uploaded
                    // link reaches the request only through coverUrlPath or backgroundUrlPath at
                    // submit time.
                    override fun onSuccess(crop: Uri) {
                        when (imageTarget) {
                            COVER -> {
                                mViewBind.ivImage.load(crop) { crossfade(true) }
                                coverUri = crop
                                album.coverUrl = crop.toString()
                                updateModifiedField("coverUrl", album.coverUrl)
                            }
                            BACKGROUND -> {
                                mViewBind.ivImageBackground.load(crop) { crossfade(true) }
                                backgroundUri = crop
                                album.backgroundUrl = crop.toString()
                                updateModifiedField("backgroundUrl", album.backgroundUrl)
                            }
                        }
                        mViewBind.tvConfirm.setSelectedColor(hasUnsavedChanges())
                        mViewBind.tvConfirm.isEnabled = hasUnsavedChanges()
                    }
                }, 1, 1, targetSize, targetSize)
            }

            override fun onImagesSelected(crop: List<Uri>) {
                // 单选场景无需实现
            }

            override fun onCancelled() {
                LogUtils.d("图片选择被取消")
            }
        })
    }

    private fun onAuccChanged(isChecked: Boolean) {
        album.isAUCC = isChecked
        updateModifiedField("isAUCC", isChecked)
    }

    /**
     * Rejects an empty name and then takes one of two paths. With one or two picked images, it
     * requests credentials for that count and their total size, and the reply arrives through the
     * observers in createObserver. With none, it submits directly. Example: a cover picked without
     * a background gives fileCount 1.
     */
    private fun onConfirmClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        if (album.name.isEmpty()) {
            showFragmentToast("请输入卡片夹名称"); return
        }
        showTextLoading()
        val fileCount = listOfNotNull(coverUri, backgroundUri).size
        if (fileCount > 0) {
            uploadViewModel.getOSSInfo(
                1,
                fileCount,
                FormatUtils.totalFileSize(listOfNotNull(coverUri, backgroundUri), requireActivity())
            )
        } else submitUpdate()
    }

    /* ---------------- 上传相关 ---------------- */
    private fun onOssInfoResult(state: ResultState<UploadOssInfo>) {
        // parseState sends a success to uploadImages and a failure to onOssError.
        parseState(state, { uploadImages(it) }, { onOssError(it) })
    }

    /**
     * Files go in cover-then-background order, and applyUploadUrls relies on the returned links
     * following that same order.
     */
    private fun uploadImages(ossInfo: UploadOssInfo) {
        LogUtils.i("开始处理 ossInfo, 进行上传")
        val filesToUpload = mutableListOf<Uri?>().apply {
            coverUri?.let(::add)
            backgroundUri?.let(::add)
        }.filterNotNull()

        uploadUtils.uploadPictures(
            ossInfo,
            filesToUpload,
            onProgress = { name, cur, total -> logUploadProgress(name, cur, total) },
            onSuccess = { urls -> onUploadUrlsReady(urls) },
            onError = { msg -> onUploadFailed(msg) }
        )
    }

    private fun logUploadProgress(name: String, cur: Long, total: Long) =
        LogUtils.i("上传进度: $name - $cur/$total")

    /**
     * Links from this path are tagged with UrlPath type 0, while the credential-list path uses
     * type 1.
     */
    private fun onUploadUrlsReady(urls: List<String>) {
        LogUtils.i("上传成功，准备提交")
        if (urls.isNotEmpty()) applyUploadUrls(0, urls)
        else showActivityToast("上传失败，无链接")
    }

    private fun onUploadFailed(msg: String) {
        LogUtils.i("上传失败: $msg")
        showFragmentToast(msg)
        dismissLoading()
    }

    /**
     * The credential request failed and nothing was uploaded, so only the loading state and the
     * message are handled.
     */
    private fun onOssError(e: AppException) {
        dismissLoading()
        showFragmentToast(e.errorMsg)
    }

    /* ---------------- 多文件上传（类型 1） ---------------- */
    private fun onOssInfoListResult(state: ResultState<List<UploadOssInfoOne>>) {
        // Works like the single-credential path, but the credentials come as a list from
        // ossResultOne, and the resulting links are tagged type 1.
        parseState(state, { uploadWithOssList(it) }, { onOssListError(it) })
    }

    private fun uploadWithOssList(ossInfo: List<UploadOssInfoOne>) {
        val filesToUpload = mutableListOf<Uri?>().apply {
            coverUri?.let(::add)
            backgroundUri?.let(::add)
        }.filterNotNull()          // 去掉 null

        uploadUtils.uploadPicturesWithOssList(
            ossInfo,
            filesToUpload,
            onSuccess = { urls -> onUploadUrlsReadyType1(urls) },
            onError = { msg -> onUploadFailedOne(msg) }
        )
    }

    private fun onUploadUrlsReadyType1(urls: List<String>) {
        LogUtils.i("上传成功，准备提交")
        if (urls.isNotEmpty()) applyUploadUrls(1, urls)
        else showActivityToast("上传失败，无链接")
    }

    private fun onUploadFailedOne(msg: String) {
        LogUtils.i("上传失败: $msg")
        showFragmentToast(msg)
        dismissTextLoading()
    }

    private fun onOssListError(e: AppException) {
        dismissLoading()
        showFragmentToast(e.errorMsg)
    }

    /* ---------------- 数据提交相关 ---------------- */
    private fun applyUploadUrls(type: Int, urls: List<String>) {
        when {
            coverUri != null && backgroundUri != null -> {
                coverUrlPath = UrlPath(type, urls[0])
                backgroundUrlPath = UrlPath(type, urls[1])
            }
            coverUri != null -> {
                coverUrlPath = UrlPath(type, urls[0])
                backgroundUrlPath = null
            }
            backgroundUri != null -> {
                backgroundUrlPath = UrlPath(type, urls[0])
                coverUrlPath = null
            }
        }
        submitUpdate()
    }

    private fun onUpdateResult(state: ResultState<Album>) {
        parseState(state, { onAlbumUpdated(it) }, { onUpdateError(it) })
    }

    /**
     * The parameter shadows the album field. It is the album returned by the update, and a copy of
     * it is what the event carries.
     */
    private fun onAlbumUpdated(album: Album) {
        dismissTextLoading()
        EventBus.getDefault().post(AlbumUpdateEvent(CardDateUtils.copyAlbum(album.copy())))
        showActivityToast("保存成功")
        navigationViewModel.navigateBack()
    }

    private fun onUpdateError(e: AppException) {
        LogUtils.i("操作失败")

        showFragmentToast(e.errorMsg)
        dismissTextLoading()
    }

    /* ---------------- 辅助方法 ---------------- */
    private fun updateModifiedField(field: String, newValue: Any?) {
        LogUtils.d("修改前 - 字段: $field, 原始值: ${getOriginalFieldValue(field)}, 新值: $newValue")
        val changed = when (field) {
            "name" -> {
                val result = originalAlbum.name != newValue
                LogUtils.d("name比较: original=${originalAlbum.name}, new=$newValue, changed=$result")
                result
            }
            "info" -> {
                val result = originalAlbum.info != newValue
                LogUtils.d("info比较: original=${originalAlbum.info}, info=$newValue, changed=$result")
                result
            }
            "isAUCC" -> {
                val result = originalAlbum.isAUCC != newValue
                LogUtils.d("isAUCC比较: original=${originalAlbum.isAUCC}, new=$newValue, changed=$result")
                result
            }
            "coverUrl" -> {
                val result = originalAlbum.coverUrl != newValue
                LogUtils.d("coverUrl比较: original=${originalAlbum.coverUrl}, info=$newValue, changed=$result")
                result
            }
            "backgroundUrl" -> {
                val result = originalAlbum.backgroundUrl != newValue
                LogUtils.d("backgroundUrl比较: original=${originalAlbum.backgroundUrl}, info=$newValue, changed=$result")
                result
            }
            else -> false
        }

        if (changed) {
            modifiedFields[field] = newValue
            LogUtils.d("字段已修改: $field, modifiedFields=$modifiedFields")
        } else {
            modifiedFields.remove(field)
            LogUtils.d("字段未修改或恢复: $field, modifiedFields=$modifiedFields")
        }
        val hasModifications = hasUnsavedChanges()
        LogUtils.d("检查修改状态: hasModifications=$hasModifications, modifiedFields=$modifiedFields")
        mViewBind.tvConfirm.setSelectedColor(hasModifications)
        mViewBind.tvConfirm.isEnabled = hasModifications
    }

    /**
     * Used only for the log line in updateModifiedField, where the image keys log as null.
     */
    private fun getOriginalFieldValue(field: String): Any? = when (field) {
        "name" -> originalAlbum.name
        "info" -> originalAlbum.info
        "isAUCC" -> originalAlbum.isAUCC
        else -> null
    }

    /**
     * Public. Returns true exactly when modifiedFields has at least one entry.
     */
    fun hasUnsavedChanges(): Boolean {
        LogUtils.d("当前修改字段: ${Gson().toJson(modifiedFields)}")
        return modifiedFields.isNotEmpty()
    }

    /**
     * With pending edits it asks whether to save or leave. Saving goes through confirmSave, so
     * navigating back then waits for onAlbumUpdated to succeed. Without edits it navigates back
     * directly.
     */
    private fun confirmExit() {
        LogUtils.d("当前修改字段: ${Gson().toJson(modifiedFields)}")
        if (hasUnsavedChanges()) {
            val title = getString(StringResources.confirmTitle)
            showConfirmDialog(this, title, "您有未保存的修改，是否保存？", "保存", "退出", { confirmSave() }, { exitWithoutSaving() })
        } else navigationViewModel.navigateBack()
    }

    /**
     * Runs the same save as the confirm button, uploading any picked images first.
     */
    private fun confirmSave() {
        onConfirmClicked(mViewBind.tvConfirm)
    }

    private fun exitWithoutSaving() {
        navigationViewModel.navigateBack()
    }

    /**
     * Sends the whole edited album together with modifiedFields. Cover and background are null
     * unless an upload during this save has filled them.
     */
    private fun submitUpdate() {
        albumViewModel.updateReq(
            album = album,
            cover = coverUrlPath,
            background = backgroundUrlPath,
            modifiedFields = modifiedFields
        )
    }

    /**
     * The isAdded check keeps the listener from opening a dialog on a fragment that is being
     * removed.
     */
    private fun navigateBackIfAdded() {
        if (!isAdded) return
        confirmExit()
    }

    private fun onCloseClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        confirmExit()
    }

    /**
     * Setting imageCropUtil here means the property is initialized before onDestroy reads it, even
     * if initView never runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imagePickerUtil = PhotoPicker(this)
        imageCropUtil = ImageCropper(this)
    }

    /**
     * The observers are tied to viewLifecycleOwner, so results that arrive after the view is
     * destroyed are not delivered to these handlers.
     */
    override fun createObserver() {
        uploadViewModel.ossResult.observe(viewLifecycleOwner) { onOssInfoResult(it) }
        uploadViewModel.ossResultOne.observe(viewLifecycleOwner) { onOssInfoListResult(it) }
        albumViewModel.updateResult.observe(viewLifecycleOwner) { onUpdateResult(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adds a top margin to the toolbar equal to the status bar height.
        BarUtils.addMarginTopEqualStatusBarHeight(mViewBind.layoutToolbar)
    }

    override fun onResume() {
        super.onResume()
        // 注册返回键回调
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
        // 返回栈变化时再次处理退出
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(backStackListener)
    }

    override fun onPause() {
        super.onPause()
        backCallback.remove()
        requireActivity().supportFragmentManager.removeOnBackStackChangedListener(backStackListener)
    }

    /**
     * Reuses ARG_ALBUM for the baseline, so restoreAlbum reads saved state with the same key it
     * uses for the arguments.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This stores originalAlbum as the baseline, plus the edited album and picked images, so
        // restoreAlbum can rebuild the modifications.
        outState.putParcelable(ARG_ALBUM, originalAlbum)
        outState.putParcelable(KEY_EDITED_ALBUM, album)
        outState.putParcelable(KEY_COVER_URI, coverUri)
        outState.putParcelable(KEY_BACKGROUND_URI, backgroundUri)
    }

    /**
     * On API 33 and later this calls the class-typed getParcelable, and below that the deprecated
     * untyped form.
     */
    private inline fun <reified T : android.os.Parcelable> Bundle.parcelable(key: String): T? =
        if (Build.VERSION.SDK_INT >= 33) getParcelable(key, T::class.java)
        else @Suppress("DEPRECATION") getParcelable(key)

    /**
     * Runs when the fragment itself is destroyed rather than only its view, so crop files survive
     * view recreation while the fragment lives.
     */
    override fun onDestroy() {
        super.onDestroy()
        imageCropUtil.clearTempFiles()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        deleteTempFiles()
    }

    /**
     * A failed deletion is logged and does not stop the loop, and the list is emptied afterwards.
     */
    private fun deleteTempFiles() {
        tempFiles.forEach { file ->
            if (file.exists()) {
                try { val deleted = file.delete(); LogUtils.d("删除临时文件 ${file.absolutePath}: ${if (deleted) "成功" else "失败"}") } catch (e: Exception) { LogUtils.e("删除临时文件失败: ${e.message}") }
            }
        }
        tempFiles.clear()
    }

    companion object {
        private const val ARG_ALBUM = "ARG_ALBUM"
        private const val KEY_EDITED_ALBUM = "KEY_EDITED_ALBUM"
        private const val KEY_COVER_URI = "KEY_COVER_URI"
        private const val KEY_BACKGROUND_URI = "KEY_BACKGROUND_URI"

        /**
         * Stores the album under ARG_ALBUM, the key restoreAlbum reads when there is no saved
         * state.
         */
        fun newInstance(album: Album): EditAlbumFragment = EditAlbumFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_ALBUM, album) }
        }
    }
}
