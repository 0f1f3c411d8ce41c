/*
 * Drives the About screen: it shows the app version, keeps the Wi-Fi auto-download switch in
 * SettingsManager, and offers an update check, store rating, sharing and the two agreement pages.
 * An update check starts with a click that calls AboutFragmentVM.checkForUpdate. The answer comes
 * back through the observed checkResult LiveData. When it carries a newer version code, it goes
 * out again as an UpdateEvent on the default EventBus. The fragment subscribes to that event only
 * between onStart and onStop, so it shows the update sheet only while started and only when the
 * reminder store agrees. Sharing opens a target sheet whose choices lead to WeChat or the
 * clipboard, with the system chooser as the WeChat fallback.
 */
package com.fendato.days.module.setting

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import app.dialog2.ShareTargetSheet
import app.dialog2.UpdateSheet
import app.theme.ToastUtils
import app.ui.ext.setOnDebouncedClickListener
import app.util.showActivityToast
import app.countdown.SettingsManager
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.fendato.core_network.AppException
import com.fendato.core_network.ResultState
import com.fendato.core_network.parseState
import com.fendato.days.app.App
import com.fendato.days.base.BaseFragment
import com.fendato.days.common.event.UpdateEvent
import com.fendato.days.common.util.UpdateReminderStore
import com.fendato.days.data.model.AccountCheckData
import com.fendato.days.databinding.FragmentAboutBinding
import com.fendato.days.module.web.WebViewActivity
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import java.io.ByteArrayOutputStream
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AboutFragment : BaseFragment<AboutFragmentVM, FragmentAboutBinding>() {

    /**
     * Filters update prompts by version code in onMessageEvent, so a posted UpdateEvent does not
     * always open the sheet.
     */
    private val updateReminderStore = UpdateReminderStore()

    // --- Lifecycle & Registrations ---

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.tvVersion.text = AppUtils.getAppVersionName()
        // The switch defaults to on when the key has never been stored. Its listener is attached
        // below, after this call, so setting the initial state neither writes the setting back nor
        // shows a toast.
        mViewBind.switchAutoDownload.setChecked(SettingsManager.getBoolean("auto_download_wifi", true), false)
        mViewBind.ivClose.setOnDebouncedClickListener { onCloseClick(it) }
        mViewBind.layoutFun2.setOnDebouncedClickListener { onCheckUpdateClick(it) }
        // Writes under the same key read above, so the next initView restores whatever the user
        // last chose.
        mViewBind.switchAutoDownload.setOnCheckedChangeListener { isChecked ->
            SettingsManager.putBoolean("auto_download_wifi", isChecked)
            val text = if (isChecked) {
                "已开启Wi-Fi下自动下载"
            } else {
                "已关闭Wi-Fi下自动下载"
            }
            showActivityToast(this, text)
        }
        mViewBind.layoutFun4.setOnDebouncedClickListener { onRateClick(it) }
        mViewBind.layoutFun5.setOnDebouncedClickListener { onShareClick(it) }
        mViewBind.tvProtocol1.setOnDebouncedClickListener { onUserAgreementClick(it) }
        mViewBind.tvProtocol2.setOnDebouncedClickListener { onPrivacyPolicyClick(it) }
    }

    override fun createObserver() {
        // Bound to viewLifecycleOwner, so results are only delivered while this fragment's view
        // exists.
        mViewModel.checkResult.observe(viewLifecycleOwner) { onCheckResult(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BarUtils.addMarginTopEqualStatusBarHeight(mViewBind.layoutToolbar)
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered guards matter because EventBus throws if the same subscriber registers
        // twice. Events posted while the fragment is stopped never reach onMessageEvent.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    // --- Observers & Event Handlers ---

    private fun onCheckResult(result: ResultState<AccountCheckData>) {
        // parseState sends a success to showUpdateResult and an AppException to showUpdateError.
        parseState(result, {
            showUpdateResult(it)
        }, {
            showUpdateError(it)
        })
    }

    private fun showUpdateResult(data: AccountCheckData) {
        val update = data.updateInfo
        // A missing versionCode becomes -1, which is never above the installed code. For example,
        // a server code of 12 against an installed 11 posts the event, while 11 or a null code
        // shows the "already latest" toast.
        if (update != null && (update.versionCode ?: -1) > AppUtils.getAppVersionCode()) {
            // Routing through EventBus rather than opening the sheet here makes the reminder-store
            // check in onMessageEvent apply.
            EventBus.getDefault().post(UpdateEvent(update))
        } else {
            ToastUtils.normal(requireContext(), "已是最新版本").show()
        }
    }

    private fun showUpdateError(it: AppException) {
        ToastUtils.error(requireContext(), "检查更新失败: ${it.errorMsg}").show()
    }

    private fun onCloseClick(view: View) {
        navigationViewModel.navigateBack()
    }

    private fun onCheckUpdateClick(view: View) {
        mViewModel.checkForUpdate()
    }

    private fun onRateClick(view: View) {
        openAppMarket()
    }

    private fun onShareClick(view: View) {
        showShareDialog()
    }

    private fun onUserAgreementClick(view: View) {
        openWebPage("用户协议", "https://www.countdown.example/dcservice.html")
    }

    private fun onPrivacyPolicyClick(view: View) {
        openWebPage("隐私协议", "https://www.countdown.example/dcpolicy.html")
    }

    /**
     * The page title and address travel to WebViewActivity as string extras under the keys "title"
     * and "url".
     */
    private fun openWebPage(title: String, url: String) {
        val intent = Intent(requireContext(), WebViewActivity::class.java).apply {
            putExtra("title", title)
            putExtra("url", url)
        }
        startActivity(intent)
    }

    /**
     * MAIN thread mode makes the sheet open on the main thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UpdateEvent) {
        // A null version code is passed to the store as -1.
        if (updateReminderStore.shouldRemind(event.info.versionCode ?: -1)) {
            UpdateSheet.show(childFragmentManager, event.info)
        }
    }

    /**
     * 获取一张 ≤32KB 的缩略图字节数组。
     * 思路：优先 PNG(120x120)，若超过 32KB，再尝试 JPEG 75% 质量。
     * 如果实在过大，返回 null。
     */
    // --- Helper & Intent Methods ---

    private fun buildThumbnail(): ByteArray? {
        // Any failure, including a null decode result making createScaledBitmap throw, is caught
        // and turned into null, and the share message is then sent without a thumbnail.
        return try {
            val appInfo = requireContext().applicationInfo
            val iconId = appInfo.icon
            val srcBmp = BitmapFactory.decodeResource(resources, iconId)
            val target = 120
            // Forces a 120x120 square whatever the icon's aspect ratio, with bilinear filtering
            // on.
            val bmp = Bitmap.createScaledBitmap(srcBmp, target, target, true)

            // 先试 PNG
            var bos = ByteArrayOutputStream()
            bmp.compress(Bitmap.CompressFormat.PNG, 100, bos)
            val png = bos.toByteArray()
            // The limit is 32 * 1024 = 32768 bytes. Lossless PNG is tried first, and JPEG at
            // quality 75 only if the PNG is larger.
            if (png.size <= 32 * 1024) return png

            // 再试 JPEG 75%
            bos = ByteArrayOutputStream()
            bmp.compress(Bitmap.CompressFormat.JPEG, 75, bos)
            val jpg = bos.toByteArray()
            if (jpg.size <= 32 * 1024) return jpg
            // Both encodings exceeded 32768 bytes.
            null
        } catch (_: Throwable) {
            null
        }
    }

    private fun copyShareText() {
        val cm = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val text = "这个APP，竟然这么棒！终于有一款倒数日应用能达到我的灵魂高度，@倒数卡片Days " +
                "这么有毒还有谁没入坑吗我不信！ https://www.countdown.example/share.html"
        // The first argument is only the clip's label. The pasted content is the promotional text
        // with the share link.
        cm.setPrimaryClip(ClipData.newPlainText("Days 分享链接", text))
        showActivityToast(this, "文案已复制")
    }

    private fun openAppMarket() {
        val packageName = requireContext().packageName
        // Lowercasing makes the brand checks below case-insensitive.
        val manufacturer = Build.MANUFACTURER.lowercase()

        // 按品牌优先
        val uri = when {
            manufacturer.contains("xiaomi") || manufacturer.contains("redmi") -> {
                "mimarket://details?id=$packageName" // 小米
            }

            manufacturer.contains("oppo") -> {
                "oppomarket://details?packagename=$packageName" // OPPO
            }

            manufacturer.contains("vivo") -> {
                "vivomarket://details?id=$packageName" // VIVO
            }

            manufacturer.contains("huawei") || manufacturer.contains("honor") -> {
                "appmarket://details?id=$packageName"  // 华为/荣耀 AppGallery
            }

            else -> {
                "market://details?id=$packageName" // 兜底通用 Market
            }
        }

        // If no installed app handles the brand-specific scheme, the generic market scheme is
        // tried. If that also has no handler, a toast asks the user to search for the package
        // name.
        try {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                    .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
            )
        } catch (e: ActivityNotFoundException) {
            try {
                // 再兜底尝试通用 market 协议
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                        .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                )
            } catch (e2: ActivityNotFoundException) {
                showActivityToast(this, "请前往应用商店搜索$packageName 进行评分")
            }
        }
    }

    private fun shareBySystem() {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, "分享『Days』")
            putExtra(
                Intent.EXTRA_TEXT,
                """我正在使用『Days』，一款简约优美的倒数日APP。
https://www.countdown.example/share.html""".trimIndent()
            )
        }
        // Wrapping in createChooser makes the system show the picker each time instead of reusing
        // a default app.
        startActivity(Intent.createChooser(intent, "分享到…"))
    }

    private fun shareToWeChat(toTimeline: Boolean) {
        // An exception thrown while reading App.wxApi is treated the same as a null API, which
        // leads to the system-share fallback.
        val api = runCatching { App.wxApi }.getOrNull()
        if (api == null || !api.isWXAppInstalled) {
            showActivityToast(this, "未安装微信，已为你打开系统分享")
            shareBySystem()
            return
        }

        val webpage = WXWebpageObject().apply {
            webpageUrl = "https://www.countdown.example/share.html"
        }
        // thumbData may end up null when buildThumbnail cannot stay within 32 KB.
        val msg = WXMediaMessage(webpage).apply {
            title = "倒数卡片 - DaysCard"
            description = "记录重要的日子与历程，简约优美的倒数日APP。"
            // ≤32KB 的缩略图
            thumbData = buildThumbnail()
        }

        val req = SendMessageToWX.Req().apply {
            // The millisecond timestamp gives each request a distinct transaction string.
            transaction = "webpage_${System.currentTimeMillis()}"
            this.message = msg
            // true posts to the WeChat timeline, false to a chat session.
            scene = if (toTimeline) SendMessageToWX.Req.WXSceneTimeline
            else SendMessageToWX.Req.WXSceneSession
        }

        // sendReq returning false also falls back to the system share sheet.
        val ok = api.sendReq(req)
        if (!ok) {
            showActivityToast(this, "微信分享失败，试试系统分享吧")
            shareBySystem()
        }
    }

    private fun showShareDialog() {
        val sheet = ShareTargetSheet.createSheet()
        sheet.setListener(object : ShareTargetSheet.Listener {
            override fun onTargetSelected(target: ShareTargetSheet.ShareTarget) {
                // Any target id not listed here is ignored.
                when (target.id) {
                    "wechat_session" -> onWeChatShare(false)
                    "wechat_timeline" -> onWeChatShare(true)
                    "copy_link" -> onCopyLink()
                }
            }
        })
        sheet.showSheet(childFragmentManager)
    }

    private fun onCopyLink() {
        copyShareText()
    }

    private fun onWeChatShare(timeline: Boolean) {
        shareToWeChat(timeline)
    }


    // --- Companion Object ---

    companion object {
    }
}
