package com.lanroren.catalogue.di

import com.lanroren.catalogue.screens.delivery.DeliveryInfoSelectionActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeliveryInfoSelectionActivityViewModelFactory  : Function2<Scope, ParametersHolder, DeliveryInfoSelectionActivityViewModelImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): DeliveryInfoSelectionActivityViewModelImpl {
        // Each get() infers its type from the constructor position it fills, so reordering
        // parameters needs no change here.
        return DeliveryInfoSelectionActivityViewModelImpl(p1.get(), p1.get(), p1.get(), p1.get(), p1.androidApplication().applicationContext)
    }
}
