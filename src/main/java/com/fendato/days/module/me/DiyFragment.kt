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
import com.fendato.days.common.util.setTextStyle
import com.fendato.days.data.model.DiySettingsSnapshot
import com.fendato.days.data.model.FontItem
import com.fendato.days.databinding.FragmentDiyBinding
import com.fendato.days.databinding.ItemCard1Binding
import app.ui.ext.setOnDebouncedClickListener
import app.settings.AppSettings
import j4.ColorPickerDialog
import l4.ColorPickCallback
import org.greenrobot.eventbus.EventBus
import app.dialog.ConfirmDialog
import app.dialog2.FontPickerSheet
import app.res.R

class DiyFragment : BaseLoadFragment<DiyFragmentVM, FragmentDiyBinding>(),
    FontPickerSheet.FontSelectListener {

    /**
     * Chooses which setting the font flow writes to. It is set before the list is fetched and read
     * again when the download finishes, so it applies to whichever row was tapped most recently.
     */
    private var targetType: Int = 0 // 0:卡片字体, 1:流入文字字体
    private lateinit var initialSettings: DiySettingsSnapshot

    companion object {
        fun create() = DiyFragment()
    }

    private fun currentSettings() = DiySettingsSnapshot(
        cardFont = AppSettings.cardNameFont2,
        cardFontName = AppSettings.cardNameFontName2,
        flowTextFont = AppSettings.flowTextFont2,
        flowTextFontName = AppSettings.flowTextFontName2,
        colorBefore = AppSettings.colorBefore2,
        colorFuture = AppSettings.colorFuture2,
        colorToday = AppSettings.colorToday2,
        showTargetTimeText = AppSettings.showTargetTimeText2,
        todayUse = AppSettings.useTodayText2
    )

    override fun createObserver() {
        mViewModel.fontListResult.observe(viewLifecycleOwner) { state ->
            dismissLoading()
            if (state.isSuccess()) {
                showFontPicker()
            } else {
                showFragmentToast(state.errMessage())
            }
        }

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
                        // Loading is dismissed here because no download starts, so neither
                        // download observer will run to dismiss it.
                        return@parseState
                    }

                    // Loading stays visible on this path; the downloadSuccess or downloadError
                    // observer dismisses it.
                    mViewModel.downloadFont(
                        fontName = item.name,
                        url = item.downloadUrl,
                        objectId = item.fontId,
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
            if (file != null) {
                if (targetType == 0) {
                    // Reads the name from the settings, not from the selected item, so the label
                    // shows whatever the settings hold when the file arrives.
                    mViewBind.tvContent1.text = AppSettings.cardNameFontName2
                    mViewBind.includeCard.tvTitle.setTextStyle(R.font.default_card_font)
                } else {
                    mViewBind.tvContent2.text = AppSettings.flowTextFontName2
                }
            } else {
                showFragmentToast("下载失败，文件Null")
            }
        }

        mViewModel.downloadError.observe(viewLifecycleOwner) {
            dismissLoading()
            // A null or empty message still hides the loading view but shows no toast.
            if (!it.isNullOrEmpty()) {
                showFragmentToast("下载出错: $it")
            }
        }
    }

    /**
     * Posts at most one event per stop, and only when a setting differs from the snapshot taken in
     * initView. The snapshot is never refreshed, so every later stop posts again while the change
     * stands.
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
        card.tvTitle.setTextStyle(R.font.default_card_font)
        card.tvTimeTarget.text = "2025年01月01日"
        mViewBind.switchDateShow.setChecked(AppSettings.showTargetTimeText2)
        mViewBind.switchDateShow.setOnCheckedChangeListener { visible ->
            setTimeVisible(card, visible)
        }
        mViewBind.switchUseSpecial.setChecked(AppSettings.useTodayText2)
        mViewBind.switchUseSpecial.setOnCheckedChangeListener {
            setUseSpecial(it)
        }

        // 卡片字体
        mViewBind.tvContent1.setText(AppSettings.cardNameFontName2)
        mViewBind.tvContent1.setOnDebouncedClickListener { view: View ->
            targetType = 0
            // Any cached result skips the request. Only the first tap fetches the list.
            if (mViewModel.fontListResult.value != null) {
                showFontPicker()
            } else {
                showLoading()
                mViewModel.getFontList()
            }
        }

        // 流入文字字体
        mViewBind.tvContent2.setText(AppSettings.flowTextFontName2)
        mViewBind.tvContent2.setOnDebouncedClickListener { view: View ->
            targetType = 1
            if (mViewModel.fontListResult.value != null) {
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
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the
        // stored colours must be valid hex such as "#RRGGBB".
        card.viewColor.setBackgroundColor(Color.parseColor(AppSettings.colorFuture2))
        mViewBind.viewColorBefore.setBackgroundColor(Color.parseColor(AppSettings.colorBefore2))
        mViewBind.viewColorFuture.setBackgroundColor(Color.parseColor(AppSettings.colorFuture2))
        mViewBind.viewColorToday.setBackgroundColor(Color.parseColor(AppSettings.colorToday2))

        // Taken last, after the switches and colour swatches are populated, so only changes the
        // user makes from here on count as changes in onStop.
        initialSettings = currentSettings()
    }

    /**
     * Updates the preview and saves the choice in the same step, so onStop sees the change.
     */
    private fun setTimeVisible(binding: ItemCard1Binding, visible: Boolean) {
        if (visible) {
            binding.tvTimeTarget.setVisible()
            AppSettings.showTargetTimeText2 = true
        } else {
            binding.tvTimeTarget.setGone()
            AppSettings.showTargetTimeText2 = false
        }
    }

    private fun setUseSpecial(checked: Boolean) {
        AppSettings.useTodayText2 = checked
    }

    /**
     * 选择颜色
     */
    private fun pickColor(type: Int) {
        // Returns early so that requireActivity below cannot throw when the fragment is detached.
        if (activity == null) return
        val title = when (type) {
            0 -> "正数日颜色"
            1 -> "倒数日颜色"
            2 -> "今日颜色"
            else -> ""
        }
        // An unknown type falls back to the countdown colour with an empty title. The callback
        // ignores that type, so nothing is saved.
        val defaultColorStr = when (type) {
            0 -> AppSettings.colorBefore2
            1 -> AppSettings.colorFuture2
            2 -> AppSettings.colorToday2
            else -> AppSettings.colorFuture2
        }
        LogUtils.i("默认颜色 $defaultColorStr")
        val dialog = ColorPickerDialog.Builder(requireActivity())
            .setTitle(title)
            .setDefaultColor(defaultColorStr)
            .setListener(object : ColorPickCallback {
                override fun onColorPicked(color: Int, colorHex: String) {
                    when (type) {
                        0 -> {
                            mViewBind.viewColorBefore.setBackgroundColor(Color.parseColor(colorHex))
                            AppSettings.colorBefore2 = colorHex
                        }

                        1 -> {
                            mViewBind.viewColorFuture.setBackgroundColor(Color.parseColor(colorHex))
                            AppSettings.colorFuture2 = colorHex
                            // The preview card shows the countdown colour, so only this choice
                            // repaints it.
                            mViewBind.includeCard.viewColor.setBackgroundColor(Color.parseColor(AppSettings.colorFuture2))
                        }

                        2 -> {
                            mViewBind.viewColorToday.setBackgroundColor(Color.parseColor(colorHex))
                            AppSettings.colorToday2 = colorHex
                        }

                        else -> {}
                    }
                }
            })

        dialog.show(childFragmentManager)
    }

    override fun lazyLoadData() {

    }

    private fun showFontPicker() {
        // 获取字体列表
        val result = mViewModel.fontListResult.value?.listData

        if (result != null) {
            // A "Default" entry is added to the front of the list. For the card it carries the
            // built-in font resource; for flow text it carries -1.
            val fontList = if (targetType == 0) {
                // 卡片字体时，默认项带上内置字体资源
                listOf(FontItem("Default", "Default", "默认", null, R.font.default_card_font, false)) + result
            } else {
                listOf(FontItem("Default", "Default", "默认", null, -1, false)) + result
            }

            // Passes the current font id so the sheet can mark the current choice.
            val sheet = FontPickerSheet.create(
                if (targetType == 0) AppSettings.cardNameFont2 else AppSettings.flowTextFont2
            )
            LogUtils.i("选中的值： " + if (targetType == 0) AppSettings.cardNameFont2 else AppSettings.flowTextFont2)
            sheet.setFonts(fontList)
            sheet.setSelectListener(this)
            sheet.show(parentFragmentManager, "FontPicker")
        }
    }

    override fun onFontSelected(chosen: FontItem) {
        val currentFont = when (targetType) {
            0 -> AppSettings.cardNameFont2
            1 -> AppSettings.flowTextFont2
            else -> null
        }
        // 如果当前正在使用相同的字体，直接返回
        if (currentFont == chosen.fontId) return
        // Prevents requireContext from throwing if the sheet reports a choice after the fragment
        // is detached.
        if (context == null) return

        // 商业版检测
        if (chosen.proOnly && !UserPrefs.isPro) {
            showHintDialog(getString(R.string.pro_only_font_tip), object : ConfirmDialog.OnConfirmListener {
                override fun onConfirm() {
                    navigationViewModel.navigateToPro()
                }
            })
            return
        }
        if (chosen.fontId == "Default") {
            if (targetType == 0) {
                AppSettings.cardNameFontName2 = "默认"
                AppSettings.cardNameFont2 = "Default"
                mViewBind.includeCard.tvTitle.setTextStyle(R.font.default_card_font)
                mViewBind.tvContent1.text = "默认"
            } else if (targetType == 1) {
                mViewBind.tvContent2.text = "默认"
                AppSettings.flowTextFontName2 = "默认"
                AppSettings.flowTextFont2 = "Default"
            }
            return
        }
        // 检查字体是否已下载
        val localFont = mViewModel.findExistingFontFile(chosen.fontId, requireContext())
        // No local file means a URL request. The name and id are not stored here; the
        // downloadSuccess observer updates the label once the file arrives.
        if (localFont == null) {
            showLoading()
            mViewModel.getDownloadUrl(chosen.objectId)
        } else {
            if (targetType == 0) {
                mViewBind.tvContent1.text = chosen.name
                AppSettings.cardNameFontName2 = chosen.name
                AppSettings.cardNameFont2 = chosen.fontId
                mViewBind.includeCard.tvTitle.setTextStyle(R.font.default_card_font)
            } else if (targetType == 1) {
                AppSettings.flowTextFontName2 = chosen.name
                mViewBind.tvContent2.text = chosen.name
                AppSettings.flowTextFont2 = chosen.fontId
            }
        }
    }
}
