/*
 * Supplies Koin with a factory for the favourite-products view model: invoke resolves eight
 * collaborators from the scope in constructor order and appends the application context. The arity
 * of 2 given to INSTANCE matches invoke's two parameters, scope and parameters.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.analytics.InsiderManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.FidelityBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.network.services.LanrorenAPIService
import com.lanroren.catalogue.network.services.NormalPublicServices
import com.lanroren.catalogue.screens.favorites.products.FavoritesProductsFragmentViewModelImpl
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FavoritesProductsViewModelDefinition(arity: Int) : Lambda<FavoritesProductsFragmentViewModelImpl>(arity),
    Function2<Scope, ParametersHolder, FavoritesProductsFragmentViewModelImpl> {

    /**
     * Each call builds a new view model; whether Koin calls this once per request or keeps the
     * result depends on how the module registers the definition.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): FavoritesProductsFragmentViewModelImpl {
        // LanrorenAPIService and NormalPublicServices are resolved as distinct types, so both must
        // be bound. Arguments are positional; a reordered constructor with same-typed slots would
        // still compile but misroute values.
        return FavoritesProductsFragmentViewModelImpl(
            scope.get<LanrorenAPIService>(),
            scope.get<NormalPublicServices>(),
            scope.get<DeliveryBusinessModel>(),
            scope.get<FidelityBusinessModel>(),
            scope.get<CartBusinessModel>(),
            scope.get<UserBusinessModel>(),
            scope.get<PianoAnalyticsManager>(),
            scope.get<InsiderManager>(),
            scope.androidApplication().applicationContext
        )
    }

    /**
     * INSTANCE is created once when the companion initialises and holds no fields, so every
     * resolution of this definition goes through the same object.
     */
    companion object {
        @JvmField
        val INSTANCE = FavoritesProductsViewModelDefinition(2)
    }
}
