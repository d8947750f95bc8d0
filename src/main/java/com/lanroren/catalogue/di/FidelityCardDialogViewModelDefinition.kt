package com.lanroren.catalogue.di

import com.lanroren.catalogue.screens.components.dialog.FidelityCardDialogViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val fidelityCardDialogViewModelDefinition: Module = module {
    viewModel {
        // Application context rather than an Activity's, because the ViewModel can outlive the
        // screen that requested it.
        FidelityCardDialogViewModelImpl(
            userModel = get(),
            fidelityModel = get(),
            taggingManager = get(),
            insiderManager = get(),
            context = androidApplication().applicationContext
        )
    }
}
