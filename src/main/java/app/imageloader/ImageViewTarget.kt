/*
 * Adapts an ImageView as a Coil view target: the drawable property reads and writes the view's
 * image directly, and two targets are equal, and hash alike, when they wrap the same view.
 */
package app.imageloader

import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil3.target.GenericViewTarget

/**
 * [GenericViewTarget] 的 [ImageView] 实现。
 */
open class ImageViewTarget(
    override val view: ImageView
) : GenericViewTarget<ImageView>() {

    override var drawable: Drawable?
        get() = view.drawable
        set(value) = view.setImageDrawable(value)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ImageViewTarget && view == other.view
    }

    override fun hashCode(): Int = view.hashCode()

    override fun toString(): String = "ImageViewTarget(view=$view)"
}
