/*
 * Scanner viewfinder that empties the earlier possible-result points before each draw, so
 * super.onDraw paints its frame without those points.
 */
package app.ui

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import com.journeyapps.barcodescanner.ViewfinderView

class CleanViewfinderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewfinderView(context, attrs) {

    override fun onDraw(canvas: Canvas) {
        lastPossibleResultPoints.clear() // ✅ Только очищаем точки, рамку НЕ трогаем
        super.onDraw(canvas)
    }
}
