// Stand-in for ML Kit's BarcodeScanner (com.google.mlkit; the served AAR needs native code that does
// not run on a JVM): finds the codes in an image with ZXing, off the main thread, as a Play Task.
package com.google.mlkit.vision.barcode

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.GenericMultipleBarcodeReader
import java.io.Closeable
import java.util.concurrent.Executors

class BarcodeScanner internal constructor(private val options: BarcodeScannerOptions) : Closeable {

    private val executor = Executors.newSingleThreadExecutor()

    /** The codes found (an empty list when there are none); listeners run on the main thread. */
    fun process(image: InputImage): Task<List<Barcode>> = Tasks.call(executor) { scan(image) }

    private fun scan(image: InputImage): List<Barcode> {
        val formats = options.formats.mapNotNull { ZXING_FORMATS[it] }
        if (formats.isEmpty()) return emptyList()
        val bitmap = image.bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val binary = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        val hints = mapOf(DecodeHintType.POSSIBLE_FORMATS to formats, DecodeHintType.TRY_HARDER to true)
        val results = try {
            GenericMultipleBarcodeReader(MultiFormatReader()).decodeMultiple(binary, hints)
        } catch (e: NotFoundException) {
            emptyArray()
        }
        return results.map { result ->
            Barcode(result.text, ZXING_FORMATS.entries.first { it.value == result.barcodeFormat }.key)
        }
    }

    override fun close() {
        executor.shutdown()
    }

    private companion object {
        val ZXING_FORMATS = mapOf(Barcode.FORMAT_QR_CODE to BarcodeFormat.QR_CODE)
    }
}
