/*
 * Serves a ByteBuffer as an image source. fetch reads it through ByteBufferSources.asSource,
 * buffered by Okio, and attaches ByteBufferMetadata for the same buffer. No MIME type is given,
 * and the data is marked as taken from memory.
 */
package app.fetch;

import coil3.ImageLoader;
import coil3.decode.ByteBufferMetadata;
import coil3.decode.DataSource;
import coil3.decode.ImageSourceKt;
import coil3.fetch.SourceFetchResult;
import coil3.request.Options;

import okio.Okio;

import java.nio.ByteBuffer;

import kotlin.coroutines.Continuation;

public final class ByteBufferFetcher implements Fetcher {

    public final Options options;

    public final ByteBuffer buffer;

    public ByteBufferFetcher(ByteBuffer buffer, Options options) {
        this.buffer = buffer;
        this.options = options;
    }

    @Override
    public Object fetch(Continuation continuation) {
        // asSource reads from a slice, so the caller's buffer keeps its position, and only the
        // bytes from that position up to its limit are read.
        return new SourceFetchResult(ImageSourceKt.ImageSource(Okio.buffer(ByteBufferSources.asSource(this.buffer)), this.options.getFileSystem(), new ByteBufferMetadata(this.buffer)), null, DataSource.MEMORY);
    }

    public static final class Factory implements Fetcher.FetcherFactory {
        @Override
        public Fetcher create(Object data, Options options, ImageLoader imageLoader) {
            // Unchecked cast; data that isn't a ByteBuffer throws ClassCastException.
            return this.createFetcher((ByteBuffer) data, options, imageLoader);
        }

        public Fetcher createFetcher(ByteBuffer data, Options options, ImageLoader imageLoader) {
            return new ByteBufferFetcher(data, options);
        }
    }
}
