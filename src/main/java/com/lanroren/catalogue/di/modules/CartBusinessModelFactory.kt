/*
 * Wires CartBusinessModelImpl from the Koin scope. Each collaborator is fetched by type when the
 * definition runs, so every listed type needs a definition in the graph or creation fails.
 */
package com.lanroren.catalogue.di.modules

import com.lanroren.catalogue.analytics.InsiderManager
import com.lanroren.catalogue.analytics.KdataTaggingManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.analytics.TaggingManager
import com.lanroren.catalogue.business.CartBusinessModelImpl
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.FidelityBusinessModel
import com.lanroren.catalogue.business.PaymentBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.business.actions.CommonScreensActions
import com.lanroren.catalogue.business.actions.OrderActions
import com.lanroren.catalogue.business.adyen.AdyenManager
import com.lanroren.catalogue.business.applicative.MaintenanceApplicativeModel
import com.lanroren.catalogue.business.data.datasource.cart.CartCacheDataSource
import com.lanroren.catalogue.network.services.LanrorenAPIService
import com.lanroren.catalogue.network.services.Services
import com.lanroren.catalogue.utils.AdjustManager
import com.lanroren.catalogue.utils.error.ErrorHandler
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Holds one shared lambda, so every module that passes instance to single or factory uses the same
 * recipe.
 */
internal object CartBusinessModelFactory {
    /**
     * Arguments are positional, so their order must follow the constructor, and the explicit type
     * argument on each get selects the definition to resolve. The ParametersHolder is never read,
     * so values passed with parametersOf at injection are ignored. The last argument is the
     * application's context, reached through androidApplication, which needs Koin started with an
     * Android Application.
     */
    val instance: Scope.(ParametersHolder) -> CartBusinessModelImpl = {
        CartBusinessModelImpl(
            get<AdyenManager>(),
            get<PaymentBusinessModel>(),
            get<DeliveryBusinessModel>(),
            get<OrderActions>(),
            get<ConnexionBusinessModel>(),
            get<UserBusinessModel>(),
            get<FidelityBusinessModel>(),
            get<TaggingManager>(),
            get<KdataTaggingManager>(),
            get<InsiderManager>(),
            get<CartCacheDataSource>(),
            get<CommonScreensActions>(),
            get<MaintenanceApplicativeModel>(),
            get<Services>(),
            get<LanrorenAPIService>(),
            get<PianoAnalyticsManager>(),
            get<AdjustManager>(),
            get<ErrorHandler>(),
            androidApplication().applicationContext
        )
    }
}
