/*
 * Creates the connection screen's view model for Koin: invoke resolves six dependencies into
 * locals, then passes them with the application context to ConnectionActivityViewModelImpl. One
 * shared INSTANCE serves every request, since the class keeps no state.
 */
package com.lanroren.catalogue.di

import android.content.SharedPreferences
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.screens.auth.ConnectionActivityViewModelImpl
import com.lanroren.catalogue.utils.AdjustManager
import com.lanroren.catalogue.utils.error.ErrorHandler
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ConnectionViewModelDefinition(arity: Int) : Lambda<ConnectionActivityViewModelImpl>(arity),
    Function2<Scope, ParametersHolder, ConnectionActivityViewModelImpl> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ConnectionActivityViewModelImpl {
        val userBusinessModel = scope.get<UserBusinessModel>()
        val connexionBusinessModel = scope.get<ConnexionBusinessModel>()
        // SharedPreferences comes from the scope's own binding for that type, not from a file
        // opened here.
        val preferences = scope.get<SharedPreferences>()
        val errorHandler = scope.get<ErrorHandler>()
        val pianoAnalyticsManager = scope.get<PianoAnalyticsManager>()
        val adjustManager = scope.get<AdjustManager>()
        // Arguments follow the constructor's order, not the resolution order above: errorHandler
        // is resolved before the analytics managers but is passed last, just before the context.
        return ConnectionActivityViewModelImpl(
            userBusinessModel,
            connexionBusinessModel,
            preferences,
            pianoAnalyticsManager,
            adjustManager,
            errorHandler,
            scope.androidApplication().applicationContext
        )
    }

    companion object {
        /**
         * JvmField exposes INSTANCE as a plain static field, so Java callers read it without a
         * getter.
         */
        @JvmField
        val INSTANCE = ConnectionViewModelDefinition(2)
    }
}
