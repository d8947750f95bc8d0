/*
 * Koin definition that builds this analytics manager from the application context of the Android
 * application registered with Koin. The parameters holder is ignored, and each call constructs a
 * new manager.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.analytics.PianoAnalyticsManagerImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PianoAnalyticsManagerDefinition : Function2<Scope, ParametersHolder, PianoAnalyticsManagerImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PianoAnalyticsManagerImpl {
        return PianoAnalyticsManagerImpl(applicationContext = scope.androidApplication().applicationContext)
    }

    companion object {
        val instance = PianoAnalyticsManagerDefinition()
    }
}
