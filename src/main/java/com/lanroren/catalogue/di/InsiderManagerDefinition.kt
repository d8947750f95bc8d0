/*
 * Koin definition that builds InsiderManagerImpl from the scope's connexionBusinessModel and the
 * application context.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.analytics.InsiderManagerImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class InsiderManagerDefinition : Function2<Scope, ParametersHolder, InsiderManagerImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InsiderManagerImpl {
        // Each call creates a new manager; whether it is shared depends on how the definition is
        // registered.
        return InsiderManagerImpl(
            connexionBusinessModel = scope.get(),
            applicationContext = scope.androidApplication().applicationContext
        )
    }

    companion object {
        val instance = InsiderManagerDefinition()
    }
}
