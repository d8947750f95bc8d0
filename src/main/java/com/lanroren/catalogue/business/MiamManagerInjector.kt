/*
 * Supplies a MiamManager from Koin on each call. It uses the component's own scope when it has
 * one, otherwise KoinScopes.scopeOf(component), and then fetches the manager with the stored
 * qualifier and parameters.
 */
package com.lanroren.catalogue.business

import com.lanroren.catalogue.business.miam.MiamManager
import di.KoinScopes
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class MiamManagerInjector(
        private val component: KoinComponent,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?
) : () -> MiamManager {
    override fun invoke(): MiamManager {
        val scope = if (component is KoinScopeComponent) component.scope else KoinScopes.scopeOf(component)
        return scope.get(MiamManager::class, qualifier, parameters)
    }
}
