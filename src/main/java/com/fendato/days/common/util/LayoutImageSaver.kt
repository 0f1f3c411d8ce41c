/*
 * Renders a ConstraintLayout into an ARGB_8888 bitmap and writes it as a PNG into the shared
 * images collection through MediaStore. saveLayoutToGallery calls layoutToBitmap and then
 * saveBitmapToGallery, and any exception thrown along the way goes to onError. Before drawing,
 * HARDWARE bitmaps inside ImageViews are replaced with software copies, because capture is done
 * with a forced software layer. Callbacks run synchronously on the calling thread.
 */
package com.fendato.days.common.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import java.io.IOException

object LayoutImageSaver {

    fun saveLayoutToGallery(
        context: Context,
        layout: ConstraintLayout,
        displayName: String,
        onSuccess: (Uri) -> Unit,
        onError: (Exception) -> Unit
    ) {
        try {
            val bitmap = layoutToBitmap(layout)
            saveBitmapToGallery(context, bitmap, displayName, onSuccess = onSuccess, onError = onError)
        } catch (e: Exception) {
            onError(e)
        }
    }

    fun layoutToBitmap(layout: ConstraintLayout): Bitmap {
        // A view that has not been laid out has zero size, and createBitmap rejects zero
        // dimensions, so the view is measured unconstrained and laid out at its natural size.
        if (layout.width == 0 || layout.height == 0) {
            layout.measure(
                android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED),
                android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED)
            )
            layout.layout(0, 0, layout.measuredWidth, layout.measuredHeight)
        }
        // This must run before drawing because software rendering cannot draw HARDWARE bitmaps; it
        // permanently replaces the drawables in the live views.
        copyHardwareBitmaps(layout)
        val previousLayerType = layout.layerType
        layout.setLayerType(android.view.View.LAYER_TYPE_SOFTWARE, null)
        val bitmap = Bitmap.createBitmap(layout.width, layout.height, Bitmap.Config.ARGB_8888)
        layout.draw(Canvas(bitmap))
        // Restoring the earlier layer type lets the on-screen view keep its normal rendering mode.
        layout.setLayerType(previousLayerType, null)
        return bitmap
    }

    fun copyHardwareBitmaps(view: android.view.View) {
        when (view) {
            is ImageView -> {
                val drawable = view.drawable
                if (drawable is BitmapDrawable) {
                    val bitmap = drawable.bitmap
                    if (bitmap != null && bitmap.config == Bitmap.Config.HARDWARE) {
                        val softwareBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
                        view.setImageDrawable(BitmapDrawable(view.resources, softwareBitmap))
                    }
                }
            }
            is ViewGroup -> {
                for (i in 0 until view.childCount) {
                    copyHardwareBitmaps(view.getChildAt(i))
                }
            }
        }
    }

    fun saveBitmapToGallery(
        context: Context,
        bitmap: Bitmap,
        displayName: String,
        mimeType: String = "image/png",
        onSuccess: (Uri) -> Unit,
        onError: (Exception) -> Unit
    ) {
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            // IS_PENDING 1 keeps the entry hidden from other apps until the write completes and
            // the flag is cleared below.
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }

        val resolver = context.contentResolver
        // VOLUME_EXTERNAL_PRIMARY and IS_PENDING both need API 29 or later.
        val collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        val uri = resolver.insert(collection, contentValues)

        if (uri == null) {
            onError(IOException("Failed to create new MediaStore record."))
            return
        }

        try {
            // Whatever mimeType says, the data is always written as PNG; the quality value 100 has
            // no effect on PNG output.
            resolver.openOutputStream(uri)?.use { stream ->
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                    throw IOException("Failed to save bitmap.")
                }
            }
        } catch (e: Exception) {
            // On failure the half-written record is deleted, so no empty pending entry is left
            // behind.
            resolver.delete(uri, null, null)
            onError(e)
            return
        }

        try {
            contentValues.clear()
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
            // Clearing IS_PENDING publishes the image; if this step throws, the record is deleted
            // just as it is for a write failure.
            resolver.update(uri, contentValues, null, null)
            onSuccess(uri)
        } catch (e: Exception) {
            resolver.delete(uri, null, null)
            onError(e)
        }
    }
}
