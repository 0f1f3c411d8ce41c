/*
 * Builds Retrofit service instances. getApi creates a new OkHttp client and Retrofit for each
 * call, and subclasses customise both builders through the two abstract hooks before the service
 * is created.
 */
package com.fendato.core_network

import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Retrofit 服务工厂：子类配置 OkHttp 客户端和 Retrofit，getApi 按基础地址创建接口实例
 */
abstract class RetrofitServiceFactory {

    /**
     * 配置 OkHttp 客户端（缓存、拦截器、超时等）
     */
    abstract fun configureClient(builder: OkHttpClient.Builder): OkHttpClient.Builder

    /**
     * 配置 Retrofit（转换器等）
     */
    abstract fun configureRetrofit(builder: Retrofit.Builder): Retrofit.Builder

    fun <T> getApi(service: Class<T>, baseUrl: String): T {
        val builder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(configureClient(OkHttpClient.Builder()).build())
        // configureRetrofit runs after baseUrl and client are set, so it can override them.
        return configureRetrofit(builder).build().create(service)
    }
}
