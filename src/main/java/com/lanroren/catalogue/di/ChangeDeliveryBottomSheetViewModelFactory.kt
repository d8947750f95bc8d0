package com.lanroren.catalogue.di

import com.lanroren.catalogue.screens.cart.delivery.ChangeDeliveryBottomSheetViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ChangeDeliveryBottomSheetViewModelFactory : Function2<Scope, ParametersHolder, ChangeDeliveryBottomSheetViewModelImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ChangeDeliveryBottomSheetViewModelImpl {
        // Each get() takes its type from the constructor parameter it fills, and the application
        // context is passed so no Activity is held here.
        return ChangeDeliveryBottomSheetViewModelImpl(p1.get(), p1.get(), p1.androidApplication().applicationContext)
    }
}
