// Stand-in for ML Kit's Barcode (com.google.mlkit; the served AAR needs native code that does not run
// on a JVM): one code found in an image.
package com.google.mlkit.vision.barcode.common

class Barcode internal constructor(
    /** The encoded text, or null when it is not text. */
    val rawValue: String?,
    val format: Int
) {
    companion object {
        const val FORMAT_QR_CODE = 256
    }
}
