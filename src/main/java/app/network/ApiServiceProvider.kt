/*
 * Caches one ApiService for the current base address and rebuilds it whenever the configured
 * address differs from the one used last.
 */
package app.network

import app.settings.AppSettings
import com.fendato.days.common.network.ApiService

/**
 * 全局唯一的 ApiService。基础地址取 AppSettings.serverUrl（为空时用 ApiService.SERVER_URL），
 * 地址改变后下次访问会按新地址重建。
 */
object ApiServiceProvider {
    private var baseUrl: String? = null
    private var service: ApiService? = null

    val apiService: ApiService
        /**
         * Synchronized, so two threads that see a changed address do not each build and store a
         * service.
         */
        @Synchronized get() {
            val url = AppSettings.serverUrl.ifEmpty { ApiService.SERVER_URL }
            // The cache is reused only when the address matches; the first call finds no service
            // and always builds one.
            service?.let { if (url == baseUrl) return it }
            return NetworkClientConfig.getInstance().getApi(ApiService::class.java, url).also {
                baseUrl = url
                service = it
            }
        }
}
