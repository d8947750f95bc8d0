/*
 * Koin definition that builds EditProfileActivityViewModelImpl from the user business model, error
 * handler and pianoAnalyticsManager in the scope, plus the application context.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.screens.account.editprofile.EditProfileActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class EditProfileViewModelDefinition :
    Function2<Scope, ParametersHolder, EditProfileActivityViewModelImpl> {

    /**
     * The context comes from the Application rather than an Activity, so the view model is not
     * handed a screen.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = EditProfileActivityViewModelImpl(
        userBusinessModel = scope.get(),
        errorHandler = scope.get(),
        pianoAnalyticsManager = scope.get(),
        applicationContext = scope.androidApplication().applicationContext
    )

    companion object {
        val instance = EditProfileViewModelDefinition()
    }
}
