/*
 * Builds the order confirmation activity view model from eight Koin-resolved dependencies and the
 * application context.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.screens.cart.orderconfirmation.OrderConfirmationActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OrderConfirmationActivityViewModelFactory : Function2<Scope, ParametersHolder, OrderConfirmationActivityViewModelImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OrderConfirmationActivityViewModelImpl {
        // Adding a constructor parameter means adding a matching get() at the same position, or
        // this call stops compiling.
        return OrderConfirmationActivityViewModelImpl(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.androidApplication().applicationContext)
    }
}
