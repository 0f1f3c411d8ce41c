/*
 * Serves an in-memory Drawable as an image. A vector drawable is drawn into a Bitmap sized by the
 * request options, and any other drawable is passed through unchanged. The result is marked as
 * taken from memory, and as sampled only when it was drawn into a Bitmap.
 */
package app.fetch;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import coil3.ImageLoader;
import coil3.decode.DataSource;
import coil3.request.Options;
import coil3.Image_androidKt;
import coil3.fetch.ImageFetchResult;
import coil3.request.ImageRequests_androidKt;
import coil3.size.Precision;
import coil3.util.DrawableUtils;
import coil3.util.Utils_androidKt;

import kotlin.coroutines.Continuation;

public final class DrawableFetcher implements Fetcher {

    public final Options options;

    public final Drawable drawable;

    public DrawableFetcher(Drawable drawable, Options options) {
        this.drawable = drawable;
        this.options = options;
    }

    @Override
    public Object fetch(Continuation continuation) {
        Drawable drawable;
        // The one isVector check decides both whether to draw into a Bitmap and the sampled flag
        // in the result.
        boolean isSampled = Utils_androidKt.isVector(this.drawable);
        if (isSampled) {
            // Bitmap config, target size and scale come from the options; the last argument is
            // true only when precision is INEXACT.
            Bitmap bitmap = DrawableUtils.INSTANCE.convertToBitmap(this.drawable, ImageRequests_androidKt.getBitmapConfig(this.options), this.options.getSize(), this.options.getScale(), this.options.getPrecision() == Precision.INEXACT);
            // The resources come from the request context, which sets the new drawable's target
            // density.
            drawable = new BitmapDrawable(this.options.getContext().getResources(), bitmap);
        } else {
            // Other drawables, such as a BitmapDrawable, are used as given, whatever the requested
            // size.
            drawable = this.drawable;
        }

        return new ImageFetchResult(Image_androidKt.asImage(drawable), isSampled, DataSource.MEMORY);
    }

    public static final class Factory implements Fetcher.FetcherFactory {
        @Override
        public Fetcher create(Object data, Options options, ImageLoader imageLoader) {
            // Unchecked cast; data that isn't a Drawable throws ClassCastException.
            return this.createFetcher((Drawable) data, options, imageLoader);
        }

        public Fetcher createFetcher(Drawable data, Options options, ImageLoader imageLoader) {
            return new DrawableFetcher(data, options);
        }
    }

}
