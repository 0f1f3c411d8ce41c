// Stand-in for ML Kit's BarcodeScanning (com.google.mlkit; the served AAR needs native code that does
// not run on a JVM): hands out scanners.
package com.google.mlkit.vision.barcode

object BarcodeScanning {
    @JvmStatic
    fun getClient(options: BarcodeScannerOptions) = BarcodeScanner(options)
}
