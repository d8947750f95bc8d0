/*
 * Provider function that looks up a OneTrustManager in Koin on every invocation. It uses the
 * component's own scope when the component is scoped and KoinScopes.scopeOf otherwise, and passes
 * the qualifier and parameters through unchanged.
 */
package com.lanroren.catalogue.analytics

import di.KoinScopes
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class OneTrustManagerInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> OneTrustManager {
    override fun invoke(): OneTrustManager {
        val scope =
            if (component is KoinScopeComponent) component.scope else KoinScopes.scopeOf(component)
        return scope.get(OneTrustManager::class, qualifier, parameters)
    }
}
