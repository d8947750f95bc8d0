/*
 * Koin definition that builds KdataTaggingManagerImpl from the kdataAPIService in the scope and
 * the application context.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.analytics.KdataTaggingManagerImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class KdataTaggingManagerDefinition : Function2<Scope, ParametersHolder, KdataTaggingManagerImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): KdataTaggingManagerImpl {
        // kdataAPIService is resolved from the same scope, so its own definition must be
        // registered in a loaded module.
        return KdataTaggingManagerImpl(
            kdataAPIService = scope.get(),
            applicationContext = scope.androidApplication().applicationContext
        )
    }

    companion object {
        val instance = KdataTaggingManagerDefinition()
    }
}
