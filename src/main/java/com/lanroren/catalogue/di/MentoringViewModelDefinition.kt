/*
 * Defines the mentoring screen's view model over six collaborators resolved from the container,
 * from business models to analytics, insider and error handling, plus the application context.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.screens.account.mentoring.MentoringViewModel
import com.lanroren.catalogue.screens.account.mentoring.MentoringViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val mentoringViewModel: Module = module {
    viewModel<MentoringViewModel> {
        // If any of the six has no loaded definition, creation fails when the screen first
        // requests it.
        MentoringViewModelImpl(
            applicativeBusinessModel = get(),
            userBusinessModel = get(),
            kdataTaggingManager = get(),
            pianoAnalyticsManager = get(),
            insiderManager = get(),
            errorHandler = get(),
            applicationContext = androidApplication().applicationContext
        )
    }
}
