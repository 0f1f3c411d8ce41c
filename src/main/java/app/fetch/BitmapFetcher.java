/*
 * Serves an in-memory Bitmap as an image. fetch wraps the Bitmap in a BitmapDrawable tied to the
 * request context's resources and reports it as unsampled and taken from memory. The factory
 * accepts whatever data it gets, casting it to Bitmap.
 */
package app.fetch;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import coil3.ImageLoader;
import coil3.decode.DataSource;
import coil3.request.Options;
import coil3.Image_androidKt;
import coil3.fetch.ImageFetchResult;

import kotlin.coroutines.Continuation;

public final class BitmapFetcher implements Fetcher {

    public final Options options;

    public final Bitmap bitmap;

    public BitmapFetcher(Bitmap bitmap, Options options) {
        this.bitmap = bitmap;
        this.options = options;
    }

    @Override
    public Object fetch(Continuation continuation) {
        // No decoding takes place; false marks the image as not sampled down from a larger source.
        return new ImageFetchResult(Image_androidKt.asImage(new BitmapDrawable(this.options.getContext().getResources(), this.bitmap)), false, DataSource.MEMORY);
    }

    public static final class Factory implements Fetcher.FetcherFactory {
        @Override
        public Fetcher create(Object data, Options options, ImageLoader imageLoader) {
            // Non-Bitmap data throws ClassCastException here.
            return this.createFetcher((Bitmap) data, options, imageLoader);
        }

        public Fetcher createFetcher(Bitmap data, Options options, ImageLoader imageLoader) {
            return new BitmapFetcher(data, options);
        }
    }
}
