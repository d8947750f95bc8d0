/*
 * Creates RegisteringFragmentViewModelImpl from six dependencies resolved in the calling Koin
 * scope, plus the application context.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.analytics.KdataTaggingManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.analytics.TaggingManager
import com.lanroren.catalogue.business.applicative.ApplicativeBusinessModel
import com.lanroren.catalogue.network.services.LanrorenAPIService
import com.lanroren.catalogue.screens.auth.registering.RegisteringFragmentViewModelImpl
import com.lanroren.catalogue.utils.error.ErrorHandler
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition

/**
 * TaggingManager and KdataTaggingManager are requested as separate types, so each needs its own
 * definition. A module that registers only one of them makes this lambda throw when it is invoked.
 */
val RegisteringFragmentViewModelDefinition: Definition<RegisteringFragmentViewModelImpl> =
    {
        RegisteringFragmentViewModelImpl(
            get<ApplicativeBusinessModel>(),
            get<LanrorenAPIService>(),
            get<TaggingManager>(),
            get<PianoAnalyticsManager>(),
            get<KdataTaggingManager>(),
            get<ErrorHandler>(),
            this.androidApplication().applicationContext
        )
    }
