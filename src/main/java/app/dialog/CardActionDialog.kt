/*
 * Shows a bottom-sheet menu of card actions and forwards each tapped action to an optional
 * Listener, then dismisses. The integer type decides which rows show and what they say. The caller
 * builds the dialog, calls setListener, and may call updateTopState and setDate. setDate stores a
 * timestamp and resets the unit index; the previous and next arrows then cycle that index through
 * three divisors, and each change recomputes the two counters through refreshCounts and daysSince.
 * onCreate runs when the dialog first shows: it makes the sheet container transparent and keeps
 * its BottomSheetBehavior hideable and draggable.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.fendato.days.common.util.UserPrefs
import com.fendato.days.databinding.DialogCardAction1Binding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.ext.setOnDebouncedClickListener
import app.res.DrawableResIds
import app.res.StringResources
import app.res.StyleIds
import app.res.ViewResIds
import app.util.setGone
import app.util.setVisible
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit

/**
 * type picks the rows: 1, 2, 5 and 6 get the top row, 2 can also get the set-cover row, 3 relabels
 * the archive row, and 4 relabels it and turns hide into unhide.
 */
class CardActionDialog(
    context: Context,
    val type: Int,
    val title: String?
) : BottomSheetDialog(context, StyleIds.bottomSheetDialogTheme) {

  interface Listener {
    fun onEdit()
    fun onHide()
    fun onUnarchive()
    fun onArchive()
    fun onUnhide()
    fun onDelete()
    fun onTop()
    fun onSetCover()
  }

  /**
   * Stays null until setListener is called; every handler uses a safe call, so a tap with no
   * listener only dismisses.
   */
  private var listener: Listener? = null
  /**
   * Epoch milliseconds read by refreshCounts; it stays 0 until setDate is called, so counts taken
   * earlier are measured from the epoch.
   */
  private var timeMillis = 0L
  /**
   * Selects the divisor in refreshCounts: 0 uses 365, 1 uses 30, anything else uses 7.
   */
  private var unitIndex = 0
  private val binding = DialogCardAction1Binding.inflate(layoutInflater)

  init {
    setContentView(binding.root)
    // The set-cover row appears only for type 2 when the stored object id equals the title passed
    // in.
    if (type == 2 && UserPrefs.getObjectId() == title) {
      binding.layoutSetCover.setVisible()
      binding.layoutSetCover.setOnDebouncedClickListener { onSetCoverClick(it) }
    } else {
      binding.layoutSetCover.setGone()
    }

    if (type == 1 || type == 2 || type == 5 || type == 6) {
      binding.layoutFunTop.setOnDebouncedClickListener { onTopClick(it) }
      if (type == 2) {
        // Prepends a fixed string once to the layout's default text; updateTopState later replaces
        // the whole text.
        binding.tvTop.text = "卡片夹" + binding.tvTop.text
      }
    } else {
      binding.layoutFunTop.setGone()
    }
    binding.layoutFunEdit.setOnDebouncedClickListener { onEditClick(it) }
    binding.layoutFunArchive.setOnDebouncedClickListener { onArchiveClick(it) }
    binding.layoutFunHide.setOnDebouncedClickListener { onHideClick(it) }
    binding.layoutFunDelete.setOnDebouncedClickListener { onDeleteClick(it) }
    // The arrows use plain click listeners, unlike the action rows, so each quick tap shifts the
    // unit again.
    binding.ivPrevious.setOnClickListener(::onPreviousClick)
    binding.ivNext.setOnClickListener(::onNextClick)
    if (type == 3) {
      binding.tvArchive.text = context.getString(StringResources.unarchive)
    }
    if (type == 4) {
      binding.tvArchive.text = context.getString(StringResources.archiveLabelHidden)
      // Type 4 relabels the archive row and hides the premium label; its hide row calls onUnhide
      // in onHideClick.
      binding.tvPremiumLabel.setGone()
    }
  }

  private fun onPreviousClick(view: View) {
    shiftPeriod(-1)
  }

  private fun onEditClick(view: View) {
    // Each action notifies the listener first and then dismisses, so the listener runs while the
    // dialog is still showing.
    listener?.onEdit()
    dismiss()
  }

  private fun onHideClick(view: View) {
    if (type == 4) {
      listener?.onUnhide()
    } else {
      listener?.onHide()
    }
    dismiss()
  }

  private fun onArchiveClick(view: View) {
    if (type == 3) {
      listener?.onUnarchive()
    } else {
      listener?.onArchive()
    }
    dismiss()
  }

  private fun onDeleteClick(view: View) {
    listener?.onDelete()
    dismiss()
  }

  private fun onNextClick(view: View) {
    shiftPeriod(1)
  }

  private fun onSetCoverClick(view: View) {
    listener?.onSetCover()
    dismiss()
  }

  private fun onTopClick(view: View) {
    listener?.onTop()
    dismiss()
  }

  // Number of whole days between the given time and today, regardless of direction.
  fun daysSince(millis: Long): Long {
    // Both values become LocalDates in the system zone, so time of day is dropped: 23:59 yesterday
    // and 00:01 today count as 1 day.
    val zone = ZoneId.systemDefault()
    val instant = Instant.ofEpochMilli(millis)
    val today = LocalDate.now(zone)
    val picked = instant.atZone(zone).toLocalDate()
    // Subtracting the earlier date from the later one keeps the result non-negative for both past
    // and future dates.
    return when {
      picked < today -> {
        ChronoUnit.DAYS.between(picked, today)
      }

      picked > today -> {
        ChronoUnit.DAYS.between(today, picked)
      }

      else -> {
        0
      }
    }
  }

  private var behavior: BottomSheetBehavior<*>? = null

  fun setListener(listener: Listener) {
    this.listener = listener
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val bottomSheet = findViewById<FrameLayout>(ViewResIds.bottomSheet)
    bottomSheet?.setBackgroundColor(Color.TRANSPARENT)
    // findViewById may return null; behavior then stays null and the two behavior calls below are
    // skipped.
    bottomSheet?.let { behavior = BottomSheetBehavior.from(it) }
    behavior?.setHideable(true)
    behavior?.setDraggable(true)
  }

  fun setDate(value: Long) {
    timeMillis = value
    unitIndex = 0
    refreshCounts()
  }

  fun updateTopState(isTop: Boolean) {
    // Types without a top row leave the label and icon untouched.
    if (type != 1 && type != 2 && type != 5 && type != 6) {
      return
    }
    if (!isTop) {
      binding.tvTop.text = if (type == 2) "卡片夹置顶" else "设为置顶"
      binding.ivTop.setImageResource(DrawableResIds.pinIcon)
    } else {
      binding.tvTop.text = if (type == 2) "取消卡片夹置顶" else "取消置顶"
      binding.ivTop.setImageResource(DrawableResIds.unpinIcon)
    }
  }

  fun shiftPeriod(dir: Int) {
    // Adding 3 keeps the sum non-negative for a dir of -1: from 0 it wraps to 2, and from 2 a dir
    // of +1 wraps to 0.
    unitIndex = (unitIndex + dir + 3) % 3
    refreshCounts()
  }

  fun refreshCounts() {
    val days = daysSince(timeMillis)
    // With 400 days, index 0 gives 1 and 35, index 1 gives 13 and 10, and index 2 gives 57 and 1.
    val (wholeUnits, leftoverDays, labelText) = when (unitIndex) {
      0 -> {
        val units = days / 365
        val leftover = days % 365
        Triple(units, leftover, "年")
      }

      1 -> {
        val units = days / 30
        val leftover = days % 30
        Triple(units, leftover, "月")
      }

      else -> {
        val units = days / 7
        val leftover = days % 7
        Triple(units, leftover, "周")
      }
    }
    // Both results are narrowed to Int and passed to animateTo with 500L.
    binding.tvCount1.animateTo(wholeUnits.toInt(), 500L)
    binding.tvCount2.animateTo(leftoverDays.toInt(), 500L)
    binding.tvHint1.text = labelText
    binding.tvHint2.text = "天"
  }
}
