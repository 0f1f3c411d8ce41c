package app.fetch;

import coil3.ImageLoader;
import coil3.Uri;
import coil3.decode.DataSource;
import coil3.decode.t_2;
import coil3.i0_2;
import coil3.request.Options;
import coil3.util.d0_2;

import codec.Path;

import coroutines.Continuation;

/**
 * Opens a file by the path taken from the Uri and reports it as read from disk.
 */
public final class FileFetcher implements Fetcher {

    public final Options options;

    public final Uri source;

    public FileFetcher(Uri source, Options options) {
        this.source = source;
        this.options = options;
    }

    @Override
    public Object fetch(Continuation continuation) {
        Path.Companion companion = Path.Companion;
        String filePath = i0_2.d(this.source);

        // A Uri with no file path fails here with IllegalStateException before any file is
        // touched.
        if (filePath == null) {
            throw new IllegalStateException("filePath == null");
        }

        Path path = Path.Companion.get$default(companion, filePath, false, 1, null);
        return new SourceResult(t_2.d(path, this.options.getFileSystem(), null, null, null, 28, null), coil3.util.t_2.a.a(coil3.util.j_2.d(path)), DataSource.DISK);
    }

    public static final class Factory implements Fetcher.FetcherFactory {
        @Override
        public Fetcher create(Object data, Options options, ImageLoader imageLoader) {
            return this.createFetcher((Uri) data, options, imageLoader);
        }

        public Fetcher createFetcher(Uri data, Options options, ImageLoader imageLoader) {
            // Returns null when the check on data fails, and then no fetcher is made.
            if (d0_2.m(data)) {
                return new FileFetcher(data, options);
            }
            return null;
        }
    }
}
