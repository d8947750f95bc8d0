/*
 * Koin definition that builds an AdjustManagerImpl from the Android application context found in
 * the resolving scope.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.utils.AdjustManagerImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AdjustManagerDefinition : Function2<Scope, ParametersHolder, AdjustManagerImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdjustManagerImpl {
        // androidApplication() fails when Koin was started without an Android context.
        return AdjustManagerImpl(applicationContext = scope.androidApplication().applicationContext)
    }

    companion object {
        val instance = AdjustManagerDefinition()
    }
}
