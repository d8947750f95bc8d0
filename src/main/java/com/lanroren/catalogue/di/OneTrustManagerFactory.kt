/*
 * Creates the manager implementation from the application context alone.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.analytics.OneTrustManagerImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OneTrustManagerFactory : Function2<Scope, ParametersHolder, OneTrustManagerImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OneTrustManagerImpl {
        // Each call constructs a new instance from the application context, which stays valid for
        // the whole process.
        return OneTrustManagerImpl(scope.androidApplication().applicationContext)
    }
}
