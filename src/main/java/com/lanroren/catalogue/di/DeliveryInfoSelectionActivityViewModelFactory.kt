/*
 * Builds the delivery info selection activity view model from four Koin-resolved dependencies and
 * the application context, in the function form Koin accepts as a definition.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.screens.delivery.DeliveryInfoSelectionActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeliveryInfoSelectionActivityViewModelFactory  : Function2<Scope, ParametersHolder, DeliveryInfoSelectionActivityViewModelImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeliveryInfoSelectionActivityViewModelImpl {
        // androidApplication() fails unless Koin was started with an Android context.
        return DeliveryInfoSelectionActivityViewModelImpl(scope.get(), scope.get(), scope.get(), scope.get(), scope.androidApplication().applicationContext)
    }
}
