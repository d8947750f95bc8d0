/*
 * Creates the fidelity-card dialog's view model. Its user and fidelity business models, tagging
 * manager and insider manager come from the container, plus the application context.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.screens.components.dialog.FidelityCardDialogViewModel
import com.lanroren.catalogue.screens.components.dialog.FidelityCardDialogViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val fidelityCardDialogViewModelDefinition: Module = module {
    viewModel<FidelityCardDialogViewModel> {
        // Each dialog owner gets its own instance, kept across configuration changes.
        FidelityCardDialogViewModelImpl(
            userBusinessModel = get(),
            fidelityBusinessModel = get(),
            taggingManager = get(),
            insiderManager = get(),
            applicationContext = androidApplication().applicationContext
        )
    }
}
