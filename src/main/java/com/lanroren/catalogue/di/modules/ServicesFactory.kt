/*
 * Creates the Services proxy for Koin by building Retrofit with the scope's TokenInterceptor and
 * letting Retrofit implement the interface. DeliveryBusinessModelFactory injects it as its first
 * argument, alongside the interceptor-free NormalPublicServices.
 */
package com.lanroren.catalogue.di.modules

import com.lanroren.catalogue.network.RetrofitFactory
import com.lanroren.catalogue.network.TokenInterceptor
import com.lanroren.catalogue.network.services.Services
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ServicesFactory : (Scope, ParametersHolder) -> Services {
    override fun invoke(scope: Scope, paramsHolder: ParametersHolder): Services {
        val retrofitFactory: RetrofitFactory = scope.get()
        // Same builder and TokenInterceptor as LanrorenApiServiceFactory. Only the interface given
        // to create() differs.
        return retrofitFactory.buildRetrofit(
            tokenInterceptor = scope.get<TokenInterceptor>())
            .create(Services::class.java)
    }
}
