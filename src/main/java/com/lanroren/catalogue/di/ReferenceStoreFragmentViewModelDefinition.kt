/*
 * Builds the reference-store screen's view model from the delivery and user business models,
 * pianoAnalyticsManager and the application context.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.screens.delivery.ReferenceStoreFragmentViewModel
import com.lanroren.catalogue.screens.delivery.ReferenceStoreFragmentViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val referenceStoreFragmentViewModelDefinition: Module = module {
    viewModel<ReferenceStoreFragmentViewModel> {
        // Each get() is resolved at creation time, so these definitions must be loaded before the
        // screen asks for its view model.
        ReferenceStoreFragmentViewModelImpl(
            deliveryBusinessModel = get(),
            userBusinessModel = get(),
            pianoAnalyticsManager = get(),
            applicationContext = androidApplication().applicationContext
        )
    }
}
