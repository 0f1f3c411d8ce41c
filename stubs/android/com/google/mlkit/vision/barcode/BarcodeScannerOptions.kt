// Stand-in for ML Kit's BarcodeScannerOptions (com.google.mlkit; the served AAR needs native code that
// does not run on a JVM): which barcode formats to look for.
package com.google.mlkit.vision.barcode

class BarcodeScannerOptions private constructor(internal val formats: Set<Int>) {

    class Builder {
        private val formats = LinkedHashSet<Int>()

        fun setBarcodeFormats(format: Int, vararg moreFormats: Int): Builder {
            formats.clear()
            formats.add(format)
            formats.addAll(moreFormats.toList())
            return this
        }

        fun build() = BarcodeScannerOptions(formats.toSet())
    }
}
