/*
 * Builds TokenInterceptorImpl for Koin from the ConnexionBusinessModel and a Context, both
 * resolved from the calling scope.
 */
package com.lanroren.catalogue.di.modules

import android.content.Context
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.network.TokenInterceptorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TokenInterceptorFactory : (Scope, ParametersHolder) -> TokenInterceptorImpl {
    override fun invoke(scope: Scope, paramsHolder: ParametersHolder): TokenInterceptorImpl {
        val connexionBusinessModel: ConnexionBusinessModel = scope.get()
        // Resolved with scope.get() rather than androidApplication(), so a Context definition must
        // be available in the scope.
        val context: Context = scope.get()
        return TokenInterceptorImpl(connexionBusinessModel, context)
    }
}
