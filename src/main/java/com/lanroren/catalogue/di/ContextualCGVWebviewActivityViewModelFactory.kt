/*
 * Creates the contextual webview activity view model from two Koin-resolved dependencies, without
 * an Android context.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.screens.common.ContextualCGVWebviewActivityViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContextualCGVWebviewActivityViewModelFactory : Function2<Scope, ParametersHolder, ContextualCGVWebviewActivityViewModelImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContextualCGVWebviewActivityViewModelImpl {
        // Resolution throws here if either type lacks a Koin definition.
        return ContextualCGVWebviewActivityViewModelImpl(scope.get(), scope.get())
    }
}
