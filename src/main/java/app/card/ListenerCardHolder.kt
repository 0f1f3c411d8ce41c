/*
 * Binds a Card to a row whose countdown can be redrawn while the row stays on screen. bindCard
 * stores the card in currentCard and fills the text, pin badge and countdown, and updateProgress
 * hands the target time and seven views to CountdownFormatter. Attach and detach callbacks report
 * this holder to its owner, which can call refreshProgress to redraw from the stored card.
 * onAttach also redraws at once, and onRecycle reports a detach and then clears currentCard and
 * boundPosition.
 */
package app.card

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fendato.days.base.list.BaseViewHolder
import app.countdown.CountdownFormatter
import app.res.LayoutIds
import app.res.StringResIds
import app.res.ViewResIds
import app.settings.AppSettings
import app.util.setGone as gone
import app.ui.ext.show
import com.fendato.days.common.util.applyFontFromSettings
import com.fendato.days.data.model.Card

open class ListenerCardHolder(
    parent: ViewGroup,
    layoutRes: Int = LayoutIds.itemListenerCard,
    private val style: Int = 1,
    private val onAttached: ((ListenerCardHolder) -> Unit)? = null,
    private val onDetached: ((ListenerCardHolder) -> Unit)? = null
) : BaseViewHolder<Any?>(parent, layoutRes) {

    private val nameView: TextView = findView(ViewResIds.cardName) as TextView
    private val dayCountView: TextView = findView(ViewResIds.cardDays) as TextView
    private val unitView: TextView = findView(ViewResIds.countdownUnit) as TextView
    private val labelView: TextView = findView(ViewResIds.countdownLabel) as TextView
    private val hintView: TextView = findView(ViewResIds.countdownHint) as TextView
    private val dateView: TextView = findView(ViewResIds.cardUnit) as TextView
    private val progressView: View = findView(ViewResIds.cardProgress)
    private val timeView: TextView = findView(ViewResIds.cardTargetTime) as TextView
    private val pinBadge: View = findView(ViewResIds.cardPin)

    /**
     * This is set on each bind and cleared on recycle. While it is null, refreshProgress and
     * onAttach skip the countdown update.
     */
    var currentCard: Card? = null
    /**
     * -1 means no position. This class only ever writes -1, so any other value is set from
     * outside.
     */
    var boundPosition: Int = -1

    override fun onAttach() {
        super.onAttach()
        onAttached?.invoke(this)
        currentCard?.let { updateProgress(it.targetTime) }
    }

    override fun onDetach() {
        super.onDetach()
        onDetached?.invoke(this)
    }

    /**
     * onDetached fires here as well, so the owner may receive it twice for the same holder, once
     * from onDetach and once from recycling.
     */
    override fun onRecycle() {
        super.onRecycle()
        onDetached?.invoke(this)
        currentCard = null
        boundPosition = -1
    }

    override fun bind(item: Any?) {
        bindCard(item as Card?)
    }

    open fun bindCard(card: Card?) {
        currentCard = card
        boundPosition = -1
        // Unlike the other card holders, a null card is still bound: both texts become empty, the
        // pin badge is hidden and the countdown update is skipped.
        nameView.text = card?.name ?: ""
        timeView.text = card?.targetTimeStr ?: ""
        
        if (style == 2) {
            pinBadge.visibility = if (card?.isPinnedAlbum == true) View.VISIBLE else View.GONE
        } else {
            pinBadge.visibility = if (card?.isPinned == true) View.VISIBLE else View.GONE
        }

        if (card != null) {
            updateProgress(card.targetTime)
        }

        if (AppSettings.showTargetTimeText) {
            timeView.show()
        } else {
            timeView.gone()
        }

        nameView.applyFontFromSettings(StringResIds.cardName)
    }

    fun refreshProgress() {
        currentCard?.let { updateProgress(it.targetTime) }
    }

    private fun updateProgress(targetTime: Long) {
        CountdownFormatter.updateCountdown(
            targetTime, dayCountView, unitView, labelView, hintView, dateView, progressView, getContext()
        )
    }
}
