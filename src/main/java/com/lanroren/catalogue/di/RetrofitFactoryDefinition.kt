/*
 * Koin definition that builds RetrofitFactoryImpl from a factory and gson provided by the scope,
 * plus the Android application.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.network.RetrofitFactoryImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class RetrofitFactoryDefinition : Function2<Scope, ParametersHolder, RetrofitFactoryImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RetrofitFactoryImpl {
        // Unlike the other definitions here, it passes the Application itself as context rather
        // than its applicationContext.
        return RetrofitFactoryImpl(
            factory = scope.get(),
            gson = scope.get(),
            context = scope.androidApplication()
        )
    }

    companion object {
        val instance = RetrofitFactoryDefinition()
    }
}
