/*
 * Creates the MiamService proxy for Koin from the Miam-specific Retrofit builder called with its
 * defaults. Unlike the Lanroren and Datahub services, it gets no TokenInterceptor.
 */
package com.lanroren.catalogue.di.modules

import com.lanroren.catalogue.network.RetrofitFactory
import com.lanroren.catalogue.network.services.MiamService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MiamServiceFactory : (Scope, ParametersHolder) -> MiamService {

    override fun invoke(scope: Scope, paramsHolder: ParametersHolder): MiamService {
        val retrofit: RetrofitFactory = scope.get()
        return retrofit.buildMiamRetrofit()
            .create(MiamService::class.java)
    }
}
