/*
 * Builds the product-search view model for Koin: invoke resolves thirteen dependencies into locals
 * and passes them to SearchProductViewModelImpl in the constructor's order. Unlike the other view
 * model definitions here, it takes its Context from the scope's Context binding rather than from
 * androidApplication. Whatever that binding supplies is what the view model holds.
 */
package com.lanroren.catalogue.di

import android.content.Context
import com.lanroren.catalogue.analytics.KdataTaggingManager
import com.lanroren.catalogue.analytics.OneTrustManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.analytics.SensefuelAnalyticsManager
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.business.applicative.ProductPresentationApplicativeModel
import com.lanroren.catalogue.business.miam.MiamManager
import com.lanroren.catalogue.network.services.Services
import com.lanroren.catalogue.screens.delivery.catalog.searchproduct.SearchProductViewModelImpl
import com.lanroren.catalogue.utils.AdjustManager
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SearchProductViewModelDefinition(arity: Int) : Lambda<SearchProductViewModelImpl>(arity),
    Function2<Scope, ParametersHolder, SearchProductViewModelImpl> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SearchProductViewModelImpl {
        val service = scope.get<Services>()
        val deliveryBusinessModel = scope.get<DeliveryBusinessModel>()
        val cartBusinessModel = scope.get<CartBusinessModel>()
        val userBusinessModel = scope.get<UserBusinessModel>()
        val connexionBusinessModel = scope.get<ConnexionBusinessModel>()
        val miamManager = scope.get<MiamManager>()
        // Resolution fails here if the scope has no Context binding, and the result is passed on
        // as it is, not narrowed to the application context.
        val context = scope.get<Context>()
        val sensefuelManager = scope.get<SensefuelAnalyticsManager>()
        val kdataManager = scope.get<KdataTaggingManager>()
        val pianoAnalyticsManager = scope.get<PianoAnalyticsManager>()
        val productPresentationApplicativeModel = scope.get<ProductPresentationApplicativeModel>()
        val oneTrustManager = scope.get<OneTrustManager>()
        val adjustManager = scope.get<AdjustManager>()
        // productPresentationApplicativeModel is resolved eleventh but passed last, after
        // oneTrustManager and adjustManager; realign this list if the constructor's parameters
        // move.
        return SearchProductViewModelImpl(
            service,
            deliveryBusinessModel,
            cartBusinessModel,
            userBusinessModel,
            connexionBusinessModel,
            miamManager,
            context,
            sensefuelManager,
            kdataManager,
            pianoAnalyticsManager,
            oneTrustManager,
            adjustManager,
            productPresentationApplicativeModel
        )
    }

    companion object {
        /**
         * JvmField publishes INSTANCE as a static field, so a module can reference it directly as
         * the definition.
         */
        @JvmField
        val INSTANCE = SearchProductViewModelDefinition(2)
    }
}
