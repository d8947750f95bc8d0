/*
 * Builds ResetPasswordViewModelImpl from a ConnexionBusinessModel, an ErrorHandler and the
 * application context, each obtained from Koin when the lambda is invoked. A failed resolution
 * throws instead of yielding null.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.screens.auth.reset.ResetPasswordViewModelImpl
import com.lanroren.catalogue.utils.error.ErrorHandler
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition

val ResetPasswordViewModelDefinition: Definition<ResetPasswordViewModelImpl> =
    {
        ResetPasswordViewModelImpl(
            get<ConnexionBusinessModel>(),
            get<ErrorHandler>(),
            this.androidApplication().applicationContext
        )
    }
