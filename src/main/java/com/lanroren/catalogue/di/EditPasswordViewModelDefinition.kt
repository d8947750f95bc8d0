/*
 * Koin definition that builds EditPasswordActivityViewModelImpl from delivery, user and
 * connexionBusinessModel dependencies, an error handler and the application context.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.screens.account.editprofile.EditPasswordActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class EditPasswordViewModelDefinition :
    Function2<Scope, ParametersHolder, EditPasswordActivityViewModelImpl> {

    /**
     * The four scope.get() calls run in argument order, and each resolves by its parameter type;
     * the invocation parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        EditPasswordActivityViewModelImpl(
            deliveryBusinessModel = scope.get(),
            userBusinessModel = scope.get(),
            connexionBusinessModel = scope.get(),
            errorHandler = scope.get(),
            applicationContext = scope.androidApplication().applicationContext
        )

    companion object {
        val instance = EditPasswordViewModelDefinition()
    }
}
