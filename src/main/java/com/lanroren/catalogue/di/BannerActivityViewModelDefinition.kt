/*
 * Wires the banner screen's view model to seven collaborators resolved from the container: cart,
 * user, connection, delivery, fidelity, analytics and public services. It also gets the
 * application context.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.screens.delivery.catalog.selections.BannerActivityViewModel
import com.lanroren.catalogue.screens.delivery.catalog.selections.BannerActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val bannerActivityViewModelDefinition: Module = module {
    // Each instance lives in its owner's ViewModel store and survives configuration changes; every
    // get() is resolved by its parameter's declared type.
    viewModel<BannerActivityViewModel> {
        BannerActivityViewModelImpl(
            cartBusinessModel = get(),
            userBusinessModel = get(),
            connexionBusinessModel = get(),
            deliveryBusinessModel = get(),
            fidelityBusinessModel = get(),
            pianoAnalyticsManager = get(),
            normalPublicServices = get(),
            applicationContext = androidApplication().applicationContext
        )
    }
}
