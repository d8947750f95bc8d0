/*
 * Constructs MiamManagerImpl from ten container-resolved dependencies plus the application
 * context, in the constructor's positional order. Whether the result is shared or rebuilt on each
 * request depends on how a module registers this lambda, not on the lambda itself.
 */
package com.lanroren.catalogue.di

import android.content.SharedPreferences
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.business.actions.CommonScreensActions
import com.lanroren.catalogue.business.data.GlobalCache
import com.lanroren.catalogue.business.miam.MiamManagerImpl
import com.lanroren.catalogue.network.services.MiamService
import com.lanroren.catalogue.network.services.Services
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition

/**
 * Passing applicationContext rather than an activity keeps the manager from holding a screen that
 * may be destroyed. androidApplication() throws when Koin has no Application registered.
 */
val MiamManagerProvider: Definition<MiamManagerImpl> =
    {
        MiamManagerImpl(
            get<Services>(),
            get<MiamService>(),
            get<GlobalCache>(),
            get<SharedPreferences>(),
            get<ConnexionBusinessModel>(),
            get<UserBusinessModel>(),
            get<CartBusinessModel>(),
            get<DeliveryBusinessModel>(),
            get<CommonScreensActions>(),
            get<PianoAnalyticsManager>(),
            this.androidApplication().applicationContext
        )
    }
