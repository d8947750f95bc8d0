/*
 * Creates RegisteringActivityViewModelImpl from six Koin-resolved dependencies and the application
 * context, passed in the constructor's positional order.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.analytics.InsiderManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.network.services.LongPublicServices
import com.lanroren.catalogue.screens.auth.registering.RegisteringActivityViewModelImpl
import com.lanroren.catalogue.utils.AdjustManager
import com.lanroren.catalogue.utils.error.ErrorHandler
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition

/**
 * The ParametersHolder that the Definition type receives is ignored, so callers cannot inject
 * per-screen values through parametersOf. Every argument comes from the container.
 */
val RegisteringActivityViewModelDefinition: Definition<RegisteringActivityViewModelImpl> =
    {
        RegisteringActivityViewModelImpl(
            get<ConnexionBusinessModel>(),
            get<LongPublicServices>(),
            get<PianoAnalyticsManager>(),
            get<InsiderManager>(),
            get<AdjustManager>(),
            get<ErrorHandler>(),
            this.androidApplication().applicationContext
        )
    }
