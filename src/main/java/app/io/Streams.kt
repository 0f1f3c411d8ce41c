/*
 * Copies the remaining bytes of an input stream to an output stream through one reused buffer and
 * returns the total copied, closing neither stream.
 */
package app.io

import java.io.InputStream
import java.io.OutputStream

fun InputStream.copyTo(out: OutputStream, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    var bytesCopied: Long = 0
    val buffer = ByteArray(bufferSize)
    var bytes = this.read(buffer)
    while (bytes >= 0) {
        out.write(buffer, 0, bytes)
        bytesCopied += bytes
        bytes = this.read(buffer)
    }
    return bytesCopied
}
