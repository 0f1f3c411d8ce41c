package app.codec

import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okio.Sink
import okio.Source
import okio.buffer

/**
 * Top-level buffer utility functions for Okio.
 * 
 * These functions provide convenient ways to create and work with buffered
 * sources and sinks.
 */

/**
 * Returns a new sink.
 *
 * @return A new sink
 */
fun newSink(): Sink {
    return Buffer()
}

/**
 * Returns a buffered sink that wraps this sink.
 *
 * @return A buffered sink wrapping this sink
 */
fun buffer(sink: Sink): BufferedSink {
    // Each call makes a new wrapper with its own buffer, so wrap a sink once and reuse it.
    return sink.buffer()
}

/**
 * Returns a buffered source that wraps this source.
 *
 * @return A buffered source wrapping this source
 */
fun buffer(source: Source): BufferedSource {
    // Each call makes a new wrapper with its own buffer, so wrap a source once and reuse it.
    return source.buffer()
}
