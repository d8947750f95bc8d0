/*
 * Produces RegisterMailValidationViewModelImpl for Koin by resolving the API service and two
 * analytics managers from the scope and adding the application context, all in one constructor
 * call.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.analytics.KdataTaggingManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.network.services.LanrorenAPIService
import com.lanroren.catalogue.screens.auth.registering.RegisterMailValidationViewModelImpl
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RegisterMailValidationViewModelDefinition(arity: Int) : Lambda<RegisterMailValidationViewModelImpl>(arity),
    Function2<Scope, ParametersHolder, RegisterMailValidationViewModelImpl> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): RegisterMailValidationViewModelImpl {
        // The three gets run left to right as the arguments are evaluated, and a failure in any of
        // them stops construction before the context is read.
        return RegisterMailValidationViewModelImpl(
            scope.get<LanrorenAPIService>(), scope.get<PianoAnalyticsManager>(), scope.get<KdataTaggingManager>(), scope.androidApplication().applicationContext
        )
    }

    companion object {
        @JvmField
        val INSTANCE = RegisterMailValidationViewModelDefinition(2)
    }
}
