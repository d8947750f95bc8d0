/*
 * Builds one Retrofit per backend, each with its own client from the injected factory and a Gson
 * converter over the shared Gson. Every builder goes through build and differs only in base URL,
 * host interceptor and header flag. Only the main and Datahub clients get a host interceptor.
 */
package com.lanroren.catalogue.network

import android.app.Application
import com.lanroren.catalogue.BuildConfig
import com.lanroren.catalogue.network.RetrofitFactory.ApiEnv
import com.google.gson.Gson
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Every base URL derives from the API_BASE_URL setting. The main API goes through
 * LanrorenHostInterceptor, so changeApiUrl moves the services already built onto another ApiEnv.
 */
class RetrofitFactoryImpl(
    val factory: OkHttpClientFactory,
    val gson: Gson,
    val context: Application
) : RetrofitFactory, KoinComponent {

    /**
     * by inject resolves the interceptor lazily, on first use, and then keeps that one instance.
     * Because of this, changeApiUrl reaches every main-API client this factory has built.
     */
    private val lanrorenHostInterceptor: HostSelectionInterceptor.LanrorenHostInterceptor by inject()
    private val datahubHostInterceptor: HostSelectionInterceptor.DatahubHostInterceptor by inject()

    /**
     * Each call asks the factory for a new client. withHeaderInterceptors defaults to true, which
     * buildRetrofit, buildDatahubRetrofit and buildKdataRetrofit rely on.
     */
    private fun build(
        baseUrl: String,
        longTimeout: Boolean,
        tokenInterceptor: TokenInterceptor?,
        hostInterceptor: Interceptor?,
        withHeaderInterceptors: Boolean = true
    ): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(factory.buildOkHttpClient(longTimeout, tokenInterceptor, context, hostInterceptor, withHeaderInterceptors))
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    override fun buildRetrofit(longTimeout: Boolean, tokenInterceptor: TokenInterceptor?): Retrofit =
        build(API_BASE_URL, longTimeout, tokenInterceptor, lanrorenHostInterceptor)

    override fun buildDatahubRetrofit(longTimeout: Boolean, tokenInterceptor: TokenInterceptor?): Retrofit =
        build(DATAHUB_BASE_URL, longTimeout, tokenInterceptor, datahubHostInterceptor)

    /**
     * Third-party service: the app headers (API key) are not sent.
     */
    override fun buildWoosmapRetrofit(longTimeout: Boolean, tokenInterceptor: TokenInterceptor?): Retrofit =
        build(WOOSMAP_BASE_URL, longTimeout, tokenInterceptor, null, withHeaderInterceptors = false)

    override fun buildKdataRetrofit(longTimeout: Boolean, tokenInterceptor: TokenInterceptor?): Retrofit =
        build(KDATA_BASE_URL, longTimeout, tokenInterceptor, null)

    override fun buildMiamRetrofit(longTimeout: Boolean): Retrofit =
        build(MIAM_BASE_URL, longTimeout, null, null, withHeaderInterceptors = false)

    override fun changeApiUrl(env: ApiEnv) {
        // The when is used as a value, so it must cover every ApiEnv. For example, with VALIDATION
        // a request built as API_BASE_URL plus orders is rewritten to API_BASE_URL plus
        // validation/orders, while PRODUCTION leaves URLs as built.
        lanrorenHostInterceptor.host = when (env) {
            ApiEnv.PRODUCTION -> API_BASE_URL
            ApiEnv.VALIDATION -> VALIDATION_BASE_URL
            ApiEnv.MOCK -> MOCK_BASE_URL
        }.toHttpUrl()
    }

    companion object {
        /**
         * Each derived URL ends in a slash, as Retrofit's baseUrl requires, provided API_BASE_URL
         * itself ends in one.
         */
        const val API_BASE_URL = BuildConfig.API_BASE_URL
        const val VALIDATION_BASE_URL = "${API_BASE_URL}validation/"
        const val MOCK_BASE_URL = "${API_BASE_URL}mock/"
        const val DATAHUB_BASE_URL = "${API_BASE_URL}datahub/"
        const val WOOSMAP_BASE_URL = "${API_BASE_URL}woosmap/"
        const val KDATA_BASE_URL = "${API_BASE_URL}kdata/"
        const val MIAM_BASE_URL = "${API_BASE_URL}miam/"
    }
}
