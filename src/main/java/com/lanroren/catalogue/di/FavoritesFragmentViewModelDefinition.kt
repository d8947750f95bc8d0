/*
 * Supplies the favorites screen's view model with a connection model from the container and the
 * application context.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.screens.favorites.FavoritesFragmentViewModel
import com.lanroren.catalogue.screens.favorites.FavoritesFragmentViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val favoritesFragmentViewModelDefinition: Module = module {
    viewModel<FavoritesFragmentViewModel> {
        // Named arguments must match this constructor's own parameter names, which here are
        // connexionModel and context.
        FavoritesFragmentViewModelImpl(
            connexionModel = get(),
            context = androidApplication().applicationContext
        )
    }
}
