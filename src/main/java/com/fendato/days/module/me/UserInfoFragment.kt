/*
 * Shows the signed-in user's nickname, avatar, id and creation time from UserPrefs, and lets the
 * user change the nickname or the avatar. A nickname change goes from the input dialog straight to
 * mViewModel.updateInfo. An avatar change runs pick, then crop, then stores the cropped Uri in
 * imageUri, then asks uploadViewModel for upload parameters. Either OSS observer then uploads that
 * Uri and passes the first returned URL to updateInfo. Every update result lands in
 * onUpdateResult, which broadcasts AccountUpdateEvent and redraws the screen from UserPrefs.
 */
package com.fendato.days.module.me

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import coil3.load
import coil3.request.crossfade
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.fendato.core_network.AppException
import com.fendato.core_network.ResultState
import com.fendato.core_network.parseState
import com.fendato.days.base.BaseFragment
import com.fendato.days.common.event.AccountUpdateEvent
import com.fendato.days.common.util.ImageCropper
import com.fendato.days.common.util.ImageUploader
import com.fendato.days.common.util.PhotoPicker
import com.fendato.days.common.util.UserPrefs
import com.fendato.days.data.model.UploadOssInfo
import com.fendato.days.data.model.UploadOssInfoOne
import com.fendato.days.databinding.FragmentUserInfoBinding
import com.fendato.days.viewmodel.request.RequestAccountInfoVM
import com.fendato.days.viewmodel.request.RequestUploadVM
import app.dialog.InputDialog
import app.ui.ext.setOnDebouncedClickListener
import org.greenrobot.eventbus.EventBus
import app.res.PlaceholderResources
import app.util.FormatUtils
import app.util.showActivityToast
import app.util.showForcedConfirmDialog
import app.util.showFragmentToast

class UserInfoFragment : BaseFragment<RequestAccountInfoVM, FragmentUserInfoBinding>() {

    private lateinit var imagePickerUtil: PhotoPicker
    private lateinit var imageCropUtil: ImageCropper
    private lateinit var uploadUtils: ImageUploader
    /**
     * Cropped avatar Uri shared between the crop callback and both OSS observers; if it is still
     * null when an OSS result arrives, that result uploads nothing.
     */
    private var imageUri: Uri ?= null

    //uploadVM 初始化
    private val uploadViewModel by viewModels<RequestUploadVM>()

    /**
     * Observers are bound to viewLifecycleOwner, so they stop delivering once the view is
     * destroyed and are re-registered with a new view.
     */
    override fun createObserver() {
        mViewModel.updateResult.observe(viewLifecycleOwner) { onUpdateResult(it) }
        // 观察ossResult的结果
        uploadViewModel.ossResult.observe(viewLifecycleOwner) {
            onOssResult(it)
        }
        // 观察ossResultOne的结果
        uploadViewModel.ossResultOne.observe(viewLifecycleOwner) {
            onOssResultOne(it)
        }
    }
    override fun initView(savedInstanceState: Bundle?) {
        // 绑定Loading管理（自动处理弹窗状态）
        addLoadingObserve(uploadViewModel)
        // 初始化照片选择工具类
        imagePickerUtil = PhotoPicker(this)
        imageCropUtil = ImageCropper(this)
        uploadUtils = ImageUploader(this, 0)

        setBackIconClick(mViewBind.ivClose)
        // The screen is filled before the nickname dialog is built, because the dialog takes its
        // default text from tvUsername at build time.
        refreshUserInfo()
        showNicknameDialog()

        mViewBind.ivAvatar.setOnDebouncedClickListener {
            imagePickerUtil.pickSingle(object : PhotoPicker.PhotoPickCallback {
                ///选择之后回调监听
                override fun onImageSelected(uri: Uri) {
                    //裁剪成方图
                    imageCropUtil.cropImage(uri, object : ImageCropper.ImageCropListener {
                        override fun onSuccess(uri: Uri) {
                            showLoading()
                            // This must be set before getOSSInfo is called, since the OSS
                            // observers read imageUri when the parameters come back.
                            imageUri = uri //选择对应的uri之后赋值
                            // The size is measured on the cropped file, which is the file actually
                            // uploaded.
                            val size = FormatUtils.getFileSizeFromUri(uri,requireActivity())
                            uploadViewModel.getOSSInfo(0,1,size)
                        }
                        override fun onError(error: String?) {
                            LogUtils.e("裁剪失败: $error")
                        }
                    }, 1, 1, 300, 300)
                }

                override fun onImagesSelected(uris: List<Uri>) {
                }

                override fun onCancelled() {
                    LogUtils.d("图片选择被取消")
                }
            })

        }
    }

    /**
     * Re-reads UserPrefs on every call, so it shows whatever the prefs hold at that moment; an
     * empty avatar URL falls back to the placeholder image.
     */
    fun refreshUserInfo(){
        //用户名
        mViewBind.tvUsername.text = UserPrefs.getNickname()
        if (UserPrefs.getAvatarUrl().isNotEmpty()){
            mViewBind.ivAvatar.load(UserPrefs.getAvatarUrl()) {
                crossfade(true)
            }
        }
        else{
            mViewBind.ivAvatar.load(PlaceholderResources.defaultAvatar)
        }
        //用户id
        mViewBind.tvId.text = UserPrefs.getUserId().toString()
        //创建时间
        mViewBind.tvTime.text = UserPrefs.getCreatedTime()

    }

    /**
     * The dialog is built once and reused; only the edit icon opens it.
     */
    private fun showNicknameDialog() {
        val inputDialog = InputDialog.Builder(this.requireActivity())
            .setTitle("修改昵称")// 弹窗标题
            .setHint("请输入你想设置的新昵称") // 提示文字
            .setMaxLength(12) // 最大可输入长度
            .setText(mViewBind.tvUsername.text.toString())   // 默认文字
            .setOnConfirm { nickname ->
                // 输入框的值通过回调方法传递过来
                showLoading()
                // The avatar argument is null here, while the avatar flow passes a null nickname,
                // so each call carries only one changed field.
                mViewModel.updateInfo(nickname,null)
            }
            .build()
        mViewBind.ivEdit.setOnDebouncedClickListener {
            //弹出对话框，并且展示对应的内容
            inputDialog.setInputText(mViewBind.tvUsername.text.toString())
            inputDialog.show()
        }

    }

    /**
     * parseState routes a success to onUpdateSuccess and a failure, as an AppException, to
     * onUpdateError.
     */
    private fun onUpdateResult(ar: ResultState<Any?>) {
        parseState(
            ar,
            onSuccess = { onUpdateSuccess(it) },
            onError = { onUpdateError(it) }
        )
    }

    /**
     * The event is posted before the local refresh so other listeners learn of the change; the
     * loading shown by either edit flow is dismissed only here or in onUpdateError.
     */
    private fun onUpdateSuccess(data: Any?) {
        EventBus.getDefault().post(AccountUpdateEvent())
        //更新对应的用户信息
        refreshUserInfo()
        dismissLoading()
    }

    private fun onUpdateError(error: AppException) {
        dismissLoading()
        // The empty lambda means confirming only closes the dialog.
        showForcedConfirmDialog(this, "操作失败", error.errorMsg, "好的") { }
    }

    // OSS信息请求结果监听回调
    private fun onOssResult(resultState: ResultState<UploadOssInfo>) {
        // On success the single cropped Uri is uploaded with ossInfo, and progress is only logged.
        parseState(
            resultState,
            onSuccess = { ossInfo ->
                LogUtils.i("开始处理 ossInfo, 进行上传")
                imageUri?.let { uri ->
                    uploadUtils.uploadPictures(ossInfo, listOf(uri),
                        onProgress = { fileName, currentSize, totalSize ->
                            LogUtils.i("上传进度: $fileName - $currentSize/$totalSize")
                        },
                        onSuccess = { list ->
                            LogUtils.i("上传成功，准备提交")
                            // 这里根据你的业务逻辑提交 urls 到服务器
                            if (list.isNotEmpty()){
                                // Only one Uri was uploaded, so the first URL is taken as the new
                                // avatar; loading stays up until onUpdateResult handles the
                                // server's answer.
                                mViewModel.updateInfo(null,list[0])
                            }
                            else{
                                showActivityToast(this,"上传失败，无链接")
                            }
                        },
                        onError = { msg ->
                            LogUtils.i("上传失败: $msg")
                            showFragmentToast(this,msg)
                            dismissTextLoading()
                        }
                    )
                }
            },
            onError = {
                showFragmentToast(this,it.errorMsg)
            }
        )
    }
    // OSS参数列表请求结果监听回调
    private fun onOssResultOne(resultState: ResultState<List<UploadOssInfoOne>>) { // 此处返回的是包含对应参数的列表数据
        // Handles the same upload as onOssResult, but with a list of upload parameters and no
        // progress callback; success and failure are treated the same way.
        parseState(
            resultState,
            onSuccess = { ossInfoList ->
                imageUri?.let { uri ->
                    uploadUtils.uploadPicturesWithOssList(ossInfoList, listOf(uri),
                        onSuccess = { list ->
                            LogUtils.i("上传成功，准备提交")
                            if (list.isNotEmpty()){
                                // As in onOssResult, the first uploaded URL becomes the avatar and
                                // the loading is cleared by onUpdateResult.
                                mViewModel.updateInfo(null,list[0])
                            }
                            else{
                                showActivityToast(this,"上传失败，无链接")
                            }
                        },
                        onError = { msg ->
                            LogUtils.i("上传失败: $msg")
                            showFragmentToast(this,msg)
                            dismissTextLoading()
                        }
                    )
                }


            },
            onError = {
                showFragmentToast(this, it.errorMsg)
            }
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super runs first, and only then is layoutToolbar given a top margin equal to the status
        // bar height.
        super.onViewCreated(view, savedInstanceState)
        // 通知状态栏高度去设置对应topBar的高度
        BarUtils.addMarginTopEqualStatusBarHeight(mViewBind.layoutToolbar)
    }
}
