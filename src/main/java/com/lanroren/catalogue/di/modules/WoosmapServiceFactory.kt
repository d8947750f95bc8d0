/*
 * Creates the WoosmapService proxy for Koin from the Woosmap-specific Retrofit builder, with
 * defaults and no token interceptor. DeliveryBusinessModelFactory injects it as
 * woosmapServiceClient.
 */
package com.lanroren.catalogue.di.modules

import com.lanroren.catalogue.network.RetrofitFactory
import com.lanroren.catalogue.network.services.WoosmapService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WoosmapServiceFactory : (Scope, ParametersHolder) -> WoosmapService {
    override fun invoke(scope: Scope, paramsHolder: ParametersHolder): WoosmapService {
        val retrofit: RetrofitFactory = scope.get()
        return retrofit.buildWoosmapRetrofit()
            .create(WoosmapService::class.java)
    }
}
