// Stand-in for FadingTextView (com.tomer.fadingtextview, not served by any registry): a TextView that
// shows the texts given to setTexts one after another, fading between them, until pause().
package com.tomer.fadingtextview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class FadingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var texts: Array<out CharSequence> = emptyArray()
    private var position = 0
    private var paused = false

    /** How long each text stays, in milliseconds. */
    var timeout: Long = 15000L

    private val next = Runnable { fadeToNext() }

    fun setTexts(texts: Array<String>) {
        require(texts.isNotEmpty()) { "There must be at least one text" }
        this.texts = texts
        position = 0
        removeCallbacks(next)
        animate().cancel()
        alpha = 1f
        text = texts[0]
        schedule()
    }

    /** Stops the cycling; the text shown now (or set later with setText) stays. */
    fun pause() {
        paused = true
        removeCallbacks(next)
        animate().cancel()
        alpha = 1f
    }

    /** Starts the cycling again from the text shown now. */
    fun resume() {
        paused = false
        schedule()
    }

    private fun schedule() {
        removeCallbacks(next)
        if (!paused && texts.size > 1 && isAttachedToWindow) postDelayed(next, timeout)
    }

    private fun fadeToNext() {
        animate().alpha(0f).setDuration(FADE_MILLIS).withEndAction {
            position = (position + 1) % texts.size
            text = texts[position]
            animate().alpha(1f).setDuration(FADE_MILLIS).withEndAction { schedule() }.start()
        }.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        schedule()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(next)
        animate().cancel()
        alpha = 1f
        super.onDetachedFromWindow()
    }

    private companion object {
        const val FADE_MILLIS = 300L
    }
}
