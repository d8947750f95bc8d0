/*
 * Declares the filters screen's view model, built from the application context alone.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts.FiltersActivityViewModel
import com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts.FiltersActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val filtersActivityViewModelDefinition: Module = module {
    viewModel<FiltersActivityViewModel> {
        // No container lookups happen here, so creating it needs only a started Koin with an
        // Android context.
        FiltersActivityViewModelImpl(
            applicationContext = androidApplication().applicationContext
        )
    }
}
