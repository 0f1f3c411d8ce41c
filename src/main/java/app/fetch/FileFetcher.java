/*
 * Loads an image from a local file URI. The factory accepts only file URIs. fetch reads the URI's
 * file path into an Okio Path and returns an image source read from the request's file system,
 * marked as from disk, with a MIME type taken from the file extension.
 */
package app.fetch;

import coil3.ImageLoader;
import coil3.Uri;
import coil3.decode.DataSource;
import coil3.UriKt;
import coil3.decode.ImageSourceKt;
import coil3.fetch.SourceFetchResult;
import coil3.request.Options;
import coil3.util.FileSystemsKt;
import coil3.util.MimeTypeMap;
import coil3.util.UtilsKt;

import okio.Path;

import kotlin.coroutines.Continuation;

public final class FileFetcher implements Fetcher {

    public final Options options;

    public final Uri source;

    public FileFetcher(Uri source, Options options) {
        this.source = source;
        this.options = options;
    }

    @Override
    public Object fetch(Continuation continuation) {
        String filePath = UriKt.getFilePath(this.source);

        // A URI with no file path fails here with IllegalStateException before any file access.
        if (filePath == null) {
            throw new IllegalStateException("filePath == null");
        }

        // false skips normalization, so segments such as ".." stay in the path as written.
        Path path = Path.get(filePath, false);
        // A path like /sdcard/p.jpg gives the extension jpg and so image/jpeg; an unknown
        // extension gives a null MIME type.
        return new SourceFetchResult(ImageSourceKt.ImageSource(path, this.options.getFileSystem(), null, null, null), MimeTypeMap.INSTANCE.getMimeTypeFromExtension(FileSystemsKt.getExtension(path)), DataSource.DISK);
    }

    public static final class Factory implements Fetcher.FetcherFactory {
        @Override
        public Fetcher create(Object data, Options options, ImageLoader imageLoader) {
            // Unchecked cast; data that isn't a Uri throws ClassCastException.
            return this.createFetcher((Uri) data, options, imageLoader);
        }

        public Fetcher createFetcher(Uri data, Options options, ImageLoader imageLoader) {
            if (UtilsKt.isFileUri(data)) {
                return new FileFetcher(data, options);
            }
            // Any URI that isFileUri rejects gets null instead of a fetcher.
            return null;
        }
    }
}
