/*
 * Builds the change-delivery bottom sheet view model from two Koin-resolved dependencies and the
 * application context.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.screens.cart.delivery.ChangeDeliveryBottomSheetViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ChangeDeliveryBottomSheetViewModelFactory : Function2<Scope, ParametersHolder, ChangeDeliveryBottomSheetViewModelImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChangeDeliveryBottomSheetViewModelImpl {
        // The application context is passed instead of a screen context, so the reference stays
        // valid for the whole process.
        return ChangeDeliveryBottomSheetViewModelImpl(scope.get(), scope.get(), scope.androidApplication().applicationContext)
    }
}
