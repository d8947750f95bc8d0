/*
 * Declares how Koin builds the alphabetical-list screen's view model, which needs only the
 * application context.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts.AlphabeticalListActivityViewModel
import com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts.AlphabeticalListActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val alphabeticalListActivityViewModelDefinition: Module = module {
    viewModel<AlphabeticalListActivityViewModel> {
        // The application context outlives screens, so the view model keeps no activity alive;
        // androidApplication() fails if Koin was started without one.
        AlphabeticalListActivityViewModelImpl(
            applicationContext = androidApplication().applicationContext
        )
    }
}
