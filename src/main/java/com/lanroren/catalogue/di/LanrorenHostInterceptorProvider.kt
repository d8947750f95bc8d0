/*
 * Koin definition that creates a host interceptor whose host starts null. Requests therefore pass
 * through unchanged until RetrofitFactoryImpl.changeApiUrl sets a host, and each invocation makes
 * a fresh interceptor.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.network.HostSelectionInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class LanrorenHostInterceptorProvider : Function2<Scope, ParametersHolder, HostSelectionInterceptor.LanrorenHostInterceptor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HostSelectionInterceptor.LanrorenHostInterceptor {
        return HostSelectionInterceptor.LanrorenHostInterceptor()
    }

    companion object {
        val instance = LanrorenHostInterceptorProvider()
    }
}
