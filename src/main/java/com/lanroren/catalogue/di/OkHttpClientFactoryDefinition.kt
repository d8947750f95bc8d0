/*
 * Koin definition for the client factory that RetrofitFactoryImpl calls once per Retrofit it
 * builds. It passes the application context, taken from the Android application Koin was started
 * with.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.network.OkHttpClientFactoryImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class OkHttpClientFactoryDefinition : Function2<Scope, ParametersHolder, OkHttpClientFactoryImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClientFactoryImpl {
        return OkHttpClientFactoryImpl(applicationContext = scope.androidApplication().applicationContext)
    }

    companion object {
        val instance = OkHttpClientFactoryDefinition()
    }
}
