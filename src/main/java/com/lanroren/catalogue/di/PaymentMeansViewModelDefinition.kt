/*
 * Wires PaymentMeansActivityViewModelImpl by resolving six collaborators from the Koin scope, in
 * constructor order, and then appending the application context.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.FidelityBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.business.adyen.AdyenManager
import com.lanroren.catalogue.network.services.LanrorenAPIService
import com.lanroren.catalogue.screens.account.paymentmeans.PaymentMeansActivityViewModelImpl
import com.lanroren.catalogue.utils.error.ErrorHandler
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition

/**
 * Each get is looked up only when the lambda runs. A missing AdyenManager or LanrorenAPIService
 * definition therefore surfaces when this view model is first requested, not at startup.
 */
val PaymentMeansViewModelDefinition: Definition<PaymentMeansActivityViewModelImpl> =
    {
        PaymentMeansActivityViewModelImpl(
            get<AdyenManager>(),
            get<UserBusinessModel>(),
            get<FidelityBusinessModel>(),
            get<LanrorenAPIService>(),
            get<PianoAnalyticsManager>(),
            get<ErrorHandler>(),
            this.androidApplication().applicationContext
        )
    }
