/*
 * Resolves a CartBusinessModel from Koin each time it is called. It works as a provider function,
 * so the lookup happens when it is invoked and not when the injector is built. The optional
 * qualifier and parameters factory are passed to the scope lookup unchanged.
 */
package com.lanroren.catalogue.analytics

import com.lanroren.catalogue.business.CartBusinessModel
import di.KoinScopes
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CartBusinessModelInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> CartBusinessModel {
    override fun invoke(): CartBusinessModel {
        // A scoped component resolves from its own scope; any other component falls back to
        // KoinScopes.scopeOf.
        val scope =
            if (component is KoinScopeComponent) component.scope else KoinScopes.scopeOf(component)
        // Koin throws when no matching definition exists for this type and qualifier.
        return scope.get(CartBusinessModel::class, qualifier, parameters)
    }
}
