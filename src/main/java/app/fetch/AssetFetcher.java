/*
 * Loads an image bundled in the app's assets, given an asset URI. The factory accepts only asset
 * URIs. fetch turns the URI path into an asset name, opens it through the context's AssetManager,
 * and wraps the stream as a disk-sourced image source whose MIME type is guessed from that name.
 * Any exception raised while opening reaches the caller unchanged and undeclared.
 */
package app.fetch;

import coil3.ImageLoader;
import coil3.Uri;
import coil3.decode.AssetMetadata;
import coil3.decode.DataSource;
import coil3.UriKt;
import coil3.decode.ImageSourceKt;
import coil3.fetch.SourceFetchResult;
import coil3.request.Options;
import coil3.util.MimeTypeMap;
import coil3.util.Utils_androidKt;

import okio.Okio;

import java.io.InputStream;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

public final class AssetFetcher implements Fetcher {

    public final Options options;

    public final Uri source;

    public AssetFetcher(Uri source, Options options) {
        this.source = source;
        this.options = options;
    }

    @Override
    public Object fetch(Continuation continuation) {
        try {
            // Drops the first path segment and joins the rest with "/" with no limit; the segments
            // [android_asset, img, a.png] give "img/a.png".
            String path = CollectionsKt.joinToString(CollectionsKt.drop(UriKt.getPathSegments(this.source), 1), "/", "", "", -1, "...", null);
            // Throws an IOException when no asset has that name; sneakyThrow passes it on as is.
            InputStream input = this.options.getContext().getAssets().open(path);

            // The stream is buffered through Okio, and AssetMetadata records the name. The MIME
            // type comes from the name's extension, so "img/a.png" gives image/png, and it may be
            // null for an unknown extension.
            return new SourceFetchResult(ImageSourceKt.ImageSource(Okio.buffer(Okio.source(input)), this.options.getFileSystem(), new AssetMetadata(path)), MimeTypeMap.INSTANCE.getMimeTypeFromUrl(path), DataSource.DISK);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as the one from opening the asset) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Factory implements Fetcher.FetcherFactory {
        @Override
        public Fetcher create(Object data, Options options, ImageLoader imageLoader) {
            // Unchecked cast: data that isn't a Uri throws ClassCastException.
            return this.createFetcher((Uri) data, options, imageLoader);
        }

        public Fetcher createFetcher(Uri data, Options options, ImageLoader imageLoader) {
            if (Utils_androidKt.isAssetUri(data)) {
                return new AssetFetcher(data, options);
            }
            // Any URI that isn't an asset URI gets null instead of a fetcher.
            return null;
        }
    }
}
