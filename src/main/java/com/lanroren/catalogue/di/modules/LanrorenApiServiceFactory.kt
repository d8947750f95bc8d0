/*
 * Creates the LanrorenAPIService proxy for Koin by building the default Retrofit with the scope's
 * TokenInterceptor. ServicesFactory makes the identical builder call and differs only in the
 * interface passed to create().
 */
package com.lanroren.catalogue.di.modules

import com.lanroren.catalogue.network.RetrofitFactory
import com.lanroren.catalogue.network.TokenInterceptor
import com.lanroren.catalogue.network.services.LanrorenAPIService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LanrorenApiServiceFactory : (Scope, ParametersHolder) -> LanrorenAPIService {
    override fun invoke(scope: Scope, paramsHolder: ParametersHolder): LanrorenAPIService {
        val retrofit: RetrofitFactory = scope.get()
        return retrofit.buildRetrofit(
            tokenInterceptor = scope.get<TokenInterceptor>())
            .create(LanrorenAPIService::class.java)
    }
}
