/*
 * Koin definition for an analytics manager that takes four dependencies.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.analytics.SensefuelAnalyticsManagerImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SensefuelAnalyticsManagerDefinition : Function2<Scope, ParametersHolder, SensefuelAnalyticsManagerImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SensefuelAnalyticsManagerImpl {
        // Each scope.get resolves the constructor parameter's type from the same scope, in
        // argument order. An unregistered type throws and no manager is built. Only the context
        // comes from the Android application.
        return SensefuelAnalyticsManagerImpl(
            sharedPreferences = scope.get(),
            userBusinessModel = scope.get(),
            lanrorenAPIService = scope.get(),
            applicationContext = scope.androidApplication().applicationContext
        )
    }

    companion object {
        val instance = SensefuelAnalyticsManagerDefinition()
    }
}
