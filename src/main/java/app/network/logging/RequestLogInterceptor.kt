/*
 * Logs one line before and one after each request sent down the chain, and times the request with
 * the monotonic nanosecond clock.
 */
package app.network.logging

import com.blankj.utilcode.util.LogUtils
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * 打印请求方法、地址、响应码和耗时
 */
class RequestLogInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        LogUtils.i("--> ${request.method} ${request.url} type=${request.header("type")}")
        val start = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            LogUtils.i("<-- HTTP FAILED ${request.url}: $e")
            throw e
        }
        // Covers the rest of the chain; for example, 250000000 ns elapsed is logged as 250ms.
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start)
        LogUtils.i("<-- ${response.code} ${request.url} (${tookMs}ms)")
        return response
    }
}
