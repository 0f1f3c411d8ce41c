/*
 * Shows an update prompt built from an UpdateInfo passed in arguments. It renders the release
 * notes as Markdown, shows the version name and offers a confirm button. That button installs an
 * APK already sitting in the public Downloads folder, but only when its package name and signing
 * match this app. Otherwise it enqueues a download to that same path with DownloadManager. A
 * receiver registered for the lifetime of the view re-enables the button and refreshes its label
 * when the download with the stored id finishes. In force mode the sheet cannot be cancelled,
 * dragged or hidden, and the close and cancel controls are hidden.
 */
package app.dialog2

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.fragment.app.FragmentManager
import app.util.setGone
import app.util.setVisible
import app.util.showFragmentToast
import com.blankj.utilcode.util.ScreenUtils
import com.fendato.days.common.util.UpdateReminderStore
import com.fendato.days.data.model.UpdateInfo
import com.fendato.days.databinding.FragmentUpdateSheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.ext.setOnDebouncedClickListener
import io.noties.markwon.Markwon
import app.theme.ToastUtils
import app.res.ViewResIds
import app.res.DrawableResIds
import java.io.File

/**
 * 应用更新 Sheet
 */
class UpdateSheet : BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter throws outside that
     * window.
     */
    private var _binding: FragmentUpdateSheetBinding? = null
    private val binding get() = _binding!!

    private var updateInfo: UpdateInfo? = null
    /**
     * A value of -1 means no download is pending. Every completion broadcast is ignored until
     * enqueue sets a real id.
     */
    private var downloadId: Long = -1L

    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
            // Skips broadcasts without an id, completions of other downloads, and any that arrive
            // after the view is gone.
            if (id == -1L || id != downloadId || _binding == null) return
            binding.btnConfirm.isEnabled = true
            updateButtonText()
        }
    }

    /**
     * The argument key must match the one written by the companion show. When the arguments or the
     * flag are missing, the sheet is treated as a normal, cancelable update.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 兼容 API 33+ 写法
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            updateInfo = arguments?.getParcelable("args_update_info", UpdateInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            updateInfo = arguments?.getParcelable("args_update_info")
        }
        // 强更模式不可取消
        val isForce = updateInfo?.forceUpdate ?: false
        setCancelable(!isForce)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentUpdateSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated, so each created view registers and
        // unregisters the receiver exactly once.
        requireContext().unregisterReceiver(downloadReceiver)
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupOnShowListener()
        ContextCompat.registerReceiver(
            requireContext(),
            downloadReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
            ContextCompat.RECEIVER_EXPORTED
        )

        val isForce = updateInfo?.forceUpdate ?: false

        // UI 状态控制
        dialog?.setCancelable(!isForce)
        // In force mode neither back nor an outside tap can close the sheet, on top of the
        // fragment-level setting made in onCreate.
        dialog?.setCanceledOnTouchOutside(!isForce)

        if (isForce) {
            binding.btnCancel.visibility = View.GONE
            binding.ivClose.isEnabled = false
            binding.ivClose.visibility = View.GONE
            binding.tvForceHint.setVisible()
        } else {
            binding.btnCancel.visibility = View.VISIBLE
            binding.ivClose.isEnabled = true
            binding.ivClose.visibility = View.VISIBLE
            binding.tvForceHint.setGone()
        }

        // 渲染内容
        if (context != null) {
            val markwon = Markwon.builder(requireContext()).build()
            // A null body renders as empty text.
            markwon.setMarkdown(binding.tvBody, updateInfo?.updateBody ?: "")
        } else {
            binding.tvBody.text = updateInfo?.updateBody ?: ""
        }
        binding.tvVersionName.text = updateInfo?.versionName ?: ""
        // 初始化按钮文字 (检查本地是否已下载)
        updateButtonText()

        // 监听
        binding.ivClose.setOnDebouncedClickListener {
            if (!isForce) dismiss()
        }

        binding.btnCancel.setOnDebouncedClickListener {
            if (!isForce) {
                // Records the reminder for this version code, or -1 when there is no update info.
                UpdateReminderStore().recordRemind(updateInfo?.versionCode ?: -1)
                dismiss()
            }
        }

        binding.btnConfirm.setOnDebouncedClickListener {
            // The button is disabled first so repeated taps cannot start a second action. It is
            // re-enabled when the URL is missing, after install, or when enqueueing fails. After a
            // successful enqueue it stays disabled until the download completes.
            binding.btnConfirm.isEnabled = false

            // 1. 获取 APK 下载链接
            val apkUrl = updateInfo?.apkUrl?.takeIf { it.isNotBlank() } ?: run {
                ToastUtils.makeToast(requireContext(), "没有下载地址").show()
                binding.btnConfirm.isEnabled = true
                return@setOnDebouncedClickListener
            }
            // 2. 检查本地文件是否存在
            val apkFile = getApkFile()
            // A file counts as installable only when it exists and matches this app's package and
            // signers. Any other file goes to the download branch.
            if (apkFile.exists() && isApkSignedLikeThisApp(requireContext(), apkFile)) {
                // 本地已存在且签名与当前应用一致，获取 Uri 并安装
                // Android 7.0+ 需要 FileProvider，Provider 不可用时降级用 Uri.fromFile
                val uri = try {
                    FileProvider.getUriForFile(
                        requireContext(),
                        requireContext().packageName + ".fileprovider",
                        apkFile
                    )
                } catch (e: Exception) {
                    // Falls back to a file Uri when FileProvider cannot build a content Uri for
                    // this path.
                    Uri.fromFile(apkFile)
                }
                installApk(requireContext(), uri)

                // The button is re-enabled even if installApk only opened the permission settings,
                // so the user can tap again after granting.
                binding.btnConfirm.isEnabled = true
                if (!isForce) dismiss()

            } else {
                // 本地不存在（或签名不一致），开始下载
                if (apkFile.exists()) {
                    // Removes the stale file so the download can write to the same name. The
                    // result of delete is not checked.
                    apkFile.delete()
                }
                // Reset before the call so the next check can tell whether enqueue succeeded. On
                // failure, startDownload has already restored the button and its label.
                downloadId = -1L
                startDownload(apkUrl)
                if (downloadId == -1L) return@setOnDebouncedClickListener
                binding.btnConfirm.text = "下载中..."
                // 如果是普通更新，下载丢后台后关弹窗，让用户去下拉通知栏看进度
                if (!(updateInfo?.forceUpdate ?: false)) {
                    dismiss()
                }
            }
        }
    }

    private fun setupOnShowListener() {
        val screenHeight = ScreenUtils.getScreenHeight()
        dialog?.setOnShowListener { applySheetLayout(screenHeight, it) }
    }

    /**
     * Unlike the other sheets, this one can be neither dragged nor hidden. Its height is 90% of
     * the screen, so 2400 px gives 2160 px.
     */
    private fun applySheetLayout(screenHeight: Int, di: DialogInterface) {
        val sheet = dialog?.findViewById<View>(ViewResIds.bottomSheetContainer) as? FrameLayout ?: return
        context?.let { sheet.setBackgroundResource(DrawableResIds.bgBottomSheet) }
        val behavior = BottomSheetBehavior.from(sheet)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        behavior.setSkipCollapsed(true)
        behavior.setHideable(false)
        behavior.setDraggable(false)
        sheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        sheet.layoutParams = sheet.layoutParams.apply { height = (screenHeight * 0.9).toInt() }
    }

    /**
     * 获取当前版本对应的 APK 存储文件名
     */
    private fun getApkFileName(): String {
        // The version name is trimmed, and a null name becomes "Unknown". For example, " 2.1.0 "
        // maps to DaysCard_2.1.0.apk. The download destination and the lookup both use this name.
        val versionName = updateInfo?.versionName?.trim() ?: "Unknown"
        return "DaysCard_${versionName}.apk"
    }

    private fun getApkFile(): File {
        val fileName = getApkFileName()
        // 存储在公共下载目录
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        return File(dir, fileName)
    }

    /**
     * On API 28 and later, every signer of the archive must be a certificate held by the installed
     * package. Before that, the two signature sets must be equal. A missing archive, a different
     * package name, empty signers or any exception all give false.
     */
    private fun isApkSignedLikeThisApp(context: Context, apkFile: File): Boolean {
        val pm = context.packageManager
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val archive = pm.getPackageArchiveInfo(apkFile.path, PackageManager.GET_SIGNING_CERTIFICATES) ?: return false
                if (archive.packageName != context.packageName) return false
                val signers = archive.signingInfo?.apkContentsSigners ?: return false
                signers.isNotEmpty() && signers.all {
                    pm.hasSigningCertificate(context.packageName, it.toByteArray(), PackageManager.CERT_INPUT_RAW_X509)
                }
            } else {
                @Suppress("DEPRECATION")
                val archive = pm.getPackageArchiveInfo(apkFile.path, PackageManager.GET_SIGNATURES) ?: return false
                if (archive.packageName != context.packageName) return false
                @Suppress("DEPRECATION")
                val installed = pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures ?: return false
                @Suppress("DEPRECATION")
                val apkSignatures = archive.signatures ?: return false
                apkSignatures.isNotEmpty() && apkSignatures.toSet() == installed.toSet()
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * The label depends only on whether the file exists, not on its signature. It needs a live
     * binding.
     */
    private fun updateButtonText() {
        val apkFile = getApkFile()
        if (apkFile.exists()) {
            binding.btnConfirm.text = "安装新版本（已WI-FI下载）"
        } else {
            binding.btnConfirm.text = "下载新版本"
        }
    }

    /**
     * On success, downloadId holds the enqueue id. Any exception, such as a malformed URL, shows a
     * toast and restores the button.
     */
    private fun startDownload(apkUrl: String) {
        try {
            val fileName = getApkFileName()

            val request = DownloadManager.Request(apkUrl.toUri())
                .setTitle("倒数卡片新版本")
                .setDescription("正在下载 DaysCard_${updateInfo?.versionName ?: "Unknown"}")
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setAllowedOverMetered(true) // 允许流量下载
                .setAllowedOverRoaming(false) // 禁止漫游下载

            val dm = requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            downloadId = dm.enqueue(request)
        } catch (e: Exception) {
            e.printStackTrace()
            showFragmentToast("下载失败")
            // 下载失败恢复按钮状态
            binding.btnConfirm.isEnabled = true
            updateButtonText()
        }
    }

    /**
     * Without permission to install unknown apps, this opens that settings screen for this package
     * and returns without installing.
     */
    private fun installApk(context: Context, apkUri: Uri) {
        // 1. 检查权限 (Android 8.0+)
        if (!context.packageManager.canRequestPackageInstalls()) {
            val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).apply {
                data = "package:${context.packageName}".toUri()
                // 如果是在 Dialog 或 Service 里调，必须加 NEW_TASK
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return // 等待用户授权后再点一次按钮
        }

        // 2. 构建安装 Intent
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(apkUri, "application/vnd.android.package-archive")
            // The read grant lets the installer open a content Uri from FileProvider. NEW_TASK
            // allows launching from a non-activity context.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
        }

        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Builds a new sheet with the info in its arguments, under the key that onCreate reads,
         * and shows it with a fixed tag.
         */
        fun show(fragmentManager: FragmentManager, info: UpdateInfo) {
            UpdateSheet().apply {
                arguments = Bundle().apply {
                    putParcelable("args_update_info", info)
                }
            }.show(fragmentManager, "AppUpdateSheet")
        }
    }
}
