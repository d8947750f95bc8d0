/*
 * Koin definition that builds DeleteAccountActivityViewModelImpl from a user business model and an
 * error handler, both resolved from the scope, with no Android context.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.screens.account.editprofile.DeleteAccountActivityViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DeleteAccountViewModelDefinition :
    Function2<Scope, ParametersHolder, DeleteAccountActivityViewModelImpl> {

    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        DeleteAccountActivityViewModelImpl(
            userBusinessModel = scope.get(),
            errorHandler = scope.get()
        )

    companion object {
        // The definition holds no state, so one shared instance can be reused.
        val instance = DeleteAccountViewModelDefinition()
    }
}
