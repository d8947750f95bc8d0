package com.lanroren.catalogue.di

import com.lanroren.catalogue.screens.account.notifications.NotificationCenterActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NotificationCenterActivityViewModelFactory : Function2<Scope, ParametersHolder, NotificationCenterActivityViewModelImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): NotificationCenterActivityViewModelImpl {
        // Four lookups by type plus the application context. A missing definition for any of them
        // makes construction fail.
        return NotificationCenterActivityViewModelImpl(p1.get(),
            p1.get(), p1.get(), p1.get(), p1.androidApplication().applicationContext)
    }
}
