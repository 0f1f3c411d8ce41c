/*
 * Binds a Card to a row with a circular progress ring. bindTexts fills the name, target time and
 * pin badge and fixes the day count to one centred line. CircleProgressBinder then receives the
 * whole card with the ring and the countdown views. A null card returns before any view changes.
 * The ring is cast to CircleProgressBarView, so construction throws ClassCastException if the view
 * under that id has another type.
 */
package app.card

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fendato.days.base.list.BaseViewHolder
import app.countdown.CircleProgressBinder
import app.res.LayoutIds
import app.res.StringResIds
import app.res.ViewResIds
import app.settings.AppSettings
import app.util.setGone as gone
import app.ui.ext.show
import com.fendato.days.common.ui.CircleProgressBarView
import com.fendato.days.common.util.applyFontFromSettings
import com.fendato.days.data.model.Card

open class ProgressCardHolder(parent: ViewGroup, layoutRes: Int = LayoutIds.itemProgressCard, private val style: Int = 1) : BaseViewHolder<Any?>(parent, layoutRes) {

    private val progressRing: CircleProgressBarView = findView(ViewResIds.cardProgressRing) as CircleProgressBarView
    private val nameView: TextView = findView(ViewResIds.cardName) as TextView
    private val dayCountView: TextView = findView(ViewResIds.cardDays) as TextView
    private val unitView: TextView = findView(ViewResIds.cardUnit) as TextView
    private val labelView: TextView = findView(ViewResIds.cardLabel) as TextView
    private val timeView: TextView = findView(ViewResIds.cardTargetTime) as TextView
    private val progressView: View = findView(ViewResIds.cardProgress)
    private val pinBadge: View = findView(ViewResIds.cardPin)

    override fun bind(item: Any?) {
        bindCard(item as Card?)
    }

    private fun bindTexts(card: Card) {
        nameView.text = card.name
        timeView.text = card.targetTimeStr
        // Style 2 shows the album pin flag, and any other style value shows the list pin flag.
        if (style == 2) {
            pinBadge.visibility = if (card.isPinnedAlbum) View.VISIBLE else View.GONE
        } else {
            pinBadge.visibility = if (card.isPinned) View.VISIBLE else View.GONE
        }
        dayCountView.maxLines = 1
        dayCountView.gravity = Gravity.CENTER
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
        // This binder receives the whole Card rather than only its target time, unlike the binders
        // used by the other holders.
        CircleProgressBinder.bindCard(
            card, progressRing, progressView,
            dayCountView, unitView, labelView, getContext()
        )
    }
}
