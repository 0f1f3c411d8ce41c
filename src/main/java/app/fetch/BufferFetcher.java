/*
 * Serves a raw byte array as an image source. fetch copies the bytes into a new Okio Buffer and
 * returns it with no metadata and no MIME type, marked as taken from memory.
 */
package app.fetch;

import coil3.ImageLoader;
import coil3.decode.DataSource;
import coil3.decode.ImageSourceKt;
import coil3.fetch.SourceFetchResult;
import coil3.request.Options;

import okio.Buffer;

import kotlin.coroutines.Continuation;

public final class BufferFetcher implements Fetcher {

    public final Options options;

    public final byte[] bytes;

    public BufferFetcher(byte[] bytes, Options options) {
        this.bytes = bytes;
        this.options = options;
    }

    @Override
    public Object fetch(Continuation continuation) {
        Buffer buffer = new Buffer();
        // Okio copies the array, so later changes to bytes don't affect this fetch; an empty array
        // yields an empty source.
        buffer.write(this.bytes);

        // The null MIME type leaves the format to be found from the bytes themselves.
        return new SourceFetchResult(ImageSourceKt.ImageSource(buffer, this.options.getFileSystem(), null), null, DataSource.MEMORY);
    }

    public static final class Factory implements Fetcher.FetcherFactory {

        @Override
        public Fetcher create(Object data, Options options, ImageLoader imageLoader) {
            // Unchecked cast; data that isn't a byte[] throws ClassCastException.
            return this.createFetcher((byte[]) data, options, imageLoader);
        }

        public Fetcher createFetcher(byte[] data, Options options, ImageLoader imageLoader) {
            return new BufferFetcher(data, options);
        }
    }
}
