package com.lanroren.catalogue.network

import android.content.Context
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Moves each request onto the selected host: the base URL its Retrofit was built on ([builtOn])
 * is replaced at the start of the request URL by [host] (scheme, host, port and leading path), so
 * the target can change while the services keep their clients. A null host sends requests as built.
 */
abstract class HostSelectionInterceptor(private val builtOn: HttpUrl) : Interceptor {

    @Volatile
    var host: HttpUrl? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val host = host ?: return chain.proceed(request)
        val url = request.url.toString()
        val base = builtOn.toString()
        if (!url.startsWith(base)) return chain.proceed(request)
        return chain.proceed(request.newBuilder().url(host.toString() + url.substring(base.length)).build())
    }

    /**
     * Main API: RetrofitFactoryImpl.changeApiUrl sets the root of the selected ApiEnv.
     */
    class LanrorenHostInterceptor : HostSelectionInterceptor(RetrofitFactoryImpl.API_BASE_URL.toHttpUrl())

    /**
     * Datahub CMS: its requests go to [host] (a host name), on the Datahub base URL.
     */
    class DatahubHostInterceptor(host: String?, val applicationContext: Context) :
        HostSelectionInterceptor(RetrofitFactoryImpl.DATAHUB_BASE_URL.toHttpUrl()) {
        init {
            this.host = host?.let { RetrofitFactoryImpl.DATAHUB_BASE_URL.toHttpUrl().newBuilder().host(it).build() }
        }
    }
}
