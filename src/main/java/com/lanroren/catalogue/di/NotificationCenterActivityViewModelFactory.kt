/*
 * Builds the notification center activity view model from four Koin-resolved dependencies and the
 * application context.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.screens.account.notifications.NotificationCenterActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NotificationCenterActivityViewModelFactory : Function2<Scope, ParametersHolder, NotificationCenterActivityViewModelImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationCenterActivityViewModelImpl {
        // Arguments are positional, so each get() is typed by the matching constructor parameter,
        // and the context goes last.
        return NotificationCenterActivityViewModelImpl(scope.get(),
            scope.get(), scope.get(), scope.get(), scope.androidApplication().applicationContext)
    }
}
