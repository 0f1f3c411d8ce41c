/*
 * Shows a bottom sheet with card actions, the card owner's name and avatar, and a day counter. The
 * constructor chooses which action rows are visible from cardType and fromFolder, loads the avatar
 * with Coil or a default placeholder, and labels the pin row from isTop. Each action row reports
 * to the ActionListener set through setListener and then dismisses. setTimestamp stores a date in
 * epoch milliseconds and resets the counter to years. The previous and next arrows cycle among
 * years, months and weeks, and updateCounters splits the day distance into whole units plus
 * leftover days.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.res.DrawableResIds
import app.res.PlaceholderResources
import app.res.StyleIds
import app.res.ViewResIds
import app.ui.ext.setOnDebouncedClickListener
import app.util.setGone
import app.util.setVisible
import coil3.load
import coil3.request.Disposable
import coil3.request.crossfade
import com.fendato.days.data.model.response.User
import com.fendato.days.databinding.DialogSharedCardAction1Binding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit

class ShareCardActionDialog(
    context: Context,
    cardType: Int,
    user: User?,
    isTop: Boolean = false,
    fromFolder: Boolean = false
) : BottomSheetDialog(context, StyleIds.bottomSheetDialog){

    val binding = DialogSharedCardAction1Binding.inflate(layoutInflater)

    /**
     * Epoch milliseconds; stays 0 until setTimestamp is called.
     */
    private var timestamp: Long = 0
    /**
     * Period index: 0 means years, 1 means months, and any other value means weeks; shiftPeriod
     * keeps it in 0..2.
     */
    private var time: Int = 0

    private var listener: ActionListener? = null

    private var behavior: BottomSheetBehavior<*>? = null

    init {
        setContentView(binding.root)
        binding.layoutFunSave.setOnDebouncedClickListener { onSaveClick(it) }
        binding.layoutFunTop.setOnDebouncedClickListener { onTopClick(it) }
        binding.layoutFunEdit.setOnDebouncedClickListener { onEditClick(it) }
        binding.layoutFunRemove.setOnDebouncedClickListener { onRemoveClick(it) }
        binding.ivPrevious.setOnClickListener { onPrevClick(it) }
        binding.ivNext.setOnClickListener { onNextClick(it) }

        // Types 1, 5 and 6 offer only pin and remove. Type 2 opened from a folder offers save,
        // edit and remove, with the remove label changed; type 2 opened elsewhere offers only
        // save.
        when(cardType){
            1,5,6 ->{
                binding.layoutFunSave.setGone()
                binding.layoutFunEdit.setGone()
                binding.layoutFunTop.setVisible()
                binding.layoutFunRemove.setVisible()
            }
            2->{
                if(fromFolder){
                    binding.tvDelete.text = "从卡片夹中移除"

                    binding.layoutFunRemove.setVisible()
                    binding.layoutFunEdit.setVisible()
                    binding.layoutFunSave.setVisible()
                    binding.layoutFunTop.setGone()
                }else{
                    binding.layoutFunSave.setVisible()
                    binding.layoutFunEdit.setGone()
                    binding.layoutFunTop.setGone()
                    binding.layoutFunRemove.setGone()
                }
            }
            else -> dismiss()
        }

        if(user!=null){
             binding.tvUsername.text = user.nickname
            if(user.avatarUrl.isNotEmpty()){
                binding.ivAvatar.load(user.avatarUrl) { crossfade(true) }
            }else{
                binding.ivAvatar.load(PlaceholderResources.defaultAvatar)
            }
        }else{
            loadUnknownAvatar()
        }


        if(!isTop){
            binding.tvTop.text = "设为置顶"
            binding.ivTop.setImageResource(DrawableResIds.pinIcon) // 置顶图标
        }else{
            binding.tvTop.text = "取消置顶"
            binding.ivTop.setImageResource(DrawableResIds.unpinIcon) // 取消置顶图标
        }

    }

    private fun onTopClick(view: View) {
        listener?.onTop()
        dismiss()
    }

    private fun loadUnknownAvatar(): Disposable {
        binding.tvUsername.text = "未知用户"
        return binding.ivAvatar.load(PlaceholderResources.defaultAvatar)
    }

    /**
     * Returns the absolute number of calendar days between the start date and today, both taken in
     * the system time zone. Past and future dates both give a positive count, and the same day
     * gives 0.
     */
    private fun daysBetween(startMillis: Long): Long {
        val zoneId = ZoneId.systemDefault()
        val startDate = Instant.ofEpochMilli(startMillis).atZone(zoneId).toLocalDate()
        val today = LocalDate.now(zoneId)

        return when {
            startDate < today -> ChronoUnit.DAYS.between(startDate, today) // 过去的时间 → 已过了多少天
            startDate > today -> ChronoUnit.DAYS.between(today, startDate) // 未来的时间 → 还剩多少天
            else -> 0 // 同一天 → 0 天
        }
    }


    private fun shiftPeriod(direction: Int) {
        // Adding 3 before the modulo keeps the result non-negative: from 0 with direction -1, (0 -
        // 1 + 3) % 3 = 2, which wraps to weeks.
        time = (time + direction + 3) % 3
        updateCounters()
    }

    private fun updateCounters() {
        // Years are fixed at 365 days and months at 30, so 400 days splits into 1 and 35 for
        // years, 13 and 10 for months, and 57 and 1 for weeks.
        val total = daysBetween(timestamp)

        // 算 时间数量 + 单位
        val (items, unit) = when (time) {
            0 -> Pair(total / 365, total % 365) to "年"
            1 -> Pair(total / 30, total % 30) to "月"
            else -> Pair(total / 7, total % 7) to "周"
        }

        // 算左边 & 右边 (对应周期的单位个数与剩余天数)
        val (left, right, unitLabel) = Triple(items.first, items.second, unit)

        // Both Long results are converted to Int and passed to animateTo with 500L.
        binding.tvCount1.animateTo(left.toInt(), 500L)
        binding.tvCount2.animateTo(right.toInt(), 500L)
        binding.tvHint1.text = unitLabel
        binding.tvHint2.text = "天"
    }


    private fun onSaveClick(view: View) {
        listener?.onSave()
        dismiss()
    }

    private fun onEditClick(view: View) {
        listener?.onEdit()
        dismiss()
    }

    private fun onRemoveClick(view: View) {
        listener?.onRemove()
        dismiss()
    }


    private fun onNextClick(view: View) = shiftPeriod(+1)
    private fun onPrevClick(view: View) = shiftPeriod(-1)

    fun setListener(listener: ActionListener) {
        this.listener = listener
    }

    fun setTimestamp(timestamp: Long) {
        this.timestamp = timestamp
        this.time = 0
        updateCounters()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置背景透明
        val bottomSheet = delegate.findViewById<FrameLayout>(ViewResIds.bottomSheetContainer)
        bottomSheet?.setBackgroundColor(Color.TRANSPARENT)

        // 配置 BottomSheetBehavior
        bottomSheet?.let {
            behavior = BottomSheetBehavior.from(it)
        }
        behavior?.setHideable(true)

        behavior?.setDraggable(true)
    }

    /**
     * onSave, onTop and onEdit have empty defaults, so an implementer has to supply only onRemove.
     */
    interface ActionListener{
        fun onRemove()
        fun onSave(){}
        fun onTop(){}
        fun onEdit(){}
    }

}
