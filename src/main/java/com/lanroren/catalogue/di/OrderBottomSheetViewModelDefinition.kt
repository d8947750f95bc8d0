/*
 * Koin definition that builds OrderBottomSheetVMImpl from services, an error handler, cart and
 * delivery business models and the application context; ViewModelsDefinition registers it under
 * OrderBottomSheetVM.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.screens.components.order.OrderBottomSheetVMImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class OrderBottomSheetViewModelDefinition :
    Function2<Scope, ParametersHolder, OrderBottomSheetVMImpl> {

    /**
     * The return type is inferred as the Impl, and registration exposes it as OrderBottomSheetVM.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = OrderBottomSheetVMImpl(
        services = scope.get(),
        errorHandler = scope.get(),
        cartBusinessModel = scope.get(),
        deliveryBusinessModel = scope.get(),
        applicationContext = scope.androidApplication().applicationContext
    )

    companion object {
        val instance = OrderBottomSheetViewModelDefinition()
    }
}
