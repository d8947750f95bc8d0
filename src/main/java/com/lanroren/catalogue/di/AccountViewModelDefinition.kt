/*
 * Builds an AccountViewModelImpl as a Koin definition lambda. Each time the lambda runs, it
 * resolves nine dependencies from the current scope and passes them positionally to the
 * constructor, so each one must already be declared in a loaded module.
 */
package com.lanroren.catalogue.di

import android.content.SharedPreferences
import com.lanroren.catalogue.analytics.InsiderManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.business.FidelityBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.business.applicative.ApplicativeBusinessModel
import com.lanroren.catalogue.screens.account.AccountViewModelImpl
import com.lanroren.catalogue.utils.error.ErrorHandler
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

/**
 * androidContext() throws unless Koin was started with a context. Each get also throws, rather
 * than returning null, when its type has no definition.
 */
val AccountViewModelDefinition: Definition<AccountViewModelImpl> =
    {
        AccountViewModelImpl(
            androidContext(),
            get<ConnexionBusinessModel>(),
            get<UserBusinessModel>(),
            get<ApplicativeBusinessModel>(),
            get<FidelityBusinessModel>(),
            get<PianoAnalyticsManager>(),
            get<InsiderManager>(),
            get<ErrorHandler>(),
            get<SharedPreferences>()
        )
    }
