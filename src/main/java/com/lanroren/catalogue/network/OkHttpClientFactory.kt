/*
 * RetrofitFactoryImpl.build passes its timeout flag, token interceptor, host interceptor and
 * header flag straight through to buildOkHttpClient.
 */
package com.lanroren.catalogue.network

import android.app.Application
import okhttp3.Interceptor
import okhttp3.OkHttpClient

interface OkHttpClientFactory {

    fun getAdditionalInterceptors(): List<Interceptor>?

    fun buildOkHttpClient(
        longTimeout: Boolean,
        tokenInterceptor: TokenInterceptor?,
        application: Application,
        hostInterceptor: Interceptor?,
        withHeaderInterceptors: Boolean
    ): OkHttpClient
}
