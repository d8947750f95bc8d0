/*
 * Registers the delivery-address component's view model, giving it the delivery business model
 * from the container and the application context.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.screens.components.address.DeliveryAddressControllerViewModel
import com.lanroren.catalogue.screens.components.address.DeliveryAddressControllerViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val deliveryAddressControllerViewModelDefinition: Module = module {
    viewModel<DeliveryAddressControllerViewModel> {
        // The delivery model comes from whatever definition the loaded modules bind; without one,
        // creating this view model throws.
        DeliveryAddressControllerViewModelImpl(
            deliveryBusinessModel = get(),
            applicationContext = androidApplication().applicationContext
        )
    }
}
