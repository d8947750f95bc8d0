package com.lanroren.catalogue.di

import com.lanroren.catalogue.screens.cart.orderconfirmation.OrderConfirmationActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OrderConfirmationActivityViewModelFactory : Function2<Scope, ParametersHolder, OrderConfirmationActivityViewModelImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): OrderConfirmationActivityViewModelImpl {
        // Eight dependencies are resolved from the scope by inferred type. If any type has no
        // definition, creating this view model throws.
        return OrderConfirmationActivityViewModelImpl(p1.get(), p1.get(), p1.get(), p1.get(), p1.get(), p1.get(), p1.get(), p1.get(), p1.androidApplication().applicationContext)
    }
}
