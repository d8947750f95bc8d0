package com.lanroren.catalogue.di.modules

import com.lanroren.catalogue.network.RetrofitFactory
import com.lanroren.catalogue.network.services.NormalPublicServices
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NormalPublicServicesFactory : (Scope, ParametersHolder) -> NormalPublicServices {
    override fun invoke(scope: Scope, paramsHolder: ParametersHolder): NormalPublicServices {
        val retrofit: RetrofitFactory = scope.get()
        // Uses only defaults, with no token interceptor and no long timeout.
        // LongPublicServicesFactory passes longTimeout = true.
        return retrofit.buildRetrofit()
            .create(NormalPublicServices::class.java)
    }
}
