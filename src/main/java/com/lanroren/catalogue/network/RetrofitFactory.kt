/*
 * Declares several methods that return Retrofit instances, most taking an optional long timeout
 * and token interceptor, and changeApiUrl to switch between the ApiEnv targets. The defaults give
 * callers the short timeout and no token interceptor unless they ask for them.
 */
package com.lanroren.catalogue.network

import retrofit2.Retrofit

interface RetrofitFactory {
    /**
     * Sealed with three singleton objects, so a when over ApiEnv can be exhaustive without an else
     * branch.
     */
    sealed class ApiEnv {
        object MOCK : ApiEnv()
        object VALIDATION : ApiEnv()
        object PRODUCTION : ApiEnv()
    }

    fun buildRetrofit(
        longTimeout: Boolean = false,
        tokenInterceptor: TokenInterceptor? = null
    ): Retrofit

    fun buildDatahubRetrofit(
        longTimeout: Boolean = false,
        tokenInterceptor: TokenInterceptor? = null
    ): Retrofit

    fun buildWoosmapRetrofit(
        longTimeout: Boolean = false,
        tokenInterceptor: TokenInterceptor? = null
    ): Retrofit

    fun buildKdataRetrofit(
        longTimeout: Boolean = false,
        tokenInterceptor: TokenInterceptor? = null
    ): Retrofit

    fun buildMiamRetrofit(longTimeout: Boolean = false): Retrofit

    fun changeApiUrl(env: ApiEnv)
}
