// Stand-in for ML Kit's InputImage (com.google.mlkit; the served AAR needs native code that does not
// run on a JVM): the decoded bitmap of an image file.
package com.google.mlkit.vision.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.IOException

class InputImage private constructor(internal val bitmap: Bitmap) {

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun fromFilePath(context: Context, imageUri: Uri): InputImage {
            val bitmap = context.contentResolver.openInputStream(imageUri)?.use { BitmapFactory.decodeStream(it) }
                ?: throw IOException("Cannot decode an image from $imageUri")
            return InputImage(bitmap)
        }
    }
}
