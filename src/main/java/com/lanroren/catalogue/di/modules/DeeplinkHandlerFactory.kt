/*
 * Creates DeeplinkHandlerImpl as a Koin definition, resolving its user model, error handler and
 * analytics manager by the types of the named constructor parameters.
 */
package com.lanroren.catalogue.di.modules

import com.lanroren.catalogue.utils.DeeplinkHandlerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeeplinkHandlerFactory {
    val instance: Scope.(ParametersHolder) -> DeeplinkHandlerImpl = {
        DeeplinkHandlerImpl(
            userBusinessModel = get(),
            errorHandler = get(),
            pianoAnalyticsManager = get(),
        )
    }

}
