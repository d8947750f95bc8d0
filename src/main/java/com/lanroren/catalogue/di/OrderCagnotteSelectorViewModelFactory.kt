/*
 * Builds the order cagnotte selector view model from two Koin-resolved dependencies and the
 * application context.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.screens.components.order.OrderCagnotteSelectorViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OrderCagnotteSelectorViewModelFactory : Function2<Scope, ParametersHolder, OrderCagnotteSelectorViewModelImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OrderCagnotteSelectorViewModelImpl {
        // Both get() calls take their types from the constructor, and androidApplication() needs
        // Koin to have been started with an Android context.
        return OrderCagnotteSelectorViewModelImpl(scope.get(), scope.get(), scope.androidApplication().applicationContext)
    }
}
