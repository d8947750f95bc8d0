/*
 * Creates the DatahubAPIService proxy for Koin. It resolves RetrofitFactory, builds the
 * Datahub-specific Retrofit with the scope's TokenInterceptor, and lets Retrofit generate the
 * interface implementation.
 */
package com.lanroren.catalogue.di.modules

import com.lanroren.catalogue.network.RetrofitFactory
import com.lanroren.catalogue.network.TokenInterceptor
import com.lanroren.catalogue.network.services.DatahubAPIService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DatahubApiServiceFactory : (Scope, ParametersHolder) -> DatahubAPIService {
    override fun invoke(scope: Scope, paramsHolder: ParametersHolder): DatahubAPIService {
        val retrofit: RetrofitFactory = scope.get()
        return retrofit.buildDatahubRetrofit(
            tokenInterceptor = scope.get<TokenInterceptor>())
            .create(DatahubAPIService::class.java)
    }
}
