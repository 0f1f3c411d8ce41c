package app.codec

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket

import okio.Sink
import okio.Source
import okio.sink
import okio.source

/**
 * Top-level file I/O utilities for Okio.
 * 
 * These functions provide convenient ways to create Okio sources and sinks
 * from files, input/output streams, and sockets.
 */

/**
 * Returns a new sink that writes to this file.
 * By default, this truncates the file before returning an output stream but you
 * can instead set [append] to true to skip truncation and append to the current
 * file.
 *
 * @param file The file to create a sink for
 * @param append Whether to append to the file rather than truncate it
 * @return A sink that writes to the file
 * @throws java.io.FileNotFoundException If the file cannot be opened for writing
 */
fun sink(file: File, append: Boolean = false): Sink {
    // The file is opened now, so failing to open it throws here rather than on the first write.
    return sink(FileOutputStream(file, append))
}

/**
 * Returns a sink that writes to this output stream.
 * 
 * The sink's timeout is a no-op timeout. For sinks that have proper timeout
 * support, use socket-based methods when available.
 *
 * @param outputStream The output stream to write to
 * @return A sink that writes to the output stream
 */
fun sink(outputStream: OutputStream): Sink {
    return outputStream.sink()
}

/**
 * Returns a sink that writes to this socket.
 * 
 * This method uses the socket's timeout configuration for write operations.
 * Closing the sink also closes the socket.
 *
 * @param socket The socket to write to
 * @return A sink that writes to the socket
 * @throws IOException If an I/O error occurs
 */
@Throws(IOException::class)
fun sink(socket: Socket): Sink {
    return socket.sink()
}

/**
 * Returns a source that reads from this file.
 *
 * @param file The file to read from
 * @return A source that reads from the file
 * @throws java.io.FileNotFoundException If the file cannot be opened for reading
 */
fun source(file: File): Source {
    return FileInputStream(file).source()
}

/**
 * Returns a source that reads from this input stream.
 * 
 * The source's timeout is a no-op timeout. For sources that have proper timeout
 * support, use socket-based methods when available.
 *
 * @param inputStream The input stream to read from
 * @return A source that reads from the input stream
 */
fun source(inputStream: InputStream): Source {
    return inputStream.source()
}

/**
 * Returns a source that reads from this socket.
 * 
 * This method uses the socket's timeout configuration for read operations.
 * Closing the source also closes the socket.
 *
 * @param socket The socket to read from
 * @return A source that reads from the socket
 * @throws IOException If an I/O error occurs
 */
@Throws(IOException::class)
fun source(socket: Socket): Source {
    return socket.source()
}
