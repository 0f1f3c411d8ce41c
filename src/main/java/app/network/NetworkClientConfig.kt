/*
 * Supplies the OkHttp and Retrofit settings for RetrofitServiceFactory: a disk cache, a persistent
 * cookie jar, signing, retry and logging interceptors, 25-second timeouts and a Gson converter.
 * The cookie jar is built lazily on first use and then reused by this instance. getInstance hands
 * out one shared configuration, created under a synchronized lazy.
 */
package app.network

import com.fendato.core.base.appContext
import com.fendato.core_network.RetrofitServiceFactory
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.GsonBuilder
import java.io.File
import java.util.concurrent.TimeUnit
import app.network.retry.RetryInterceptor
import app.network.logging.RequestLogInterceptor
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class NetworkClientConfig : RetrofitServiceFactory() {

    private val cookieJarLazy = lazy { createCookieJar() }

    /**
     * 设置 OkHttp 客户端构建
     */
    override fun configureClient(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        // 10L * 1024 * 1024 is 10,485,760 bytes, kept in the cxk_cache folder under the app cache
        // directory, so appContext must already be set when this runs.
        builder.cache(Cache(File(appContext.cacheDir, "cxk_cache"), 10L * 1024 * 1024)) // 10M
        builder.cookieJar(getCookieJar())
        // 添加签名拦截器
        builder.addInterceptor(SignatureInterceptor())
        // Application interceptors run in the order they are added, so SignatureInterceptor has
        // already added its headers when RetryInterceptor and RequestLogInterceptor see the
        // request.
        builder.addInterceptor(RetryInterceptor())
        builder.addInterceptor(RequestLogInterceptor())
        // 超时设置
        builder.connectTimeout(25, TimeUnit.SECONDS)   // 连接超时
            .readTimeout(25, TimeUnit.SECONDS)      // 读取超时
            .writeTimeout(25, TimeUnit.SECONDS)     // 写入超时
        return builder
    }

    /**
     * 设置 Retrofit 构建
     */
    override fun configureRetrofit(builder: Retrofit.Builder): Retrofit.Builder {
        return builder.addConverterFactory(
            GsonConverterFactory.create(
                GsonBuilder().create()
            )
        )
    }

    private fun createCookieJar() = PersistentCookieJar(
        SetCookieCache(),
        SharedPrefsCookiePersistor(appContext)
    )

    fun getCookieJar() = cookieJarLazy.value

    companion object {
        // 线程安全的单例模式
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NetworkClientConfig() }

        fun getInstance() = instanceLazy.value
    }
}
