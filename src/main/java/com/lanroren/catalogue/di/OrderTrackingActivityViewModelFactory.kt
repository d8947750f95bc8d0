/*
 * Builds the order tracking activity view model from seven Koin-resolved dependencies and the
 * application context.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.screens.account.orders.ordertracking.OrderTrackingActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OrderTrackingActivityViewModelFactory : Function2<Scope, ParametersHolder, OrderTrackingActivityViewModelImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OrderTrackingActivityViewModelImpl {
        // Koin's own definition for each type decides whether each of the seven lookups gets a
        // fresh instance or a shared one.
        return OrderTrackingActivityViewModelImpl(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.androidApplication().applicationContext)
    }
}
