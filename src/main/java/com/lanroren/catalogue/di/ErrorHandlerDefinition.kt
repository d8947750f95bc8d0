/*
 * Koin definition that builds an ErrorHandlerImpl from the Android application's resources. The
 * parameters holder is unused, and androidApplication needs Koin to have been started with an
 * Android context.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.utils.error.ErrorHandlerImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ErrorHandlerDefinition : Function2<Scope, ParametersHolder, ErrorHandlerImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ErrorHandlerImpl {
        return ErrorHandlerImpl(resources = scope.androidApplication().resources)
    }

    companion object {
        val instance = ErrorHandlerDefinition()
    }
}
