/*
 * Resolves a UserBusinessModel from Koin each time it is invoked, so the lookup is delayed until
 * the first call and repeated on every call. The scope it resolves from depends on the component
 * type, and the qualifier and parameters factory are passed straight through to Koin.
 */
package com.lanroren.catalogue.analytics

import com.lanroren.catalogue.business.UserBusinessModel
import di.KoinScopes
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class UserBusinessModelProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> UserBusinessModel {
    override fun invoke(): UserBusinessModel {
        // Components that own a scope resolve from it; any other component gets its scope from
        // KoinScopes.scopeOf.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            KoinScopes.scopeOf(component)
        }
        // A null qualifier selects the definition without a qualifier. The parameters factory is
        // handed to Koin as it is.
        return scope.get(UserBusinessModel::class, qualifier, parameters)
    }
}
