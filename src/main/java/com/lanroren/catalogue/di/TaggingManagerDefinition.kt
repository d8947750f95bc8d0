/*
 * Koin definition for the tagging manager that combines the application context with
 * oneTrustManager, resolved from the scope by type. Resolution throws if that type has no
 * definition.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.analytics.TaggingManagerImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TaggingManagerDefinition : Function2<Scope, ParametersHolder, TaggingManagerImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TaggingManagerImpl {
        return TaggingManagerImpl(
            applicationContext = scope.androidApplication().applicationContext,
            oneTrustManager = scope.get()
        )
    }

    companion object {
        val instance = TaggingManagerDefinition()
    }
}
