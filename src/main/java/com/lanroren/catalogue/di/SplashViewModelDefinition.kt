/*
 * Builds SplashActivityViewModelImpl from nine Koin-resolved dependencies and the application
 * context, passed positionally in constructor order.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.analytics.InsiderManager
import com.lanroren.catalogue.analytics.TaggingManager
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.FidelityBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.business.applicative.ApplicativeBusinessModel
import com.lanroren.catalogue.screens.splash.SplashActivityViewModelImpl
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition

/**
 * FirebaseCrashlytics is fetched through get rather than getInstance(), so it needs its own
 * definition, such as CrashlyticsProvider, and a test module can substitute another instance.
 * Every other lookup here likewise throws if its type is unregistered.
 */
val SplashViewModelDefinition: Definition<SplashActivityViewModelImpl> =
    {
        SplashActivityViewModelImpl(
            get<ConnexionBusinessModel>(),
            get<UserBusinessModel>(),
            get<DeliveryBusinessModel>(),
            get<CartBusinessModel>(),
            get<FidelityBusinessModel>(),
            get<FirebaseCrashlytics>(),
            get<ApplicativeBusinessModel>(),
            get<TaggingManager>(),
            get<InsiderManager>(),
            this.androidApplication().applicationContext
        )
    }
