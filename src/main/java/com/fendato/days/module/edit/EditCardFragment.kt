/*
 * Creates a new countdown card or edits an existing one: `card` holds the edits, `originalCard` is
 * a fixed baseline, and `modifiedFields` maps each changed field to its new value, which is sent
 * with update requests. `initView` restores the card and album from saved state or arguments,
 * builds the pickers and a live preview for the card's style, then fills the form and attaches
 * listeners. Each picker or event callback changes `card`, calls `recordFieldChange` and refreshes
 * the preview and next-occurrence line. Style 3 runs a per-second tick on a main-looper handler
 * that is stopped in `onPause` and `onDestroyView`. Saving goes through `RequestCardVM`, whose
 * results post insert or update events and navigate back.
 */
package com.fendato.days.module.edit

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.fendato.core.base.BaseViewModel
import com.fendato.core_network.parseState
import com.fendato.days.base.BaseFragment
import com.fendato.days.common.event.AlbumChooseOnEditEvent
import com.fendato.days.common.event.CardInsertEvent
import com.fendato.days.common.event.CardPresetChoiceEvent
import com.fendato.days.common.event.CardUpdateEvent
import com.fendato.days.common.ui.CircleProgressBarView
import com.fendato.days.common.ui.date_time_picker.DateTimePicker
import com.fendato.days.common.util.CardDateUtils
import com.fendato.days.common.util.applyFontFromSettings
import com.fendato.days.common.util.TimeUtils
import com.fendato.days.common.util.UserPrefs
import com.fendato.days.data.model.Album
import com.fendato.days.data.model.Card
import com.fendato.days.databinding.FragmentEditCardBinding
import com.fendato.days.module.albums.EditCardSharedVM
import com.fendato.days.viewmodel.request.RequestCardVM
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.gson.Gson
import datetime.dialog.DateTimeDialog
import app.dialog.InputDialog
import app.dialog.RepeatTimePickerDialog
import app.dialog.ThemePickerDialog
import app.util.adjustToMonthEnd
import app.util.formatEpochMillis
import app.util.getColorCompat
import app.util.calcDateOffset
import app.util.setGone
import app.util.setPrimaryTextColor
import app.util.setSecondaryTextColor
import app.util.setSelectedColor
import app.util.setVisible
import app.util.showConfirmDialog
import app.util.showErrorDialog
import app.util.showForcedConfirmDialog
import app.util.showFragmentToast
import app.util.showActivityToast
import app.util.toLocalTime
import app.util.toUtcTime
import format.DateFormatter
import lunar.LunarDate
import lunar.LunarFormatter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.countdown.CardStatusBinder
import app.countdown.CircleProgressBinder
import app.countdown.CountdownBinder
import app.countdown.CountdownFormatter
import res.FontResIds
import app.res.LayoutIds
import app.res.StringResources
import app.res.ViewResIds
import app.settings.AppSettings
import app.dialog2.AlbumSheet
import app.util.setSwitchState
import app.theme.ColorRes
import app.ui.ext.setFont
import app.ui.ext.setOnDebouncedClickListener
import java.util.Calendar

class EditCardFragment : BaseFragment<BaseViewModel, FragmentEditCardBinding>() {

    /**
     * Working copy that every editor changes. It is assigned in `restoreCard`, so any use before
     * `initView` has run that method throws because the property is lateinit.
     */
    private lateinit var card: Card
    /**
     * Album passed in through arguments. When present it replaces `card.album` in `restoreAlbum`.
     */
    private var album: Album? = null
    /**
     * Baseline for change detection. It is a copy of the starting card on first open, and the
     * saved original after recreation, so edits made before recreation still count as changes.
     */
    private lateinit var originalCard: Card
    /**
     * Internal so `CountdownTicker` can post on it. It is created on the main looper the first
     * time `startCountdown` runs, and set back to null in `onDestroyView`.
     */
    internal var handler: Handler? = null
    private var countdownRunnable: Runnable? = null
    /**
     * Registered on the activity's fragment manager in `initView` and removed in `onDestroyView`,
     * so it does not outlive the view.
     */
    private var backStackListener: FragmentManager.OnBackStackChangedListener? = null
    /**
     * Inflated preview of the card. `updateDateDemo`, `refreshTitleDemo`, `onResume` and the
     * picker callbacks call `findViewById` on it, so `renderCardDemo` must run before any of them.
     */
    private lateinit var cardDemoView: View

    /**
     * True when no card was supplied, or when saved state marked it new. It chooses between
     * `createReq` and `updateReq`, and sets the title and button texts.
     */
    private var isNewCard = false
    /**
     * Set when the card's user `objectId` differs from `UserPrefs.getObjectId()`. Album changes
     * are then refused and the home-pin and home-show rows are hidden. A card with no user stays
     * editable.
     */
    private var isReadOnly = false

    private val sharedViewModel by viewModels<EditCardSharedVM>()

    /**
     * Built on first access and reused afterwards. The `isAdded` check at the tap site keeps a
     * second show from stacking another copy of the sheet.
     */
    val albumsSheet by lazy {
        AlbumSheet()
    }

    /**
     * One day in milliseconds (24 × 60 × 60 × 1000 = 86,400,000), held as an Int. The repeat
     * calculations use it as a one-day grace window.
     */
    private val dayMillis = 24 * 60 * 60 * 1000

    /**
     * Sends the create and update requests. Its result LiveData is observed in `createObserver`,
     * and it is registered with `addLoadingObserve` in `initView`.
     */
    private val requestViewModel: RequestCardVM by viewModels()

    /**
     * Field name mapped to its new value, for every tracked field that differs from
     * `originalCard`. From the first `recordFieldChange` call onward it also always holds an
     * `albumRemove` flag. The whole map is passed to `updateReq`.
     */
    private val modifiedFields = mutableMapOf<String, Any?>()

    /**
     * All access is null-safe, so a preview layout that lacks the view is skipped without error.
     * Only the style-3 day counter uses this method.
     */
    fun applyTextViewStyle(tv: TextView?, value: String, fontId: Int, gravity: Int, maxLines: Int) {
        tv?.text = value
        tv?.maxLines = maxLines
        tv?.gravity = gravity
        tv?.setFont(fontId)
    }

    /**
     * With unsaved changes, shows a dialog. The left button sends a create or update request, and
     * navigation back then happens in `createObserver` only when the request succeeds. The right
     * button leaves without saving. Without changes, navigates back at once.
     */
    private fun handleBackPressed() {
        if (hasModifications()) {
            showConfirmDialog(
                getString(StringResources.unsavedTitle),
                getString(StringResources.unsavedContent),
                getString(StringResources.saveAndExit),
                getString(StringResources.exitWithoutSave),
                {
                    // 左侧按钮：保存并退出
                    if (isNewCard) {
                        // An unnamed new card is never sent. Returning from the lambda only skips
                        // the request. The edit path has no name check here.
                        if (card.name.isEmpty()) {
                            showFragmentToast(getString(StringResources.enterCardName))
                            return@showConfirmDialog
                        }
                        requestViewModel.createReq(card)
                    } else {
                        // Sends the album the card had before editing, together with the edited
                        // card and the map of changed fields.
                        requestViewModel.updateReq(originalCard.album, card, modifiedFields)
                    }
                },
                {
                    // 右侧按钮：不保存退出
                    navigationViewModel.navigateBack()
                }
            )
        } else {
            navigationViewModel.navigateBack()
        }
    }

    /**
     * Because `recordFieldChange` rewrites `albumRemove` on every call, the map is never empty
     * after the first edit. Example: toggling `isPinned` on gives {isPinned=true,
     * albumRemove=false}, and toggling it off again leaves {albumRemove=false}. That lone false
     * flag makes this method return false.
     */
    private fun hasModifications(): Boolean {
        LogUtils.d("当前修改字段: ${Gson().toJson(modifiedFields)}")

        // 如果只有 albumRemove 且是 false，则视为没有修改
        if (modifiedFields.size == 1) {
            val entry = modifiedFields.entries.first()
            if (entry.key == "albumRemove" && entry.value == false) {
                return false
            }
        }

        return modifiedFields.isNotEmpty()
    }


    /**
     * Compares `newValue` with the same field on `originalCard`. A differing value is stored, and
     * a matching value removes the key. Unknown field names fall into `else`, count as unchanged
     * and are removed. It then recomputes `albumRemove`, and finally restyles the create button
     * from the current name only, not from whether anything changed.
     */
    private fun recordFieldChange(fieldName: String, newValue: Any?) {
        // 调试日志
        LogUtils.d("修改前 - 字段: $fieldName, 原始值: ${getOriginalFieldValue(fieldName)}, 新值: $newValue")

        // 比较原始值和新值，并打印比较结果
        val isModified = when (fieldName) {
            "startTime" -> {
                // `as? Long` turns any non-Long value into null. A null compares unequal to a
                // non-null original, so that case counts as changed. The Int comparisons for
                // `calendarType` and `styleType` behave the same way.
                val changed = originalCard.startTime != (newValue as? Long)
                LogUtils.d("startTime比较: original=${originalCard.startTime}, new=$newValue, changed=$changed")
                changed
            }
            "baseTargetTime" -> {
                val changed = originalCard.baseTargetTime != (newValue as? Long)
                LogUtils.d("baseTargetTime比较: original=${originalCard.baseTargetTime}, new=$newValue, changed=$changed")
                changed
            }
            "startTimeStr" -> {
                val changed = originalCard.startTimeStr != newValue
                LogUtils.d("startTimeStr比较: original=${originalCard.startTimeStr}, new=$newValue, changed=$changed")
                changed
            }
            "isHomepage" -> {
                val changed = originalCard.isHomepage != newValue
                LogUtils.d("isHomepage比较: original=${originalCard.isHomepage}, new=$newValue, changed=$changed")
                changed
            }
            "repeat" -> {
                val changed = originalCard.repeat != newValue
                LogUtils.d("repeat比较: original=${originalCard.repeat}, new=$newValue, changed=$changed")
                changed
            }
            "isPinnedAlbum" -> {
                val changed = originalCard.isPinnedAlbum != newValue
                LogUtils.d("isPinnedAlbum比较: original=${originalCard.isPinnedAlbum}, new=$newValue, changed=$changed")
                changed
            }
            "calendarType" -> {
                val changed = originalCard.calendarType != (newValue as? Int)
                LogUtils.d("calendarType比较: original=${originalCard.calendarType}, new=$newValue, changed=$changed")
                changed
            }
            "isPinned" -> {
                val changed = originalCard.isPinned != newValue
                LogUtils.d("isPinned比较: original=${originalCard.isPinned}, new=$newValue, changed=$changed")
                changed
            }
            "name" -> {
                val changed = originalCard.name != newValue
                LogUtils.d("name比较: original=${originalCard.name}, new=$newValue, changed=$changed")
                changed
            }
            "album" -> {
                // 专门处理 album 的比较逻辑
                val changed = if (originalCard.album == null && newValue == null) {
                    false
                } else if (originalCard.album == null || newValue == null) {
                    true
                } else {
                    originalCard.album?.objectId != (newValue as? Album)?.objectId
                }
                LogUtils.d("album比较: original=${originalCard.album}, new=$newValue, changed=$changed")
                changed
            }
            "targetTime" -> {
                val changed = originalCard.targetTime != (newValue as? Long)
                LogUtils.d("targetTime比较: original=${originalCard.targetTime}, new=$newValue, changed=$changed")
                changed
            }
            "targetTimeStr" -> {
                val changed = originalCard.targetTimeStr != newValue
                LogUtils.d("targetTimeStr比较: original=${originalCard.targetTimeStr}, new=$newValue, changed=$changed")
                changed
            }
            "baseTargetTimeStr" -> {
                val changed = originalCard.baseTargetTimeStr != newValue
                LogUtils.d("baseTargetTimeStr比较: original=${originalCard.baseTargetTimeStr}, new=$newValue, changed=$changed")
                changed
            }
            "styleType" -> {
                val changed = originalCard.styleType != (newValue as? Int)
                LogUtils.d("styleType比较: original=${originalCard.styleType}, new=$newValue, changed=$changed")
                changed
            }
            else -> false
        }

        // 更新修改字段映射
        if (isModified) {
            // The value is stored as given. For Album entries this is the object itself, which
            // `updateReq` receives through the map.
            modifiedFields[fieldName] = newValue
            LogUtils.d("字段已修改: $fieldName, modifiedFields=$modifiedFields")
        } else {
            // 如果恢复为原始值，则移除该字段
            modifiedFields.remove(fieldName)
            LogUtils.d("字段未修改或恢复: $fieldName, modifiedFields=$modifiedFields")
        }

        // 更新专辑移除状态
        modifiedFields["albumRemove"] =
            modifiedFields.containsKey("album") && modifiedFields["album"] == null && originalCard.album != null

        // 打印状态变化
        LogUtils.d("检查修改状态: hasModifications=${hasModifications()}, modifiedFields=$modifiedFields")

        // 修改完成之后更改按钮的启用样式
        mViewBind.tvCreate.setSelectedColor(card.name.isNotEmpty())
    }


    /**
     * Only used for the debug log in `recordFieldChange`. It covers the same field names, so a new
     * tracked field needs an entry both here and there.
     */
    private fun getOriginalFieldValue(fieldName: String): Any? {
        return when (fieldName) {
            "name" -> originalCard.name
            "repeat" -> originalCard.repeat
            "isPinned" -> originalCard.isPinned
            "isPinnedAlbum" -> originalCard.isPinnedAlbum
            "isHomepage" -> originalCard.isHomepage
            "targetTime" -> originalCard.targetTime
            "startTime" -> originalCard.startTime
            "styleType" -> originalCard.styleType
            "calendarType" -> originalCard.calendarType
            "baseTargetTime" -> originalCard.baseTargetTime
            "targetTimeStr" -> originalCard.targetTimeStr
            "baseTargetTimeStr" -> originalCard.baseTargetTimeStr
            "startTimeStr" -> originalCard.startTimeStr
            "album" -> originalCard.album // 返回原始 album 对象
            else -> null
        }
    }

    /**
     * `modifiedFields` is not written to the bundle. After recreation, this replays every tracked
     * field of the restored working card against the restored original, which rebuilds the map and
     * the `albumRemove` flag.
     */
    private fun recordRestoredChanges() {
        mapOf<String, Any?>(
            "name" to card.name, "repeat" to card.repeat, "isPinned" to card.isPinned,
            "isPinnedAlbum" to card.isPinnedAlbum, "isHomepage" to card.isHomepage,
            "targetTime" to card.targetTime, "startTime" to card.startTime, "styleType" to card.styleType,
            "calendarType" to card.calendarType, "baseTargetTime" to card.baseTargetTime,
            "targetTimeStr" to card.targetTimeStr, "baseTargetTimeStr" to card.baseTargetTimeStr,
            "startTimeStr" to card.startTimeStr, "album" to card.album
        ).forEach { (field, value) -> recordFieldChange(field, value) }
    }



    /**
     * Saved state takes priority over arguments. API 33 and later use the typed `getParcelable`
     * overload. `onSaveInstanceState` writes no `arg_album` entry, so after recreation `album`
     * stays null and the restored card keeps its own album. This must run after `restoreCard`,
     * because it writes into `card` and compares against `originalCard`.
     */
    private fun restoreAlbum(savedInstanceState: Bundle?) {
        album = if (savedInstanceState != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelable("arg_album", Album::class.java)
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getParcelable("arg_album")
            }
        } else if (arguments != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable("arg_album", Album::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelable("arg_album")
            }
        } else null

        // A passed-in album overrides the card's album and is recorded as an edit. Example: a new
        // card opened from album A has an original with no album, so {album=A} is recorded and
        // `hasModifications` is true before the user touches anything.
        album?.let {
            card.album = it
            setAlbumName(it.name)
            mViewBind.ivRemoveAlbum.visibility = View.VISIBLE
            recordFieldChange("album", it)
        }
    }

    /**
     * Loads the card from saved state first, then from arguments. With neither, it builds a
     * default card. It then sets `originalCard` and the read-only flag. Views are hidden here, so
     * the binding must already exist.
     */
    fun restoreCard(savedInstanceState: Bundle?) {
        val restoredCard = if (savedInstanceState != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelable("arg_card", Card::class.java)
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getParcelable("arg_card")
            }
        } else if (arguments != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable("arg_card", Card::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelable("arg_card")
            }
        } else null

        // After recreation of a new card, `arg_card` is present in the bundle (see
        // `onSaveInstanceState`). A null check alone would then treat the card as existing, so the
        // saved flag is also consulted.
        isNewCard = restoredCard == null || savedInstanceState?.getBoolean("state_is_new_card") == true
        card = if (restoredCard == null) {
            Card().apply {
                // `Bundle.getLong` returns 0 for a missing key, so a missing or non-positive
                // preselect falls back to the start of today. The result is null only when
                // `arguments` itself is null, and that case uses the same fallback.
                val preselectTargetUtc = arguments?.getLong("arg_preselect_target_utc")
                val presetUtc = preselectTargetUtc?.let { if (it <= 0L) TimeUtils.startOfTodayUtcMillis() else it }
                    ?: TimeUtils.startOfTodayUtcMillis()

                this.targetTime = presetUtc
                this.baseTargetTime = presetUtc
                this.startTime = presetUtc
                // Default style 1 and calendar type 0. Calendar type 0 selects the solar button in
                // `bindViews` and the toggle group.
                this.styleType = 1
                this.calendarType = 0

                // The start date is formatted with its own `startCalendarType`, separate from the
                // target's `calendarType`.
                startTimeStr = CardDateUtils.formatDateByType(startCalendarType, startTime)
                targetTimeStr = CardDateUtils.formatDateByType(calendarType, targetTime)
                baseTargetTimeStr = CardDateUtils.formatDateByType(calendarType, baseTargetTime)
            }
        } else {
            restoredCard!!.copy()
        }

        val savedOriginal = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedInstanceState?.getParcelable("state_original_card", Card::class.java)
        } else {
            @Suppress("DEPRECATION")
            savedInstanceState?.getParcelable<Card>("state_original_card")
        }
        // With no saved original, the baseline is a copy of the starting card, so a freshly opened
        // card starts with no differences.
        originalCard = savedOriginal?.copy() ?: card.copy()
        savedOriginal?.let { recordRestoredChanges() }

        // 判断是否只读
        card.user?.objectId?.let {
            if (it != UserPrefs.getObjectId()) {
                isReadOnly = true

                mViewBind.tvTitle4.setGone()
                mViewBind.tvTitle5.setGone()
                mViewBind.switchHomeTop.setGone()
                mViewBind.switchHomeShow.setGone()
                mViewBind.line1.setGone()
            }
        }

    }

    /**
     * Chooses the preview layout by `styleType`. Any value other than 2, 3 or 4 uses the default
     * layout. Pending ticks are cancelled first because their views are about to be discarded. The
     * layout is inflated without attaching, and then replaces whatever the frame held.
     */
    fun renderCardDemo() {
        val layoutId = when (card.styleType) {
            2 -> LayoutIds.cardStyleTraditional
            3 -> LayoutIds.cardStyleCountdown
            4 -> LayoutIds.cardStyleProgress
            else -> LayoutIds.cardStyleDefault
        }

        handler?.removeCallbacksAndMessages(null)

        cardDemoView = layoutInflater.inflate(layoutId, mViewBind.frameLayout, false)
        mViewBind.frameLayout.removeAllViews()
        mViewBind.frameLayout.addView(cardDemoView)

        val tvDays = cardDemoView.findViewById<TextView>(ViewResIds.tvDays)
        val tvHint = cardDemoView.findViewById<TextView>(ViewResIds.tvHint)
        val tvTitle = cardDemoView.findViewById<TextView>(ViewResIds.tvTitle)
        val viewColor = cardDemoView.findViewById<View>(ViewResIds.viewColor)

        // 显示标题
        val nameText = card.name.takeIf { it.isNotEmpty() } ?: "事件名称"
        tvTitle.text = nameText
        tvTitle.applyFontFromSettings(FontResIds.titleFont)

        // `cardDemoView` was just replaced, so the date line is filled into the new layout.
        updateDateDemo()

        // A `styleType` outside 1–4 matches neither branch, so only the title and date are filled.
        when (card.styleType) {
            1, 2, 4 -> {
                // 默认、繁体、进度样式
                updateCountdownDemo()
            }
            3 -> {
                val tvHour = cardDemoView.findViewById<TextView>(ViewResIds.tvHour)
                val tvMinute = cardDemoView.findViewById<TextView>(ViewResIds.tvMinute)
                val tvSecond = cardDemoView.findViewById<TextView>(ViewResIds.tvSecond)

                // The counters are reset to "00" before the first real update, so no stale layout
                // text shows.
                applyTextViewStyle(tvDays, "00", FontResIds.numberFont, Gravity.END or Gravity.CENTER_VERTICAL, 1)
                listOf(tvHour, tvMinute, tvSecond).forEach {
                    it.text = "00"
                    it.maxLines = 1
                    it.gravity = Gravity.CENTER
                    it.setFont(FontResIds.numberFont)
                }

                // For a repeating card, this call may advance `card.targetTime` as a side effect.
                // The ticker is then started with the computed target.
                val targetTime = computeNextTargetTime()
                CountdownFormatter.updateCountdown(targetTime, tvDays, tvHour, tvMinute, tvSecond, tvHint, viewColor, requireContext())

                startCountdown(targetTime, tvDays, tvHour, tvMinute, tvSecond, tvHint, viewColor)
            }
        }
    }

    /**
     * Copies the card's current values into the form rows once, during `initView`.
     */
    fun bindViews() {

        mViewBind.apply {
            ivClose.setOnDebouncedClickListener { handleBackPressed() }

            tvContent1.applyFontFromSettings(FontResIds.titleFont)

            // 设置内容文字
            if (card.name.isNotEmpty()) {
                tvContent1.text = card.name
                tvContent1.setSecondaryTextColor()
            } else {
                tvContent1.text = "『请输入』"
                tvContent1.setPrimaryTextColor()
            }

            // Calendar type 0 checks the solar button. Any other value checks the lunar one.
            toggleButton.check(if (card.calendarType == 0) ViewResIds.btnSolar else ViewResIds.btnLunar)
            tvStartTime.text = CardDateUtils.formatDateByType(card.startCalendarType, card.startTime)

            setBaseDateText(formatTime(card.baseTargetTime))
            // Repeat is stored as "limit-unit". "0-0" or an empty string means no repeat. Example:
            // "2-3" shows "每 2 年". A unit outside 1–4 shows no repeat. The string must be two
            // integers joined by "-", otherwise the parse throws.
            val repeatText = if (card.repeat.isNotEmpty() && card.repeat != "0-0") {
                val (limit, unit) = card.repeat.split("-").map { it.toInt() }
                when (unit) {
                    1 -> "每 $limit 周"
                    2 -> "每 $limit 月"
                    3 -> "每 $limit 年"
                    4 -> "每 $limit 天"
                    else -> "不重复"
                }
            } else {
                "不重复"
            }

            tvContent3.text = repeatText

            // 根据 styleType 设置文本
            val styleText = when (card.styleType) {
                2 -> "繁体"
                3 -> "倒计时"
                4 -> "进度"
                else -> "默认"
            }
            tvContent5.text = styleText

            // The start-date row appears only for the progress style (4).
            if (card.styleType == 4) {
                tvTitle8.visibility = View.VISIBLE
                tvStartTime.visibility = View.VISIBLE
            } else {
                tvTitle8.visibility = View.GONE
                tvStartTime.visibility = View.GONE
            }

            switchHomeShow.setSwitchState(card.isHomepage)
            switchHomeTop.setSwitchState(card.isPinned)
            switchAlbumTop.setSwitchState(card.isPinnedAlbum)
            // May move `card.targetTime` forward and record it, so it runs after the rows above
            // are filled.
            updateNextTime()
        }
    }

    fun setupListeners() {
        mViewBind.apply {
            tvTitle.text = if (isNewCard) "新卡片" else "编辑卡片"

            card.album?.let {
                tvContent4.text = it.name
            }
            // The remove icon is shown only while the card belongs to an album.
            ivRemoveAlbum.visibility = if (card.album == null) View.GONE else View.VISIBLE

            // 移除所属卡片夹
            ivRemoveAlbum.setOnDebouncedClickListener {
                if (isReadOnly) {
                    showActivityToast("无法修改卡片所属卡片夹")
                    return@setOnDebouncedClickListener
                }
                card.album = null
                tvContent4.text = "无"
                recordFieldChange("album", null)
                ivRemoveAlbum.setGone()
            }

            // 选择所属卡片夹
            tvContent4.setOnDebouncedClickListener {
                if (isReadOnly) {
                    showActivityToast("无法修改卡片所属卡片夹")
                    return@setOnDebouncedClickListener
                }
                // The `isAdded` check stops a second show while the sheet is already attached.
                if (!albumsSheet.isAdded) {
                    albumsSheet.show(childFragmentManager, "AlbumsSheet")
                }
            }

            tvPreset.setOnDebouncedClickListener {
                navigationViewModel.navigateToPresetCard()
            }

            // 创建/更新
            tvCreate.text = if (isNewCard) "创建卡片" else "保存修改"

            // Starts unhighlighted. `recordFieldChange` and `setCardTitle` later switch it
            // according to whether the name is empty.
            tvCreate.setSelectedColor(false)

            // A name is required for both create and save. An existing card is sent with the
            // current change map, even when the map holds no real changes. The result is handled
            // in `createObserver`.
            tvCreate.setOnDebouncedClickListener {
                if (card.name.isEmpty()) {
                    showFragmentToast("请输入卡片名称")
                    return@setOnDebouncedClickListener
                }
                if (isNewCard) {
                    requestViewModel.createReq(card)
                } else {
                    requestViewModel.updateReq(originalCard.album, card, modifiedFields)
                }
            }

            switchHomeTop.setOnCheckedChangeListener { isChecked ->
                card.isPinned = isChecked
                recordFieldChange("isPinned", isChecked)
            }

            switchAlbumTop.setOnCheckedChangeListener { isChecked ->
                card.isPinnedAlbum = isChecked
                recordFieldChange("isPinnedAlbum", isChecked)
            }

            // Turning homepage display off also switches the home-pin row off.
            switchHomeShow.setOnCheckedChangeListener { isChecked ->
                card.isHomepage = isChecked
                recordFieldChange("isHomepage", isChecked)

                // 如果主页显示为 false，则关闭主页置顶
                if (!isChecked) {
                    switchHomeTop.setSwitchState(false)
                }
            }

        }
    }

    fun setAlbumName(text: String) {
        mViewBind.tvContent4.text = text
    }

    fun setBaseDateText(text: String) {
        mViewBind.tvContent2.text = text
    }

    /**
     * When a button becomes checked, maps the solar button to 0 and anything else to 1. Both
     * target strings are re-formatted in the new calendar, the date row is refreshed, and three
     * fields are recorded. The unchecked event for the previously selected button is ignored.
     */
    fun setupToggleGroup() {
        // 日历类型
        mViewBind.apply {
            toggleButton.isSelected = true
            toggleButton.addOnButtonCheckedListener(object : MaterialButtonToggleGroup.OnButtonCheckedListener {
                override fun onButtonChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
                    if (isChecked) {
                        val calendarType = if (checkedId == ViewResIds.btnSolar) 0 else 1
                        card.calendarType = calendarType
                        card.targetTimeStr = CardDateUtils.formatDateByType(card.calendarType, card.targetTime)
                        card.baseTargetTimeStr = CardDateUtils.formatDateByType(card.calendarType, card.baseTargetTime)
                        setBaseDateText(formatTime(card.baseTargetTime)) // 更新目标日期显示
                        recordFieldChange("calendarType", calendarType)
                        recordFieldChange("targetTimeStr", card.targetTimeStr)
                        recordFieldChange("baseTargetTimeStr", card.baseTargetTimeStr)
                    }
                }
            })
        }
    }


    /**
     * The dialog is built once. Its index 0–3 maps to `styleType` 1–4. Choosing the current style
     * again does nothing. `selectItem` runs before every show, so the dialog reflects style
     * changes made elsewhere, such as by presets.
     */
    fun setupStyleSelector() {
        val showDialog = ThemePickerDialog
            .getBuilder(requireActivity())
            .setStartIndex(card.styleType - 1)
            .setOnSelected { index ->
                val newStyle = index + 1 // 🔁 index 0~3 → styleType 1~4
                if (newStyle != card.styleType) {
                    applyStyle(newStyle)
                }
            }
            .build()

        // 点击样式文字打开选择框
        mViewBind.tvContent5.setOnDebouncedClickListener {
            showDialog.selectItem(card.styleType - 1) // 确保每次点击都刷新选中项
            showDialog.show()
        }

        // 点击样式框也可以唤出选择样式
        mViewBind.frameLayout.setOnDebouncedClickListener {
            showDialog.selectItem(card.styleType - 1)
            showDialog.show()
        }
    }

    /**
     * The next occurrence from `computeNextTargetTime`, passed through `toLocalTime` for display.
     */
    fun getDisplayTargetMillis(): Long = computeNextTargetTime().toLocalTime()

    // 有重复时，按当前时间推算下一次的目标时间
    fun computeNextTargetTime(): Long {
        if (card.repeat != "0-0" && card.repeat.isNotEmpty()) {
            if (calcDateOffset(card.baseTargetTime).status == 2) {
                return card.baseTargetTime
            }
            val (limit, unit) = card.repeat.split("-").map { it.toInt() }
            card.targetTime = computeRepeatUntilNow(card.baseTargetTime, limit, unit)
            return card.targetTime
        }
        return card.baseTargetTime
    }

    /**
     * Sets the style, re-renders the preview and updates the style label. Style 4 shows the
     * start-date row and, if a repeat is set, forces it to "0-0", greys out the repeat row and
     * makes it unclickable. Other styles restore the row. The style change is recorded last.
     */
    fun applyStyle(newType: Int) {
        card.styleType = newType
        renderCardDemo()

        // 更新样式文字
        when (card.styleType) {
            1 -> mViewBind.tvContent5.text = "默认"
            2 -> mViewBind.tvContent5.text = "繁体"
            3 -> mViewBind.tvContent5.text = "倒计时"
            4 -> mViewBind.tvContent5.text = "进度"
        }

        // 重复设置逻辑（进度条不支持重复）
        if (card.styleType == 4) {
            mViewBind.tvTitle8.visibility = View.VISIBLE
            mViewBind.tvStartTime.visibility = View.VISIBLE
            if (card.repeat != "0-0") {
                mViewBind.apply {
                    // 强制取消重复
                    tvContent3.text = "不重复"
                    tvContent3.setTextColor(getColorCompat(ColorRes.textDisabled))
                    tvContent3.isClickable = false
                    card.repeat = "0-0"
                    // Recording the forced "0-0" makes the dropped repeat part of the saved
                    // changes, and `updateNextTime` then hides the next-occurrence line.
                    recordFieldChange("repeat", card.repeat)
                    updateNextTime()
                }
            }
        } else {
            mViewBind.tvContent3.setTextColor(getColorCompat(ColorRes.textNormal))
            mViewBind.tvContent3.isClickable = true
            mViewBind.tvTitle8.visibility = View.GONE
            mViewBind.tvStartTime.visibility = View.GONE
        }

        recordFieldChange("styleType", card.styleType)
    }

    /**
     * Uses `card.calendarType`, not a parameter, so the format always follows the card's current
     * calendar. Type 0 gives "yyyy年MM月dd日 " plus the weekday. Any other value gives the lunar
     * year, month and day from `LunarDate.fromCalendar`, then the weekday.
     */
    fun formatTime(time: Long): String {
        val localTime = time.toLocalTime()
        return if (card.calendarType == 0) {
            DateFormatter.format(localTime, "yyyy年MM月dd日 " + DateFormatter.getWeekday(localTime))
        } else {
            // 将毫秒时间戳转换为 Calendar 日期
            val calendar = Calendar.getInstance().apply {
                // `clear()` before setting the time, so no leftover fields from `getInstance()`
                // affect the calendar passed to `LunarDate`.
                clear()
                timeInMillis = localTime
            }

            // 使用转换后的 Calendar 生成农历日期
            val lunarDate = LunarDate.fromCalendar(calendar)

            // 格式化农历日期（年、月、日）
            val lunarYear = LunarFormatter.formatYear(lunarDate.year)  // 年份
            val lunarMonth = LunarFormatter.formatMonth(lunarDate.month)  // 月份
            val lunarDay = LunarFormatter.formatDay(lunarDate.day)  // 日期

            // 拼接农历日期和星期
            val lunarDateString = "$lunarYear$lunarMonth$lunarDay"
            val weekday = DateFormatter.getWeekday(localTime)  // 获取星期
            "$lunarDateString $weekday"  // 返回拼接的字符串
        }
    }

    /**
     * Built once, with the base date at setup time as the default. On confirm, the toggle is
     * synced to the chosen calendar type, both target and base get the picked time, and the
     * strings and row are refreshed. Then `updateNextTime` runs, the fields are recorded, and the
     * preview is updated.
     */
    private fun setupBaseDatePicker() {
        val baseMillis = card.baseTargetTime.toLocalTime()
        val displayModes = mutableListOf(DateTimePicker.YEAR, DateTimePicker.MONTH, DateTimePicker.DAY)

        val dialog = DateTimeDialog.obtainBuilder(requireActivity())
            .setTitle("目标日期")
            .setDisplayType(displayModes)
            .setDefaultMillis(baseMillis)
            .setEnableRange(true)
            .setStyle(1).setHighlightEnabled(false)
            .setShowLunar(card.calendarType == 1)
            .setShowTime(false)
            .setShowTimeSelector(true)
            .setConfirm(getString(StringResources.confirm)) { millis, calendarType ->
                mViewBind.toggleButton.check(if (calendarType == 0) ViewResIds.btnSolar else ViewResIds.btnLunar)
                // Target and base start equal. `updateNextTime` below may move `targetTime`
                // forward for a repeating card, and the value recorded after it is that adjusted
                // one.
                val utcTime = millis.toUtcTime()
                card.targetTime = utcTime
                card.baseTargetTime = utcTime
                card.calendarType = calendarType
                card.targetTimeStr = CardDateUtils.formatDateByType(card.calendarType, card.targetTime)
                card.baseTargetTimeStr =
                    CardDateUtils.formatDateByType(card.calendarType, card.baseTargetTime)
                setBaseDateText(formatTime(card.baseTargetTime))
                updateNextTime()
                recordFieldChange("targetTime", card.targetTime)
                recordFieldChange("baseTargetTime", card.baseTargetTime)
                recordFieldChange("calendarType", card.calendarType)
                recordFieldChange("targetTimeStr", card.targetTimeStr)
                recordFieldChange("baseTargetTimeStr", card.baseTargetTimeStr)
                // Style 3 restarts the ticker with the new target. `findViewById` returns null
                // when the current layout lacks those ids, so the ticker is only started when all
                // three exist. Other styles get a single static refresh.
                if (card.styleType == 3) {

                    val targetTime = computeNextTargetTime()
                    val tvDays = cardDemoView.findViewById<TextView>(ViewResIds.tvDays)
                    val tvHour = cardDemoView.findViewById<TextView>(ViewResIds.tvHour)
                    val tvMinute = cardDemoView.findViewById<TextView>(ViewResIds.tvMinute)
                    val tvSecond = cardDemoView.findViewById<TextView>(ViewResIds.tvSecond)
                    val tvHint = cardDemoView.findViewById<TextView>(ViewResIds.tvHint)
                    val viewColor = cardDemoView.findViewById<View>(ViewResIds.viewColor)

                    if (tvHour != null && tvMinute != null && tvSecond != null) {
                        startCountdown(
                            targetTimeUtc = targetTime,
                            tvDays = tvDays,
                            tvHour = tvHour,
                            tvMinute = tvMinute,
                            tvSecond = tvSecond,
                            tvHint = tvHint,
                            viewColor = viewColor
                        )
                    }
                } else {
                    updateCountdownDemo()
                }

            }
            .setCancel("取消") {

            }
            .create()

        // Dragging is disabled and lunar mode is set from the card's current calendar type on
        // every show, since the type may have changed since the dialog was built.
        mViewBind.tvContent2.setOnDebouncedClickListener {
            dialog.show()
            dialog.behavior.isDraggable = false
            dialog.setLunarMode(card.calendarType == 1)
        }
    }


    /**
     * `AppSettings.showTargetTimeText` controls whether the preview shows a target-date line. When
     * shown, it is the next occurrence in local time, formatted "yyyy年MM月dd日 ".
     */
    fun updateDateDemo() {
        val tvTargetDate = cardDemoView.findViewById<TextView>(ViewResIds.tvTargetDate)

        if (AppSettings.showTargetTimeText) {
            tvTargetDate.setVisible()

            val targetTime = getDisplayTargetMillis()
            val dateFormat = "yyyy年MM月dd日 "
            val formatted = targetTime.formatEpochMillis(dateFormat)

            tvTargetDate.text = formatted  // 设置格式化后的时间
        } else {
            tvTargetDate.setGone()
        }
    }


    /**
     * The dialog is built once. `setInputText` refreshes it with the current name before each
     * show, because presets can change the name in between.
     */
    private fun setupTitleInput() {
        val dialog = InputDialog.Builder(requireActivity())
            .setTitle("事件名称")
            .setHint("简洁描述这一日")
            .setText(card.name)
            .setOnConfirm { text -> setCardTitle(text) }
            .build()

        mViewBind.tvContent1.setOnDebouncedClickListener {
            dialog.setInputText(card.name)
            dialog.show()
        }
    }

    /**
     * When the card has no repeat, the picker is reset to 0,0 before showing. Otherwise it keeps
     * its last values. The callback goes through `applyRepeatSelection`.
     */
    fun setupRepeatPicker() {
        val repeatPicker = RepeatTimePickerDialog.newBuilder(requireActivity())
            .setCallback { limit, type ->
                applyRepeatSelection(limit, type)
            }
            .build()

        mViewBind.tvContent3.setOnDebouncedClickListener {
            if (card.repeat == "0-0") {
                repeatPicker.setPickerValues(0, 0)
            }

            repeatPicker.show()

        }


    }

    /**
     * The start date uses its own `startCalendarType`, both for lunar mode on show and for
     * formatting. Confirming records `startTime` and `startTimeStr`, then refreshes the start row,
     * next occurrence and preview.
     */
    fun setupStartDatePicker() {
        val baseMillis = card.startTime.toLocalTime()
        val displayModes = mutableListOf(DateTimePicker.YEAR, DateTimePicker.MONTH, DateTimePicker.DAY)

        val dialog = DateTimeDialog.obtainBuilder(requireActivity())
            .setTitle("起始日期")
            .setDisplayType(displayModes)
            .setDefaultMillis(baseMillis)
            .setEnableRange(true)
            .setStyle(1).setHighlightEnabled(false)
            .setShowLunar(card.calendarType == 1)
            .setShowTime(false)
            .setShowTimeSelector(true)
            .setConfirm(getString(StringResources.confirm)) { millis, calendarType ->
                val utcTime = millis.toUtcTime()
                card.startTime = utcTime
                card.startCalendarType = calendarType
                card.startTimeStr =
                    CardDateUtils.formatDateByType(card.startCalendarType, card.startTime)
                recordFieldChange("startTime", card.startTime)
                recordFieldChange("startTimeStr", card.startTimeStr)
                mViewBind.tvStartTime.text = card.startTimeStr
                updateNextTime()
                updateCountdownDemo()
            }
            .setCancel("取消") {
            }
            .create()

        mViewBind.tvStartTime.setOnDebouncedClickListener {
            dialog.show()
            dialog.behavior.isDraggable = false
            dialog.setLunarMode(card.startCalendarType == 1)
        }
    }


    /**
     * Shared by the title dialog and `onPresetCardChoice`. An empty name shows the placeholder and
     * leaves the create button unhighlighted.
     */
    fun setCardTitle(text: String) {
        card.name = text
        recordFieldChange("name", text)
        if (card.name.isNotEmpty()) {
            mViewBind.tvContent1.text = card.name
            mViewBind.tvContent1.setSecondaryTextColor()
        } else {
            mViewBind.tvContent1.text = "『请输入』"
            mViewBind.tvContent1.setPrimaryTextColor()
        }

        refreshTitleDemo()

        // 修改完成之后更改按钮的启用样式
        mViewBind.tvCreate.setSelectedColor(card.name.isNotEmpty())
    }

    /**
     * Updates only the preview title, without re-inflating the layout.
     */
    fun refreshTitleDemo() {
        val tvTitle = cardDemoView.findViewById<TextView>(ViewResIds.tvTitle)
        val nameText = card.name.takeIf { it.isNotEmpty() } ?: "事件名称"
        tvTitle.text = nameText
    }

    /**
     * Refreshes the date line, then the style's counter. Styles 1 and 2 read `card.targetTime` as
     * last set. Style 3 recomputes the next target but only updates once, without starting the
     * ticker. Style 4 passes the whole card, so `startTime` reaches the progress binder.
     */
    fun updateCountdownDemo() {
        updateDateDemo()

        val tvDays = cardDemoView.findViewById<TextView>(ViewResIds.tvDays)
        val tvHint = cardDemoView.findViewById<TextView>(ViewResIds.tvHint)
        val tvSuffix = cardDemoView.findViewById<TextView>(ViewResIds.tvSuffix)
        val viewColor = cardDemoView.findViewById<View>(ViewResIds.viewColor)

        when (card.styleType) {
            1 -> { // 默认样式
                CardStatusBinder.bindCard(
                    card.targetTime,
                    tvDays,
                    null,
                    tvHint,
                    tvSuffix,
                    viewColor,
                    requireContext()
                )
            }
            2 -> { // 繁体
                CountdownBinder.bindCountdown(
                    card.targetTime,
                    tvDays,
                    tvHint,
                    tvSuffix,
                    viewColor,
                    requireContext(),
                    true
                )
            }
            3 -> { // 倒计时
                val targetTime = computeNextTargetTime()
                val tvHour = cardDemoView.findViewById<TextView>(ViewResIds.tvHour)
                val tvMinute = cardDemoView.findViewById<TextView>(ViewResIds.tvMinute)
                val tvSecond = cardDemoView.findViewById<TextView>(ViewResIds.tvSecond)
                CountdownFormatter.updateCountdown(
                    targetTime,
                    tvDays,
                    tvHour,
                    tvMinute,
                    tvSecond,
                    tvHint,
                    viewColor,
                    requireContext()
                )
            }
            4 -> { // 进度样式
                val progressView = cardDemoView.findViewById<CircleProgressBarView>(ViewResIds.circleProgress)
                CircleProgressBinder.bindCard(
                    card,
                    progressView,
                    viewColor,
                    tvDays,
                    tvHint,
                    tvSuffix,
                    requireContext()
                )
            }
        }
    }

    /**
     * Hides the line when there is no repeat. When `calcDateOffset` reports status 2 for the base,
     * the base date is shown and `targetTime` is recorded as it stands. Otherwise `targetTime` is
     * advanced and recorded, and the text depends on how long ago the base was. Example, weekly:
     * with the base 3 days ago, `targetTime` and the text both become base+7d. With the base 12
     * hours ago, `targetTime` stays at the base but the text shows base+7d from
     * `computeRepeatOccurrence`.
     */
    fun updateNextTime() {
        //先算下一次是哪一天
        if (card.repeat == "0-0" || card.repeat.isEmpty()) {
            mViewBind.tvNextTime.visibility = View.GONE
            return
        }
        if (calcDateOffset(card.baseTargetTime).status == 2) {
            mViewBind.tvNextTime.visibility = View.VISIBLE
            card.targetTimeStr = CardDateUtils.formatDateByType(card.calendarType, card.targetTime)
            recordFieldChange("targetTime", card.targetTime)
            recordFieldChange("targetTimeStr", card.targetTimeStr)
            mViewBind.tvNextTime.text = "下一次：" + card.baseTargetTime.toLocalTime().formatEpochMillis("yyyy年MM月dd日")
            return
        }

        val (limit, unit) = card.repeat.split("-").map { it.toInt() }
        val nextTime = computeRepeatUntilNow(card.baseTargetTime, limit, unit)
        card.targetTime = nextTime
        card.targetTimeStr = CardDateUtils.formatDateByType(card.calendarType, card.targetTime)
        recordFieldChange("targetTime", card.targetTime)
        recordFieldChange("targetTimeStr", card.targetTimeStr)
        mViewBind.tvNextTime.visibility = View.VISIBLE

        //如果第一次，要判断是否超出一天
        val base: Calendar = Calendar.getInstance().run {
            clear()
            timeInMillis = card.baseTargetTime
            LunarDate(this)
        }

        // More than a day past the base means the advanced `nextTime` already lies ahead, so it is
        // shown directly.
        if (TimeUtils.instance.nowMillis() - base.timeInMillis > dayMillis) {
            mViewBind.tvNextTime.text = "下一次：" + nextTime.toLocalTime().formatEpochMillis("yyyy年MM月dd日") // 后面几次
            return
        }
        val temp = computeRepeatOccurrence(card.baseTargetTime, limit, unit)

        mViewBind.tvNextTime.text = "下一次：" + temp.toLocalTime().formatEpochMillis("yyyy年MM月dd日") //第一次
    }

    /**
     * Steps forward from the base until the date is in the future or less than a day before now,
     * so an occurrence from the last 24 hours remains the target. Example, "3-4" (every 3 days)
     * with the base 10 days ago: −10 → −7 → −4 → −1. At −1 the gap is exactly one day, not more,
     * so the loop stops there. `repeatLimit` must be positive for the loop to advance.
     */
    fun computeRepeatUntilNow(baseTimeUtc: Long, repeatLimit: Int, repeatType: Int): Long {
        val cal = Calendar.getInstance().apply { clear(); timeInMillis = baseTimeUtc }
        val lunar = LunarDate(cal)

        val now = TimeUtils.instance.nowMillis()

        while (lunar.timeInMillis <= now && now - lunar.timeInMillis > dayMillis) {
            when (repeatType) {
                1 -> { // 每 X 周
                    lunar.add(Calendar.DATE, repeatLimit * 7)
                }

                2 -> { // 每 X 月
                    lunar.add(Calendar.MONTH, repeatLimit)
                    // `cal` is never advanced, so this checks the base's day of month. Bases after
                    // the 25th have that day passed to `adjustToMonthEnd` after each month or year
                    // step.
                    if (cal.get(Calendar.DATE) > 25) {
                        lunar.adjustToMonthEnd(cal.get(Calendar.DATE))
                    }
                }

                3 -> { // 每 X 年
                    lunar.add(Calendar.YEAR, repeatLimit)
                    if (cal.get(Calendar.DATE) > 25) {
                        lunar.adjustToMonthEnd(cal.get(Calendar.DATE))
                    }
                }

                4 -> { // 每 X 天
                    lunar.add(Calendar.DATE, repeatLimit)
                }

                else -> return baseTimeUtc
            }
        }

        // An unknown `repeatType` has already returned the base unchanged inside the loop.
        return lunar.timeInMillis
    }

    /**
     * Same stepping as `computeRepeatUntilNow`, but without the one-day grace: it returns the
     * first occurrence strictly after now. Example, "1-4" (daily) with the base 12 hours ago: this
     * returns base+1d, while `computeRepeatUntilNow` returns the base itself.
     */
    fun computeRepeatOccurrence(baseTimeUtc: Long, repeatLimit: Int, repeatType: Int): Long {
        val cal = Calendar.getInstance().apply { clear(); timeInMillis = baseTimeUtc }
        val lunar = LunarDate(cal)

        val now = TimeUtils.instance.nowMillis()

        while (lunar.timeInMillis <= now) {
            when (repeatType) {
                1 -> { // 每 X 周
                    lunar.add(Calendar.DATE, repeatLimit * 7)
                }

                2 -> { // 每 X 月
                    lunar.add(Calendar.MONTH, repeatLimit)
                    if (cal.get(Calendar.DATE) > 25) {
                        lunar.adjustToMonthEnd(cal.get(Calendar.DATE))
                    }
                }

                3 -> { // 每 X 年
                    lunar.add(Calendar.YEAR, repeatLimit)
                    if (cal.get(Calendar.DATE) > 25) {
                        lunar.adjustToMonthEnd(cal.get(Calendar.DATE))
                    }
                }

                4 -> { // 每 X 天
                    lunar.add(Calendar.DATE, repeatLimit)
                }

                else -> return baseTimeUtc
            }
        }

        return lunar.timeInMillis
    }

    /**
     * Every dialog is built here once and reads `card` at this moment, so `restoreCard` must
     * already have run.
     */
    fun setupViews() {
        setupBaseDatePicker()
        setupStartDatePicker()
        setupTitleInput()
        setupRepeatPicker()
        setupStyleSelector()
    }

    /**
     * Unit 0 means no repeat. Units 1–4 are stored as "times-unit", for example (2,1) becomes
     * "2-1" shown as "每 2 周". Any other unit falls back to "0-0". After recording, it refreshes
     * the next occurrence and the preview.
     */
    fun applyRepeatSelection(times: Int, unit: Int) {
        if (unit != 0) {
            card.repeat = "$times-$unit"
            val displayText = when (unit) {
                1 -> "每 $times 周"
                2 -> "每 $times 月"
                3 -> "每 $times 年"
                4 -> "每 $times 天"
                else -> {
                    card.repeat = "0-0"
                    "不重复"
                }
            }
            mViewBind.tvContent3.text = displayText
        } else {
            card.repeat = "0-0"
            mViewBind.tvContent3.text = "不重复"
        }
        recordFieldChange("repeat", card.repeat)

        // 更新下次时间
        updateNextTime()
        // Style 3 restarts the ticker with the newly computed target and returns, so the single
        // static refresh below is skipped.
        if (card.styleType == 3) {

            val targetTime = computeNextTargetTime()
            val tvDays = cardDemoView.findViewById<TextView>(ViewResIds.tvDays)
            val tvHour = cardDemoView.findViewById<TextView>(ViewResIds.tvHour)
            val tvMinute = cardDemoView.findViewById<TextView>(ViewResIds.tvMinute)
            val tvSecond = cardDemoView.findViewById<TextView>(ViewResIds.tvSecond)
            val tvHint = cardDemoView.findViewById<TextView>(ViewResIds.tvHint)
            val viewColor = cardDemoView.findViewById<View>(ViewResIds.viewColor)

            if (tvHour != null && tvMinute != null && tvSecond != null) {
                startCountdown(
                    targetTimeUtc = targetTime,
                    tvDays = tvDays,
                    tvHour = tvHour,
                    tvMinute = tvMinute,
                    tvSecond = tvSecond,
                    tvHint = tvHint,
                    viewColor = viewColor
                )
            }
            return
        }
        updateCountdownDemo()
    }


    /**
     * Only one tick chain exists at a time, because all pending callbacks are removed first. The
     * first tick comes after 100 ms, then one each second. The runnable stops reposting once the
     * fragment has no context. The target is fixed when the tick starts, so a new target needs
     * another call.
     */
    fun startCountdown(
        targetTimeUtc: Long, // 统一基于 UTC 时间
        tvDays: TextView, tvHour: TextView, tvMinute: TextView, tvSecond: TextView,
        tvHint: TextView, viewColor: View
    ) {
        handler?.removeCallbacksAndMessages(null)
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }

        // 每秒刷新一次倒计时
        countdownRunnable = object : Runnable {
            override fun run() {
                val context = context ?: return
                CountdownFormatter.updateCountdown(targetTimeUtc, tvDays, tvHour, tvMinute, tvSecond, tvHint, viewColor, context)
                handler?.postDelayed(this, 1000L)
            }
        }

        // The short first delay lets the new chain begin almost at once after the preview has been
        // filled.
        handler?.postDelayed(countdownRunnable!!, 100)
    }


    /**
     * Applies the preset's name, its style when it is in 1–4, then its repeat when it splits into
     * exactly two parts. A non-numeric part is logged and ignored. Because the style is applied
     * before the repeat, the preset's repeat is what ends up on the card.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPresetCardChoice(event: CardPresetChoiceEvent) {
        val preset = event.presetCard
        setCardTitle(preset.name)
        if (preset.styleType in 1..4) {
            applyStyle(preset.styleType)
        }

        preset.repeat.split("-").let { parts ->
            if (parts.size == 2) {
                try {
                    val limit = parts[0].toInt()
                    val type = parts[1].toInt()
                    applyRepeatSelection(limit, type)
                } catch (e: Exception) {
                    LogUtils.i("未知错误：${e.message}")
                }
            }
        }
    }

    /**
     * `onPause` removes all callbacks, so style 3 needs its ticker restarted here. This relies on
     * `cardDemoView` having been inflated in `initView`.
     */
    override fun onResume() {
        super.onResume()
        if (card.styleType == 3) {

            val targetTime = computeNextTargetTime()
            val tvDays = cardDemoView.findViewById<TextView>(ViewResIds.tvDays)
            val tvHour = cardDemoView.findViewById<TextView>(ViewResIds.tvHour)
            val tvMinute = cardDemoView.findViewById<TextView>(ViewResIds.tvMinute)
            val tvSecond = cardDemoView.findViewById<TextView>(ViewResIds.tvSecond)
            val tvHint = cardDemoView.findViewById<TextView>(ViewResIds.tvHint)
            val viewColor = cardDemoView.findViewById<View>(ViewResIds.viewColor)

            if (tvHour != null && tvMinute != null && tvSecond != null) {
                startCountdown(
                    targetTimeUtc = targetTime,
                    tvDays = tvDays,
                    tvHour = tvHour,
                    tvMinute = tvMinute,
                    tvSecond = tvSecond,
                    tvHint = tvHint,
                    viewColor = viewColor
                )
            }
        }
    }


    /**
     * Stops ticking and drops the handler so no callback touches views that no longer exist. It
     * also unregisters the back-stack listener added in `initView`.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handler?.removeCallbacksAndMessages(null)
        handler = null
        countdownRunnable = null
        backStackListener?.let { activity?.supportFragmentManager?.removeOnBackStackChangedListener(it) }
        backStackListener = null
    }

    /**
     * Pauses the countdown. `onResume` restarts it for style 3.
     */
    override fun onPause() {
        super.onPause()
        handler?.removeCallbacksAndMessages(null)
    }

    companion object {
        /**
         * Null inputs are simply not put into the bundle, so `restoreCard` and `restoreAlbum`
         * treat them as absent. The preselected time is only read when no card is passed.
         */
        fun newInstance(
            card: Card?,
            album: Album?,
            preselectTargetUtc: Long?
        ): EditCardFragment {
            return EditCardFragment().apply {
                arguments = Bundle().apply {
                    card?.let { putParcelable("arg_card", it) }
                    album?.let { putParcelable("arg_album", it) }
                    preselectTargetUtc?.let { putLong("arg_preselect_target_utc", it) }
                }
            }
        }
    }

    /**
     * The working card is saved under the argument key, so `restoreCard` reads it in place of the
     * original argument. `modifiedFields` and the album are not saved. `recordRestoredChanges`
     * rebuilds the map from the two saved cards.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("arg_card", card)
        outState.putParcelable("state_original_card", originalCard)
        outState.putBoolean("state_is_new_card", isNewCard)
    }

    /**
     * Events are delivered only between `onStart` and `onStop`, so a preset or album chosen on
     * another screen arrives once this fragment is visible again.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * A successful create posts an insert event, shows a toast and goes back. A failed create
     * shows an error dialog. A successful update posts an update event and goes back without a
     * toast. A failed update shows a dialog whose button does nothing.
     */
    override fun createObserver() {
        requestViewModel.createDataState.observe(viewLifecycleOwner, { resultState ->
            parseState(resultState, {
                EventBus.getDefault().post(CardInsertEvent(it))
                // 添加成功
                showActivityToast(getString(StringResources.addSuccess))
                navigationViewModel.navigateBack()
            }, {
                showErrorDialog(it.errCode, it.errorMsg, true, navigationViewModel)
            })
        })
        requestViewModel.updateDataState.observe(viewLifecycleOwner, { resultState ->
            parseState(resultState, {
                EventBus.getDefault().post(CardUpdateEvent(it))
                navigationViewModel.navigateBack()
            }, {
                showForcedConfirmDialog("操作失败", it.errorMsg, "好的") {

                }
            })
        })
    }

    /**
     * Order matters. `restoreCard` sets `card` and `originalCard`, `restoreAlbum` may then
     * override the album, the dialogs are built from the card, the preview is rendered before
     * `bindViews` (whose next-time update reads it), and the listeners are attached last. The back
     * callback is tied to this fragment's lifecycle.
     */
    override fun initView(savedInstanceState: Bundle?) {
        addLoadingObserve(requestViewModel)
        restoreCard(savedInstanceState)
        restoreAlbum(savedInstanceState)
        // 处理返回键
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBackPressed()
                }
            }
        )

        setupToggleGroup()
        setupViews()
        renderCardDemo()
        bindViews()
        setupListeners()

        // 监听返回栈变化
        backStackListener = FragmentManager.OnBackStackChangedListener {
            if (!isAdded) return@OnBackStackChangedListener
            handleBackPressed()
        }
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(backStackListener!!)
    }

    /**
     * The chosen album replaces the card's album. Picking the original album again compares equal
     * by `objectId`, which clears the recorded change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAlbumChoose(event: AlbumChooseOnEditEvent) {
        val albumTemp = event.album
        card.album = albumTemp
        setAlbumName(albumTemp.name)
        mViewBind.ivRemoveAlbum.visibility = View.VISIBLE

        recordFieldChange("album", card.album)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pushes the toolbar below the status bar by adding top margin equal to the status bar
        // height.
        BarUtils.addMarginTopEqualStatusBarHeight(mViewBind.layoutToolbar)
    }
}

/**
 * 倒计时刷新任务，每秒重新投递自身
 */
class CountdownTicker(
    private val endTimeMillis: Long,
    private val daysView: TextView,
    private val hoursView: TextView,
    private val minutesView: TextView,
    private val secondsView: TextView,
    private val hintView: TextView,
    private val hintContainer: View,
    private val fragment: EditCardFragment
) : Runnable {
    /**
     * Reads the remaining time from `CountdownFormatter`, updates the four counters, then updates
     * the hint using both that value and a difference taken from the system clock. It reposts on
     * the fragment's handler, so clearing that handler's callbacks or setting it to null stops the
     * chain. `requireContext` throws once the fragment is detached.
     */
    override fun run() {
        val formatter = CountdownFormatter
        val remaining = formatter.millisUntil(endTimeMillis)
        // 调用工具类的单位转换方法
        formatter.showDuration(remaining, daysView, hoursView, minutesView, secondsView)
        val millisUntil = endTimeMillis - System.currentTimeMillis()
        // 调用工具类的动态文案更新方法
        val standardText = fragment.requireContext()
        formatter.updateHint(
            millisUntil,
            remaining,
            hintView,
            hintContainer,
            standardText
        )
        fragment.handler?.postDelayed(this, 1000L)
    }
}
