package app.fetch;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import coil3.ImageLoader;
import coil3.decode.DataSource;
import coil3.request.Options;
import coil3.request.i_2;
import coil3.util.e0_2;
import coil3.v_2;

import sizing.Precision;

import coroutines.Continuation;

/**
 * Passes a Drawable through, or redraws it into a bitmap sized from the options when the check on
 * it passes.
 */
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
        // The same check result is reported as the sampled flag of the result.
        boolean isSampled = e0_2.j(this.drawable);
        if (isSampled) {
            // The last argument is true only when the precision is INEXACT.
            Bitmap bitmap = coil3.util.h_2.a.a(this.drawable, i_2.h(this.options), this.options.k(), this.options.j(), this.options.getPrecision() == Precision.INEXACT);
            drawable = new BitmapDrawable(this.options.getContext().getResources(), bitmap);
        } else {
            // Otherwise the original drawable is returned unchanged.
            drawable = this.drawable;
        }

        return new ImageResult(v_2.c(drawable), isSampled, DataSource.MEMORY);
    }

    public static final class Factory implements Fetcher.FetcherFactory {
        @Override
        public Fetcher create(Object data, Options options, ImageLoader imageLoader) {
            return this.createFetcher((Drawable) data, options, imageLoader);
        }

        public Fetcher createFetcher(Drawable data, Options options, ImageLoader imageLoader) {
            return new DrawableFetcher(data, options);
        }
    }

}
