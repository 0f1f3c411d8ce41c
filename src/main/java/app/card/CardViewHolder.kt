/*
 * Binds a Card to a list row. bind casts the item and hands it to bindCard, which fills the name,
 * target time and pin badge through bindTexts, then passes the countdown fields to CountdownBinder
 * through bindProgress. Every view lookup runs once at construction, so the layout passed in must
 * contain every listed id. Subclasses can override bindCard or bindProgress and still reuse
 * bindTexts.
 */
package app.card

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fendato.days.base.list.BaseViewHolder
import app.countdown.CountdownBinder
import app.res.LayoutIds
import app.res.StringResIds
import app.res.ViewResIds
import app.settings.AppSettings
import app.util.setGone as gone
import app.ui.ext.show
import com.fendato.days.common.util.applyFontFromSettings
import com.fendato.days.data.model.Card

open class CardViewHolder(parent: ViewGroup, layoutRes: Int = LayoutIds.itemCard, private val style: Int = 1) : BaseViewHolder<Any?>(parent, layoutRes) {

    private val nameView: TextView = findView(ViewResIds.cardName) as TextView
    private val dayCountView: TextView = findView(ViewResIds.cardDays) as TextView
    private val unitView: TextView = findView(ViewResIds.cardUnit) as TextView
    private val labelView: TextView = findView(ViewResIds.cardLabel) as TextView
    private val timeView: TextView = findView(ViewResIds.cardTargetTime) as TextView
    private val progressView: View = findView(ViewResIds.cardProgress)
    private val pinBadge: View = findView(ViewResIds.cardPin)

    override fun bind(item: Any?) {
        // A non-null item that is not a Card throws ClassCastException. A null item passes
        // through, and bindCard returns without touching any view.
        bindCard(item as Card?)
    }

    protected fun bindTexts(card: Card) {
        nameView.text = card.name
        timeView.text = card.targetTimeStr
        // Style 2 shows the album pin flag instead of the list pin flag
        if (style == 2) {
            pinBadge.visibility = if (card.isPinnedAlbum) View.VISIBLE else View.GONE
        } else {
            pinBadge.visibility = if (card.isPinned) View.VISIBLE else View.GONE
        }
        // The setting is read on every bind, so a changed value shows up as rows are rebound.
        if (AppSettings.showTargetTimeText) {
            timeView.show()
        } else {
            timeView.gone()
        }
        nameView.applyFontFromSettings(StringResIds.cardName)
    }

    open fun bindCard(card: Card?) {
        if (card == null) return
        bindTexts(card)
        bindProgress(card)
    }

    protected open fun bindProgress(card: Card) {
        CountdownBinder.bindCountdown(card.targetTime, dayCountView, unitView, labelView, progressView, getContext())
    }
}
