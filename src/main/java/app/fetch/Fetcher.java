/*
 * A factory maps request data to a Fetcher, whose fetch takes a Kotlin continuation and returns an
 * Object.
 */
package app.fetch;

import coil3.ImageLoader;
import coil3.request.Options;

import kotlin.coroutines.Continuation;

public interface Fetcher {
    Object fetch(Continuation continuation);

    public interface FetcherFactory {
        Fetcher create(Object data, Options options, ImageLoader imageLoader);

    }
}
