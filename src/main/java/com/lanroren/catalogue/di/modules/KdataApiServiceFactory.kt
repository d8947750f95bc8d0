/*
 * Creates the KdataAPIService proxy for Koin by resolving RetrofitFactory, building the Kdata
 * Retrofit and letting Retrofit implement the interface. Each invoke calls buildKdataRetrofit
 * again, so sharing depends on whether the definition is registered as single or factory.
 */
package com.lanroren.catalogue.di.modules

import com.lanroren.catalogue.network.RetrofitFactory
import com.lanroren.catalogue.network.TokenInterceptor
import com.lanroren.catalogue.network.services.KdataAPIService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object KdataApiServiceFactory : (Scope, ParametersHolder) -> KdataAPIService {
    override fun invoke(scope: Scope, paramsHolder: ParametersHolder): KdataAPIService {
        val retrofit: RetrofitFactory = scope.get()
        // Uses the Kdata builder but passes the TokenInterceptor from this scope, as
        // LanrorenAPIService does.
        return retrofit.buildKdataRetrofit(
            tokenInterceptor = scope.get<TokenInterceptor>())
            .create(KdataAPIService::class.java)
    }
}
