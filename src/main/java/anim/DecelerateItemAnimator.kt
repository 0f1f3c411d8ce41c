/*
 * Gives the add, remove, move and change animations of a RecyclerView one interpolator chosen by
 * the caller. DefaultItemAnimator keeps its own durations, bookkeeping and start order. Each
 * override first lets the superclass queue the pending animation, then sets the interpolator on
 * that item view's ViewPropertyAnimator.
 */
package anim

import android.view.animation.Interpolator
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * DefaultItemAnimator 的增、删、移动、变更动画改用给定的插值器（时长仍由 add/remove/move/changeDuration 决定）
 */
class DecelerateItemAnimator(private val interpolator: Interpolator) : DefaultItemAnimator() {

    // super resets each view's animator to the default interpolator; it is replaced right after,
    // before runPendingAnimations starts the animations.

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean =
        super.animateAdd(holder).also { holder.itemView.animate().interpolator = interpolator }

    /**
     * The Boolean from super is passed on unchanged; RecyclerView uses it to decide whether
     * runPendingAnimations must be called.
     */
    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean =
        super.animateRemove(holder).also { holder.itemView.animate().interpolator = interpolator }

    override fun animateMove(holder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean =
        super.animateMove(holder, fromX, fromY, toX, toY).also {
            holder.itemView.animate().interpolator = interpolator
        }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        fromLeft: Int,
        fromTop: Int,
        toLeft: Int,
        toTop: Int
    ): Boolean = super.animateChange(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop).also {
        // Both holders get the interpolator, because a change can animate the old view out and the
        // new view in.
        oldHolder.itemView.animate().interpolator = interpolator
        newHolder.itemView.animate().interpolator = interpolator
    }
}
