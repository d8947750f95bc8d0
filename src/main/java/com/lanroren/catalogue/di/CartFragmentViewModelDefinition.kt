/*
 * Builds the cart screen's view model from eleven resolved dependencies and the application
 * context.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.screens.cart.CartFragmentViewModel
import com.lanroren.catalogue.screens.cart.CartFragmentViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val cartFiltersFragmentViewModelDefinition: Module = module {
    viewModel<CartFragmentViewModel> {
        // Arguments are positional here: each get() infers its type from the constructor parameter
        // in that slot, and the last slot must stay the application context.
        CartFragmentViewModelImpl(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            androidApplication().applicationContext
        )
    }
}
