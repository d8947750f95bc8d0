package com.lanroren.catalogue.di

import com.lanroren.catalogue.screens.components.order.OrderCagnotteSelectorViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OrderCagnotteSelectorViewModelFactory : Function2<Scope, ParametersHolder, OrderCagnotteSelectorViewModelImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): OrderCagnotteSelectorViewModelImpl {
        // androidApplication() fails unless Koin was started with an Android context, so this
        // factory depends on that setup.
        return OrderCagnotteSelectorViewModelImpl(p1.get(), p1.get(), p1.androidApplication().applicationContext)
    }
}
