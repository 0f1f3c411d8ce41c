/*
 * Sends the same request again after an IOException until it succeeds, the retry budget runs out
 * or the call is cancelled.
 */
package app.network.retry

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * 网络异常（IOException）时重发请求，最多重试 maxRetry 次
 */
class RetryInterceptor(private val maxRetry: Int = 2) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var retry = 0
        while (true) {
            try {
                return chain.proceed(request)
            } catch (e: IOException) {
                // With maxRetry 2 the request runs at most three times; with maxRetry 0 it runs
                // once. A cancelled call rethrows at once.
                if (retry >= maxRetry || chain.call().isCanceled()) throw e
                retry++
            }
        }
    }
}
