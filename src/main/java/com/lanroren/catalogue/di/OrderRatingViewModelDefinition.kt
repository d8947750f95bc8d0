/*
 * Koin definition that builds OrderRatingBottomSheetViewModelImpl from five scope-resolved
 * dependencies, including the tagging manager, the analytics manager and SharedPreferences, plus
 * the application context.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.screens.account.orders.rating.OrderRatingBottomSheetViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class OrderRatingViewModelDefinition :
    Function2<Scope, ParametersHolder, OrderRatingBottomSheetViewModelImpl> {

    /**
     * sharedPreferences is taken from the scope like any other type, so a SharedPreferences
     * instance must be registered there; the parameters are not used.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = OrderRatingBottomSheetViewModelImpl(
        userBusinessModel = scope.get(),
        services = scope.get(),
        kdataTaggingManager = scope.get(),
        pianoAnalyticsManager = scope.get(),
        sharedPreferences = scope.get(),
        applicationContext = scope.androidApplication().applicationContext
    )

    companion object {
        val instance = OrderRatingViewModelDefinition()
    }
}
