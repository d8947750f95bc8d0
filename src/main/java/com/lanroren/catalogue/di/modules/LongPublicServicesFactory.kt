/*
 * Creates the LongPublicServices proxy for Koin from the default Retrofit builder with longTimeout
 * = true. No interceptor argument is passed, so its requests get only what the builder adds by
 * default.
 */
package com.lanroren.catalogue.di.modules

import com.lanroren.catalogue.network.RetrofitFactory
import com.lanroren.catalogue.network.services.LongPublicServices
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LongPublicServicesFactory : (Scope, ParametersHolder) -> LongPublicServices {
    override fun invoke(scope: Scope, paramsHolder: ParametersHolder): LongPublicServices {
        val retrofit: RetrofitFactory = scope.get()
        // Differs from NormalPublicServices only by longTimeout = true. ConnexionBusinessModelFactory
        // injects this one as loginService.
        return retrofit.buildRetrofit(
            longTimeout = true)
            .create(LongPublicServices::class.java)
    }
}
