/*
 * Runs a customisation screen where the user picks the card-name font, the flow-text font, three
 * card colours and two display toggles, with a sample card showing some of the changes. Every
 * change is written to AppSettings at once. onStop compares the current values with a snapshot
 * taken at the end of initView and posts CardUIChangeEvent only when they differ. Picking a font
 * goes tap → optional font-list request → picker sheet → onFontSelected, and then either applies
 * the font at once or starts a download. When no file is found, the chain continues through
 * getDownloadUrlResult, downloadFont and downloadSuccess or downloadError. targetType is the
 * shared state that tells each of these steps which setting the font belongs to.
 */
package com.fendato.days.module.me

import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.util.setGone
import app.util.setVisible
import app.util.showActivityToast
import app.util.showErrorDialog
import app.util.showFragmentToast
import app.util.showHintDialog
import com.blankj.utilcode.util.LogUtils
import com.fendato.core_network.parseState
import com.fendato.days.base.BaseLoadFragment
import com.fendato.days.common.event.CardUIChangeEvent
import com.fendato.days.common.util.UserPrefs
import com.fendato.days.common.util.applyFontFromSettings
import com.fendato.days.data.model.DiySettingsSnapshot
import com.fendato.days.data.model.FontItem
import com.fendato.days.databinding.FragmentDiyBinding
import com.fendato.days.databinding.ItemCard1Binding
import app.ui.ext.setOnDebouncedClickListener
import app.settings.AppSettings
import color.picker.ColorPickerDialog
import color.picker.ColorPickCallback
import org.greenrobot.eventbus.EventBus
import app.dialog.ConfirmDialog
import app.dialog2.FontPickerSheet
import com.fendato.days.R

class DiyFragment : BaseLoadFragment<DiyFragmentVM, FragmentDiyBinding>(),
    FontPickerSheet.FontSelectListener {

    /**
     * Set by the row that was tapped. The asynchronous observers read it again when results
     * arrive, so its value at that moment decides which label and setting they touch.
     */
    private var targetType: Int = 0 // 0:卡片字体, 1:流入文字字体
    /**
     * Captured at the end of initView and compared in onStop. Because it is lateinit, onStop
     * depends on initView having already run.
     */
    private lateinit var initialSettings: DiySettingsSnapshot

    companion object {
        fun create() = DiyFragment()
    }

    /**
     * Reads every customisable value from AppSettings in one go. onStop compares the result with
     * initialSettings to tell whether anything changed on this screen.
     */
    private fun currentSettings() = DiySettingsSnapshot(
        cardNameFont = AppSettings.cardNameFont,
        cardNameFontName = AppSettings.cardNameFontName,
        flowTextFont = AppSettings.flowTextFont,
        flowTextFontName = AppSettings.flowTextFontName,
        colorBefore = AppSettings.colorBefore,
        colorFuture = AppSettings.colorFuture,
        colorToday = AppSettings.colorToday,
        showTargetTimeText = AppSettings.showTargetTimeText,
        userTodayText = AppSettings.useTodayText
    )

    /**
     * The loading indicator started by a tap or a selection is dismissed by whichever result
     * arrives: the font list, a failed or incomplete download URL, a finished download or a
     * download error.
     */
    override fun createObserver() {
        mViewModel.fontListResult.observe(viewLifecycleOwner) { state ->
            dismissLoading()
            if (state.isSuccess) {
                showFontPicker()
            } else {
                showFragmentToast(state.message.orEmpty())
            }
        }

        // On success this does not dismiss the loading indicator. It is left showing until
        // downloadSuccess or downloadError reports the end of the download.
        mViewModel.getDownloadUrlResult.observe(viewLifecycleOwner) {
            parseState(
                it,
                { item ->
                    if (item.downloadUrl.isEmpty() ||
                        item.fontId.isEmpty() ||
                        item.fileExtension.isEmpty()
                    ) {
                        dismissLoading()
                        showActivityToast("字体信息不完整，请稍后再试")
                        return@parseState
                    }

                    // Passes the current targetType along, so the download knows whether it is for
                    // the card name or the flow text.
                    mViewModel.downloadFont(
                        fontName = item.name,
                        downloadUrl = item.downloadUrl,
                        fontId = item.fontId,
                        extension = item.fileExtension,
                        type = targetType
                    )
                },
                { e ->
                    dismissLoading()
                    showErrorDialog(
                        e.errCode,
                        e.errorMsg,
                        true,
                        navigationViewModel
                    )
                }
            )
        }

        mViewModel.downloadSuccess.observe(viewLifecycleOwner) { file ->
            dismissLoading()
            // A null file means the download finished without producing a file, so the labels stay
            // unchanged.
            if (file != null) {
                if (targetType == 0) {
                    // The label shows whatever name AppSettings holds at this point. On the
                    // download path this fragment does not write that name itself.
                    mViewBind.tvContent1.text = AppSettings.cardNameFontName
                    // Reapplies the stored font to the sample title, with the bundled card font as
                    // the fallback resource.
                    mViewBind.includeCard.tvTitle.applyFontFromSettings(R.font.default_card_font)
                } else {
                    mViewBind.tvContent2.text = AppSettings.flowTextFontName
                }
            } else {
                showFragmentToast("下载失败，文件Null")
            }
        }

        mViewModel.downloadError.observe(viewLifecycleOwner) {
            dismissLoading()
            // A null or empty message only clears the loading indicator and shows no toast.
            if (!it.isNullOrEmpty()) {
                showFragmentToast("下载出错: $it")
            }
        }
    }

    /**
     * Settings are saved as they are edited, so this event is the only signal other screens get.
     * Comparing with the snapshot means opening and leaving the screen without changes posts
     * nothing.
     */
    override fun onStop() {
        super.onStop()
        val currentSettings = currentSettings()
        val hasChanged = currentSettings != initialSettings
        if (hasChanged) {
            //通知更新
            EventBus.getDefault().post(CardUIChangeEvent())
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        showContent()
        setTitleText(getString(R.string.me_diy))
        val card = mViewBind.includeCard
        // 卡片自定义
        card.tvTitle.text = "期待的一天"
        card.tvTitle.applyFontFromSettings(R.font.default_card_font)
        card.tvTimeTarget.text = "2025年01月01日"
        // The switch state and the sample's date line both come from the stored flag, so the
        // preview matches the setting before any interaction.
        mViewBind.switchDateShow.setChecked(AppSettings.showTargetTimeText)
        setTimeVisible(card, AppSettings.showTargetTimeText)
        // Each toggle writes AppSettings directly through setTimeVisible, not only the preview.
        mViewBind.switchDateShow.setOnCheckedChangeListener { visible ->
            setTimeVisible(card, visible)
        }
        mViewBind.switchUseSpecial.setChecked(AppSettings.useTodayText)
        mViewBind.switchUseSpecial.setOnCheckedChangeListener {
            setUseSpecial(it)
        }

        // 卡片字体
        mViewBind.tvContent1.setText(AppSettings.cardNameFontName)
        mViewBind.tvContent1.setOnDebouncedClickListener { view: View ->
            targetType = 0
            // A cached successful result skips the request; otherwise the list is fetched again.
            if (mViewModel.fontListResult.value?.isSuccess == true) {
                showFontPicker()
            } else {
                showLoading()
                mViewModel.getFontList()
            }
        }

        // 流入文字字体
        mViewBind.tvContent2.setText(AppSettings.flowTextFontName)
        mViewBind.tvContent2.setOnDebouncedClickListener { view: View ->
            targetType = 1
            // Same flow as the card-font row, with target 1. If the list was cached earlier for
            // either row, no request is made.
            if (mViewModel.fontListResult.value?.isSuccess == true) {
                showFontPicker()
            } else {
                showLoading()
                mViewModel.getFontList()
            }
        }

        // 卡片显示颜色
        mViewBind.viewColorBefore.setOnDebouncedClickListener {
            pickColor(0)
        }
        mViewBind.viewColorFuture.setOnDebouncedClickListener {
            pickColor(1)
        }
        mViewBind.viewColorToday.setOnDebouncedClickListener {
            pickColor(2)
        }
        // Only the future colour is mirrored on the sample card. Color.parseColor throws
        // IllegalArgumentException if a stored string is not a valid colour.
        card.viewColor.setBackgroundColor(Color.parseColor(AppSettings.colorFuture))
        mViewBind.viewColorBefore.setBackgroundColor(Color.parseColor(AppSettings.colorBefore))
        mViewBind.viewColorFuture.setBackgroundColor(Color.parseColor(AppSettings.colorFuture))
        mViewBind.viewColorToday.setBackgroundColor(Color.parseColor(AppSettings.colorToday))

        // Taken after all views are filled from AppSettings, so the baseline is the state the user
        // saw on entry.
        initialSettings = currentSettings()
    }

    /**
     * Changes both the preview and the persisted flag, so flipping the switch saves at once.
     */
    private fun setTimeVisible(binding: ItemCard1Binding, visible: Boolean) {
        if (visible) {
            binding.tvTimeTarget.setVisible()
            AppSettings.showTargetTimeText = true
        } else {
            binding.tvTimeTarget.setGone()
            AppSettings.showTargetTimeText = false
        }
    }

    private fun setUseSpecial(checked: Boolean) {
        AppSettings.useTodayText = checked
    }

    /**
     * 选择颜色
     */
    private fun pickColor(type: Int) {
        // Returns before requireActivity is called, so an activity that is no longer attached
        // cannot make that call throw.
        if (activity == null) return
        // Type codes are 0 for the count-up colour, 1 for the countdown colour and 2 for today.
        // Any other value gets an empty title and uses the future colour as the default.
        val title = when (type) {
            0 -> "正数日颜色"
            1 -> "倒数日颜色"
            2 -> "今日颜色"
            else -> ""
        }
        val defaultColorStr = when (type) {
            0 -> AppSettings.colorBefore
            1 -> AppSettings.colorFuture
            2 -> AppSettings.colorToday
            else -> AppSettings.colorFuture
        }
        LogUtils.i("默认颜色 $defaultColorStr")
        val dialog = ColorPickerDialog.Builder(requireActivity())
            .setTitle(title)
            .setDefaultColor(defaultColorStr)
            .setListener(object : ColorPickCallback {
                // Persists the hex string and repaints the matching swatch. For type 1, the sample
                // card's colour bar is also repainted from the newly saved value.
                override fun onColorPicked(color: Int, colorHex: String) {
                    when (type) {
                        0 -> {
                            mViewBind.viewColorBefore.setBackgroundColor(Color.parseColor(colorHex))
                            AppSettings.colorBefore = colorHex
                        }

                        1 -> {
                            mViewBind.viewColorFuture.setBackgroundColor(Color.parseColor(colorHex))
                            AppSettings.colorFuture = colorHex
                            mViewBind.includeCard.viewColor.setBackgroundColor(Color.parseColor(AppSettings.colorFuture))
                        }

                        2 -> {
                            mViewBind.viewColorToday.setBackgroundColor(Color.parseColor(colorHex))
                            AppSettings.colorToday = colorHex
                        }

                        else -> {}
                    }
                }
            })

        dialog.show(childFragmentManager)
    }

    override fun lazyLoadData() {

    }

    /**
     * Does nothing when the cached result has no data, so a list request that succeeds without
     * data never opens the sheet.
     */
    private fun showFontPicker() {
        // 获取字体列表
        val result = mViewModel.fontListResult.value?.data

        if (result != null) {
            // Always puts a "Default" entry first. For card fonts it carries the bundled font
            // resource; for flow text it carries -1.
            val fontList = if (targetType == 0) {
                // 卡片字体时，默认项带上内置字体资源
                listOf(FontItem("Default", "Default", "默认", null, R.font.default_card_font, false)) + result
            } else {
                listOf(FontItem("Default", "Default", "默认", null, -1, false)) + result
            }

            // Passes the font id now in use for the current target so the sheet can start from it.
            val sheet = FontPickerSheet.newInstance(
                if (targetType == 0) AppSettings.cardNameFont else AppSettings.flowTextFont
            )
            LogUtils.i("选中的值： " + if (targetType == 0) AppSettings.cardNameFont else AppSettings.flowTextFont)
            sheet.setFonts(fontList)
            sheet.setSelectListener(this)
            sheet.show(parentFragmentManager, "FontPicker")
        }
    }

    /**
     * Checks run in order: same font, detached fragment, pro restriction, built-in default, then
     * local file versus download. Each one can end the method early.
     */
    override fun onFontSelected(chosen: FontItem) {
        val currentFont = when (targetType) {
            0 -> AppSettings.cardNameFont
            1 -> AppSettings.flowTextFont
            else -> null
        }
        // 如果当前正在使用相同的字体，直接返回
        if (currentFont == chosen.fontId) return
        // A detached fragment stops here before requireContext is called.
        if (context == null) return

        // 商业版检测
        if (chosen.proOnly && !UserPrefs.isPro()) {
            // Confirming only navigates to the pro screen. Nothing is stored, so the current font
            // stays selected.
            showHintDialog(getString(R.string.pro_only_font_tip), object : ConfirmDialog.OnConfirmListener {
                override fun onConfirm() {
                    navigationViewModel.navigateToPro()
                }
            })
            return
        }
        // The default font is never downloaded. Its name and id are written straight to
        // AppSettings and the label is updated.
        if (chosen.fontId == "Default") {
            if (targetType == 0) {
                AppSettings.cardNameFontName = "默认"
                AppSettings.cardNameFont = "Default"
                mViewBind.includeCard.tvTitle.applyFontFromSettings(R.font.default_card_font)
                mViewBind.tvContent1.text = "默认"
            } else if (targetType == 1) {
                mViewBind.tvContent2.text = "默认"
                AppSettings.flowTextFontName = "默认"
                AppSettings.flowTextFont = "Default"
            }
            return
        }
        // 检查字体是否已下载
        val localFont = mViewModel.findExistingFontFile(chosen.fontId, requireContext())
        // Example: a chosen font with no file on disk shows loading and calls getDownloadUrl with
        // its objectId. The download-URL observer then calls downloadFont, and downloadSuccess
        // updates the label.
        if (localFont == null) {
            showLoading()
            mViewModel.getDownloadUrl(chosen.objectId)
        } else {
            // A font already on disk is applied at once, with no network call. Both the display
            // name and the font id are stored.
            if (targetType == 0) {
                mViewBind.tvContent1.text = chosen.name
                AppSettings.cardNameFontName = chosen.name
                AppSettings.cardNameFont = chosen.fontId
                mViewBind.includeCard.tvTitle.applyFontFromSettings(R.font.default_card_font)
            } else if (targetType == 1) {
                AppSettings.flowTextFontName = chosen.name
                mViewBind.tvContent2.text = chosen.name
                AppSettings.flowTextFont = chosen.fontId
            }
        }
    }
}
