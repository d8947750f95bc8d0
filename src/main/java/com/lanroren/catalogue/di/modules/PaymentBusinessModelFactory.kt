/*
 * Creates PaymentBusinessModelImpl from the Koin scope, fetching the delivery model, analytics,
 * API service and error handler by type and passing the application context last.
 */
package com.lanroren.catalogue.di.modules

import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.PaymentBusinessModelImpl
import com.lanroren.catalogue.network.services.LanrorenAPIService
import com.lanroren.catalogue.utils.error.ErrorHandler
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaymentBusinessModelFactory {
    /**
     * Positional arguments must follow the constructor's parameter order. androidApplication needs
     * Koin started with an Application context, or resolution throws.
     */
    val instance: Scope.(ParametersHolder) -> PaymentBusinessModelImpl = {
        PaymentBusinessModelImpl(
            get<DeliveryBusinessModel>(),
            get<PianoAnalyticsManager>(),
            get<LanrorenAPIService>(),
            get<ErrorHandler>(),
            androidApplication().applicationContext
        )
    }
}
