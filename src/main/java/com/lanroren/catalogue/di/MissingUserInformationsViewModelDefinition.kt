/*
 * Gives Koin a factory that builds MissingUserInformationsViewModelImpl from the scope's
 * UserBusinessModel and the application context; the stateless INSTANCE is the object a module
 * registers.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.screens.auth.registering.MissingUserInformationsViewModelImpl
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MissingUserInformationsViewModelDefinition(arity: Int) : Lambda<MissingUserInformationsViewModelImpl>(arity),
    Function2<Scope, ParametersHolder, MissingUserInformationsViewModelImpl> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): MissingUserInformationsViewModelImpl {
        // The context comes from androidApplication, so the Koin application must have been
        // started with an Android context or this call fails.
        return MissingUserInformationsViewModelImpl(
            scope.get<UserBusinessModel>(), scope.androidApplication().applicationContext
        )
    }

    companion object {
        @JvmField
        val INSTANCE = MissingUserInformationsViewModelDefinition(2)
    }
}
